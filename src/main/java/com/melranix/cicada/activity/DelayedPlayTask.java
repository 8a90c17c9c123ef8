/*
 * Sleeps 500 ms on the thread it is run on, then plays the link that BgMusicCallback stored in the
 * activity's pendingMessage, with the callback's keepPlaying flag.
 */
package com.melranix.cicada.activity;

import android.os.SystemClock;

public class DelayedPlayTask implements Runnable {

    public final BgMusicCallback callback;

    public DelayedPlayTask(BgMusicCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SystemClock.sleep(500);
        callback.activity.addMusicInfo(
            callback.keepPlaying,
            callback.activity.pendingMessage
        );
    }
}
