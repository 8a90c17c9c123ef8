package com.ixravia.zenlibrary.net.socket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound by the measuring screens while they hold their uplink and downlink sockets, so the process
 * keeps running in the background. The screens open the sockets themselves once it is bound.
 */
public class QuickSocketService extends Service {

    public final IBinder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        // The binder offers no methods. Binding only keeps the service, and so the process, alive
        // while a screen holds it.
        return binder;
    }
}
