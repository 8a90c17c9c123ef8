/*
 * Presents the meditation settings screen and persists every choice to SpUtils preferences as soon
 * as it changes. The choices are the session length, the voice-guide flag, the background
 * animation or image mode, the chosen background pictures, the background music list and the
 * picture-swap interval. initView builds the binding and both lists, loadData restores the saved
 * toggles and interval, and setListeners wires the controls; all three read the shared binding
 * field. The two background flags are kept mutually exclusive by their click handlers. Leaving the
 * screen always goes through saveSwitchMillis, so the page closes only once the interval text is
 * valid.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.brainTest.CircularSeekBar;
import com.melranix.cicada.dao.bean.zenKnowledge.KnowledgeSchoolIndexBean;
import com.melranix.cicada.views.bean.BgAudioInfo;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.storage.prefs.SpUtils;
import app.core.TraceLogger;
import app.listener.PermissionHelper;
import app.adapter3.BgAudioAdapter;
import app.adapter3.LocalMediaAdapter;
import app.ui.binding2.ZenSettingBinding;
import d.h.a.download.GlideEngine;
import d.h.a.download.GridSpacingDecoration;
import app.report.DataCache;
import app.report.MediaListHelper;

import java.util.ArrayList;
import java.util.List;

public class ZenSettingActivity extends BaseActivity {

    public ZenSettingBinding binding;
    public BgAudioAdapter musicAdapter;
    /**
     * These three defaults also serve as the fallbacks when no value has been stored yet under
     * ZEN_SEPEAK, ZEN_BG_ANIM or ZEN_BG_IMAGE.
     */
    public boolean guideOpen = true;
    public boolean bgAnimOpen = true;
    public boolean bgImageOpen = false;
    /**
     * Holds only the entries whose isSelect flag was set in the stored music list; it is the list
     * handed to musicAdapter.
     */
    public ArrayList<BgAudioInfo> bgAudioList = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    /**
     * 校验并保存背景图片切换时间，成功后关闭页面
     */
    public final void saveSwitchMillis() {
        // Integer.parseInt is not guarded, so text that is not a whole number throws here instead
        // of showing a message.
        String millis = binding.etSettingSwapMilles.getText().toString();
        String msg = "";
        String staticSwapMillis = null;
        if (!TextUtils.isEmpty(millis)) {
            // Accepts 5 to 999 inclusive. For example, "3" posts the range message and the page
            // stays open, while "30" stores 30 and closes with the zoom-out transition.
            if (Integer.parseInt(millis) < 5 || Integer.parseInt(millis) > 999) {
                msg = "背景图片切换时间应在5~999秒之间";
                postMessage(msg);
            } else {
                staticSwapMillis = millis;
                SpUtils.put("ZEN_SETINGMILLIS", Integer.parseInt(staticSwapMillis));
                finish();
                overridePendingTransition(R.anim.zoom_smaller_enter_bottom, R.anim.zoom_smaller_exit_bottom);
            }
        } else {
            msg = "背景图片切换时间不能为空";
            postMessage(msg);
        }
    }


    @Override
    public void initIntentData() {

    }

    @Override
    public void initView() {
        binding = ZenSettingBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.llTitleBar.llTitleBar)
                .init();
        binding.llTitleBar.tvSettingTitle.setText("冥想设置");
        binding.rlvSettingImage.setLayoutManager(new GridLayoutManager(this, 4));
        binding.rlvSettingImage.addItemDecoration(new GridSpacingDecoration(4, 60, false));
        // The picture grid starts from the list saved under ZEN_IMAGE_LIST, or an empty list when
        // none has been stored.
        LocalMediaAdapter localMediaAdapter = new LocalMediaAdapter(SpUtils.get("ZEN_IMAGE_LIST", new ArrayList<LocalMedia>()), this);
        binding.rlvSettingImage.setAdapter(localMediaAdapter);
        binding.rlvSettingMusic.setLayoutManager(new LinearLayoutManager(this));
        binding.rlvSettingMusic.addItemDecoration(new androidx.recyclerview.widget.DividerItemDecoration(this, 1));
        ArrayList<BgAudioInfo> list = SpUtils.get("ZEN_MUSIC_LIST", new ArrayList<BgAudioInfo>());
        // Fills bgAudioList before the adapter is created, so setNewData below receives only the
        // selected tracks.
        restoreBgAudioList(list);
        musicAdapter = new BgAudioAdapter(R.layout.layout_setting_music);
        binding.rlvSettingMusic.setAdapter(musicAdapter);
        musicAdapter.setNewData(bgAudioList);
        binding.tvRealTime.setText("∞ 无限");
        // The music section stays visible only for APP_TYPE values TYPE_ZEN or TYPE_TAIWAN; an
        // unset value defaults to TYPE_ZEN and keeps it visible.
        if (!"TYPE_ZEN".equals(SpUtils.get("APP_TYPE", "TYPE_ZEN")) && !"TYPE_TAIWAN".equals(SpUtils.get("APP_TYPE", "TYPE_ZEN"))) {
            binding.llBgMusic.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds bgAudioList from the given list, keeping only the selected items, and calls
     * initExist on every item, including the ones it drops.
     */
    public final void restoreBgAudioList(List<BgAudioInfo> list) {
        bgAudioList.clear();
        for (int i = 0; i < list.size(); i++) {
            BgAudioInfo bgAudioInfo = list.get(i);
            if (bgAudioInfo.isSelect) {
                bgAudioList.add(bgAudioInfo);
            }
            bgAudioInfo.initExist();
        }
    }

    @Override
    public void loadData() {
        // The restore work waits for the first layout pass and unregisters itself on entry, so it
        // runs exactly once.
        binding.lavGuide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.lavGuide.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                guideOpen = SpUtils.get("ZEN_SEPEAK", guideOpen);
                TraceLogger.log("isGuideOpen:" + guideOpen);
                if (guideOpen) {
                    // Each toggle shows the 999.json animation when its flag is true and
                    // data-guanbi.json when it is false; the click handlers below use the same
                    // mapping.
                    playAnimation(binding.lavGuide, "999.json");
                } else {
                    playAnimation(binding.lavGuide, "data-guanbi.json");
                }
                bgAnimOpen = SpUtils.get("ZEN_BG_ANIM", bgAnimOpen);
                if (bgAnimOpen) {
                    playAnimation(binding.lavBgAnim, "999.json");
                } else {
                    playAnimation(binding.lavBgAnim, "data-guanbi.json");
                }
                bgImageOpen = SpUtils.get("ZEN_BG_IMAGE", bgImageOpen);
                if (bgImageOpen) {
                    playAnimation(binding.lavBgImage, "999.json");
                } else {
                    playAnimation(binding.lavBgImage, "data-guanbi.json");
                }
            }
        });
        String staticSwapMillis = "";
        // The interval defaults to 16 seconds when nothing is stored; the empty prefix makes the
        // field show just the number.
        Integer i = SpUtils.get("ZEN_SETINGMILLIS", 16);
        binding.etSettingSwapMilles.setText(staticSwapMillis + String.valueOf(i));
    }

    /**
     * Loads the Lottie composition synchronously from the app assets by file name, resets progress
     * to 0 and plays it at triple speed. Any loading error is caught and printed, which leaves the
     * view as it was.
     */
    public final void playAnimation(LottieAnimationView animationView, String fileName) {
        try {
            com.airbnb.lottie.LottieComposition composition = com.airbnb.lottie.LottieComposition.Factory.fromFileSync(this, fileName);
            animationView.cancelAnimation();
            animationView.setProgress(0);
            animationView.setComposition(composition);
            animationView.playAnimation();
            animationView.setSpeed(3);
            animationView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setListeners() {
        binding.llTitleBar.ivSettingLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets result code 1001 before going back, but the page closes only if
                // saveSwitchMillis accepts the interval.
                Intent intent = new Intent(ZenSettingActivity.this, ZenActivity.class);
                setResult(1001, intent);
                onBackPressed();
            }
        });

        binding.ivSettingAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps by 5 minutes and wraps past the maximum. For example, 55 becomes 60, and
                // 60 becomes 65, which wraps to 0.
                int newMinute = binding.timeSettingBar.getProgress() + 5;
                if (newMinute > 60) {
                    newMinute = 0;
                }
                binding.timeSettingBar.setProgress(newMinute);
            }
        });
        // The range 0 to 60 matches the wrap limits used by the plus and minus buttons.
        binding.timeSettingBar.setMax(60);
        binding.timeSettingBar.setOnSeekBarChangeListener(new com.melranix.cicada.brainTest.CircularSeekBar.ProgressListener() {
            @Override
            public void onProgressChanged(com.melranix.cicada.brainTest.CircularSeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 means no time limit and gets the infinity label. Every change, from
                // the user or from code, is written to ZEN_SETINGTIME right away.
                String timeStr = progress == 0 ? "∞ 无限" : progress + "分钟";
                binding.tvRealTime.setText(timeStr);
                SpUtils.put("ZEN_SETINGTIME", progress);
            }

            @Override
            public void onStopTrackingTouch(com.melranix.cicada.brainTest.CircularSeekBar seekBar) {
                int progress = seekBar.getProgress();
                if (progress > 60) {
                    seekBar.setProgress(0);
                }
            }

            @Override
            public void onStartTrackingTouch(com.melranix.cicada.brainTest.CircularSeekBar seekBar) {

            }
        });
        // Runs after the listener is attached, so restoring the saved value also refreshes
        // tvRealTime.
        int saveTime = SpUtils.get("ZEN_SETINGTIME", 0);
        binding.timeSettingBar.setProgress(saveTime);
        binding.ivSettingMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps below zero to the maximum. For example, 3 gives -2, which becomes 60, and
                // 0 gives -5, which also becomes 60.
                int newMinute = binding.timeSettingBar.getProgress() - 5;
                if (newMinute < 0) {
                    newMinute = 60;
                }
                binding.timeSettingBar.setProgress(newMinute);
            }
        });
        binding.lavGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The animation is chosen from the old value before the flag flips, so it shows
                // the new state; the flipped value is then saved.
                if (guideOpen) {
                    playAnimation(binding.lavGuide, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavGuide, "999.json");
                }
                guideOpen = !guideOpen;
                SpUtils.put("ZEN_SEPEAK", guideOpen);
                TraceLogger.log("isGuideOpen:" + guideOpen);
            }
        });
        // 背景动画与背景图片互斥，打开其中一个时关闭另一个
        binding.lavBgAnim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bgAnimOpen) {
                    playAnimation(binding.lavBgAnim, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavBgAnim, "999.json");
                    if (bgImageOpen) {
                        playAnimation(binding.lavBgImage, "data-guanbi.json");
                        bgImageOpen = !bgImageOpen;
                        SpUtils.put("ZEN_BG_IMAGE", bgImageOpen);
                    }
                }
                bgAnimOpen = !bgAnimOpen;
                SpUtils.put("ZEN_BG_ANIM", bgAnimOpen);
            }
        });
        // Mirrors the background-animation handler: turning the image mode on also turns an active
        // animation off and saves both flags.
        binding.lavBgImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bgImageOpen) {
                    playAnimation(binding.lavBgImage, "data-guanbi.json");
                } else {
                    playAnimation(binding.lavBgImage, "999.json");
                    if (bgAnimOpen) {
                        playAnimation(binding.lavBgAnim, "data-guanbi.json");
                        bgAnimOpen = !bgAnimOpen;
                        SpUtils.put("ZEN_BG_ANIM", bgAnimOpen);
                    }
                }
                bgImageOpen = !bgImageOpen;
                SpUtils.put("ZEN_BG_IMAGE", bgImageOpen);
            }
        });
        // The cast relies on the LocalMediaAdapter that initView set on this RecyclerView.
        LocalMediaAdapter adapter = (LocalMediaAdapter) binding.rlvSettingImage.getAdapter();
        adapter.setListener(new LocalMediaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the image picker preselected with the current pictures and capped at 64.
                // The result comes back in onActivityResult under request code 2.
                PictureSelector.create(ZenSettingActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createEngine())
                        .selectionData(adapter.getMedias())
                        .maxSelectNum(64)
                        .isCamera(false)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .forResult(2);
            }
        });
        binding.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds an observer on the updata_bg_music event, bound to this
                // activity's lifecycle; any ArrayList it receives replaces the music adapter's
                // data. The stored ZEN_MUSIC_LIST entry is then removed.
                LiveEventBus.get("updata_bg_music").observe(ZenSettingActivity.this, new Observer<Object>() {
                    @Override
                    public void onChanged(Object value) {
                        if (value instanceof ArrayList) {
                            ArrayList<BgAudioInfo> list = (ArrayList<BgAudioInfo>) value;
                            musicAdapter.setNewData(list);
                        }
                    }
                });
                SpUtils.remove("ZEN_MUSIC_LIST");
            }
        });
        binding.llHow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is stored under KNOWLEAGE_ITEM_INFO, not put in an intent, before
                // ZenKnowledgeExplainActivity opens. This entry uses id 18, and the llContent
                // handler uses id 20 with the same other fields.
                KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
                bean.setId(18);
                bean.setIs_end(1);
                bean.setType(1);
                SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
                openActivity(ZenKnowledgeExplainActivity.class);
            }
        });
        binding.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KnowledgeSchoolIndexBean bean = new KnowledgeSchoolIndexBean();
                bean.setId(20);
                bean.setIs_end(1);
                bean.setType(1);
                SpUtils.put("KNOWLEAGE_ITEM_INFO", bean);
                openActivity(ZenKnowledgeExplainActivity.class);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called for every activity result, whatever its request or result code, before the picker
        // result is checked.
        PermissionHelper.getInstance().requestNextSpecial(this);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2) {
                // Replaces the grid contents with the picker's full selection and saves that list
                // under ZEN_IMAGE_LIST.
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                LocalMediaAdapter adapter = (LocalMediaAdapter) binding.rlvSettingImage.getAdapter();
                adapter.setMedias(result);
                SpUtils.put("ZEN_IMAGE_LIST", result);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so back only finishes the page when the interval
        // text passes validation; otherwise a message is posted and the page stays.
        saveSwitchMillis();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, the current picture list is passed to
        // MediaListHelper.filterExistingMedia. The same list object is then set back on the
        // adapter, saved under ZEN_IMAGE_LIST and redrawn.
        LocalMediaAdapter adapter = (LocalMediaAdapter) binding.rlvSettingImage.getAdapter();
        List<LocalMedia> medias = adapter.getMedias();
        MediaListHelper.filterExistingMedia(medias);
        adapter.setMedias(medias);
        SpUtils.put("ZEN_IMAGE_LIST", medias);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
