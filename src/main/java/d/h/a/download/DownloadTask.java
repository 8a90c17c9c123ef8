/*
 * Downloads one URL to a file path on a background thread and publishes the percentage done.
 * doInBackground returns null on success or the exception text on failure. onPostExecute turns
 * that into the listener's boolean and sets finished.
 */
package d.h.a.download;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends AsyncTask<String, Integer ,String> {
    //下载地址
    public String url;
    //文件保存路径
    public String path;
    public DownloadListener listener;
    //是否结束
    public boolean finished = false;


    public DownloadTask(String url, String path){
        this.url = url;
        this.path = path;
    }

    @Override
    public String doInBackground(String... strings) {
        try {
            URL url1 = new URL(this.url);
            URLConnection conection = url1.openConnection();
            //连接
            conection.connect();
            int lenghtOfFile = conection.getContentLength();
            //下载
            InputStream input = new BufferedInputStream(url1.openStream());
            OutputStream output = new FileOutputStream(this.path);

            byte data[] = new byte[1024];
            // total is a long, so total * 100 cannot overflow an int for large files. For example,
            // 512 of 2048 bytes publishes 25.
            long total = 0;
            int count;
            while ((count = input.read(data)) != -1) {
                total += count;
                publishProgress((int) ((total * 100) / lenghtOfFile));
                output.write(data, 0, count);
            }
            //flush()方法作用是刷新该流，强制将此流的缓冲的字节数组写入目的，但输出流并没有关闭。
            output.flush();
            output.close();
            input.close();
        } catch (Exception e) {
            // A failure at any step becomes a non-null result, which onPostExecute reports as
            // failure.
            return e.toString();
        }

        return null;
    }

    @Override
    public void onPostExecute(String s) {
        super.onPostExecute(s);
        finished = true;
        //结束回调
        if(listener != null){
            listener.onDownloadFinished(s == null);
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public interface DownloadListener {
        void onDownloadFinished(boolean isSuccess);
    }
}
