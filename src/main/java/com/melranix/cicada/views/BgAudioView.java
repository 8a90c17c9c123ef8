/*
 * Shows a list of local MP3 tracks inside a frame with a title bar, a submit button and a close
 * button, and hands that list to a registered listener on submit. Construction inflates the
 * binding, sets up the list and wires both buttons, so the binding and adapter exist as soon as
 * the constructor returns. scanDirectory walks a folder tree on the calling thread. It reads each
 * MP3's duration and artist with one shared MediaMetadataRetriever and posts each qualifying track
 * to the adapter on the UI thread. Tapping a row flips its selection flag and redraws the list.
 * Closing, or the end of the exit animation, hides the audio layout.
 */
package com.melranix.cicada.views;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.views.bean.BgAudioInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.binding2.ViewBgAudioBinding;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BgAudioView extends FrameLayout {
    public ViewBgAudioBinding binding;
    public AudioListAdapter adapter;
    /**
     * Names are matched as substrings of a subdirectory's absolute path by isScannable, so both
     * /sdcard/DCIM and /sdcard/OldDCIM are skipped.
     */
    public static final List<String> excludedFolders = Arrays.asList("DCIM"); // 添加不需要扫描的文件夹名称

    /**
     * One retriever is reused for every file in scanDirectory; each setDataSource call replaces
     * the previous source, so the duration and artist read after it belong to the file just set.
     */
    public MediaMetadataRetriever retriever;

    public BgAudioView(@NonNull Context context) {
        this(context, null);
    }

    public BgAudioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here; the retriever is created before initView, so it
     * exists before any scan can run.
     */
    public BgAudioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new ArrayList<>();
        new ArrayList<>();
        Uri uri1 = MediaStore.Audio.Media.INTERNAL_CONTENT_URI;
        Uri uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        retriever = new MediaMetadataRetriever();
        initView();
    }

    /**
     * Receives the adapter's list on submit; while it is null the submit button does nothing, not
     * even the empty-list toast.
     */
    public AudioSelectListener listener;

    public interface AudioSelectListener{
        public void onSelected(List<BgAudioInfo> audios);
    }

    public final void initView() {

        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child; this must
        // precede setupListeners, which reads the binding's buttons.
        binding = ViewBgAudioBinding.inflate(LayoutInflater.from(getContext()),this, true);

        binding.includedBinding.tvSettingTitle.setText("添加本地音乐");
        // INVISIBLE hides the right icon but keeps its space in the title bar.
        binding.includedBinding.ivRight.setVisibility(INVISIBLE);

        binding.audioList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AudioListAdapter(R.layout.item_rv_bg_audio);
        binding.audioList.setAdapter(adapter);

        setupListeners();
    }

    public final void setupListeners() {
        //完成点击
        binding.actionButton.setOnClickListener(this::onSubmitClick);
        binding.includedBinding.ivSettingLeft.setOnClickListener(this::onCloseClick);
    }

    /**
     * The selection state lives in each BgAudioInfo rather than in the adapter, so it survives
     * rows being rebound while scrolling.
     */
    public class AudioListAdapter extends BaseQuickAdapter<BgAudioInfo, BaseViewHolder> {

        public AudioListAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, BgAudioInfo info) {
            helper.setImageResource(R.id.iv_head, info.isSelect ?
                    R.mipmap.bg_create_challenge_pressed :
                    R.mipmap.bg_create_challenge);

            if (!TextUtils.isEmpty(info.title)) {
                helper.setText(R.id.tv_name, info.title);
            }

            long duration = info.duration;
            if (duration > 0) {
                helper.setText(R.id.tv_time, formatDuration(duration));
            }

            helper.itemView.setOnClickListener(v -> toggleSelect(info, v));
        }

      private void toggleSelect(BgAudioInfo info, View v) {
            // Flips the flag on the data object itself, then notifyDataSetChanged rebinds every
            // row, not just the tapped one, so the head icon picks up the new state.
            boolean newSelect = !info.isSelect;
            info.isSelect = newSelect;
            notifyDataSetChanged();
        }
    }

    /**
     * Passes the whole adapter list, selected and unselected rows alike, to the listener and then
     * starts the exit animation; an empty list shows a toast instead and the view stays open.
     */
    private void onSubmitClick(View v) {
        if (listener != null) {
            if (adapter.getData().size() > 0) {
                listener.onSelected(adapter.getData());
                startExitAnimation();
            } else {
                ToastUtils.showShort("请选择歌曲");
            }
        }
    }

    /**
     * Hides the inner audio layout at once, without the exit animation used after a submit.
     */
    private void onCloseClick(View v) {
        binding.audioLayout.setVisibility(GONE);
    }

    /**
     * Loads the shrink-out animation and hides audioLayout when it ends, the same end state the
     * close button reaches directly.
     */
    public void startExitAnimation() {
        Animation exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_smaller_exit);
        exitAnimation.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BgAudioView.getBinding(BgAudioView.this).audioLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setAnimation(exitAnimation);
    }

    public static ViewBgAudioBinding getBinding(BgAudioView bgAudioView) {
        return bgAudioView.binding;
    }

    /**
     * Splits milliseconds into hours, minutes and seconds without zero padding. For 125000 ms:
     * seconds 125, remainder 5, minutes 2, hours 0, giving "2:5". For 3725000 ms: seconds 3725,
     * remainder 5, minutes 62 % 60 = 2, hours 1, giving "1:2:5".
     */
    public static String formatDuration(long duration) {
        int seconds = (int) (duration / 1000);
        int secondsRemainder = seconds % 60;
        int minutes = (seconds / 60) % 60;
        int hours = seconds / 3600;
        if (hours > 0) {
            return hours + ":" + minutes + ":" + secondsRemainder;
        } else {
            return minutes + ":" + secondsRemainder;
        }
    }

    /**
     * Starts the recursive scan from the path PathUtils reports for external documents; if that
     * path is not an existing directory, scanDirectory returns at once.
     */
    private void getUriData() {

        String docDir = PathUtils.getExternalDocumentsPath();

        //递归文件
        scanDirectory(docDir);

    }
    /**
     * Reached only through runOnUiThread in scanDirectory, so the adapter is changed on the UI
     * thread even when the scan runs elsewhere.
     */
    private void addAudioInfo(BgAudioInfo audioInfo) {
        adapter.addData(audioInfo);
    }
    /**
     * Depth-first walk: subdirectories that pass isScannable are recursed into, and files whose
     * extension is exactly "mp3" are probed for metadata. The comparison is case-sensitive, so
     * "MP3" does not match. A missing path, a non-directory, or a listFiles result of null ends
     * that branch silently.
     */
    public final void scanDirectory(String docDir) {
        File directory = new File(docDir);
        if (!directory.exists() || !directory.isDirectory()) {
            return;
        }

        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // 转到下一层
                if (isScannable(file)) {
                    scanDirectory(file.getPath());
                }
            } else {
                // 处理文件
                String extension = FileUtils.getFileExtension(file);
                if("mp3".equals(extension)){
                    String path = file.getPath();

                    try {
                        // Any failure from here on skips the file without a log. That includes a
                        // file with no duration, where parseLong throws on null.
                        retriever.setDataSource(
                                getContext(),
                                Uri.fromFile(file)
                        );

                        // 获取音频文件时长，单位是毫秒
                        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        // Only tracks longer than 30 seconds are listed: 30000 ms exactly is
                        // dropped, and 30001 ms is kept.
                        if (duration > 30000L) {
                            LogUtils.d("文件夹---f--", file.getPath());

                            BgAudioInfo audioInfo = new BgAudioInfo();
                            // The same path always yields the same id, but two different paths can
                            // share a hash.
                            audioInfo.id = path.hashCode();
                            // The title is the full file name including its extension, for example
                            // "song.mp3".
                            String title = file.getName();
                            if (!TextUtils.isEmpty(title)) {
                                audioInfo.title = title;
                            }
                            audioInfo.duration = duration;
                            audioInfo.path = path;
                            String singer = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                            if (!TextUtils.isEmpty(singer)) {
                                audioInfo.singer = singer;
                            }
                            // Each track is posted to the UI thread on its own, so rows appear in
                            // the order the directory listings returned the files.
                            ThreadUtils.runOnUiThread(() ->addAudioInfo(audioInfo));
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Returns false when the absolute path contains any excluded name anywhere in it, not only as
     * a whole folder name. With an empty exclusion list every folder is scannable.
     */
    public final boolean isScannable(File file) {
        final String path = file.getAbsolutePath();
        for (String folder : excludedFolders) {
            if (path.contains(folder)) {
                return false;
            }
        }
        return true;
    }

    public void setOnBgAudio(AudioSelectListener listener) {
        this.listener = listener;
    }
}
