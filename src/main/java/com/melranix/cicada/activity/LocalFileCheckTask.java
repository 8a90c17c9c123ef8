/*
 * Runs on the UI thread with a scanned file list and checks whether any absolute path equals the
 * activity's musicPath. A match plays that local file. With no match it asks the activity to load
 * background music again.
 */
package com.melranix.cicada.activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class LocalFileCheckTask implements Runnable {

    public final FileListCallback callback;

    public final ArrayList files;

    public LocalFileCheckTask(FileListCallback callback,
                       ArrayList files) {
        this.callback = callback;
        this.files = files;
    }

    /**
     * Starts false and is only ever set to true, so running the same instance a second time keeps
     * any earlier match.
     */
    public boolean found;

    @Override
    public void run() {
        // An empty list skips the loop and leaves found false, which leads to the reload branch.
        if (files.size() > 0) {
            Iterator iterator = files.iterator();
            while (iterator.hasNext()) {
                File file = (File)iterator.next();
                String path = file.getAbsolutePath();
                // Exact string match. A file at the same location but given by a different path
                // text does not count.
                if (path.equals(
                    callback.activity.musicPath
                )) {
                    found = true;
                }
            }
        }
        // Play the local copy if it exists, otherwise fetch the music again
        if (found) {
            callback.activity.addMusicInfo(
                callback.keepPlaying,
                callback.activity.musicPath
            );
        } else {
            callback.activity.loadBackgroundMusic(
                callback.keepPlaying
            );
        }
    }
}
