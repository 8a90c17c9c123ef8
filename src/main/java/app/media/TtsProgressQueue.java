/*
 * Reads a list of texts aloud one after another through the application's speech call, advancing
 * each time an utterance reports completion. After each advance it posts message 2027 with the
 * next text to the given handler. Its state is static and shared by all callers. speaking gates
 * the chain, so setSpeaking(false) stops it at the next completion, and currentIndex records the
 * position reached.
 */
package app.media;

import android.os.Handler;

import com.melranix.cicada.application.ZenApplication;

import lib.tts.audio.SpeechCallback;
import app.core.TraceLogger;

import java.util.ArrayList;

public class TtsProgressQueue {
    public static boolean speaking = false;
    public static int currentIndex = 0;

    public static boolean isSpeaking() {
        return speaking;
    }

    public static void speakAt(int index, ArrayList<String> audioList, Handler handler) {
        currentIndex = index;
        // Clamped to the last valid index, while the unclamped index still decides below whether
        // anything is spoken.
        if (currentIndex > audioList.size() - 1) {
            currentIndex = audioList.size() - 1;
        }
        // When index is at or past the last position, nothing is spoken and speaking is cleared,
        // which ends the chain.
        if (index < audioList.size() - 1) {
            speaking = true;
            ZenApplication.app.speakingWithCallBack(audioList.get(index), new SpeechCallback() {
                @Override
                public void onSpeechDone() {
                    TraceLogger.log("isStartSpeak:" + isSpeaking());
                    if (isSpeaking()) {
                        // The next item starts before its message is posted, so the handler hears
                        // of it just after speech begins.
                        speakFrom(index + 1, audioList, handler);
                        // 通知下一条朗读的文本
                        handler.obtainMessage(2027, audioList.get(index + 1)).sendToTarget();
                    }
                }
            });
        } else {
            speaking = false;
        }
    }

    public static void speakFrom(int index, ArrayList<String> audioList, Handler handler) {
        speakAt(index, audioList, handler);
    }

    public static void startSpeaking(ArrayList<String> audioList, Handler handler) {
        if (audioList.size() > 0) {
            handler.obtainMessage(2027, audioList.get(0)).sendToTarget();
            speakAt(0, audioList, handler);
        }

    }

    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static boolean isPlaying() {
        return speaking;
    }

    public static void setSpeaking(boolean speaking) {
        TtsProgressQueue.speaking = speaking;
    }
}
