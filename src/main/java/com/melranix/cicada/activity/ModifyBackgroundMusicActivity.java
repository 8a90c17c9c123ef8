/*
 * Lets the user reorder, delete and append tracks in one of the stored background music playlists,
 * chosen by the "music_type" extra. initView loads the list from preferences into BgMusicAdapter,
 * whose row handlers edit the adapter's own list in place and track the highlighted row in the
 * shared selectedPosition field. The scan button asks for storage permissions, and when they are
 * granted the scan view sbm is shown with the current list; tracks it reports are appended and
 * saved at once. Every change to the list's size ends in refreshEmptyState so the guide views
 * match it.
 */
package com.melranix.cicada.activity;

import android.Manifest;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixravia.zenlibrary.base.BaseActivity;
import com.melranix.cicada.R;
import com.melranix.cicada.glide.MarqueeTextView;
import com.melranix.cicada.views.bean.BgAudioInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.config.BgMusicPlayer;
import app.ui.binding2.ModifyBackgroundMusicBinding;
import app.core.DisplayUtils;
import app.dialog.SimpleDialog;
import app.listener.PermissionHelper;
import com.blankj.utilcode.util.ColorUtils;
import app.storage.prefs.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for editing a stored background music list. Edits live in the adapter's list and are
 * written back to the preference that musicType names and the player when the screen is destroyed.
 */
public class ModifyBackgroundMusicActivity extends BaseActivity {
    /**
     * Index of the highlighted row, shared by the adapter's row handlers; 0 highlights the first
     * row on open, and -1 after a delete leaves no row highlighted because no position equals it.
     */
    public int selectedPosition = 0;
    public ModifyBackgroundMusicBinding binding;
    public BgMusicAdapter adapter;

    /**
     * 需要修改的播放列表类型
     */
    public String musicType;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        binding = ModifyBackgroundMusicBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        //设置StatusBar 并设置 底部NavigationBar颜色
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .titleBar(binding.llTitleBar.llTitleBar).init();

        // musicType must be present in the intent. A missing extra makes equals throw. It names
        // the preference the list is loaded from and saved to, "ZEN_MUSIC_LIST" or
        // "SLEEP_MUSIC_LIST".
        musicType = getIntent().getStringExtra("music_type");
        // Any value other than "ZEN_MUSIC_LIST" gets the sleep title.
        if (musicType.equals("ZEN_MUSIC_LIST")) {
            binding.llTitleBar.tvSettingTitle.setText("修改冥想背景音乐");
        } else {
            binding.llTitleBar.tvSettingTitle.setText("修改睡眠背景音乐");
        }
        //显示扫描按钮
        binding.llTitleBar.tvRight.setVisibility(View.VISIBLE);
        binding.llTitleBar.tvRight.setText("扫描");
        binding.llTitleBar.ivRight.setVisibility(View.GONE);

        //设置垂直列表
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BgMusicAdapter(R.layout.item_rv_modify_background_music);
        binding.rvList.setAdapter(adapter);

        //从本地获取存储的背景音乐列表
        List<BgAudioInfo> audioInfos = SpUtils.getObject(musicType, new ArrayList<>());

        //设置背景音乐列表
        adapter.setList(audioInfos);
        // Must come after setList, since it reads the adapter's data to decide whether the guide
        // shows.
        refreshEmptyState();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void setListeners() {
        // 标题栏返回按钮事件
        binding.llTitleBar.ivSettingLeft.setOnClickListener(this::onBackClick);

        // 扫描按钮点击事件
        binding.llTitleBar.tvRight.setOnClickListener(this::onScanClick);

        // 背景音乐视图回调事件
        binding.sbm.setOnBgAudio(this::appendScannedMusic);
    }

    @Override
    public void initIntentData() {

    }

    /**
     * 处理返回按钮点击事件
     */
    private void onBackClick(View view) {
        // 结束当前activity
        finish();
    }

    /**
     * 处理扫描按钮点击事件
     */
    private void onScanClick(View view) {
        // While the scan view is already showing, taps do nothing, so permissions are not
        // requested again.
        if (binding.sbm.getVisibility() == View.GONE) {
            // 设置权限
            PermissionHelper permissionHelper = PermissionHelper.getInstance();
            permissionHelper.addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionHelper.addPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            // The outcome arrives in onRequestPermissionsResult, which is where the scan view gets
            // opened.
            permissionHelper.requestPermissions(this);
        }
    }


