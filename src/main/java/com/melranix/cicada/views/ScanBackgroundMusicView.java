/*
 * Shows a panel that finds long MP3 files on the device and passes the ones the user ticks to a
 * listener. On API 30 and above, showWithAudios reads the media store through scanAllAsync and
 * queryAudio. Below that, the user either scans the whole external storage root
 * (scanSelectedAsync(false), then scanFiles, then scanDirectory) or browses a ScanFileBean tree
 * and scans only the ticked entries (scanBean). The tree is built lazily by loadRootFolder and
 * FolderAdapter. Scans run as a ThreadUtils IO task that fills audioList and the counters, post
 * label updates to the main thread, and hand audioList to AudioAdapter in onSuccess. The state
 * field decides which panel is visible and what back does, and excludedNames removes audios the
 * caller already has.
 */
package com.melranix.cicada.views;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melranix.cicada.R;
import com.melranix.cicada.dao.bean.ScanFileBean;
import com.melranix.cicada.views.bean.BgAudioInfo;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.ui.binding2.ViewScanBackgroundEmptyBinding;
import app.ui.binding2.ViewScanBackgroundMusicBinding;

import com.blankj.utilcode.util.ColorUtils;
import app.common.lib.util.EventTracker;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ScanBackgroundMusicView 是一个用于扫描和管理背景音乐的视图组件
 * 它提供了媒体文件的搜索、选择和管理功能，支持多种视图状态和回调机制
 */
public class ScanBackgroundMusicView extends FrameLayout {

    // 名称包含这些关键字的文件夹不进行扫描
    public static final List<String> excludedDirs = Arrays.asList(
            "DCIM",
            "com.melranix.cicada"
    );

    //视图绑定对象，用于访问视图元素
    public ViewScanBackgroundMusicBinding binding;
    //音频适配器
    public AudioAdapter audioAdapter;
    //文件夹适配器
    public FolderAdapter folderAdapter;
    /**
     * Holds the most recent task started by scanAllAsync or scanSelectedAsync, so the stop button
     * and onBackPressed can cancel it. Each new scan overwrites it; it is null until the first
     * scan.
     */
    public ThreadUtils.SimpleTask<Object> scanTask; // 扫描任务
    /**
     * Receives the ticked audios from onAddClick. When it is null, onAddClick skips the selection
     * check and only hides the panel.
     */
    public OnBgAudioListener onBgAudioListener;

    /**
     * Cleared at the start of each background task. queryAudio adds to it directly on the IO
     * thread, and checkAudioFile adds through posts to the UI thread. onSuccess then passes it to
     * audioAdapter.setList.
     */
    public ArrayList<BgAudioInfo> audioList = new ArrayList<>();          // 扫描到的音频列表
    /**
     * loadRootFolder points this at the external storage path and fills its list with the filtered
     * top-level entries. Deeper lists stay null until a folder is opened in FolderAdapter, and a
     * null list is what scanBean and scanFiles treat as "not browsed".
     */
    public ScanFileBean root = new ScanFileBean();                 // 树形结构的根节点
    /**
     * Folder whose children folderAdapter shows. It is null until loadRootFolder runs, and
     * refreshFolderView, toggleAllFolders and toggleFolderSelection read it, so select mode must
     * be entered first.
     */
    public ScanFileBean current = null;                         // 当前展示的文件夹
    public ArrayList<Integer> selection = new ArrayList<>();
    /**
     * Folders opened in select mode, with root at index 0 after onSelectModeClick. FolderAdapter
     * pushes each opened folder, and onBackFolderClick pops one. Selection handlers recompute
     * every entry from the top down, so each parent's state reflects its children.
     */
    public ArrayList<ScanFileBean> navStack = new ArrayList<>();      // 文件夹导航栈
    /**
     * Set true by the folder scan button and false by rescan. onBackPressed reads it during a scan
     * to return to SELECT instead of START.
     */
    public boolean hasSelection = false;                // 是否为指定文件夹扫描
    /**
     * Counts the paths scanFiles puts into scanPaths, which makes it the fixed denominator of the
     * progress percentage. It is reset to 0 at the start of each scanFiles call.
     */
    public int selectablePathCount = 0;        // 待扫描路径总数
    /**
     * Written only by setSate. onBackPressed switches on it.
     */
    public StateType state = StateType.START;     // 当前状态：开始/进行中/结束/选择
    /**
     * Cleared at the start of every scan. queryAudio presets isSelect from it, so after the clear
     * every media-store row starts unticked.
     */
    public ArrayList<String> selectedNames = new ArrayList<>();   // 已选中的音乐名称列表
    /**
     * Refilled by showWithAudios from the titles the caller passes in. Any file name or
     * media-store display name found here is skipped by queryAudio, checkAudioFile, loadRootFolder
     * and the folder browser.
     */
    public ArrayList<String> excludedNames = new ArrayList<>();    // 已存在的音乐名称列表
    /**
     * Flipped by toggleAllFolders. toggleFolderSelection sets it from the current folder's
     * recomputed state, and loadRootFolder resets it to false.
     */
    public boolean allFolderSelected = false;   // 所有文件夹是否被选中
    /**
     * Flipped by toggleAllAudio and reset to false at every scan start. refreshCountLabels derives
     * the selected count from it alone.
     */
    public boolean allAudioSelected = false;   // 所有音频是否被选中
    public Uri internalUri = MediaStore.Audio.Media.INTERNAL_CONTENT_URI; // 内部存储音频
    public Uri externalUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI; // 外部存储音频
    /**
     * scanDirectory and the plain-folder branch of scanBean check this flag after each entry, so
     * stop or back ends the disk walk soon after ThreadUtils.cancel. The rescan and folder-scan
     * buttons set it back to true before starting.
     */
    public boolean running = true; // 扫描是否继续进行
    /**
     * Incremented by checkAudioFile on the IO thread, shown by addAudioInfo on the UI thread, and
     * reset in scanFiles.
     */
    public int totalScanCount = 0; // 已扫描的长音频数量（时长 > 1分钟）
    // 过滤掉的短音频数量（时长 <= 1分钟）
    public int totalFilterCount = 0;
    // 尚未扫描的路径，用于计算扫描进度
    public ArrayList scanPaths = new ArrayList<>();
    /**
     * One retriever is shared by checkAudioFile during scans and by isLongMp3 while folders are
     * browsed. Each use calls setDataSource again before reading metadata.
     */
    public MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
    /**
     * Goes false when the exit animation starts and true again 500 ms after it ends. A
     * hideWithAnimation call in that window returns without doing anything.
     */
    public boolean isFinish = true; // 是否可以执行退出动画
    /**
     * refreshCountLabels sets this to the list size or 0. AudioAdapter then steps it by one per
     * tap. It feeds the "selected" text and the add button label.
     */
    public int selectAudioCount = 0; // 已选中的音频数量


