/*
 * Opens one TCP client connection over Netty and passes what happens on it to a listener. connect
 * starts a one-thread event loop and a bootstrap whose initializer builds each channel's pipeline:
 * an idle handler when idleTime is above 0, then the listener's codecs, then ClientHandler last.
 * ClientHandler turns lifecycle changes, incoming messages (as UTF-8 text), idle states and
 * exceptions into listener calls. idleTime and listener are read when the channel is set up, so
 * set them before connect. close releases the channel and the loop and reports onTCPRelease.
 */
package app.core.net.socket;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.ReferenceCountUtil;

import java.nio.charset.StandardCharsets;

/**
 * One TCP connection over Netty. The listener adds the codecs and hears about every state change
 * and every message.
 */
public class NettyClient {

    public NettyClientListener listener;

    /**
     * Seconds without traffic before an idle event; 0 turns idle events off.
     */
    public int idleTime;

    public EventLoopGroup group;

    public Channel channel;

    public void setListener(NettyClientListener listener) {
        this.listener = listener;
    }

    public void setIdleTime(int idleTime) {
        this.idleTime = idleTime;
    }

    public void connect(final String host, final int port) {
        // This single thread does the connecting and all channel I/O, so every ClientHandler
        // callback to the listener runs on it.
        group = new NioEventLoopGroup(1);
        Bootstrap bootstrap = new Bootstrap();
        bootstrap.group(group)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    public void initChannel(SocketChannel ch) {
                        if (idleTime > 0) {
                            // The same number of seconds is used for the reader, writer and
                            // all-idle limits; for example, 30 raises READER_IDLE after 30 s with
                            // nothing read.
                            ch.pipeline().addLast(new IdleStateHandler(idleTime, idleTime, idleTime));
                        }
                        if (listener != null) {
                            // The listener's codecs sit in front of ClientHandler, so channelRead
                            // receives whatever they decode.
                            listener.configurePipeline(ch);
                        }
                        ch.pipeline().addLast(new ClientHandler());
                    }
                });
        if (listener != null) {
            // This is reported before the attempt starts; the outcome comes later on the
            // event-loop thread.
            listener.onConnecting(host, port);
        }
        bootstrap.connect(host, port).addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture future) {
                if (future.isSuccess()) {
                    // channel stays null until this succeeds, so a close before then does not
                    // close a channel.
                    channel = future.channel();
                } else if (listener != null) {
                    // This also covers the 10-second connect timeout; the group keeps running
                    // until close.
                    listener.onConnectionFail();
                }
            }
        });
    }

    public void close() {
        if (channel != null) {
            channel.close();
            // Nulling both fields lets close be called again safely, but each call still reports
            // onTCPRelease.
            channel = null;
        }
        if (group != null) {
            group.shutdownGracefully();
            group = null;
        }
        if (listener != null) {
            listener.onTCPRelease();
        }
    }

    public class ClientHandler extends ChannelInboundHandlerAdapter {

        @Override
        public void channelActive(ChannelHandlerContext ctx) throws Exception {
            super.channelActive(ctx);
            if (listener != null) {
                listener.onSocketActive(ctx);
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            super.channelInactive(ctx);
            if (listener != null) {
                listener.onChannelInactive(ctx);
            }
        }

        @Override
        public void channelRead(ChannelHandlerContext ctx, Object msg) {
            if (listener == null) {
                // ClientHandler is last and passes nothing on, so the message must be released
                // here or a pooled ByteBuf would never be freed.
                ReferenceCountUtil.release(msg);
                return;
            }
            if (msg instanceof byte[]) {
                listener.onMessage(new String((byte[]) msg, StandardCharsets.UTF_8));
            } else if (msg instanceof ByteBuf) {
                // The text is copied out first so the buffer can be released before the listener
                // runs.
                String text = ((ByteBuf) msg).toString(StandardCharsets.UTF_8);
                ReferenceCountUtil.release(msg);
                listener.onMessage(text);
            } else {
                listener.onMessage(String.valueOf(msg));
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent && listener != null) {
                IdleState state = ((IdleStateEvent) evt).state();
                if (state == IdleState.READER_IDLE) {
                    listener.onReadIdle();
                } else if (state == IdleState.WRITER_IDLE) {
                    listener.onWriteIdle();
                } else {
                    // ALL_IDLE is the only state left.
                    listener.onAllIdle();
                }
            } else {
                // Other events, and idle events when there is no listener, go on down the pipeline
                // unchanged.
                super.userEventTriggered(ctx, evt);
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            if (listener != null) {
                listener.onException(cause);
            }
            // On a channel that was active, this close leads to channelInactive, so the listener
            // hears onException and then onChannelInactive.
            ctx.close();
        }
    }
}
