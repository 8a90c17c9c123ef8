package app.core.net.socket;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.SocketChannel;

/**
 * Events of a {@link NettyClient} connection.
 */
public interface NettyClientListener {

    void onMessage(String message);

    void onReadIdle();

    void onWriteIdle();

    void onAllIdle();

    /**
     * Called once the connection is up; the context can write to it.
     */
    void onSocketActive(ChannelHandlerContext context);

    /**
     * Adds the codecs for the connection; the client puts its own handler after them.
     */
    void configurePipeline(SocketChannel channel);

    void onConnectionFail();

    void onException(Throwable throwable);

    /**
     * Called by NettyClient.close after the channel and the loop are released.
     */
    void onTCPRelease();

    void onChannelInactive(ChannelHandlerContext ctx);

    void onConnecting(String host, int port);
}
