/*
 * Speaks text through an online speech synthesizer and caches the synthesized PCM per text, so a
 * repeat of the same text in the same mode plays from disk. speak builds a path from the mode
 * directory and the text. On a hit, playFile streams the file to an AudioTrack on a new thread; on
 * a miss, the synthesizer speaks and its listener appends each arriving chunk to that path via
 * savePcm. The credentials must be set before init, and speakMode before speak, because both are
 * read at those points. Finished, failed and stopped playback all report through the single
 * SpeechCallback.
 */
package com.sb.quicttst;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.TtsMode;

import lib.tts.audio.PcmFileManager;
import lib.tts.audio.SpeechCallback;
import lib.tts.audio.SpeechListenerAdapter;
import lib.tts.audio.TtsPaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TTSHelper {
    public String appId;
    public String apiKey;
    public String secretKey;
    public SpeechSynthesizer synthesizer;
    public SPEAK_MODE speakMode;
    /**
     * Text of the latest speak call. The synthesis listener uses it as the cache file name, so
     * chunks go to the file of whatever text was set last.
     */
    public String text;
    public SpeechCallback callback;
    public Thread playThread = null;
    /**
     * The track now playing, or null; a playback loop compares it with its own track to learn
     * whether it was released or replaced.
     */
    public AudioTrack audioTrack;

    public TTSHelper() {
    }

    // 单例持有类
    public static class SingletonHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once.
         */
        public static final TTSHelper instance = new TTSHelper();

        public static TTSHelper getInstance() {
            return SingletonHolder.instance;
        }
    }

    // 获得单例对象实例
    public static TTSHelper getInstance() {
        return SingletonHolder.getInstance();
    }

    public enum SPEAK_MODE {
        NORMAL, GUIDE_ZEN, GUIDE_SLEEP
    }

    /**
     * Same release as stopAndRelease, but without notifying the callback.
     */
    public void releaseAudioTrack() {
        if (audioTrack != null){
            audioTrack.flush();
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }


    /**
     * A null path makes the File constructor throw, which is caught and reported as false.
     */
    public boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public final void stopAndRelease() {
        if (audioTrack != null) {
            audioTrack.flush();
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;

            // Fires only when a track was actually released, so calling this with no playback
            // sends no onSpeechDone.
            if (callback != null) callback.onSpeechDone();
        }
    }

    public void playFile(final String text) {
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Releases any earlier track first, which also sends onSpeechDone for that earlier
                // playback.
                stopAndRelease();

                int targetSampleRate = 16000; //此处对应于pcm的采样频率
                // The track format must match that of the cached files; reads use the minimum
                // track buffer size as their chunk size.
                int targetMinBufferSize = AudioTrack.getMinBufferSize(targetSampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                final AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC,
                        targetSampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, targetMinBufferSize,
                        AudioTrack.MODE_STREAM);
                // Published before play so that stopAndRelease from another thread can release it.
                audioTrack = track;
                track.setStereoVolume(0.5f, 0.5f);

                InputStream inputStream = null;
                try {
                    byte[] tempBuf = new byte[targetMinBufferSize];
                    track.play();
                    // speakMode is read here on the playback thread, so a mode change between
                    // speak and this point picks another directory.
                    if (speakMode == SPEAK_MODE.GUIDE_ZEN)
                        inputStream = new FileInputStream(TtsPaths.ZEN_DIR + text + ".pcm");
                    else if (speakMode == SPEAK_MODE.GUIDE_SLEEP)
                        inputStream = new FileInputStream(TtsPaths.SLEEP_DIR + text + ".pcm");
                    else
                        inputStream = new FileInputStream(TtsPaths.NORMAL_DIR + text + ".pcm");

                    int readCount = 0;
                    while (true) {
                        readCount = inputStream.read(tempBuf);
                        // Stops at end of file, or when another thread has already released or
                        // replaced the track. stopAndRelease runs next only if this track is still current.
                        if (readCount != -1 && audioTrack == track) {
                            // 此处对应于运行音频PCM文件，直接播放
                            track.write(tempBuf, 0, readCount);
                        } else {
                            if (audioTrack == track) stopAndRelease();
                            break;
                        }

                    }


                } catch (Exception e) {
                    String temp = "" + e;

                } finally {
                    // The stream is closed on every exit path, including after an exception.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
        playThread.start();
    }

    /**
     * Reads appId, apiKey and secretKey, so the setters must run first; all parameters are set
     * before initTts.
     */
    public void init(Context context) {
        // 设置debug为true可以在Logcat中查看日志
        LoggerProxy.printable(true);
        synthesizer = SpeechSynthesizer.getInstance();
        synthesizer.setContext(context);
        synthesizer.setAppId(appId);
        synthesizer.setApiKey(apiKey, secretKey);
        // 文本朗读音量
        synthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "15");
        // 设置发音人
        synthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        synthesizer.setStereoVolume(0.5f, 0.5f);

        // 设置Listener
        synthesizer.setSpeechSynthesizerListener(new SpeechListenerAdapter() {
            @Override
            public void onError(String s, SpeechError speechError) {
                String temp = s + ":" + speechError;
                if (callback != null) callback.onSpeechDone();
            }

            @Override
            public void onSpeechFinish(String s) {
                if (callback != null) callback.onSpeechDone();

            }

            @Override
            public void onSynthesizeDataArrived(String utteranceId, byte[] data,
                                                int i, int i1) {
                // Each chunk first passes the mode's tts.pcm path to PcmFileManager, then is
                // appended to the cache file named by text.
                super.onSynthesizeDataArrived(utteranceId, data, i, i1);
                String temp = data + "";
                if (speakMode == SPEAK_MODE.GUIDE_ZEN) {
                    PcmFileManager.getInstance()
                            .handleFile(TtsPaths.ZEN_DIR
                                    + "tts.pcm");
                } else if (speakMode == SPEAK_MODE.GUIDE_SLEEP) {
                    PcmFileManager.getInstance()
                            .handleFile(TtsPaths.SLEEP_DIR
                                    + "tts.pcm");
                } else {
                    PcmFileManager.getInstance()
                            .handleFile(TtsPaths.NORMAL_DIR
                                    + "tts.pcm");
                }
                savePcm(text, data);
            }
        });


        // Raw PCM output is what savePcm writes and what playFile later streams back with no
        // header.
        synthesizer
                .setParam(
                        SpeechSynthesizer.PARAM_AUDIO_ENCODE,
                        SpeechSynthesizer.AUDIO_ENCODE_PCM);
        synthesizer
                .setParam(
                        SpeechSynthesizer.PARAM_AUDIO_RATE,
                       SpeechSynthesizer.AUDIO_BITRATE_PCM);

        synthesizer.initTts(TtsMode.ONLINE);

    }

    /**
     * Affects synthesis only; cached playback through the AudioTrack is not paused.
     */
    public void pause() {
        if (synthesizer != null)
            synthesizer.pause();
    }

    /**
     * Null-checked like pause and resume, so these calls do nothing before init.
     */
    public void release() {
        if (synthesizer != null)
            synthesizer.release();
    }

    public void resume() {
        if (synthesizer != null)
            synthesizer.resume();
    }

    public TTSHelper setApiKey(String apiKey) {
        this.apiKey = apiKey;
        return this;
    }

    public TTSHelper setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public TTSHelper setSecretKey(String secretKey) {
        this.secretKey = secretKey;
        return this;
    }

    /**
     * Zen sets only speed and sleep sets only pitch, so the other parameter keeps its last value:
     * after NORMAL then GUIDE_ZEN, speed is 3 and pitch stays 5. setSpeakMode does not call this.
     */
    public void applyModeParams(SPEAK_MODE speakMode) {
        if (synthesizer != null) {
            if (speakMode == SPEAK_MODE.GUIDE_ZEN)
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "3");
            else if (speakMode == SPEAK_MODE.GUIDE_SLEEP)
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "3");
            else {
                synthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
                synthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
            }
        }
    }

    public TTSHelper setSpeakMode(SPEAK_MODE speakMode) {
        this.speakMode = speakMode;
        return this;
    }

    public void setCallback(SpeechCallback callback) {
        this.callback = callback;
    }

    /**
     * Requires init to have set synthesizer; it changes the synthesizer volume only, not the
     * cached-playback track.
     */
    public void setVolume(float left, float right) {
        synthesizer.setStereoVolume(left, right);
    }



    /**
     * Example: in GUIDE_SLEEP mode, speak("hello") checks SLEEP_DIR + "hello.pcm". If the file is
     * missing it synthesizes, and the saved chunks make the next identical call play from the
     * file.
     */
    public void speak(String text) {
        this.text = text;
        String temp = "";
        File saveFile;
        if (speakMode == SPEAK_MODE.GUIDE_ZEN) {
            saveFile = new File(TtsPaths.ZEN_DIR + text
                    + ".pcm");
            temp = saveFile.toString();
        } else if (speakMode == SPEAK_MODE.GUIDE_SLEEP) {
            saveFile = new File(TtsPaths.SLEEP_DIR + text
                    + ".pcm");
            temp = saveFile.toString();
        } else {
            saveFile = new File(TtsPaths.NORMAL_DIR + text
                    + ".pcm");
            temp = saveFile.toString();
        }
        if (fileExists(temp)) {
            playFile(text);
        } else if (synthesizer != null)
            synthesizer.speak(text);
    }

    /**
     * Stops synthesis only; a playing cached file is stopped through stopAndRelease.
     */
    public void stop() {
        if (synthesizer != null)
            synthesizer.stop();
    }

    /**
     * The listener passes the current text as fileName, and the directory is chosen from speakMode
     * at each chunk.
     */
    public void savePcm(String fileName, byte[] data) {
        File saveFile;
        if (speakMode == SPEAK_MODE.GUIDE_ZEN)
            saveFile = new File(TtsPaths.ZEN_DIR
                    + fileName + ".pcm");
        else if (speakMode == SPEAK_MODE.GUIDE_SLEEP)
            saveFile = new File(TtsPaths.SLEEP_DIR
                    + fileName + ".pcm");
        else
            saveFile = new File(TtsPaths.NORMAL_DIR
                    + fileName + ".pcm");


        String temp = "";
        File saveFile1;
        if (speakMode == SPEAK_MODE.GUIDE_ZEN) {
            saveFile1 = new File(TtsPaths.ZEN_DIR + fileName
                    + ".pcm");
            temp = saveFile1.toString();
        } else if (speakMode == SPEAK_MODE.GUIDE_SLEEP) {
            saveFile1 = new File(TtsPaths.SLEEP_DIR + fileName
                    + ".pcm");
            temp = saveFile1.toString();
        } else {
            saveFile1 = new File(TtsPaths.NORMAL_DIR + fileName
                    + ".pcm");
            temp = saveFile1.toString();
        }
        // The first chunk of a synthesis creates the file; later chunks are appended to it.
        if (fileExists(temp)) {
            String tttt = text + "文件已存在";
        }
        // The stream is opened in append mode, written and closed for each chunk, so no stream
        // stays open between chunks; a failure is caught and that chunk is not saved.
        try {
            FileOutputStream randomFile = null;
            randomFile = new FileOutputStream(saveFile, true);
            randomFile.write(data);
            randomFile.close();
        } catch (Throwable e) {
            e.getMessage();
        }

    }
}
