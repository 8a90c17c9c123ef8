/*
 * Speaks a list of texts in sequence, like the progress queue but with no stop check and no
 * position tracking. Each completion unconditionally starts the next item and posts message 2027
 * with that item's text.
 */
package app.media;

import android.os.Handler;

import com.melranix.cicada.application.ZenApplication;

import lib.tts.audio.SpeechCallback;

import java.util.ArrayList;

public class TtsQueue {
    public static boolean speaking = false;

    public static boolean isSpeaking() {
        return speaking;
    }

    public static void speakAt(int index, ArrayList<String> audioList, Handler handler) {
        if (index < audioList.size() - 1) {
            speaking = true;
            ZenApplication.app.speakingWithCallBack(audioList.get(index), new SpeechCallback() {
                @Override
                public void onSpeechDone() {
                    // index + 1 is valid here because speakAt only speaks when index is below the
                    // last position.
                    speakFrom(index + 1, audioList, handler);
                    // 通知下一条朗读的文本
                    handler.obtainMessage(2027, audioList.get(index + 1)).sendToTarget();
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
        // Requires a non-empty list; otherwise get(0) throws IndexOutOfBoundsException before
        // anything is spoken.
        handler.obtainMessage(2027, audioList.get(0)).sendToTarget();
        speakAt(0, audioList, handler);
    }
}
