/*
 * Netty TCP client that connects from a background thread and keeps retrying until disconnect() is
 * called. startAsync builds the Bootstrap and event loop on that thread, then connect() starts an
 * attempt. A failed attempt, a closed channel or an all-idle event leads through checkReconnect or
 * scheduleReconnect to another connect() on the worker group after reconnectDelayMillis. The
 * stopped flag, shared with ConnectionHandler, gates each scheduled retry; disconnect sets it,
 * shuts the workers down and drops the listener. A listener must be set before a channel is
 * initialised, because initChannel calls it without a null check.
 */
package d.c.a.h.connection;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.timeout.IdleStateHandler;

import java.util.concurrent.TimeUnit;

public class SocketClient {

	public Bootstrap bootstrap;
	public EventLoopGroup workerGroup;
	public ChannelFuture channelFuture;

	/**
	 * The default is 15000 ms, which is also the base for setIdleTimeoutMillis(0).
	 */
	public int connectTimeoutMillis = 3000 * 5;
	public int reconnectDelayMillis = 3000;
	/**
	 * Passed as the all-idle timeout to IdleStateHandler and read when each channel is
	 * initialised.
	 */
	public int idleTimeoutMillis = 15000 * 2;
	public ConnectionListener listener;
	/**
	 * Read by scheduleReconnect and checkReconnect, set by disconnect and cleared by
	 * ConnectionHandler.channelActive.
	 */
	public boolean stopped = false;

	public String host;
	public int port;
	public Thread thread;

	public SocketClient startAsync(String host, int port) {
		this.host = host;
		this.port = port;

		// The thread only configures the bootstrap and starts the first attempt. connect() returns
		// at once, and retries run on workerGroup.
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				SocketClient.connectTo(SocketClient.this, SocketClient.getHost(SocketClient.this),
						SocketClient.getPort(SocketClient.this));
				SocketClient.reconnect(SocketClient.this);
			}
		});

		thread.start();

		return SocketClient.this;
	}

	public static int getPort(SocketClient socketClient) {
		return socketClient.port;
	}

	public static String getHost(SocketClient socketClient) {
		return socketClient.host;
	}

	public static void connectTo(SocketClient socketClient, String host, int port) {
		socketClient.configureAndConnect(host, port);
	}

	public static void reconnect(SocketClient socketClient) {
		socketClient.connect();
	}

	public static ConnectionListener getListener(SocketClient socketClient) {
		return socketClient.listener;
	}

	public static int getIdleTimeoutMillis(SocketClient socketClient) {
		return socketClient.idleTimeoutMillis;
	}

	/**
	 * Uses the remote address set in configureAndConnect, so that must run first. Success is
	 * handled by ConnectionHandler.channelActive; only failure is handled here.
	 */
	public final void connect() {
		cancelPendingConnect();

		if (listener != null) {
			listener.onConnecting(host, port);
		}

		channelFuture = bootstrap.connect();
		channelFuture.addListener(new ChannelFutureListener() {

			@Override
			public void operationComplete(ChannelFuture future) {

				if (!future.isSuccess()) {
					if (SocketClient.getListener(SocketClient.this) != null) {
						SocketClient.getListener(SocketClient.this).onConnectFailed();
					}
					// Here channelFuture is normally this failed future, so checkReconnect
					// schedules a retry unless the client is stopped.
					checkReconnect();
				}
			}
		});
	}

	public void scheduleReconnect() {
		cancelPendingConnect();

		if (!stopped) {
			// Runs connect() on the event loop after reconnectDelayMillis, 3000 ms by default.
			workerGroup.schedule(new Runnable() {
				@Override
				public void run() {
					SocketClient.reconnect(SocketClient.this);
				}
			}, reconnectDelayMillis, TimeUnit.MILLISECONDS);
		}
	}

	public final void configureAndConnect(final String host, final int port) {

		try {
			bootstrap = new Bootstrap();
			workerGroup = new NioEventLoopGroup();
		} catch (Exception e) {
			e.printStackTrace();
		}

		bootstrap.group(workerGroup);
		bootstrap.channel(NioSocketChannel.class);
		bootstrap.option(ChannelOption.TCP_NODELAY, true);
		bootstrap.option(ChannelOption.SO_KEEPALIVE, true);

		// An attempt that has not completed within 15000 ms fails and takes the failure branch in
		// connect().
		bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, connectTimeoutMillis);
		bootstrap.handler(new ChannelInitializer<SocketChannel>() {
			@Override
			public void initChannel(SocketChannel ch) {
				// Reader and writer timeouts of 0 turn those checks off, so only ALL_IDLE fires,
				// after idleTimeoutMillis with no reads or writes.
				ch.pipeline().addLast(
						new IdleStateHandler(0, 0, getIdleTimeoutMillis(SocketClient.this), TimeUnit.MILLISECONDS));

				// Lets the listener add its own handlers between idle detection and
				// ConnectionHandler.
				getListener(SocketClient.this).onChannelInit(ch);

				// Each channel gets a new ConnectionHandler that shares this client.
				ch.pipeline().addLast(new ConnectionHandler(getListener(SocketClient.this), SocketClient.this));
			}
		});

		bootstrap.remoteAddress(host, port);
	}

	public void checkReconnect() {
		if (!stopped) {
			if (!channelFuture.isSuccess()) {// 如果连接不成功，重新连接
				scheduleReconnect();
			}
		}
	}

	/**
	 * The stopped flag is set first, so scheduled or in-flight retries stop rescheduling. The
	 * listener receives onStop once and is then dropped, so a second call skips it.
	 */
	public void disconnect() {
		setStopped(true);
		cancelPendingConnect();
		shutdownWorkers();
		interruptThread();
		if (listener != null) {
			listener.onStop();
			listener = null;
			System.gc();
		}
	}

	public final void cancelPendingConnect() {
		if (channelFuture != null) {
			channelFuture.channel().closeFuture();
			channelFuture = null;
		}
	}

	public final void shutdownWorkers() {
		if (workerGroup != null)
			workerGroup.shutdownGracefully();
	}

	public final void interruptThread() {
		if (thread != null && !thread.isInterrupted()) {
			thread.interrupt();
		}
	}

	public SocketClient setIdleTimeoutMillis(int idleTimeoutMillis) {
		// Zero selects the default of twice connectTimeoutMillis, which is 30000 ms with the
		// default timeout.
		this.idleTimeoutMillis = idleTimeoutMillis == 0 ? connectTimeoutMillis * 2 : idleTimeoutMillis;
		return SocketClient.this;
	}

	public SocketClient setListener(ConnectionListener listener) {
		this.listener = listener;
		return SocketClient.this;
	}

	public void setStopped(boolean isStop) {
		this.stopped = isStop;
	}

}