    /**
     * 构造函数
     * 初始化ScanBackgroundMusicView视图
     *
     * @param context 上下文环境
     */
    public ScanBackgroundMusicView(Context context) {
        super(context);
        // Every constructor calls init after super. init creates binding, which all other methods
        // use.
        init();
    }

    /**
     * 构造函数
     *
     * @param context 上下文环境
     * @param attrs   属性集
     */
    public ScanBackgroundMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 构造函数
     *
     * @param context      上下文环境
     * @param attrs        属性集
     * @param defStyleAttr 默认样式属性
     */
    public ScanBackgroundMusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 更新进度文本
     * 计算并显示当前扫描进度百分比
     * 通过 lyricLine 显示"扫描中 XX%"格式
     */
    private void updateProgressText() {
        // Multiplying before dividing keeps integer precision. Example: selectablePathCount 40
        // with 30 paths left gives (40 - 30) * 100 / 40 = 25, shown as "25%". It is only reached
        // after scanPaths.remove succeeded. scanPaths and selectablePathCount grow together in
        // scanFiles, so the divisor is above zero whenever this runs.
        binding.lyricLine.setText("扫描中 " + (selectablePathCount - scanPaths.size()) * 100 / selectablePathCount + "%");
    }

    /**
     * 更新进度文本
     * 在主线程中更新扫描进度百分比显示
     */
    private void updateProgressTextAsync() {
        //计算当前的处理进度
        binding.lyricLine.setText("扫描中 " + (selectablePathCount - scanPaths.size()) * 100 / selectablePathCount + "%");
    }

    /**
     * 更新当前正在扫描的文件信息显示
     * @param currentFile 当前正在扫描的文件对象
     */
    private void updateScanningFileText(File currentFile) {
        // checkAudioFile passes the parent folder here, so the label shows the folder being
        // scanned, not the individual file.
        binding.albumName.setText("正在扫描：" + currentFile.getAbsolutePath());
    }

    /**
     * 将音频信息添加到列表并更新UI显示
     * 向音频列表中添加新的音频信息，并显示已扫描数量
     * @param bgAudioInfo 要添加的背景音频信息对象
     */
    private void addAudioInfo(BgAudioInfo bgAudioInfo) {
        //将音频信息添加到音频列表中
        audioList.add(bgAudioInfo);
        //更新显示的已扫描数量
        binding.currentTime.setText("" + totalScanCount);
    }

    /**
     * 返回按钮点击事件处理
     * 委托给onBackPressed()方法统一处理返回逻辑
     *
     * @param v 被点击的视图
     */
    private void onBackClick(View v) {
        // 委托给统一返回处理
        onBackPressed();
    }

    /**
     * 点击"重新扫描"按钮时调用
     * 重置扫描状态并重新扫描存储根目录
     * @param v 被点击的视图
     */
    private void onRescanClick(View v) {
        //标记为非指定文件夹扫描，返回时回到开始状态
        hasSelection = false;
        //设置扫描正在进行标志
        running = true;
        //重置已扫描数量显示
        binding.currentTime.setText("0");
        //扫描存储根目录
        scanSelectedAsync(false);
    }