    @Override
    public void onBackPressed() {
        // Back first closes an open scan view with its animation and keeps the screen; only a back
        // press with the view hidden leaves.
        if (binding.sbm.getVisibility() == View.VISIBLE) {
            binding.sbm.hideWithAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // adapter is null when initView never ran, and then there is no list to save.
        if (adapter == null) {
            super.onDestroy();
            return;
        }
        // Reorders and deletes only change the adapter's list in memory, so they are persisted
        // here: the same list is stored under musicType, handed to the player with replacePlaylist
        // and posted on "updata_bg_music".
        List<BgAudioInfo> data = adapter.getData();
        if (data != null) {
            //保存背景音乐列表
            SpUtils.putObject(musicType, data);

            //更新背景音乐列表
            BgMusicPlayer.getInstance().replacePlaylist(data);

            //事件通知背景音乐更新
            LiveEventBus.get("updata_bg_music").post(data);
        }
        super.onDestroy();
    }

    /**
     * When the helper reports the request as not granted, a permission dialog is shown instead of
     * the scan view.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 检查权限结果
        if (!PermissionHelper.getInstance().onRequestPermissionsResult(permissions, grantResults)) {
            // 显示权限对话框
            PermissionHelper.getInstance().showPermissionDialog(this);
        } else {
            // 设置背景音乐列表
            List<BgAudioInfo> data = adapter.getData();
            // The scan view receives the current list; the tracks it later reports come back
            // through appendScannedMusic.
            binding.sbm.showWithAudios(data);
        }
    }

    /**
     * 追加扫描到的音乐列表
     *
     * @param audios 扫描到的音乐列表
     */
    private void appendScannedMusic(List<BgAudioInfo> audios) {
        // 获取当前适配器中的音乐列表
        List<BgAudioInfo> currentList = adapter.getData();

        // 将新的音乐列表添加到当前列表中
        currentList.addAll(audios);

        // 保存音乐列表
        SpUtils.putObject(musicType, currentList);

        //更新背景音乐列表
        BgMusicPlayer.getInstance().updatePlaylist(currentList);

        // 更新适配器中的音乐列表
        adapter.setList(currentList);

        // Appended tracks are saved to preferences and the player straight away, unlike reorders
        // and deletes, which wait for onDestroy; this call hides the guide once tracks arrive in
        // an empty list.
        refreshEmptyState();
    }

    public final void refreshEmptyState() {
        if (adapter != null) {
            //根据适配器中的数据判断当前列表是否为空，如果为空则并显示提示信息，否则隐藏
            binding.ivGuide.setVisibility(adapter.getData().size() > 0 ? View.GONE : View.VISIBLE);
            // Both guide views follow the same rule: with 0 tracks both are VISIBLE, with 3 tracks
            // both are GONE.
            binding.rlGuide.setVisibility(adapter.getData().size() <= 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 音乐列表适配器
     */
    public class BgMusicAdapter extends BaseQuickAdapter<BgAudioInfo, BaseViewHolder> {

        public BgMusicAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * Redrawing every row lets the old highlight clear and the new row show its up, down and
         * delete buttons.
         */
        private void selectItem(int position, View view) {
            selectedPosition = position;
            notifyDataSetChanged();
        }

        private void moveItemUp(int position, View view) {
            // The top row cannot move up; otherwise the row is removed and reinserted one higher,
            // e.g. [A, B, C] with B at 1 highlighted becomes [B, A, C] and selectedPosition drops
            // from 1 to 0 so the highlight follows B.
            if (position > 0) {
                // 将当前位置移动到上一个位置
                getData().add(position - 1, getData().remove(position));
                selectedPosition -= 1;
                notifyDataSetChanged();
            }
        }

        private void moveItemDown(int position, View view) {
            // The last row cannot move down; otherwise it swaps with the row below and
            // selectedPosition rises by one, since the buttons are only visible on the highlighted
            // row and the highlight must follow it.
            if (position < getData().size() - 1) {
                // 将当前位置移动到下一个位置
                getData().add(position + 1, getData().remove(position));
                selectedPosition += 1;
                notifyDataSetChanged();
            }

        }

        private void removeItem(int position, View view) {
            // 移除当前位置的数据
            getData().remove(position);
            // After a delete no row is highlighted, so the buttons of the row that slides into
            // this place stay hidden.
            selectedPosition = -1;

            // Every row below the removed one shifts up, so all rows are redrawn to refresh the
            // positions their click handlers captured.
            notifyDataSetChanged();

            // Shows the guide when the last track is deleted.
            refreshEmptyState();
        }

        private void confirmRemoveItem(int position, View view) {
            // 再次确认是否要删除播放列表中的背景音乐
            SimpleDialog simpleDialog = SimpleDialog.create(ModifyBackgroundMusicActivity.this);
            simpleDialog.setWidth(DisplayUtils.scaleWidth(ModifyBackgroundMusicActivity.this, 700));
            simpleDialog.setTitle("提示");
            simpleDialog.setMessage("确定背景音乐列表中删除该曲目吗？");
            simpleDialog.setHintText("提示：本操作不删除音乐源文件");
            simpleDialog.setCancelText("确定");
            simpleDialog.setCancelText("取消");
            // removeItem runs only from this confirm listener, so cancelling the dialog leaves the
            // list unchanged.
            simpleDialog.setConfirmListener(dialogView -> removeItem(position, dialogView));
            simpleDialog.build().show();
        }

        @Override
        public void convert(BaseViewHolder helper, BgAudioInfo item) {
            // 设置曲目名称
            if (!TextUtils.isEmpty(item.title)) {
                helper.setText(R.id.tv_name, item.title);
            }

            // The position is looked up from the item and captured by the click handlers below,
            // which is why each edit redraws all rows.
            int position = getItemPosition(item);

            boolean selected = selectedPosition == position;
            helper.setVisible(R.id.iv_del, selected);
            helper.setVisible(R.id.iv_lower, selected);
            helper.setVisible(R.id.iv_up, selected);

            // Highlighted rows get the _s background and head icon, the others the _n ones.
            helper.itemView.setBackgroundColor(ColorUtils.getColor(selected ? R.color.item_rv_modify_background_music_bg_s : R.color.item_rv_modify_background_music_bg_n));
            helper.setImageResource(R.id.iv_head, selected ? R.mipmap.ic_item_rv_modify_background_music_left_s : R.mipmap.ic_item_rv_modify_background_music_left_n);

            helper.itemView.setOnClickListener(v -> selectItem(position, v));

            MarqueeTextView title = helper.getView(R.id.tv_name);

            helper.getView(R.id.iv_up).setOnClickListener(v -> moveItemUp(position, v));
            helper.getView(R.id.iv_lower).setOnClickListener(v -> moveItemDown(position, v));
            helper.getView(R.id.iv_del).setOnClickListener(v -> confirmRemoveItem(position, v));

        }
    }


}
