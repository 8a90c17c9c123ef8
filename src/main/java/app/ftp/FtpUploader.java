/*
 * Drives one Apache Commons Net FTPClient, shared through a lazily created singleton, to connect,
 * list, create directories and upload single files. The expected order is setServer and
 * setCredentials, then connect(), which also creates the client and a default listener, then
 * upload(). upload() blocks its thread while copying the file, and hands the final close and
 * completePendingCommand to a HandlerThread after a delay. The allowUpload flag is shared by both
 * threads: clearing it stops the copy loop and drops any pending completion message. Progress,
 * results and errors all go to the one UploadListener.
 */
package app.ftp;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.core.TraceLogger;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;

import org.apache.commons.net.ftp.FTPFile;

/**
 * Ftp文件上传工具；
 */
public class FtpUploader {

    /**
     * Created lazily by ensureClient. disconnectInBackground resets it to null, but only after a
     * successful disconnect.
     */
    public FTPClient client;
    public UploadListener listener;
    /**
     * Replaced on each upload() call; every instance posts to the same handlerThread looper.
     */
    public Handler handler;
    public String host;
    public int port;
    /**
     * Read by the upload loop and by the handler thread, and cleared through setAllowUpload.
     */
    public boolean allowUpload = true;
    /**
     * Streams of the current upload; upload() overwrites both on each call.
     */
    public OutputStream output = null;
    public HandlerThread handlerThread;
    public String username;
    public String password;

    public FileInputStream input = null;

    public FtpUploader() {

    }

    /**
     * The instance is created when InstanceHolder is first loaded, which the JVM does once and
     * thread-safely. The constructor is public, so separate instances can still be made.
     */
    public static FtpUploader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sends the completion message; handleMessage then closes the current streams and reports
     * onComplete.
     */
    public Runnable pollRunnable = new Runnable() {
        public void run() {
            handler.sendEmptyMessage(1);
        }
    };

    public FtpUploader prepare() {
        ensureClient();
        return this;
    }

    public final void ensureClient() {
        if (client == null) {
            client = new FTPClient();
            client.setControlEncoding("GBK"); //设置编码为GBK
            // Also sets the upload chunk size, since upload() allocates a buffer of
            // getBufferSize() bytes.
            client.setBufferSize(16384);
            // Timeouts are in milliseconds: 30 * 1000 is 30 seconds.
            client.setDataTimeout(30 * 1000); //30s超时
            client.setConnectTimeout(30 * 1000); //30s超时
        }
    }


    public FtpUploader setServer(String host, int port) {
        this.host = host;
        this.port = port;
        return this;
    }

    public FtpUploader setListener(UploadListener listener) {
        this.listener = listener;
        return this;
    }

