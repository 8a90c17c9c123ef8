package com.melranix.cicada;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stub.backend.BackendServer;

/** What the phone does around the app in tests: the server stand-in, the main looper, starts. */
final class Phone {

    private Phone() {
    }

    /**
     * Starts the backend stand-in once; the app's server setting then points at it. The VM is named as
     * a phone's, so Retrofit (and OkHttp) take their Android platform and deliver callbacks on the main
     * looper, as on the phone.
     */
    static void server() {
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer.start();
    }

    /** Runs the main looper until the condition holds, giving the network threads time. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is ten seconds of real time (10_000_000_000 ns), not looper time, so slow
        // network threads still count against it.
        long end = System.nanoTime() + 10_000_000_000L;
        while (true) {
            // Runs the main-looper tasks that are due now, so results posted by network threads
            // are delivered before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met at the last
            // moment still passes.
            if (System.nanoTime() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // A real sleep gives background threads time to work. The looper clock is then
                // moved by the same 20 ms so that delayed posts come due.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** Starts an activity for an Intent as the system does, and runs the looper. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Intent intent) {
        try {
            // The class comes from the intent's component. An intent without one fails here with a
            // NullPointerException.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume, as a launch does.
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The connectivity broadcast that the system sends to a newly registered receiver. */
    static void networkUp() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pause between two taps. */
    static void pause() {
        try {
            // Just over a second, so a control that ignores a second tap within a second takes the
            // next tap.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static void tap(View view) {
        // Idling after the click runs whatever the click posted before the caller looks at the
        // result.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
