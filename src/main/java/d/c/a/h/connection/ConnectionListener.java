/*
 * Callbacks through which SocketClient and ConnectionHandler report channel setup, connect
 * attempts and failures, idle states, incoming text, errors and stop.
 */
package d.c.a.h.connection;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.SocketChannel;

public interface ConnectionListener {
    void onChannelInit(SocketChannel ch);

    void onConnected(ChannelHandlerContext ctx);

    void onConnecting(String host, int port);

    void onConnectFailed();

    void onInactive(ChannelHandlerContext ctx);

    void onError(Throwable cause);

    void onReaderIdle();

    void onWriterIdle();

    void onAllIdle();

    void onMessage(String msg);

    void onStop();
}
