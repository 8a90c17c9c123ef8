package com.melranix.cicada.activity;

import app.media.MediaFileScanner;

import java.io.File;
import java.util.ArrayList;

/**
 * A callback for the local-only scan; unlike the download callback, it keeps no missing list.
 */
public class SleepActivity$LocalScanCallback implements MediaFileScanner.ScanCallback {
    public final SleepActivity activity;
    public final ArrayList allMusic;

    public SleepActivity$LocalScanCallback(SleepActivity sleepActivity, ArrayList allMusic) {
        this.activity = sleepActivity;
        this.allMusic = allMusic;
    }

    @Override
    public void onScanComplete(ArrayList<File> files) {
        // Each scan result starts its own thread, so repeated scans may prepare players
        // concurrently.
        new Thread(new SleepActivity$LocalScanCallback$PlayTask(this, files)).start();
    }
}
