package app.wechat;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.TraceLogger;

/**
 * GET requests to the WeChat open API off the main thread. The reply body goes back to the
 * handler as message what, under "result" in its data, as ISO-8859-1 text (the receiver turns it
 * into UTF-8). A failed request (timeout, no connection, error status) hands on an empty reply.
 */
public class WechatHttp {

    public static void request(Handler handler, String url, int what) {
        new Thread(() -> {
            String result;
            try {
                result = get(url);
            } catch (IOException e) {
                TraceLogger.log("wechat request failed: " + e.getMessage());
                result = "";
            }
            Message message = handler.obtainMessage(what);
            Bundle data = new Bundle();
            data.putString("result", result);
            message.setData(data);
            message.sendToTarget();
        }).start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("ISO-8859-1");
        } finally {
            connection.disconnect();
        }
    }
}
