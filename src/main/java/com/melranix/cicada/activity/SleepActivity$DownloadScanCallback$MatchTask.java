package com.melranix.cicada.activity;

import com.melranix.cicada.dao.bean.gambling.BgMusicBean;

import app.core.TraceLogger;
import app.ui.base.AppPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs off the main thread after the audio folder scan. Tracks found on disk play from the file;
 * the rest play from their link and are downloaded.
 */
public class SleepActivity$DownloadScanCallback$MatchTask implements Runnable {
    public final SleepActivity$DownloadScanCallback callback;
    public final ArrayList scannedFiles;

    public SleepActivity$DownloadScanCallback$MatchTask(SleepActivity$DownloadScanCallback callback, ArrayList files) {
        this.callback = callback;
        this.scannedFiles = files;
    }

    @Override // java.lang.Runnable
    public void run() {
        // 音乐目录已有文件。
        if (this.scannedFiles.size() > 0) {
            // These are indexes into allMusic. They are removed from missingMusic, so both lists
            // must start with the same order and length.
            ArrayList existingIndexes = new ArrayList();

            // 同名音乐已存在不待下载。
            for (int i = 0; i < this.callback.allMusic.size(); i++) {
                for (int j = 0; j < this.scannedFiles.size(); j++) {
                    if (((File) this.scannedFiles.get(j)).getName().equals(((BgMusicBean) this.callback.allMusic.get(i)).getName())) {
                        SleepActivity sleepActivity = this.callback.activity;
                        SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, ((BgMusicBean) this.callback.allMusic.get(i)).getType(), ((BgMusicBean) this.callback.allMusic.get(i)).getSort()), AppPaths.audioDir + ((File) this.scannedFiles.get(j)).getName());
                        existingIndexes.add(Integer.valueOf(i));
                    }
                }
            }

            // 降序删除要播放的音乐
            Collections.reverse(existingIndexes);
            for (Integer index : (ArrayList<Integer>) existingIndexes) {
                this.callback.missingMusic.remove(index.intValue());
            }
            TraceLogger.log("缺少：" + this.callback.missingMusic.size() + "已存在：" + existingIndexes.size());

            // 播放并下载缺少的音乐。
            for (BgMusicBean bgMusicBean : (ArrayList<BgMusicBean>) this.callback.missingMusic) {
                SleepActivity sleepActivity = this.callback.activity;
                SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, bgMusicBean.getType(), bgMusicBean.getSort()), bgMusicBean.getLink());
                // Only a bare file name is used as a download target, so a server name cannot
                // escape the audio folder.
                if (isPlainFileName(bgMusicBean.getName())) {
                    SleepActivity.downloadFile(this.callback.activity, bgMusicBean.getLink(), AppPaths.audioDir + bgMusicBean.getName());
                }
            }
        } else {
            // 没有音乐，下载所有的。
            for (BgMusicBean bgMusicBean : (ArrayList<BgMusicBean>) this.callback.allMusic) {
                TraceLogger.log("沒有音樂没有音乐不同");
                SleepActivity sleepActivity = this.callback.activity;
                SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, bgMusicBean.getType(), bgMusicBean.getSort()), bgMusicBean.getLink());
                if (isPlainFileName(bgMusicBean.getName())) {
                    SleepActivity.downloadFile(this.callback.activity, bgMusicBean.getLink(), AppPaths.audioDir + bgMusicBean.getName());
                }
            }
        }
    }

    /**
     * Rejects null, empty, ".", "..", any separator, and any name the File class would reduce to a
     * different last part.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.equals(new File(name).getName());
    }
}