    public FtpUploader connect() {
        ensureClient();
        ensureListener();
        try {
            // Reports onStart, then onConnected after the connection opens, then onResult with the
            // login outcome; a failed login gives onResult(false), not onError. Any exception in
            // these steps goes to onError instead.
            listener.onStart();
            if (client != null) {
                client.connect(host, port);
                listener.onConnected();
                boolean isSuccessful = client.login(username, password);
                // 2 is FTP.BINARY_FILE_TYPE in Commons Net, so bytes are sent without line-ending
                // conversion.
                client.setFileType(2);
                listener.onResult(isSuccessful);
            }
            // Kept in its own try block, so a keep-alive failure is only logged and never reaches
            // onError.
            try {
                client.setKeepAlive(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
        }
        return this;
    }

    public final void ensureListener() {
        if (listener == null) {
            listener = new EmptyUploadListener();
        }
    }

    /**
     * 修改工作路径
     */
    public FtpUploader changeDirectory(String directory) throws IOException {
        // Does nothing without a client. The boolean from changeWorkingDirectory is not checked,
        // so only an IOException reaches the caller.
        if (client != null) {
            client.changeWorkingDirectory(directory);
        }
        return this;
    }

    /**
     * 转换基于ftp的URL至相对URL，例如ftp://xx/tmp转换为/tmp
     */
    public String stripScheme(String url) {
        String result;
        String stripBasic = url.replace("ftp://", "");
        String[] path = stripBasic.split("/");
        StringBuilder builder = new StringBuilder();
        // Starts at 1 so the host segment is dropped.
        for (int index = 1; index < path.length; index++) {
            builder.append("/");
            builder.append(path[index]);
        }
        result = builder.toString();
        return result;
    }

    /**
     * 获取FTP的文件列表
     */
    public FTPFile[] listFiles(String remoteDir) {
        TraceLogger.log("ftp\u6587\u4ef6\u5939\u8def\u5f84\uff1a" + remoteDir);
        try {
            TraceLogger.log("returnCode:" + client.getReplyCode());
            // Passive mode makes the client open the data connection, which the listing needs.
            client.enterLocalPassiveMode();
            client.changeWorkingDirectory(remoteDir);
            // On any exception, onIoError is called and null is returned.
            return client.listFiles(remoteDir);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onIoError(e);
        }
        return null;
    }

    /**
     * 判断当前客户端的连接状态，true代表已连接，false代表未连接。
     */
    public boolean isConnected() {
        if (client != null) {
            return client.isConnected();
        }
        return false;
    }

    /**
     * 在新线程中关闭与远程ftp服务器的连接
     */
    public void disconnectInBackground() {
        // A new thread runs the abort, logout and disconnect network calls, so the caller is not
        // blocked.
        new Thread(new Runnable() { //另开一个线程关闭FTP客户端的连接
            @Override
            public void run() {
                if (client != null) {
                    try {
                        // abort cancels any transfer in progress before logout.
                        client.abort();
                        client.logout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even if abort or logout threw. client becomes null only when
                        // disconnect succeeds, and onAbort is reported only if the client was
                        // still connected.
                        if (client.isConnected()) {
                            try {
                                client.disconnect();
                                client = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            listener.onAbort();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * check Ftp server state ,available
     */
    public boolean isServerAvailable() {
        boolean isServerAvailable = false;
        try {
            if (client != null) {
                // Sends NOOP: true only when the server replies positively, false without a client
                // or on an IOException.
                isServerAvailable = client.sendNoOp();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isServerAvailable;
    }

    public FtpUploader setCredentials(String username, String password) {
        this.username = username;
        this.password = password;
        return this;
    }

    public FtpUploader setAllowUpload(boolean allowUpload) {
        this.allowUpload = allowUpload;
        // Stopping also removes queued pollRunnable posts and completion messages (what = 1), so
        // handleMessage won't close streams or report onComplete for them.
        if (!allowUpload && handler != null) {
            handler.removeCallbacks(pollRunnable);
            handler.removeMessages(1);
        }
        return this;
    }

    /**
     * 上传文件，注意该方法会阻塞当前线程，建议在独立的工作线程中使用
     *
     * @param file      待上传文件
     * @param uploadUrl 上传的目标URL（包含文件名）
     * @param interval  上传结束后延迟收尾的时间（毫秒）
     */
    public FtpUploader upload(final File file, final String uploadUrl, final int interval) {
        // The HandlerThread is started once and reused by later calls, including the retry below.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("handler thread");
            handlerThread.start();
        }
        // Messages with what = 1 finish an upload. The handler closes the streams carried in
        // msg.obj, or the current input and output fields when none are attached, as with
        // pollRunnable. It then calls completePendingCommand and onComplete, or does nothing if
        // allowUpload is false.
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                TraceLogger.log("\u5f53\u524d\u5b50\u7ebf\u7a0b\u662f----->" + Thread.currentThread());
                if (allowUpload) {
                    Closeable[] streams = msg.obj instanceof Closeable[] ? (Closeable[]) msg.obj : new Closeable[]{input, output};
                    closeQuietly(streams[0]);
                    closeQuietly(streams[1]);
                    try {
                        client.completePendingCommand();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    listener.onComplete();
                }
            }
        };
        // Requires a listener and a connected client beforehand; connect() supplies both.
        listener.onUploadStart();
        try {
            client.enterLocalPassiveMode();
            client.setFileType(2);
            // A null stream means the server did not accept the store command; the else branch
            // handles it.
            output = client.storeFileStream(uploadUrl);
            if (output != null) {
                input = new FileInputStream(file);
                long totalSize = file.length();
                byte[] buffer = new byte[client.getBufferSize()];
                int i;
                long writedSize = 0;
                // Copies in chunks of the client buffer size, flushing and reporting progress
                // after each. For example, a 40000-byte file with a 16384-byte buffer reports
                // 16384, 32768 and then 40000.
                while ((i = input.read(buffer)) != -1) {
                    output.write(buffer, 0, i);
                    output.flush();
                    writedSize += i; //累加上传过的数据
                    listener.onProgress(totalSize, writedSize);
                    TraceLogger.log(writedSize * 1.0F / totalSize);
                    // Checked only after a chunk has been written, so stopping takes effect at the
                    // next chunk boundary.
                    if (!allowUpload) {
                        TraceLogger.log("isAllowUpload");
                        break;
                    }
                }
                TraceLogger.log(writedSize * 1.0F / totalSize);
                TraceLogger.log("delay:" + interval);
                // After a stop, the streams are closed and the transfer is completed at once on
                // this thread, without onComplete.
                if (!allowUpload) {
                    closeQuietly(input);
                    closeQuietly(output);
                    client.completePendingCommand();
                } else {
                    // The streams travel with the message, so the delayed close acts on this
                    // upload's streams even if the fields are reassigned. The delay is interval
                    // milliseconds.
                    handler.sendMessageDelayed(handler.obtainMessage(1, new Closeable[]{input, output}), interval);
                }
            } else {
                TraceLogger.log("uploadUrl:" + uploadUrl);
                // A null stream is taken to mean the target directory is missing: segments 1 and 2
                // of the URL, e.g. "/a/b/f" gives "/a/b", are created and then the upload is
                // retried. The URL needs at least three '/'-separated parts, and the upload is
                // retried only when the directory was newly created.
                String[] data = uploadUrl.split("/");
                String remotePath = "/" + data[1] + "/" + data[2];
                if (client.makeDirectory("" + remotePath)) {
                    upload(file, uploadUrl, interval);
                } else {
                    // getReplyString holds the server's last reply text, which becomes the error
                    // message.
                    listener.onIoError(new IOException(client.getReplyString()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.onIoError(e);
        }
        return this;
    }

    public final void closeQuietly(Closeable closeable) {
        TraceLogger.log("closeIo:");
        // Null is skipped; a failed close is logged and reported through onIoError rather than
        // thrown.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
                listener.onIoError(e);
            }
        }
    }


    public static class InstanceHolder {
        public static final FtpUploader instance = new FtpUploader();
    }

}
