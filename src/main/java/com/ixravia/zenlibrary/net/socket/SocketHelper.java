/*
 * Wraps a NettyClient for one long-lived connection. The fluent setters store host, port, mode and
 * listener, and connect() builds the client with a callback that forwards its events to the
 * SocketListener and picks the codecs by mode. The ChannelHandlerContext captured when the channel
 * becomes active is shared by sendCommand() and by the background writer that start() launches to
 * drain byte arrays added through enqueue(). stop() ends that writer loop and closes the client.
 */
package com.ixravia.zenlibrary.net.socket;

import android.os.SystemClock;

import app.core.TraceLogger;
import app.core.net.socket.NettyClient;
import app.core.net.socket.NettyClientListener;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.DelimiterBasedFrameDecoder;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;
import io.netty.handler.codec.string.StringDecoder;
import io.netty.handler.codec.string.StringEncoder;

import java.nio.charset.Charset;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 长链接助手类
 * 1, 下行专线(接收以 @ 分割的字符串数据包)
 * 2, 上行专线(收发字节数组)
 */
public class SocketHelper {


    /**
     * 长链接 模式
     */
    public enum MODE {
        /**
         * 上行链路, 收发字节数组
         */
        UP_LINK,

        /**
         * 下行链路, 按 @ 分割接收 UTF-8 字符串
         */
        DOWN_LINK
    }


    public NettyClient client;

    public SocketListener listener;

    public String host;

    public int port;

    /**
     * No setter here assigns idleTime, so connect() passes 0 unless this public field is set
     * directly beforehand.
     */
    public int idleTime;

    public MODE mode;


    public SocketHelper setListener(SocketListener listener) {
        this.listener = listener;
        return this;
    }


    public SocketHelper setHost(String host) {
        this.host = host;
        return this;
    }


    public SocketHelper setMode(MODE mode) {
        this.mode = mode;
        return this;
    }


    public SocketHelper setPort(int port) {
        this.port = port;
        return this;
    }


    /**
     * Each call builds a new NettyClient and replaces client. host and port are read here, so set
     * them before calling connect().
     */
    public SocketHelper connect() {
        NettyClient nettyClient = new NettyClient();
        nettyClient.setIdleTime(this.idleTime);
        nettyClient.setListener(new NettyClientListener() {
            @Override
            public void onMessage(String message) {
                if (listener != null) {
                    listener.onMessage(message);
                }
            }


            @Override
            public void onReadIdle() {
                TraceLogger.log("onReadIdle()");
            }


            @Override
            public void onWriteIdle() {
                TraceLogger.log("onWriteIdle()");
            }


            @Override
            public void onAllIdle() {
                TraceLogger.log("onAllIdle()");
            }


            @Override
            public void onSocketActive(ChannelHandlerContext context) {
                TraceLogger.log("onSocketActive()");
                // Until this runs, channelContext is null, so sendCommand() does nothing and the
                // writer thread does not write queued data.
                channelContext = context;
                if (listener != null) {
                    listener.onActive();
                }
            }


            @Override
            public void configurePipeline(SocketChannel channel) {
                // mode is read when the pipeline is built, so it must be set before connect(). If
                // mode is null, neither branch adds a codec.
                if (mode == MODE.UP_LINK) { // 用于上行链路
                    channel.pipeline().addLast(new ByteArrayDecoder());
                    channel.pipeline().addLast(new ByteArrayEncoder());
                } else if (mode == MODE.DOWN_LINK) { // 用于下行链路
                    Charset charset = Charset.forName("UTF-8");
                    ByteBuf byteBuf = Unpooled.copiedBuffer("@".getBytes());
                    // Frames split on "@", which the decoder strips by default. For example,
                    // "a@b@" arrives as the two messages "a" and "b". Netty raises
                    // TooLongFrameException once 2048 bytes pass without a delimiter.
                    channel.pipeline().addLast(new DelimiterBasedFrameDecoder(2048, byteBuf));
                    channel.pipeline().addLast(new StringEncoder(charset));
                    channel.pipeline().addLast(new StringDecoder(charset));
                }
            }


            @Override
            public void onConnectionFail() {
                TraceLogger.log("onConnectionFail()");
                if (listener != null) {
                    // A failed connection reports onDisconnect(null), the same as a closed
                    // channel, so the listener can tell only an exception (non-null) from the
                    // other cases.
                    listener.onDisconnect(null);
                }
            }


            @Override
            public void onException(Throwable throwable) {
                TraceLogger.log("onException() cause" + throwable.getMessage());
                if (listener != null) {
                    listener.onDisconnect(throwable);
                }
            }


            @Override
            public void onTCPRelease() {
                TraceLogger.log("onTCPRelease()");
            }


            @Override
            public void onChannelInactive(ChannelHandlerContext ctx) {
                TraceLogger.log("onChannelInactive()");
                if (listener != null) {
                    listener.onDisconnect(null);
                }
            }


            @Override
            public void onConnecting(String host, int port) {
                TraceLogger.log("onConnecting()-->" + host + ":" + port);
                if (listener != null) {
                    listener.onConnecting();
                }
            }
        });
        nettyClient.connect(host, port);
        this.client = nettyClient;
        return this;
    }


    public ChannelHandlerContext channelContext;


    public void sendCommand(String command) {
        // If there is no active channel, the command is dropped without error or retry.
        if (channelContext != null && channelContext.channel().isActive()) {
            TraceLogger.log("向服务器发送指令:" + command);
            channelContext.writeAndFlush(command);
        }
    }


    public interface SocketListener {
        void onActive();

        void onMessage(String message);

        void onDisconnect(Throwable throwable);

        void onConnecting();
    }


    /**
     * start() creates the queue with a capacity of 4096. Once it is full, offer() in enqueue()
     * returns false and the data is discarded.
     */
    public ArrayBlockingQueue<byte[]> queue;

    /**
     * volatile lets the writer thread see the false that stop() writes, which ends its loop.
     */
    public volatile boolean running = false;


    /**
     * This runs only while the writer is not running. After stop() the queue stays set, and calling
     * start() again starts a new writer thread for it.
     */
    public SocketHelper start() {
        if (!running) {
            this.running = true;
            if (queue == null) {
                this.queue = new ArrayBlockingQueue<>(4096);
            }
            // 后台线程: 将队列中的数据写入通道
            new Thread() {
                @Override
                public void run() {
                    while (SocketHelper.this.running) {
                        int rcv = SocketHelper.this.queue.size();
                        if (rcv == 0) {
                            // An empty queue is checked again only every 1250 ms, so a new item
                            // can wait up to about 1.25 s before it is sent.
                            SystemClock.sleep(1250);
                        } else {
                            if (channelContext != null) {
                                // Drains every item present at this moment in one pass, each
                                // written and flushed on its own.
                                while (queue.size() > 0) {
                                    byte[] bytes = queue.poll();
                                    channelContext.writeAndFlush(bytes);
                                }
                            }
                        }
                    }
                }
            }.start();
        }
        return this;
    }


    /**
     * Leaves the queue and channelContext as they are, so items not yet written stay queued for a
     * later start().
     */
    public void stop() {
        this.running = false;
        if (client != null) {
            client.close();
        }
    }


    /**
     * Before the first start() the queue is null, and the data is dropped.
     */
    public void enqueue(byte[] data) {
        if (queue != null) {
            this.queue.offer(data);
        }
    }
}
