/*
 * Static helpers that launch app screens from anywhere, building each intent on the application
 * context and starting it through ActivityUtils. The report paths build a URL from
 * CicadaProtocol.reportUrl, a path, a query made from the arguments and the user record read from
 * SpUtils. They then open ReportWebViewActivity with that URL as the "msg" extra, and openReport
 * reaches this through openReportWeb. The other helpers open the background-music screen or a
 * customer-service chat with preset messages, and no state is kept between calls.
 */
package app.report;

import android.content.Intent;
import android.os.Bundle;

import com.melranix.cicada.activity.ModifyBackgroundMusicActivity;
import com.melranix.cicada.dao.bean.UserInformationBean;
import com.melranix.cicada.dao.retrofit.CicadaProtocol;
import com.melranix.cicada.xpfweb.ReportWebViewActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import app.config.AppConfig;
import app.storage.prefs.SpUtils;
import com.blankj.utilcode.util.ActivityUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DataCache {

    /**
     * 打开客服会话，并预发送文字和报告卡片消息
     */
    public static void shareReportDemo() {
        // The bundle holds the card's title, description, image link and target link, and is
        // passed whole to setPreSendProductCardMessage.
        Bundle data = new Bundle();
        data.putString("title", "脑状态测量报告");
        data.putString("description", "报告详情");
        data.putString("pic_url", "https://assets.example/img/wechat/img_share_new.png");
        data.putString("product_url", "http://192.168.31.100:8080/#/reportDetailsNew?eegfilename=539_105738_20220318152840_20220318153529_0.v");
        Intent intent = new MQIntentBuilder(AppConfig.getApplication())
                .setPreSendTextMessage("我是预发送文字消息")  // 设置预发送文本消息
                .setPreSendProductCardMessage(data)  // 设置预发送商品消息
                .build();
        ActivityUtils.startActivity(intent);
    }

    /**
     * 打开背景音乐
     */
    public static void openBackgroundMusic(String bll) {
        Intent intent = new Intent(AppConfig.getApplication(), ModifyBackgroundMusicActivity.class);
        // bll goes through unchanged as the "music_type" extra.
        intent.putExtra("music_type", bll);
        ActivityUtils.startActivity(intent);
    }


    public static void openReport(String type, String title, String reportStr,
                                  String url, boolean yfSys) {
        // Fixed defaults fill the rest: count 0 gives countType=0, and the empty encoder and
        // channel leave encorder= and channel= with no value in the query.
        openReportWeb(type, title, reportStr, url, yfSys, 0, "", "");
    }

    public static void openReportForResult(String type, String title, String reportStr,
                                           String url, boolean yfSys, int count, String encoder, int request_code, String channel) {
        Intent intent = new Intent(AppConfig.getApplication(), ReportWebViewActivity.class);
        try {
            // The new UserInformationBean is the fallback handed to SpUtils.get for when nothing
            // is stored under this key, and the record is re-read on every launch.
            UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
            // Only title is URL-encoded, and every other value is concatenated as it is. Example:
            // type "id", title "a b" and url "detail" give
            // detail?id=a+b&device=android&token=Bearer ... after the base, because URLEncoder
            // turns a space into '+'.
            intent.putExtra("msg", CicadaProtocol.reportUrl + url + "?" + type + "=" + URLEncoder.encode(title, "UTF-8")
                    + "&device=android&token=Bearer " + userInformationBean.getToken() + "&uid=" + userInformationBean.getUid()
                    + "&uname=" + userInformationBean.getNickname() + "&channel=" + channel + "&countType=" + count
                    + "&encorder=" + encoder + "&lang=zh");

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch does not run in
            // practice; if it did, the "msg" extra would be missing.
            e.printStackTrace();
        }
        // The screen title comes from reportStr, while the title argument only reaches the URL
        // query.
        intent.putExtra("title", reportStr);
        intent.putExtra("isLeft", yfSys);
        intent.putExtra("channel", channel);
        // A request_code of zero takes the startActivity path, and any other value goes to
        // startActivityForResult together with getTopActivity().
        if (request_code != 0) {
            // The result comes back to whichever activity is on top at the moment of this call,
            // tagged with request_code.
            ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, request_code);
        } else {
            ActivityUtils.startActivity(intent);
        }
    }

    /**
     * Builds the same URL as openReportForResult, except that channel comes before uname. It
     * always ends with ActivityUtils.startActivity(intent).
     */
    public static void openReportWeb(String type, String title, String reportStr,
                                     String url, boolean yfSys, int count, String encoder, String channel) {
        Intent intent = new Intent(AppConfig.getApplication(), ReportWebViewActivity.class);
        try {
            UserInformationBean userInformationBean = SpUtils.get("USER_INFORMATION", new UserInformationBean());
            // Same keys as openReportForResult; with count 3, encoder "x" and channel "c" the tail
            // reads &channel=c&uname=...&countType=3&encorder=x&lang=zh.
            intent.putExtra("msg", CicadaProtocol.reportUrl + url + "?" + type + "=" + URLEncoder.encode(title, "UTF-8")
                    + "&device=android&token=Bearer " + userInformationBean.getToken() + "&uid=" + userInformationBean.getUid()
                    + "&channel=" + channel + "&uname=" + userInformationBean.getNickname() + "&countType=" + count
                    + "&encorder=" + encoder + "&lang=zh");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        intent.putExtra("title", reportStr);
        intent.putExtra("isLeft", yfSys);
        intent.putExtra("channel", channel);

        ActivityUtils.startActivity(intent);
    }


}
