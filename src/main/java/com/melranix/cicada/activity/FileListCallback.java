/*
 * Receives the media scanner's file list and posts a LocalFileCheckTask to the activity's UI
 * thread, so the check and the playback call that follows run there, with keepPlaying carried
 * along.
 */
package com.melranix.cicada.activity;

import app.media.MediaFileScanner;

import java.io.File;
import java.util.ArrayList;

public class FileListCallback implements MediaFileScanner.ScanCallback {

    public final ZenActivity activity;
    public final boolean keepPlaying;

    public FileListCallback(ZenActivity activity,
                     final boolean keepPlaying) {
        this.activity = activity;
        this.keepPlaying = keepPlaying;
    }

    @Override
    public void onScanComplete(final ArrayList<File> files) {
        activity.runOnUiThread(
            new LocalFileCheckTask(this, files)
        );
    }
}
