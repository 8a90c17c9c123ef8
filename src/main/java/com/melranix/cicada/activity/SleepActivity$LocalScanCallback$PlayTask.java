package com.melranix.cicada.activity;

import com.melranix.cicada.dao.bean.gambling.BgMusicBean;

import app.ui.base.AppPaths;

import java.io.File;
import java.util.ArrayList;

/**
 * Plays local copies of known tracks, or falls back to the server list when the folder is empty.
 */
public class SleepActivity$LocalScanCallback$PlayTask implements Runnable {
    public final SleepActivity$LocalScanCallback callback;
    public final ArrayList movedFiles;

    public SleepActivity$LocalScanCallback$PlayTask(SleepActivity$LocalScanCallback callback, ArrayList files) {
        this.callback = callback;
        this.movedFiles = files;
    }

    @Override // java.lang.Runnable
    public void run() {
        int musicIndex = 0;
        // 有文件
        if (this.movedFiles.size() > 0) {
            while (musicIndex < this.callback.allMusic.size()) {
                int fileIndex = 0;
                while (fileIndex < this.movedFiles.size()) {
                    // 播放本地已有的同名音乐
                    if (((File) this.movedFiles.get(fileIndex)).getName().equals(((BgMusicBean) this.callback.allMusic.get(musicIndex)).getName())) {
                        SleepActivity sleepActivity = this.callback.activity;
                        SleepActivity.preparePlayer(sleepActivity, SleepActivity.getPlayer(sleepActivity, ((BgMusicBean) this.callback.allMusic.get(musicIndex)).getType(), ((BgMusicBean) this.callback.allMusic.get(musicIndex)).getSort()), AppPaths.audioDir + ((File) this.movedFiles.get(fileIndex)).getName());
                    }
                    fileIndex++;
                }
                musicIndex++;
            }
        } else {
            // 没有文件
            SleepActivity.fetchSleepMusicFromServer(this.callback.activity);
        }
    }
}
