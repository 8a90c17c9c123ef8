// Stand-in for the Baidu TTS SDK (com.baidu.tts): only the members this app calls.
// It makes no sound: speak(text) hands the listener silent 16 kHz mono 16-bit PCM and then
// "speaks" one character every MILLIS_PER_CHAR ms, reporting each step on the main looper.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";

    public static final String PARAM_SPEAKER = "per";
    public static final String PARAM_VOLUME = "vol";
    public static final String PARAM_SPEED = "spd";
    public static final String PARAM_PITCH = "pit";
    public static final String PARAM_AUDIO_ENCODE = "aue";
    public static final String PARAM_AUDIO_RATE = "rate";
    public static final String AUDIO_ENCODE_PCM = "pcm";
    public static final String AUDIO_BITRATE_PCM = "16000";

    /** How long one character takes to speak. */
    public static final long MILLIS_PER_CHAR = 150;
    /** Bytes of 16 kHz mono 16-bit PCM for one character: 32 bytes a millisecond. */
    private static final int PCM_BYTES_PER_CHAR = (int) (32 * MILLIS_PER_CHAR);

    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private Context context;
    private String appId;
    private String apiKey;
    private String secretKey;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private TtsMode mode;
    private SpeechSynthesizerListener listener;

    private int utteranceCount = 0;
    private String utteranceId;
    private String text;
    private int progress;
    private boolean speaking = false;
    private boolean paused = false;

    private final Runnable speakStep = new Runnable() {
        @Override
        public void run() {
            if (paused) {
                return;
            }
            if (progress < text.length()) {
                progress++;
                if (listener != null) listener.onSpeechProgressChanged(utteranceId, progress);
            }
            if (progress < text.length()) {
                handler.postDelayed(this, MILLIS_PER_CHAR);
            } else {
                speaking = false;
                LoggerProxy.d(TAG, "onSpeechFinish " + utteranceId);
                if (listener != null) listener.onSpeechFinish(utteranceId);
            }
        }
    };

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        return 0;
    }

    /**
     * Speaker, volume, speed and pitch are only stored and never read here, so unlike the SDK they
     * change nothing about the output.
     */
    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setStereoVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        return 0;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    /**
     * Always returns 0 and checks neither the app id nor the keys, whereas the real SDK
     * authenticates them and returns an error code when that fails.
     */
    public int initTts(TtsMode mode) {
        this.mode = mode;
        LoggerProxy.d(TAG, "initTts " + mode + " appId=" + appId);
        return 0;
    }

    /** Drops whatever is being spoken and starts on text; its id is "0", "1", ... in call order. */
    public int speak(String text) {
        handler.removeCallbacksAndMessages(null);
        final String id = String.valueOf(utteranceCount++);
        final String words = text == null ? "" : text;
        utteranceId = id;
        this.text = words;
        progress = 0;
        speaking = true;
        paused = false;
        LoggerProxy.d(TAG, "speak " + id + ": " + words);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onSynthesizeStart(id);
                    // Hands over all-zero PCM sized by character count and plays nothing, where
                    // the real SDK delivers and plays synthesized speech.
                    listener.onSynthesizeDataArrived(id, new byte[words.length() * PCM_BYTES_PER_CHAR], words.length(), 1);
                    listener.onSynthesizeFinish(id);
                    listener.onSpeechStart(id);
                }
                if (!paused) {
                    handler.postDelayed(speakStep, MILLIS_PER_CHAR);
                }
            }
        });
        return 0;
    }

    /** Stops at once; the listener hears nothing more of the current text. */
    public int stop() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
        paused = false;
        return 0;
    }

    public int pause() {
        if (speaking && !paused) {
            handler.removeCallbacks(speakStep);
            paused = true;
        }
        return 0;
    }

    public int resume() {
        if (speaking && paused) {
            paused = false;
            handler.postDelayed(speakStep, MILLIS_PER_CHAR);
        }
        return 0;
    }

    public void release() {
        stop();
        listener = null;
        mode = null;
    }
}
