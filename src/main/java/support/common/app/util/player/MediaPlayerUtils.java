package support.common.app.util.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

/**
 * Makes and frees the media player that plays the background music.
 */
public class MediaPlayerUtils {

    /**
     * A new player set up for music.
     */
    public static MediaPlayer createPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        // Audio attributes take effect only if set before the player is prepared.
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build());
        return player;
    }

    /**
     * Stops the player if it plays and frees it; the player cannot be used afterwards.
     */
    public static void release(MediaPlayer player) {
        // Null is accepted, so a player that was never made can be released without a check.
        if (player == null) {
            return;
        }
        // Stop is called only while playing. After release, any further call on the player throws.
        if (player.isPlaying()) {
            player.stop();
        }
        player.release();
    }
}
