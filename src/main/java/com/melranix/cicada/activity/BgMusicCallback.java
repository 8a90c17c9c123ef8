/*
 * Handles the server reply that lists background music. On success it stores the first entry's
 * link in the activity's pendingMessage, starts a DelayedPlayTask thread that plays that link, and
 * downloads the same link to the activity's musicPath. On failure it shows a login dialog or a
 * toast.
 */
package com.melranix.cicada.activity;

import com.melranix.cicada.dao.bean.CicadaResponse;
import com.melranix.cicada.dao.bean.gambling.BgMusicBean;
import com.melranix.cicada.dao.retrofit.CicadaCallBack;

import app.core.TraceLogger;
import d.h.a.download.DownloadTask;
import app.toast.ToastUtils2;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class BgMusicCallback extends CicadaCallBack<CicadaResponse<ArrayList<BgMusicBean>>> {

    public final ZenActivity activity;
    /**
     * Passed on unchanged to addMusicInfo through DelayedPlayTask.
     */
    public final boolean keepPlaying;

    public BgMusicCallback(ZenActivity activity, boolean keepPlaying) {
        this.activity = activity;
        this.keepPlaying = keepPlaying;
    }

    @Override
    public void onFail(Throwable error) {
        // Matches on the message text.
        if ("LOGGED_ON_OTHER_DEVICE".equals(error.getMessage())) {
            activity.showLoginDialog(
                LoginActivity.class
            );
        } else {
            ToastUtils2.show(error.getMessage());
        }
    }

    @Override
    public void onSuccess(Call<CicadaResponse<ArrayList<BgMusicBean>>> call,
                          Response<CicadaResponse<ArrayList<BgMusicBean>>> response) {
        ArrayList<BgMusicBean> bgMusicBeanList = response.body().getResponsedata();
        // Uses only the first entry. An empty list is ignored.
        if (bgMusicBeanList.isEmpty()) {
            return;
        }
        // Must be set before the thread starts, because DelayedPlayTask reads pendingMessage after
        // its sleep rather than getting the link as an argument.
        activity.pendingMessage = bgMusicBeanList.get(0).getLink();

        TraceLogger.log("false");

        // Start playing from the link shortly, while the file is downloaded for later use
        new Thread(
            new DelayedPlayTask(this)
        ).start();
        // Saves to musicPath, which is the exact path LocalFileCheckTask later looks for among
        // scanned files.
        DownloadTask downloadTask = new DownloadTask(
            activity.pendingMessage,
            activity.musicPath
        );
        downloadTask.setListener(new DownloadTask.DownloadListener() {
            @Override
            public void onDownloadFinished(boolean result) {
                TraceLogger.log("下载完了");
            }
        });
        downloadTask.execute();
    }
}
