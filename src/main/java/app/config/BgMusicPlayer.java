/*
 * Plays background music through a singleton that wraps a MediaPlayer handed in by setMediaPlayer,
 * looping over a playlist of BgAudioInfo entries. attachPlayer installs a completion listener that
 * calls playNextTrack, so every finished track starts the next one. playNextTrack skips entries
 * whose file is missing and falls back to currentAudio when the list is empty or nothing exists.
 * playIndex is the next entry to play and playedCount counts the tracks taken in the current pass;
 * resumePlayback rebuilds both from currentPath. Until a player is set, attachPlayer and
 * playNextTrack do nothing, but playPath assumes one.
 */
package app.config;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.melranix.cicada.views.bean.BgAudioInfo;

import app.common.lib.util.EventTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BgMusicPlayer {
    public static BgMusicPlayer instance = new BgMusicPlayer();
    public MediaPlayer mediaPlayer;
    public List<BgAudioInfo> playlist = new ArrayList<BgAudioInfo>();
    public BgAudioInfo currentAudio = null;
    public int playIndex = 0;
    public int playedCount = 0;
    //当前播放音频路径
    public String currentPath = "";
    public static BgMusicPlayer getInstance() {
        return instance;
    }
    /**
     * Wraps around the list, so with 3 entries an index of 2 becomes 0.
     */
    public final int nextIndex() {
        if (playlist != null) {
            playIndex = playIndex + 1 < playlist.size() ? playIndex + 1 : 0;
        }
        return playIndex;
    }
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
    }
    /**
     * Drops the reference only; the MediaPlayer is neither stopped nor released here.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer = null;
        }
    }
    public MediaPlayer attachPlayer() {
        playedCount = 0;
        if (mediaPlayer != null) {
            // Each call installs a new listener, replacing any earlier one on the same player.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // With an empty list the completion replays currentAudio from the start, so a
                    // single track loops.
                    if (playlist != null && playlist.size() > 0) {
                        playNextTrack();
                    } else {//播放当前音频
                        //重新播放
                        playedCount = 0;
                        playIndex = 0;
                        if (currentAudio != null) {
                            playPath(currentAudio.path);
                        }
                    }
                }
            });
            playNextTrack();
        }
        return mediaPlayer;
    }
    /**
     * Swaps the list contents but keeps playIndex, playedCount and current playback, so the next
     * track is chosen with the old counters.
     */
    public MediaPlayer replacePlaylist(List<BgAudioInfo> list) {
        playlist.clear();
        playlist.addAll(list);
        return mediaPlayer;
    }
    public MediaPlayer playPath(String localPath) {
        try {
            // reset lets the same player take a new source from any state; prepare is synchronous.
            // Only IOException is caught, and currentPath changes only once prepare has succeeded.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(localPath);
            mediaPlayer.prepare();
            currentPath = localPath;
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }
    public MediaPlayer startPlaylist(List<BgAudioInfo> list) {
        playIndex = 0;
        playedCount = 0;
        playlist.clear();
        playlist.addAll(list);
        return attachPlayer();
    }
    //下一首音乐
    public final void playNextTrack() {
        if (mediaPlayer == null) {
            return;
        }
        // This local shadows the field, so playing a list entry never updates currentAudio.
        BgAudioInfo currentAudio = null;
        if (playlist != null && playlist.size() != 0) {
            boolean hasExist = false;
            for (BgAudioInfo audio : playlist) {
                // Existence is rechecked for every entry on each call, because files may appear or
                // vanish between tracks.
                audio.initExist();
                if (audio.isExist) {
                    hasExist = true;
                }
            }
            if (!hasExist) {
                if (this.currentAudio == null) {
                    return;
                }
                currentAudio = this.currentAudio;
            } else {
                EventTracker.track("音乐---重新下一首");
                // Once the whole list has been counted in this pass, both counters restart and the
                // method recurses to begin again at entry 0.
                if (playedCount >= playlist.size()) {
                    //列表重新播放
                    playedCount = 0;
                    playIndex = 0;
                    playNextTrack();
                    return;
                }
                // Missing entries also count, which bounds the recursion. With 3 entries where
                // only index 2 exists, a call from 0 counts 1 (0 missing), 2 (1 missing) and 3,
                // then plays entry 2. The next completion sees 3 >= 3, resets, and walks the list
                // again.
                playedCount++;
                // A stale index at or past the list size, left by replacing the list, returns here
                // without playing.
                if (playIndex >= playlist.size()) {
                    return;
                }
                currentAudio = playlist.get(playIndex);
                nextIndex();
                if (!currentAudio.isExist) {
                    playNextTrack();
                    return;
                }
            }
        } else if(this.currentAudio != null) {
            currentAudio = this.currentAudio;
        } else {
            return;
        }
        playPath(currentAudio.path);
    }
    /**
     * Same effect as replacePlaylist: contents change, counters and playback stay as they are.
     */
    public MediaPlayer updatePlaylist(List<BgAudioInfo> list) {
        playlist.clear();
        playlist.addAll(list);
        return mediaPlayer;
    }
    //设置当前播放音频
    public void setCurrentAudio(BgAudioInfo currentAudio) {
        this.currentAudio = currentAudio;
    }
    public MediaPlayer resumePlayback() {
        boolean hashPath = false;
        // There is no break, so the last entry matching currentPath wins. A match at index 1 sets
        // playIndex and playedCount to 2, so the following entry plays next.
        for (int i = 0; i < playlist.size(); i++) {
            String path = playlist.get(i).path;
            if(path.equals(currentPath)) {
                hashPath = true;
                playedCount = i + 1;
                playIndex = i + 1;
            }
        }
        if(!hashPath) {
            playedCount = 0;
            playIndex = 0;
            currentPath = "";
        }
        // When the current path is no longer in the list it was cleared above, so the list
        // restarts from the top through attachPlayer; otherwise the paused player simply
        // continues.
        if (playlist != null && playlist.size() != 0 && TextUtils.isEmpty(currentPath)) {
            return attachPlayer();
        }
        if (this.mediaPlayer != null) {
            this.mediaPlayer.start();
        }
        return mediaPlayer;
    }
    public MediaPlayer pausePlayback() {
        // Pausing only a playing player avoids calling pause from a state where MediaPlayer
        // rejects it.
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        return mediaPlayer;
    }
}
