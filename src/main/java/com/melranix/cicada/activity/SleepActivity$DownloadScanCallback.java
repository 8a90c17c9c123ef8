package com.melranix.cicada.activity;

import app.media.MediaFileScanner;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the track lists for the scan; missingMusic is pruned in place by the match task.
 */
public class SleepActivity$DownloadScanCallback implements MediaFileScanner.ScanCallback {
    public final SleepActivity activity;
    public final ArrayList allMusic;
    public final ArrayList missingMusic;

    public SleepActivity$DownloadScanCallback(SleepActivity sleepActivity, ArrayList allMusic, ArrayList missingMusic) {
        this.activity = sleepActivity;
        this.allMusic = allMusic;
        this.missingMusic = missingMusic;
    }

    @Override // app.media.MediaFileScanner.ScanCallback
    public void onScanComplete(ArrayList<File> files) {
        // Matching and player setup run on a new thread so the scanner callback returns at once.
        Thread thread = new Thread(new SleepActivity$DownloadScanCallback$MatchTask(this, files));
        thread.start();
    }
}
