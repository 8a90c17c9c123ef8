package support.common.app.util.audio;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds the audio focus while a screen plays its background audio, so other apps' sound pauses,
 * and gives it back when the screen releases it.
 */
public class MediaPlayerHelper {

    /**
     * abandonAudioFocus must get the same listener object that was passed to the request, so it is
     * kept in a field. Focus changes themselves are ignored.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> { };

    public void attach(Context context) {
        audioManager(context).requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    public void release(Context context) {
        audioManager(context).abandonAudioFocus(focusListener);
    }

    private static AudioManager audioManager(Context context) {
        // The service comes from the application context, so attach and release reach the same
        // manager from any screen.
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
