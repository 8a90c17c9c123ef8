/*
 * Application subclass that prepares the app process and exposes speech controls to the rest of
 * the program. attachBaseContext installs multidex support before onCreate runs. onCreate stores
 * the instance in the static app field and initialises only when the process name equals the
 * package name. It then sets up crash handling, preferences and the SOAP error handler, and starts
 * analytics and social-SDK registration only if the stored IS_AGREE flag is true. The remaining
 * public methods are thin wrappers over the TTSHelper singleton; initBaiduTTS supplies its
 * credentials and calls its init with app.
 */
package com.melranix.cicada.application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import support.multidex.MultiDexHelper;

import com.sb.quicttst.TTSHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.core.TraceLogger;
import d.c.a.h.soap.SoapRequest;
import app.wechat.WechatHelper;
import app.crash.report.core.handler.CrashHandler;
import app.config.AppConfig;
import app.storage.prefs.SpUtils;
import lib.tts.audio.SpeechCallback;

import java.util.List;

public class ZenApplication extends Application {

    /**
     * Assigned at the start of onCreate and never cleared, so it is null only before the framework
     * creates the application; initBaiduTTS and initUM pass it to helpers.
     */
    public static ZenApplication app;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so whatever it installs is in place before
        // any initialisation below touches other classes.
        MultiDexHelper.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;

        // When the name cannot be resolved (null), nothing below runs, not even the crash handler.
        String processName = getProcessName(this);
        if (processName != null) {
            // Extra processes declared with their own process name (usually "package:suffix") fail
            // this equality and skip all setup, so SDKs start once per app rather than once per
            // process.
            boolean defaultProcess = processName.equals(getPackageName());
            if (defaultProcess) {
                CrashHandler.init(this);

                // Preferences are initialised before the IS_AGREE read below, which depends on
                // them.
                SpUtils.getInstance(this).init();
                SoapRequest.installErrorHandler();

                // Consent gate: with the flag false or missing (default false), analytics and
                // social registration are not started here.
                if (SpUtils.get("IS_AGREE", false)) {
                    initUM();
                }
            }
        }

    }

    /**
     * Matches this process's pid against ActivityManager's list of running app processes. Returns
     * null when the list is null, when no entry matches, when the match has no name, or when any
     * exception is thrown and printed.
     */
    private String getProcessName(Context cxt) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) cxt
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            if (runningApps == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    if (procInfo.processName != null) {
                        return procInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void initBaiduTTS(){
        TTSHelper ttsHelper = TTSHelper.getInstance();
        ttsHelper.setAppId("YOUR_BAIDU_TTS_APP_ID");
        ttsHelper.setApiKey("YOUR_BAIDU_TTS_API_KEY");
        ttsHelper.setSecretKey("YOUR_BAIDU_TTS_SECRET_KEY");
        ttsHelper.init(app);
    }

    public void initUM(){
        TraceLogger.log("======initUM:");
        UMConfigure.setLogEnabled(true);
        // preInit comes before init; both use the same app key, and init additionally gives the
        // phone device type and an empty push secret.
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","locattext");//友盟统计SDK预初始化
        UMConfigure.init(this,"YOUR_UMENG_APP_KEY","locattest",UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        AppConfig.init(this);
        WechatHelper.getInstance().registerApp2(app, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 中断/暂停/恢复 -------------------------------------------------
     */
    public void stopSpeaking(){
        // Stops synthesis first and then releases the audio track, so playback already buffered in
        // the track also ends.
        TTSHelper.getInstance().stop();
        audioTrackStop();
    }

    public void pauseSpeaking(){
        // Pausing also releases the audio track; resumeSpeaking only calls resume on the helper
        // and does not recreate it.
        TTSHelper.getInstance().pause();
        audioTrackStop();
    }

    public void resumeSpeaking(){
        TTSHelper.getInstance().resume();
    }

    public void audioTrackStop(){
        TTSHelper.getInstance().releaseAudioTrack();
    }
    /**
     * 释放资源 -------------------------------------------------
     */
    public void releaseTTS(){
        TTSHelper.getInstance().release();
    }

    /**
     * 带回调的合成方法 -------------------------------------------------
     */
    public void speakingWithCallBack(String text, SpeechCallback callback) {
        // Order matters: current speech is stopped before the new callback is installed, and only
        // then is the new text spoken.
        stopSpeaking();
        TTSHelper.getInstance().setCallback(callback);
        speaking(text);
    }

    /**
     * 合成方法 -------------------------------------------------
     */
    public void speaking(String text) {
        TTSHelper.getInstance().speak(text);
    }

    /**
     * 音量控制 -------------------------------------------------
     */
    public void setVolume(float left, float right) {
        TTSHelper.getInstance().setVolume(left, right);
    }

    /**
     * 设置播放模式 -------------------------------------------------
     */
    public void setSpeakMode(TTSHelper.SPEAK_MODE mode) {
        // Mode-specific parameters are applied to the helper before the mode itself is recorded.
        TTSHelper.getInstance().applyModeParams(mode);
        TTSHelper.getInstance().setSpeakMode(mode);
    }

}
