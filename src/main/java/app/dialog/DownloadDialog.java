/*
 * Shows a non-cancelable progress dialog while FileDownloader fetches url into path, and updates a
 * bar, a percent label and a speed label from the download listener. Callers set url, path,
 * speedPrefix and an optional FinishAction through the chained setters, then call show(). show()
 * builds the view, starts a background length lookup, deletes any old file and starts the task.
 * Every listener callback that ends or stops the download dismisses the dialog, and dismissal
 * pauses the task, so pause() and resume() act on the one task held in the task field.
 */
package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import support.ui.dialog.LoadingDialog;

import com.ixravia.zenlibrary.R;
import com.github.ybq.android.spinkit.SpinKitView;

import app.core.DrawableRotator;
import app.core.TraceLogger;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.BaseDownloadTask;
import d.c.a.h.filesystem.FileUtils;

import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;

public class DownloadDialog {

    public TextView speedText;
    public Context context;
    public ProgressBar progressBar;
    public TextView percentText;
    public LoadingDialog dialog;
    public NumberFormat percentFormat;
    public BaseDownloadTask task;
    public String speedPrefix;
    public String url;
    public String path;
    public SpinKitView loadingView;
    public FinishAction finishAction;
    /**
     * Content length read by fetchLength(); it stays 0 until that thread finishes and becomes -1
     * when the server sends no length.
     */
    public int totalLength;

    public DownloadDialog(Context context) {
        this.context = context;
    }

    public static DownloadDialog create(Context context) {
        return new DownloadDialog(context);
    }

    /**
     * Removes any file already at path so the new download does not build on it; does nothing when
     * no path is set.
     */
    public void prepareFile() {
        if (path != null) {
            FileUtils.delete(path);
        }
    }

    // Reads the content length up front, used when the download reports an unknown total.
    public final void fetchLength() {

        // Runs off the calling thread because opening a connection does network work; a failure is
        // only printed, leaving totalLength as it was.
        new Thread(new Runnable() {
            public void run() {
                try {
                    URL targetUrl = new URL(url);
                    URLConnection urlConnection = targetUrl.openConnection();
                    totalLength = urlConnection.getContentLength();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void pause() {
        if (task != null) {
            task.pause();
        }
    }

    public void resume() {

        if (task != null) {
            // reuse() resets the task's state so FileDownloader accepts start() again on the same
            // task.
            task.reuse();
            task.start();
        }
    }

    public DownloadDialog setFinishAction(FinishAction finishAction) {
        this.finishAction = finishAction;
        return this;
    }

    public DownloadDialog setSpeedPrefix(String speedPrefix) {
        this.speedPrefix = speedPrefix;
        return this;
    }

    public DownloadDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadDialog setPath(String path) {
        this.path = path;
        return this;
    }

    public DownloadDialog show() {

        LoadingDialog.Builder builder = new LoadingDialog.Builder(context);
        builder.setCancelable(false);
        dialog = builder.build();
        dialog.show();
        // Dismissing for any reason, including the listener callbacks below, pauses the task.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                pause();
            }
        });

        Window window = dialog.getWindow();

        // A ColorDrawable with no color set is transparent, so only the layout's own background
        // shows.
        window.setBackgroundDrawable(new ColorDrawable());
        // The content view is set after show(), so the view lookups below must come after this
        // line.
        window.setContentView(R.layout.dialog_download);

        progressBar = window.findViewById(R.id.pb_progress);
        percentText = window.findViewById(R.id.tv_progress);
        speedText = window.findViewById(R.id.tv_speed);
        loadingView = window.findViewById(R.id.sv_kit);
        window.findViewById(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingView.setIndeterminateDrawable(DrawableRotator.nextDrawable());
            }
        });


        speedText.setText(speedPrefix);

        fetchLength();

        percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMinimumFractionDigits(1);

        FileDownloader.init(context);
        prepareFile();

        BaseDownloadTask newTask = FileDownloader.getImpl().create(url);
        // false marks path as a file path rather than a directory.
        newTask.setPath(path, false);
        // Caps progress callbacks at 1000 over the whole download and refreshes the speed value at
        // most once per 1000 ms.
        newTask.setCallbackProgressTimes(1000);
        newTask.setMinIntervalUpdateSpeed(1000);

        newTask.setListener(new FileDownloadListener() {
            @Override
            public void pending(BaseDownloadTask task, int current, int total) {
                TraceLogger.log("pending:" + current);
            }

            @Override
            public void progress(BaseDownloadTask task, int current, int total) {

                String progress = "正在下载...";

                // unknown total: fall back to the length fetched in fetchLength()
                if (total == -1) {
                    total = totalLength;
                }

                // When neither the task nor fetchLength() gives a positive total, only the label
                // without a percentage is shown and the bar is left as it is.
                if (total > 0) {
                    progressBar.setMax(total);

                    // Example: current 512 and total 2048 give 0.25, shown as 25.0% with one
                    // fraction digit after the fixed label.
                    progress = progress + " " + percentFormat.format(current * 1.0f / total);
                    progressBar.setProgress(current);
                }
                percentText.setText(progress);
                // getSpeed() is formatted as a whole number followed by KB/s after speedPrefix.
                speedText.setText(speedPrefix + "  " + String.format("%dKB/s", task.getSpeed()));
            }

            @Override
            public void paused(BaseDownloadTask task, int current, int total) {
                TraceLogger.log("paused:" + current);
                dialog.dismiss();
            }

            @Override
            public void completed(BaseDownloadTask task) {
                TraceLogger.log("completed:" );
                // Dismiss runs before finishAction, and the dismiss listener pauses the already
                // finished task.
                dialog.dismiss();
                if (finishAction != null) {
                    finishAction.onFinished();
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                TraceLogger.log("error:" + e.getMessage());
                dialog.dismiss();
            }

            @Override
            public void warn(BaseDownloadTask task) {
                TraceLogger.log("warn:" );
                dialog.dismiss();
            }
        });

        // Stored before start() so pause() and resume() reach this task from the first callback
        // on.
        this.task = newTask;

        newTask.start();

        return this;
    }

    public interface FinishAction {
        void onFinished();
    }
}
