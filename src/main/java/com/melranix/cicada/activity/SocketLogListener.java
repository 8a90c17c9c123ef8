package com.melranix.cicada.activity;

import android.os.Handler;

import com.ixravia.zenlibrary.net.socket.SocketHelper;

import app.listener.FileLogger;

/**
 * Logs a headband socket's connection states; a downlink also hands each message to the screen's
 * handler under the given message code.
 */
public class SocketLogListener implements SocketHelper.SocketListener {
    public final String name;
    public final Handler handler;
    /**
     * Becomes Message.what, which lets the screen's handler tell messages from different sockets
     * apart.
     */
    public final int what;

    /**
     * @param handler the screen's handler for the messages, or null for an uplink
     */
    public SocketLogListener(String name, Handler handler, int what) {
        this.name = name;
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onConnecting() {
        FileLogger.getInstance().appendLog(name + " 中...");
    }

    @Override
    public void onActive() {
        FileLogger.getInstance().appendLog(name + " 成功");
    }

    /**
     * Only a downlink has a handler, so an uplink's messages are dropped here and are not logged
     * either.
     */
    @Override
    public void onMessage(String message) {
        if (handler != null) {
            handler.obtainMessage(what, message).sendToTarget();
        }
    }

    @Override
    public void onDisconnect(Throwable throwable) {
        // A null throwable logs only the name and state, with nothing appended.
        FileLogger.getInstance().appendLog(name + " 断开" + (throwable != null ? throwable.getMessage() : ""));
    }
}
