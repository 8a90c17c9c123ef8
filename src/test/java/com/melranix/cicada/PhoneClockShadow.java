package com.melranix.cicada;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * The phone's clock: SystemClock.sleep on a background thread (a socket's writer, a wave view's drawing
 * thread) waits in real time, as on a phone, instead of moving the clock of the main looper on; on the
 * main thread it moves that clock as Robolectric does.
 */
@Implements(SystemClock.class)
public class PhoneClockShadow extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        // With no main looper yet, or on the main thread, the paused clock is moved instead,
        // because a real sleep there would block the looper the test drives.
        if (Looper.getMainLooper() == null || Looper.getMainLooper().isCurrentThread()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, since SystemClock.sleep returns without throwing.
            Thread.currentThread().interrupt();
        }
    }

    @Resetter
    public static synchronized void reset() {
        // Clears the paused clock between tests.
        ShadowPausedSystemClock.reset();
    }
}
