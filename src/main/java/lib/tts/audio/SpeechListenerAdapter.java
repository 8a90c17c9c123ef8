/*
 * Gives an empty body to every SpeechSynthesizerListener callback, so a subclass overrides only
 * the synthesis or playback events it reacts to and the rest are dropped.
 */
package lib.tts.audio;

import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizerListener;

/**
 * A SpeechSynthesizerListener that does nothing, so a caller overrides only the events it needs.
 */
public class SpeechListenerAdapter implements SpeechSynthesizerListener {
    @Override
    public void onSynthesizeStart(String utteranceId) {
    }

    @Override
    public void onSynthesizeDataArrived(String utteranceId, byte[] data, int progress, int engineType) {
    }

    @Override
    public void onSynthesizeFinish(String utteranceId) {
    }

    @Override
    public void onSpeechStart(String utteranceId) {
    }

    @Override
    public void onSpeechProgressChanged(String utteranceId, int progress) {
    }

    @Override
    public void onSpeechFinish(String utteranceId) {
    }

    /**
     * Errors are dropped here as well, so a subclass that must learn of failed speech has to
     * override this.
     */
    @Override
    public void onError(String utteranceId, SpeechError error) {
    }
}
