/*
 * Netty inbound handler that passes channel lifecycle, message and idle events to an optional
 * ConnectionListener and drives the SocketClient's reconnect logic. Becoming active clears the
 * client's stopped flag. Going inactive schedules a reconnect, and an all-idle event asks the
 * client whether a reconnect is needed. Only String messages reach the listener, trimmed; other
 * message types are dropped.
 */
package d.c.a.h.connection;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.timeout.IdleStateEvent;

public class ConnectionHandler extends SimpleChannelInboundHandler<Object> {
    public ConnectionListener listener2;
    public SocketClient client;

    public ConnectionHandler(ConnectionListener l, SocketClient client) {
        listener2 = l;
        this.client = client;
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) {
        if (listener2 != null) {
            listener2.onConnected(ctx);
        }
        // Clearing the flag lets later drops and failed attempts schedule reconnects again.
        client.setStopped(false);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        if (listener2 != null) {
            listener2.onInactive(ctx);
        }
        // Queues another connect after the client's reconnect delay, unless the client has been
        // stopped.
        client.scheduleReconnect();

        super.channelInactive(ctx);
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, Object o) {
        // SimpleChannelInboundHandler releases the message after this method returns, so other
        // types are simply discarded.
        if (o instanceof String) {
            String msg = ((String) o).trim();
            if (listener2 != null) {
                listener2.onMessage(msg);
            }
        }
    }

    @Override
    public void channelReadComplete(ChannelHandlerContext context) {
        context.flush();
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // If the channel was active, closing it fires channelInactive, which schedules the
        // reconnect; the listener then receives the cause.
        ctx.close();
        if (listener2 != null) {
            listener2.onError(cause);
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // The event is passed on to later handlers before it is handled here.
        super.userEventTriggered(ctx, evt);

        if (evt instanceof IdleStateEvent) {
            IdleStateEvent stateEvent = (IdleStateEvent) evt;
            switch (stateEvent.state()) {
                // SocketClient's IdleStateHandler sets reader and writer timeouts to 0, so with
                // that pipeline this is the only idle state that fires.
                case ALL_IDLE:
                    if (listener2 != null) {
                        listener2.onAllIdle();
                    }
                    // This schedules a retry only when the latest connect future did not succeed.
                    client.checkReconnect();
                    break;
                case READER_IDLE:
                    if (listener2 != null) {
                        listener2.onReaderIdle();
                    }
                    break;
                case WRITER_IDLE:
                    if (listener2 != null) {
                        listener2.onWriterIdle();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