    /**
     * 点击"添加到背景音乐"按钮时调用
     * 将选中的音频回调给监听者
     * @param v 被点击的视图
     */
    private void onAddClick(View v) {
        // 获取界面显示的所有数据
        if (onBgAudioListener != null) {
            // Walks the adapter's current data and keeps only the items whose isSelect flag is
            // set. Those come from single taps in AudioAdapter or from toggleAllAudio.
            List<BgAudioInfo> data = audioAdapter.getData();
            // 保存界面勾选的音频数据
            ArrayList<BgAudioInfo> showData = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                BgAudioInfo bgAudioInfo = data.get(i);
                // 处理选中的音频信息
                if (bgAudioInfo.isSelect) {
                    showData.add(bgAudioInfo);
                }
            }
            // With nothing ticked, a toast is shown and the method returns before
            // hideWithAnimation, so the panel stays open for another try.
            if (showData.size() <= 0) {
                ToastUtils.showLong("请勾选音乐再尝试添加");
                return;
            }
            // 将音频信息回调处理
            onBgAudioListener.onAudiosSelected(showData);
        }
        // 以动画方式隐藏视图
        hideWithAnimation();
    }

    /**
     * 点击图标时：切换全选/全不选
     * 调用toggleAllAudio()方法切换所有音频的选中状态
     * @param v 被点击的视图
     */
    private void onAudioToggleClick(View v) {
        //切换所有音频的选中状态
        toggleAllAudio();
    }

    /**
     * 点击文本时：切换全选/全不选
     * 调用toggleAllAudio()方法切换所有音频的选中状态
     * @param v 被点击的视图
     */
    private void onAudioToggleIconClick(View v) {
        //切换所有音频的选中状态
        toggleAllAudio();
    }

    /**
     * 点击图标时全选文件夹
     * 调用toggleAllFolders()方法切换所有文件夹的选中状态
     * @param v 被点击的视图
     */
    private void onFolderToggleClick(View v) {
        //切换所有文件夹的选中状态。
        toggleAllFolders();
    }

    /**
     * 点击文本时：全选、取消全选
     * 调用toggleAllFolders()方法切换所有文件夹的选中状态
     * @param v 被点击的视图
     */
    private void onFolderToggleIconClick(View v) {
        //切换所有文件夹的选中状态。
        toggleAllFolders();
    }

    /**
     * 点击"停止"按钮时调用
     * 停止正在进行的扫描任务并切换到开始状态
     * @param v 被点击的视图
     */
    private void onStopClick(View v) {
        //如果扫描任务存在，取消任务
        if (scanTask != null) {
            // running is cleared only when a task exists. The walk depends on that flag to stop,
            // because cancelling the task alone does not stop the recursive loops inside
            // doInBackground.
            ThreadUtils.cancel(scanTask);
            //设置扫描停止标志
            running = false;
        }
        //停止旋转动画
        stopRotateAnimation();
        //切换到开始状态
        setSate(StateType.START);
    }

    /**
     * 点击"指定扫描文件夹"按钮时调用
     * 切换到文件夹选择模式并刷新文件夹视图
     * @param v 被点击的视图
     */
    private void onSelectModeClick(View v) {
        //切换到选择状态
        setSate(StateType.SELECT);
        //加载根文件夹
        loadRootFolder();
        //推送当前文件夹状态到导航栈
        pushCurrentBean();
    }

    /**
     * 点击"返回上一级"按钮时调用
     * 返回到上一级文件夹并刷新视图
     * @param v 被点击的视图
     */
    private void onBackFolderClick(View v) {
        //设置当前目录为上一级目录
        ScanFileBean backFileBean;
        // Pops the top folder and shows the one beneath it. Example: with the stack [root, Music,
        // Album], Album is removed and Music becomes current. With one entry or none, nothing is
        // popped and current falls back to root.
        if (navStack.size() > 1) {
            navStack.remove(navStack.size() - 1);
            backFileBean = navStack.get(navStack.size() - 1);
        } else {
            backFileBean = root;
        }
        current = backFileBean;
        //刷新文件夹视图显示
        refreshFolderView();
    }

    /**
     * 点击"开始扫描"按钮时调用
     * 执行指定文件夹的扫描操作
     * @param v 被点击的视图
     */
    private void onStartScanClick(View v) {
        //标记是否有选中的文件夹
        boolean has = false;
        //检查根列表中是否有选中的项目
        for (ScanFileBean bean : root.list) {
            // Only top-level entries are checked. A tick deeper down still reaches them, because
            // the toggle handlers recompute every folder on navStack, and a partially ticked
            // folder becomes SINGLE rather than NONE.
            if (bean.selectModle != ScanFileBean.SelectModle.NONE) {
                //有选中的文件夹
                has = true;
            }
        }
        if (!has) {
            ToastUtils.showLong("请勾选文件夹再进行扫描");
            return;
        }
        //标记为指定文件夹扫描
        hasSelection = true;
        //设置扫描正在进行标志
        running = true;
        //重置已扫描数量显示
        binding.currentTime.setText("0");
        //异步执行选中文件夹的扫描
        scanSelectedAsync(true);
    }

    /**
     * 背景音乐选择回调接口
     */
    public interface OnBgAudioListener {
        /**
         * Called from onAddClick on the UI thread, with a new list that holds only the ticked
         * items.
         */
        void onAudiosSelected(List<BgAudioInfo> musicInfos);
    }

    public void setOnBgAudio(OnBgAudioListener onBgAudioListener) {
        this.onBgAudioListener = onBgAudioListener;
    }


    /**
     * 控制模式
     */
    public enum StateType {
        /**
         * START shows the scan buttons, CENTER the progress area, END the result list, and SELECT
         * the folder browser with its bottom bar.
         */
        START,      //初始状态
        CENTER,     //扫描进行中
        END,        //扫描完成
        SELECT      //选择扫描文件夹
    }

    /**
     * 设置状态视图显示
     *
     * @param state 要设置的状态
     */
    private void setSate(StateType state) {
        //更新状态
        this.state = state;
        // START, CENTER and END break out of the switch and fall through to hiding layoutBottom.
        // SELECT returns early after showing it, so it is the only state that leaves the bottom
        // bar visible.
        switch (state) {
            case START:
                // 设置顶部标题为扫描歌曲
                binding.musicControl.tvSettingTitle.setText("扫描歌曲");
                //显示初始控制区域
                binding.layoutControls.setVisibility(View.VISIBLE);
                //隐藏扫描中区域
                binding.layoutPlaylist.setVisibility(View.GONE);
                //隐藏结果区域
                binding.layoutVolume.setVisibility(View.GONE);

                break;
            case CENTER:
                binding.musicControl.tvSettingTitle.setText("扫描歌曲");
                //隐藏初始控制区域
                binding.layoutControls.setVisibility(View.GONE);
                //显示扫描中区域
                binding.layoutPlaylist.setVisibility(View.VISIBLE);
                //隐藏结果区域
                binding.layoutVolume.setVisibility(View.GONE);

                break;
            case END:
                //设置顶部标题
                binding.musicControl.tvSettingTitle.setText("扫描歌曲");
                //隐藏初始控制区域
                binding.layoutControls.setVisibility(View.GONE);
                //隐藏扫描中区域
                binding.layoutPlaylist.setVisibility(View.GONE);
                //显示结果区域
                binding.layoutVolume.setVisibility(View.VISIBLE);
                break;
            case SELECT:
                //设置顶部标题
                binding.musicControl.tvSettingTitle.setText("指定扫描文件夹");
                //隐藏初始控制区域
                binding.layoutControls.setVisibility(View.GONE);
                //隐藏扫描中区域
                binding.layoutPlaylist.setVisibility(View.GONE);
                //隐藏结果区域
                binding.layoutVolume.setVisibility(View.GONE);
                //显示底部区域
                binding.layoutBottom.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
        //隐藏底部区域
        binding.layoutBottom.setVisibility(View.GONE);
    }


    /**
     * 扫描指定的目录或文件夹
     *
     * @param scanFileBean 要扫描的文件对象
     */
    public final void scanBean(ScanFileBean scanFileBean) {
        // The bean must be non-null and its file must exist. A missing folder contributes nothing
        // and does not advance progress.
        if (scanFileBean == null) return;
        File file = scanFileBean.file;
        if (!file.exists()) return;
        String path = file.getPath();
        // Progress moves only when this path was collected by scanFiles, because remove returns
        // false otherwise. The label update is posted because this method runs on the IO thread.
        if (scanPaths.remove(path)) {
            ThreadUtils.runOnUiThread(() -> updateProgressTextAsync());
        }
        // A null list means this folder was never opened in the browser. Its contents are then
        // read from disk, and every non-hidden, non-excluded subfolder is walked with
        // scanDirectory, as if fully ticked. A non-null list means the user saw the entries, so
        // only entries not marked NONE are visited.
        if (scanFileBean.list == null) {
            //文件列表为null，则手动执行扫描
            if (!file.exists()) return;
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // An unreadable directory gives null from listFiles and is skipped.
                if (files == null) return;
                for (File subFile : files) {
                    //检查文件是否是目录
                    if (subFile.isDirectory()) {
                        //跳过排除的文件夹与以 . 开头的文件夹，其余递归扫描
                        if (isScannableDir(subFile) && !subFile.getName().startsWith(".")) {
                            scanDirectory(subFile.getPath());
                        }
                    } else {
                        // The folder is passed as dir only for the progress label. checkAudioFile
                        // applies the MP3, exclusion and duration filters to subFile.
                        checkAudioFile(file, subFile);
                    }
                    // Checked after every entry, including after a recursive scanDirectory
                    // returns, so a stop unwinds the whole walk.
                    if (!running) return;
                }
            }

        } else {
            for (int i = 0; i < scanFileBean.list.size(); i++) {
                ScanFileBean subFile = scanFileBean.list.get(i);
                // 只扫描选中的文件（支持不同选择模式）
                if (subFile.selectModle != ScanFileBean.SelectModle.NONE) {
                    // A ticked subfolder goes back through scanBean. If it was never opened, its
                    // null list sends it down the full disk walk above.
                    if (subFile.file.isDirectory()) {
                        //递归扫描子层
                        scanBean(subFile);
                    } else {
                        // Ticked file entries were already filtered by name and isLongMp3 when the
                        // folder was listed. checkAudioFile still runs its own checks and counts
                        // them.
                        checkAudioFile(file, subFile.file);
                    }
                }
            }
        }
    }

    /**
     * 停止图标旋转动画
     * 清除imageBottom的动画效果
     */
    public final void stopRotateAnimation() {
        // Removes the infinite rotation started by startRotateAnimation. Without this call the
        // icon keeps spinning.
        binding.imageBottom.clearAnimation();
    }

    /**
     * 扫描指定目录及其所有子目录
     * 递归遍历目录结构，查找符合条件的MP3音频文件
     * @param startPath 起始扫描路径
     */
    public final void scanDirectory(String startPath) {
        File dir = new File(startPath);
        if (!dir.exists()) {
            return;
        }
        // Same progress rule as scanBean. Directories reached here that scanFiles did not collect
        // leave the percentage unchanged.
        if (scanPaths.remove(startPath)) {
            ThreadUtils.runOnUiThread(() -> updateProgressText());
        }
        // 获取目录中的所有文件
        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            // An unreadable directory gives null from listFiles and is skipped.
            if (files == null) return;
            // Hidden and excluded directories are skipped together with everything beneath them.
            // Every other file goes to checkAudioFile, which does its own extension check.
            for (File file : files) {
                if (file.isDirectory()) {
                    //跳过排除的文件夹与以 . 开头的文件夹，其余递归扫描
                    if (isScannableDir(file) && !file.getName().startsWith(".")) {
                        scanDirectory(file.getPath());
                    }
                } else {
                    checkAudioFile(dir, file);
                }
                // break ends this level only. Each recursive caller checks the flag again after
                // the call returns, so every level stops in turn.
                if (!running) break;
            }
        }
    }

    /**
     * 根据直接子项计算文件夹的选择状态
     * @param dir 要计算选择状态的文件夹对象
     * @return 选择状态：NONE（无）、ALL（全选）、SINGLE（部分选择）
     */
    public final ScanFileBean.SelectModle computeSelectModle(ScanFileBean dir) {
        // 统计选中项数量
        int count = 0;
        // Precondition: dir.list is non-null. Example: children ALL, ALL, NONE give count 2 with
        // no partial child, so the result is SINGLE. Three ALL children give ALL. An empty list
        // gives NONE.
        boolean partial = false;
        // Only direct children marked ALL are counted; a child in SINGLE state keeps the parent
        // at least SINGLE.
        for (int i = 0; i < dir.list.size(); i++) {
            ScanFileBean bean = dir.list.get(i);
            if (bean.selectModle == ScanFileBean.SelectModle.ALL) {
                count += 1;
            } else if (bean.selectModle == ScanFileBean.SelectModle.SINGLE) {
                partial = true;
            }
        }
        // 根据选中项数量计算选择状态
        ScanFileBean.SelectModle selectModle;
        if (count == 0 && !partial) {
            selectModle = ScanFileBean.SelectModle.NONE;
        } else if (count == dir.list.size()) {
            selectModle = ScanFileBean.SelectModle.ALL;
        } else {
            selectModle = ScanFileBean.SelectModle.SINGLE;
        }
        return selectModle;
    }

    /**
     * 查询指定URI的音频文件
     * 从媒体库中查询符合条件的音频文件并转换为BgAudioInfo对象
     * @param uri 要查询的音频资源URI
     */
    public final void queryAudio(Uri uri) {
        //定义查询项
        String[] searchName = new String[]{
                //音频文件的绝对路径
                MediaStore.Audio.Media.DATA,
                //文件名
                MediaStore.Audio.Media.DISPLAY_NAME,
                //文件大小
                MediaStore.Audio.Media.SIZE,
                // 文件类型
                MediaStore.Audio.Media.MIME_TYPE,
                //文件标题
                MediaStore.Audio.Media.TITLE,
                // 音频时长
                MediaStore.Audio.Media.DURATION,
                //歌手
                MediaStore.Audio.Media.ARTIST
        };
        //开始查询数据
        ContentResolver contentResolver = getContext().getContentResolver();
        //指定读取的路径
        Cursor cursor = contentResolver.query(uri, searchName, null, null, MediaStore.Audio.Media.TITLE_KEY);
        // Rows are read in TITLE_KEY order. Each row is read inside its own try, so a row whose
        // duration is missing or not numeric is dropped without ending the loop. continue inside
        // do-while jumps to moveToNext, so excluded titles are skipped without being counted as
        // filtered.
        cursor.moveToFirst();
        do {
            try {
                //获取文件名
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                //音频已存在，跳过
                if (excludedNames.contains(title)) continue;
                //音频时长
                long duration = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)));
                // Example: a 59000 ms row increments totalFilterCount. A 61000 ms row is kept only
                // if its display name contains "mp3" anywhere. Longer rows without that substring
                // are neither listed nor counted.
                if (duration > 60000) {
                    if (title != null && title.contains("mp3")) {
                        BgAudioInfo audioInfo = new BgAudioInfo();
                        audioInfo.title = title;
                        // The id is the display name's hash, so two rows with the same file name
                        // in different folders share an id.
                        audioInfo.id = title.hashCode();
                        //文件时长
                        audioInfo.duration = duration;
                        //音乐路径
                        audioInfo.path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                        //歌手
                        audioInfo.singer = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                        // Presets the tick from selectedNames. Callers clear that list before
                        // scanning, so the rows start unticked.
                        audioInfo.isSelect = this.selectedNames.contains(audioInfo.title);
                        // Added directly on the IO thread. The adapter only receives the list in
                        // onSuccess, after doInBackground has finished.
                        audioList.add(audioInfo);
                    }
                } else {
                    totalFilterCount++;
                }
            } catch (Exception ignored) {
            }
        } while (cursor.moveToNext());
    }

    /**
     * 检查音频文件是否符合条件并添加到列表中
     * 验证音频文件的有效性，包括格式、时长和重复性检查
     * @param dir 父目录
     * @param file 要检查的音频文件
     */
    public final void checkAudioFile(File dir, File file) {
        // Posted for every file visited, before any filtering, so the label also moves past
        // non-MP3 files.
        ThreadUtils.runOnUiThread(() -> updateScanningFileText(dir));
        // equals is exact, so only an extension returned as lowercase "mp3" passes.
        String type = FileUtils.getFileExtension(file);
        boolean isMp3 = "mp3".equals(type);
        if (!isMp3) return;
        //如果音频文件已经存在，跳过
        if (excludedNames.contains(file.getName())) return;
        String path = file.getPath();
        try {
            //获取文件时长
            mediaMetadataRetriever.setDataSource(getContext(), Uri.fromFile(file));
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            // Example: 45000 ms counts as filtered, while 75000 ms is accepted. A file name
            // containing "cheshi" is accepted regardless of duration.
            if (duration > 60000 || file.getName().contains("cheshi")) {
                //音频时长超过1分钟，统计数量加1
                totalScanCount++;
                // Each accepted file's path is passed to EventTracker.track, on the IO thread.
                EventTracker.track("文件夹---f--", file.getPath());

                BgAudioInfo audioInfo = new BgAudioInfo();
                //设置音频id
                audioInfo.id = path.hashCode();
                //设置文件标题为音频名称
                String title = file.getName();
                // An empty name leaves title at BgAudioInfo's default. AudioAdapter then leaves
                // the name views untouched for that row.
                if (!TextUtils.isEmpty(title)) {
                    audioInfo.title = title;
                }
                //设置文件时长
                audioInfo.duration = duration;
                //音乐路径
                audioInfo.path = path;
                //设置歌手
                String singer = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                if (!TextUtils.isEmpty(singer)) {
                    audioInfo.singer = singer;
                }
                // audioList is changed on the UI thread here, which also refreshes the running
                // count label. totalScanCount is read when the post runs, so it may already
                // include later files.
                ThreadUtils.runOnUiThread(() -> {
                    addAudioInfo(audioInfo);
                });
            } else {
                //音频时长少于1分钟，过滤掉的数量加1
                totalFilterCount++;
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 以动画方式隐藏视图
     * 执行退出动画并在完成后隐藏视图
     */
    public void hideWithAnimation() {
        // Ignores calls while the previous exit animation or its 500 ms cool-down is in progress.
        if (!isFinish) return;
        isFinish = false;
        //清除当前动画
        clearAnimation();
        //加载退出动画
        Animation zoomTranslateSCAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_translate_scan_view_exit);
        zoomTranslateSCAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden right away, but new hide requests are refused for another 500
                // ms.
                ThreadUtils.runOnUiThreadDelayed(() -> {
                    isFinish = true;
                }, 500);
                //动画结束后隐藏视图
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //设置动画
        setAnimation(zoomTranslateSCAnimation);
        //开始动画
        zoomTranslateSCAnimation.start();
    }

    /**
     * 以出现动画方式显示带有音乐列表的视图
     * 根据Android版本决定视图状态和扫描行为
     * @param bgAudioList 背景音频列表，用于初始化已存在标题列表
     */
    public void showWithAudios(List<BgAudioInfo> bgAudioList) {
        //显示视图
        setVisibility(VISIBLE);
        //加载进入动画
        setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.zoom_translate_scan_view_enter));
        // Rebuilt on every show from the caller's current list, so audios the caller already has
        // are hidden from every scan path.
        excludedNames.clear();
        for (int i = 0; i < bgAudioList.size(); i++) {
            BgAudioInfo bgAudioInfo = bgAudioList.get(i);
            excludedNames.add(bgAudioInfo.title);
        }
        // On API 30 and above there is no folder browsing; the media store is queried and the
        // result list is shown at once. Lower versions wait on the START panel for a button press.
        if (Build.VERSION.SDK_INT >= 30) {
            //Android 11（API 30）及以上版本，直接通过媒体库查询音频
            setSate(StateType.END);
            //扫描所有音乐文件
            scanAllAsync();
        } else {
            //显示控制面板，等待用户手动触发扫描
            setSate(StateType.START);
        }
    }

    /**
     * 绑定各个子控件的点击事件
     * 设置所有交互按钮的点击监听器
     */
    public final void bindClickListeners() {
        // The back arrow uses the same state-based handling as the system back key. Icon and text
        // in each pair share one handler.
        binding.musicControl.ivSettingLeft.setOnClickListener(this::onBackClick);
        //重新扫描
        binding.buttonPause.setOnClickListener(this::onRescanClick);
        //点击图标时：切换音频全选/全不选
        binding.imageLeft.setOnClickListener(this::onAudioToggleClick);
        //点击文本时：切换音频全选/全不选
        binding.songTitle.setOnClickListener(this::onAudioToggleIconClick);
        //点击图标时：切换文件夹全选/全不选
        binding.imageTop.setOnClickListener(this::onFolderToggleClick);
        //点击文本时：切换文件夹全选/全不选
        binding.sourceName.setOnClickListener(this::onFolderToggleIconClick);
        //停止扫描
        binding.buttonNext.setOnClickListener(this::onStopClick);
        //指定扫描文件夹
        binding.artistName.setOnClickListener(this::onSelectModeClick);
        //退到上一层
        binding.imageRight.setOnClickListener(this::onBackFolderClick);
        //开始扫描选中的文件夹
        binding.buttonStop.setOnClickListener(this::onStartScanClick);
        //添加到背景音乐
        binding.buttonPlay.setOnClickListener(this::onAddClick);
    }

    /**
     * 异步扫描所有音频文件
     * 启动异步任务查询内部和外部存储中的所有音频文件
     */
    public final void scanAllAsync() {
        //开始旋转动画
        startRotateAnimation(binding.imageBottom);
        //重置数据
        totalFilterCount = 0;
        //清空已选标题列表
        selectedNames.clear();
        // totalScanCount is not reset here; only the filtered count is reset and shown on this
        // path.
        allAudioSelected = false;
        //更新UI
        refreshCountLabels();
        //执行扫描任务
        ThreadUtils.executeByIo(scanTask = new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                //清空之前扫描的音频列表
                audioList.clear();
                //从内部存储查询音频文件
                queryAudio(internalUri);
                //从外部存储查询音频文件
                queryAudio(externalUri);
                // Rows come from both the internal and external media-store tables in turn, into
                // the same audioList.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                //扫描完成后，将结果显示到页面
                audioAdapter.setList(audioList);
                // Example: 12 short rows give the label "12首60秒以下歌曲被过滤".
                binding.totalTime.setText(totalFilterCount + "首60秒以下歌曲被过滤");
            }
        });
    }

    /**
     * 异步扫描文件夹中的音频文件
     * @param force true 扫描选中的文件夹，false 扫描存储根目录
     */
    public final void scanSelectedAsync(final boolean force) {
        //开始旋转动画
        startRotateAnimation(binding.imageBottom);
        //设置状态为扫描中
        setSate(StateType.CENTER);
        //清空已选标题列表
        selectedNames.clear();
        // The selection is reset before the task starts, so refreshCountLabels shows 0 selected
        // while the scan runs.
        allAudioSelected = false;
        //更新UI
        refreshCountLabels();
        //执行扫描任务
        ThreadUtils.executeByIo(scanTask = new ThreadUtils.SimpleTask<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                // Cleared inside the task. A list from an earlier scan stays on screen until
                // onSuccess replaces it.
                audioList.clear();
                //扫描文件夹中的音频文件
                scanFiles(force);
                // scanFiles resets every counter before walking. force chooses between the ticked
                // tree and the whole storage root.
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                //扫描完成后，将结果显示到页面
                audioAdapter.setList(audioList);
                //设置状态为结束
                setSate(StateType.END);
                //停止旋转动画
                stopRotateAnimation();
                // onSuccess switches to the result panel and stops the spinner only if the task
                // completes. A cancelled task leaves those steps to the stop and back handlers.
                binding.totalTime.setText(totalFilterCount + "首60秒以下歌曲被过滤");
            }
        });
    }

    /**
     * 切换所有音频的选中状态
     * 在全选和全不选状态之间切换，并更新相关UI显示
     */
    public final void toggleAllAudio() {
        //切换全选状态
        allAudioSelected = !allAudioSelected;
        //处理数据的选中状态
        if (audioList != null && audioList.size() > 0) {
            // Every item gets the same new flag. The flag itself flips even when the list is
            // empty, so the icon and labels still change.
            if (audioAdapter != null) {
                for (int i = 0; i < audioList.size(); i++) {
                    BgAudioInfo bgAudioInfo = audioList.get(i);
                    bgAudioInfo.isSelect = allAudioSelected;
                }
            }
        }
        //同步UI
        if (audioAdapter != null)
            audioAdapter.notifyDataSetChanged();

        //更新选择标签
        refreshCountLabels();
    }

    /**
     * 切换所有文件夹的选择状态
     * 在当前目录及其所有子目录中切换全选和全不选状态
     */
    public final void toggleAllFolders() {
        //切换全选状态
        allFolderSelected = !allFolderSelected;
        // Precondition: current is set by loadRootFolder. Each child and all its loaded
        // descendants get the same state. When current has no children, only current's own state
        // changes below.
        for (int i = 0; i < current.list.size(); i++) {
            //获取当前ScanFileBean对象
            ScanFileBean bean = current.list.get(i);
            //设置当前文件夹的状态为全选或全不选
            bean.selectModle = allFolderSelected ? ScanFileBean.SelectModle.ALL : ScanFileBean.SelectModle.NONE;
            //递归设置所有子文件的选择状态
            applySelectionRecursive(bean, allFolderSelected);
            //回溯更新导航栈中各级文件夹的状态
            for (int j = navStack.size() - 1; j >= 0; j--) {
                ScanFileBean temp = navStack.get(j);
                //根据子文件的状态计算文件夹的选择状态
                temp.selectModle = computeSelectModle(temp);
            }
        }
        //更新全选按钮图标
        binding.imageTop.setImageResource(allFolderSelected ? R.mipmap.ic_scan_backgriund_mmusic_item_s : R.mipmap.ic_scan_backgriund_mmusic_item_n);
        //设置当前文件夹的状态为全选或全不选
        current.selectModle = allFolderSelected ? ScanFileBean.SelectModle.ALL : ScanFileBean.SelectModle.NONE;
        //刷新文件夹视图
        folderAdapter.notifyDataSetChanged();
    }

    /**
     * 递归设置子文件夹的选择状态
     * @param dir 目录对象
     * @param selected 是否设置为选中状态
     */
    public final void applySelectionRecursive(ScanFileBean dir, boolean selected) {
        //遍历目录下的所有文件
        if (dir.list != null && dir.list.size() > 0) {
            // Only lists already loaded are reached. Unopened folders keep a null list, and
            // scanBean walks those fully when their own state is not NONE.
            for (int i = 0; i < dir.list.size(); i++) {
                //获取文件对象
                ScanFileBean cur = dir.list.get(i);
                //设置文件的选择状态
                cur.selectModle = selected ? ScanFileBean.SelectModle.ALL : ScanFileBean.SelectModle.NONE;
                //如果有子项，则递归设置子项的选择状态
                if (cur.list != null && cur.list.size() > 0) {
                    applySelectionRecursive(cur, selected);
                }
            }
        }
    }

    /**
     * 刷新界面上音频相关的计数标签
     * 更新"已选X首"和"添加到背景音乐"按钮上的数量显示
     */
    public final void refreshCountLabels() {
        //根据全选状态更新界面图标
        binding.imageLeft.setImageResource(allAudioSelected ? R.mipmap.ic_scan_backgriund_mmusic_item_s : R.mipmap.ic_scan_backgriund_mmusic_item_n);
        //更新已选数量
        selectAudioCount = allAudioSelected ? audioList.size() : 0;
        // The count comes from the all-selected flag only. Example: five items with the flag set
        // show 5, and with it cleared show 0, whatever was tapped before.
        binding.statusText.setText(allAudioSelected ? "已选" + audioList.size() + "首" : "已选0首");
        //更新按钮上的数量显示
        binding.buttonPlay.setText("添加到背景音乐(" + selectAudioCount + "首)");
    }

    /**
     * 将当前目录节点推入导航栈
     * 保存当前文件夹状态以便返回时使用
     */
    public final void pushCurrentBean() {
        //如果当前文件夹不为空，则将其添加到导航栈中
        if (current != null) {
            //添加到导航栈
            navStack.add(current);
            //刷新视图
            refreshFolderView();
        }
    }

    /**
     * 刷新文件夹视图
     * 显示当前文件夹路径并展示其子项列表
     */
    public final void refreshFolderView() {
        // Precondition: current and its list are non-null, as loadRootFolder and FolderAdapter
        // leave them.
        binding.volumeText.setText(current.file.getAbsolutePath());
        folderAdapter.setList(current.list);
    }

    /**
     * 加载根文件夹
     * 初始化文件夹扫描，加载指定路径下的所有文件夹和音乐文件
     */
    public final void loadRootFolder() {
        //清空当前选择的项目
        selection.clear();
        //清空导航栈
        navStack.clear();
        //设置根目录文件对象
        root.file = new File(PathUtils.getExternalStoragePath());
        //获取根目录下的所有文件和文件夹
        File[] files = root.file.listFiles();
        // An unreadable storage root is treated as empty, so the browser shows its empty view.
        if (files == null) files = new File[0];
        //存储符合条件的文件夹
        ArrayList<ScanFileBean> tempList = new ArrayList<>();
        // Directories are kept unless excluded or hidden. Files are kept only if the name contains
        // ".mp3", isLongMp3 accepts them, and they are not in excludedNames. isLongMp3 reads each
        // candidate's metadata on the thread handling the click.
        for (File subFile : files) {
            if (subFile.isDirectory()) {
                //过滤名称包含排除关键字的文件夹
                if (!isScannableDir(subFile)) continue;
                //过滤以.开头的文件夹
                if (subFile.getName().startsWith(".")) continue;
            } else if (subFile.getName().contains(".mp3") && isLongMp3(subFile)) {
                //如果当前音频已经存在，则跳过
                if (excludedNames.contains(subFile.getName())) continue;
            } else {
                continue;
            }
            // Each call builds new beans, so entering select mode again throws away earlier ticks
            // and opened subfolders.
            ScanFileBean bean = new ScanFileBean();
            //设置bean的file属性为当前文件
            bean.file = subFile;
            //将bean添加到tempList中
            tempList.add(bean);
        }

        //将tempList赋值给当前根目录的list属性
        root.list = tempList;
        //设置当前选中的文件夹为根目录
        current = root;
        //设置全选状态为false
        allFolderSelected = false;
        //设置全选按钮图标为未选中
        binding.imageTop.setImageResource(R.mipmap.ic_scan_backgriund_mmusic_item_n);
    }

    /**
     * 初始化视图
     */
    public final void init() {
        // Attaching to this view means the layout's root views become children of this
        // FrameLayout.
        binding = ViewScanBackgroundMusicBinding.inflate(LayoutInflater.from(getContext()), this, true);
        //设置标题
        binding.musicControl.tvSettingTitle.setText("扫描歌曲");
        //隐藏标题栏按钮
        binding.musicControl.ivRight.setVisibility(INVISIBLE);
        //设置音频列表
        binding.listSongs.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shows scan results. Row taps update selectAudioCount and the labels through
        // onAudioIconClick.
        audioAdapter = new AudioAdapter(R.layout.item_scan_backgriund_mmusic);
        binding.listSongs.setAdapter(audioAdapter);
        //设置文件夹列表
        binding.listPlaylist.setLayoutManager(new LinearLayoutManager(getContext()));
        // Shows the children of current. Its handlers open folders and change tick states.
        folderAdapter = new FolderAdapter(R.layout.item_select_scan_backgriund_mmusic);
        binding.listPlaylist.setAdapter(folderAdapter);
        // Shown by folderAdapter whenever current has no listed children.
        ViewScanBackgroundEmptyBinding emptyBinding = ViewScanBackgroundEmptyBinding.inflate(LayoutInflater.from(getContext()));
        //设置空视图
        folderAdapter.setEmptyView(emptyBinding.getRoot());
        // Must run after the binding exists, because every listener is set on a binding view.
        bindClickListeners();
    }

    /**
     * 音频适配器
     */
    public class AudioAdapter extends BaseQuickAdapter<BgAudioInfo, BaseViewHolder> {
        public AudioAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, BgAudioInfo item) {
            //设置标题
            if (!TextUtils.isEmpty(item.title)) {
                // Both name views get the same text. Only one of them is visible, depending on the
                // tick.
                helper.setText(R.id.tv_name, item.title);
                helper.setText(R.id.tv_name2, item.title);
            }
            //设置歌手
            helper.setText(R.id.tv_singer, TextUtils.isEmpty(item.singer) ? "未知歌手" : item.singer);
            getItemPosition(item);
            //单项背景颜色
            helper.itemView.setBackgroundColor(ColorUtils.getColor(item.isSelect ? R.color.item_rv_modify_background_music_bg_s : R.color.item_rv_modify_background_music_bg_n));
            //单项勾选图标
            helper.setImageResource(R.id.iv_head, item.isSelect ? R.mipmap.ic_scan_backgriund_mmusic_item_s : R.mipmap.ic_scan_backgriund_mmusic_item_n);
            //根据选中状态切换标题显示
            helper.setGone(R.id.tv_name, !item.isSelect);
            helper.setGone(R.id.tv_name2, item.isSelect);
            //单项点击切换选中
            helper.getView(R.id.iv_head).setOnClickListener(v -> onAudioIconClick(item, v));
        }

        //切换单项选中状态
        private void onAudioIconClick(BgAudioInfo item, View view) {
            //点击时，选中和取消选中
            boolean selected = item.isSelect = !item.isSelect;
            // Example: after toggleAllAudio has ticked 5 items the count is 5, and unticking one
            // makes it 4.
            if (selected) {
                selectAudioCount++;
            } else {
                selectAudioCount--;
            }
            //更新已选数量显示
            binding.statusText.setText("已选" + selectAudioCount + "首");
            binding.buttonPlay.setText("添加到背景音乐(" + selectAudioCount + "首)");
            //更新整个列表
            AudioAdapter.this.notifyDataSetChanged();
            //更新全选按钮图片
            boolean isAllSelect = true;
            // Only the all-selected icon follows this scan. allAudioSelected keeps its old value,
            // so the next toggleAllAudio flips from that value, not from what the icon shows. An
            // empty list counts as all selected.
            List<BgAudioInfo> listData = getData();
            for (int i = 0; i < listData.size(); i++) {
                BgAudioInfo bgAudioInfo = listData.get(i);
                if (!bgAudioInfo.isSelect) {
                    isAllSelect = false;
                    break;
                }
            }
            binding.imageLeft.setImageResource(isAllSelect ? R.mipmap.ic_scan_backgriund_mmusic_item_s : R.mipmap.ic_scan_backgriund_mmusic_item_n);
        }
    }

    /**
     * 判断目录是否可扫描
     * 检查目录名称是否不包含排除的目录关键字
     *
     * @param dir 要检查的目录
     * @return 如果目录可扫描返回true，否则返回false
     */
    public final boolean isScannableDir(File dir) {
        // 获取当前目录名
        String name = dir.getName();
        // 检查目录名是否包含排除的关键字
        for (String exclude : excludedDirs) {
            //当文件夹名称包含排除的文件夹字符时不进行扫描
            if (name.contains(exclude)) return false;
        }
        // Matching is a case-sensitive substring test, so a folder named "OldDCIMCopy" is skipped
        // as well as "DCIM".
        return true;
    }

    /**
     * 判断MP3文件时长是否超过1分钟
     * 使用MediaMetadataRetriever获取音频文件的时长信息
     *
     * @param file 要检查的MP3文件
     * @return 如果文件时长超过1分钟返回true，否则返回false
     */
    public final boolean isLongMp3(File file) {
        String filePath = file.getPath();
        try {
            // Uses the shared retriever. Example: a 90000 ms file returns true and a 30000 ms one
            // false, unless its name contains "cheshi".
            mediaMetadataRetriever.setDataSource(getContext(), Uri.fromFile(file));
            long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration > 60000 || file.getName().contains("cheshi");
        } catch (Exception e) {
            // Any metadata failure, including a missing duration, makes the file count as short
            // and keeps it out of the browser list.
            return false;
        }
    }

    /**
     * 文件夹适配器
     */
    public class FolderAdapter extends BaseQuickAdapter<ScanFileBean, BaseViewHolder> {
        public FolderAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(BaseViewHolder helper, ScanFileBean item) {
            //设置标题
            helper.setText(R.id.tv_title, item.file.getName());
            getItemPosition(item);
            // The background highlights only ALL. The icon shows three states, using a separate
            // image for SINGLE.
            helper.itemView.setBackgroundColor(ColorUtils.getColor(item.selectModle == ScanFileBean.SelectModle.ALL ? R.color.item_rv_modify_background_music_bg_s : R.color.item_rv_modify_background_music_bg_n));
            //单项勾选图标
            helper.setImageResource(R.id.iv_head, item.selectModle == ScanFileBean.SelectModle.ALL ? R.mipmap.ic_scan_backgriund_mmusic_item_s : item.selectModle == ScanFileBean.SelectModle.SINGLE ? R.mipmap.ic_scan_backgriund_mmusic_item_c : R.mipmap.ic_scan_backgriund_mmusic_item_n);

            //判断是文件夹还是音乐文件
            boolean isDirectory = item.file.isDirectory();
            // Folders show the folder icon and files the music icon. Only folders respond to a row
            // tap below.
            helper.setGone(R.id.iv_file, !isDirectory);
            helper.setGone(R.id.iv_music, isDirectory);
            //全选、全不选
            helper.getView(R.id.rl_head).setOnClickListener(v -> onFolderHeadClick(item, v));
            //进入单项目录
            helper.itemView.setOnClickListener(v -> onFolderItemClick(isDirectory, item, v));
        }

        /**
         * Tapping the tick area changes selection without opening the folder.
         */
        private void onFolderHeadClick(ScanFileBean item, View view) {
            toggleFolderSelection(item);
        }

        /**
         * The first open reads the folder from disk with the same filters as loadRootFolder and
         * caches the result in item.list. Later opens reuse that cache, so files added afterwards
         * are not listed.
         */
        private void onFolderItemClick(boolean isDirectory, ScanFileBean item, View v) {
            if (isDirectory) {
                if (item.list == null) {
                    File[] files = item.file.listFiles();
                    if (files == null) files = new File[0];
                    ArrayList<ScanFileBean> tempList = new ArrayList<>();
                    // listFiles can return null for an unreadable folder; it is shown as
                    // empty.
                    for (File subFile : files) {
                        if (subFile.isDirectory()) {
                            //过滤名称包含排除关键字的文件夹
                            if (!isScannableDir(subFile)) continue;
                            //过滤以.开头的文件夹
                            if (subFile.getName().startsWith(".")) continue;
                        } else if (subFile.getName().contains(".mp3") && isLongMp3(subFile)) {
                            //如果当前音频已经存在，则跳过
                            if (excludedNames.contains(subFile.getName())) continue;
                        } else {
                            continue;
                        }
                        ScanFileBean bean = new ScanFileBean();
                        bean.file = subFile;
                        // New children inherit ALL from a fully ticked parent and otherwise start
                        // at NONE, so opening a ticked folder shows its contents ticked.
                        bean.selectModle = item.selectModle == ScanFileBean.SelectModle.ALL ? ScanFileBean.SelectModle.ALL : ScanFileBean.SelectModle.NONE;
                        tempList.add(bean);
                    }
                    item.list = tempList;
                }
                current = item;
                // The opened folder becomes the new top of navStack, so the back button returns to
                // its parent.
                navStack.add(current);
                refreshFolderView();
            }
        }

        public final void toggleFolderSelection(ScanFileBean bean) {
            // ALL becomes NONE. NONE and SINGLE both become ALL, and the new state is pushed down
            // through every loaded descendant.
            if (bean.selectModle == ScanFileBean.SelectModle.ALL) {
                bean.selectModle = ScanFileBean.SelectModle.NONE;
                applySelectionRecursive(bean, false);
            } else {
                bean.selectModle = ScanFileBean.SelectModle.ALL;
                applySelectionRecursive(bean, true);
            }
            // current's new state decides the all-selected icon. The loop below then recomputes
            // every folder on navStack, from the innermost one outward.
            current.selectModle = computeSelectModle(current);
            allFolderSelected = current.selectModle.equals(ScanFileBean.SelectModle.ALL);
            binding.imageTop.setImageResource(allFolderSelected ? R.mipmap.ic_scan_backgriund_mmusic_item_s : R.mipmap.ic_scan_backgriund_mmusic_item_n);
            for (int i = navStack.size() - 1; i >= 0; i--) {
                ScanFileBean cur = navStack.get(i);
                cur.selectModle = computeSelectModle(cur);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 收集待扫描路径并扫描
     * @param force true 扫描选中的文件夹，false 扫描存储根目录
     */
    public final void scanFiles(boolean force) {
        //重置匹配和过滤计数
        totalScanCount = 0;
        // These are reset here and not in the callers, so each folder scan starts its counts at
        // zero.
        totalFilterCount = 0;
        selectablePathCount = 0;

        scanPaths.clear();
        // For a chosen scan, paths two levels below each top-level entry are collected. Opened
        // folders use their ticked, loaded children. Example: Music opened, Album ticked and
        // opened, and a.mp3 ticked adds one path. Unopened entries are listed from disk without
        // tick checks.
        if (force) {
            for (ScanFileBean bean : root.list) {
                if (bean.list != null) {
                    for (ScanFileBean folder : bean.list) {
                        if (folder.selectModle == ScanFileBean.SelectModle.NONE) continue;
                        if (folder.list == null) continue;
                        for (int i = 0; i < folder.list.size(); i++) {
                            ScanFileBean audio = folder.list.get(i);
                            if (audio.selectModle == ScanFileBean.SelectModle.NONE) continue;
                            selectablePathCount++;
                            scanPaths.add(audio.file.getPath());
                        }
                    }
                } else {
                    File[] files = bean.file.listFiles();
                    if (files != null) {
                        for (File folder : files) {
                            if (!folder.isDirectory()) continue;
                            File[] audios = folder.listFiles();
                            if (audios == null) continue;
                            for (File audio : audios) {
                                selectablePathCount++;
                                scanPaths.add(audio.getPath());
                            }
                        }
                    }
                }
            }
            // root.list is non-null after loadRootFolder, so scanBean visits only the top-level
            // entries not marked NONE.
            scanBean(root);
        } else {
            // For a full scan, every entry one level inside each top-level folder is collected for
            // progress. The whole tree is then walked from the storage root.
            File[] files = new File(PathUtils.getExternalStoragePath()).listFiles();
            if (files == null) files = new File[0];
            for (File folder : files) {
                if (!folder.isDirectory()) continue;
                File[] audios = folder.listFiles();
                if (audios == null) continue;
                for (File audio : audios) {
                    selectablePathCount++;
                    scanPaths.add(audio.getPath());
                }
            }
            scanDirectory(PathUtils.getExternalStoragePath());
        }
    }

    /**
     * 响应返回键
     */
    public void onBackPressed() {
        // What back does depends on the state. START hides the panel, and CENTER cancels the scan.
        switch (state) {
            case START:
                //返回事件出视图
                hideWithAnimation();
                break;
            case CENTER:
                //取消扫描任务
                if (scanTask != null) {
                    // Cancelling the task and clearing running together stop the walk. The view
                    // then returns to the folder browser or the start panel, depending on
                    // hasSelection.
                    ThreadUtils.cancel(scanTask);
                    //停止扫描
                    running = false;
                }
                //停止动画
                stopRotateAnimation();
                setSate(hasSelection ? StateType.SELECT : StateType.START);
                break;
            case END:
            case SELECT:
                // On API 30 and above, END and SELECT close the panel, because those versions open
                // straight into the result list. Below that they return to START.
                if (Build.VERSION.SDK_INT >= 30) {
                    //返回事件出视图
                    hideWithAnimation();
                    break;
                }
                setSate(StateType.START);
                break;
        }
    }

    /**
     * 启动图标旋转动画
     * 为指定视图添加连续旋转动画效果
     * @param imageView 要旋转的视图
     */
    public final void startRotateAnimation(View imageView) {
        //创建旋转动画
        RotateAnimation rotate = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second around the view's centre, repeating with a linear interpolator
        // until stopRotateAnimation clears it.
        rotate.setDuration(1000); // 动画时长
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setRepeatCount(Animation.INFINITE); // 无限循环
        rotate.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(rotate);
    }
}
