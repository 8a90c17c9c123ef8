package lib.tts.audio;

/**
 * Told when one spoken text is over: its synthesized speech finished or failed, or its cached
 * PCM file stopped playing.
 */
public interface SpeechCallback {
    /**
     * Fires on success and on failure alike, and carries no error.
     */
    void onSpeechDone();
}
