package lib.tts.audio;

import app.ui.base.AppPaths;

/**
 * Folders that cache synthesized speech as raw 16 kHz mono 16-bit PCM files named after their
 * text, one folder per speak mode. Each path ends with a separator.
 */
public class TtsPaths {
    /**
     * Built once when the class loads, from the value AppPaths.basePath has at that moment.
     */
    public static final String TTS_DIR = AppPaths.dir(AppPaths.basePath, "tts");

    public static final String ZEN_DIR = AppPaths.dir(TTS_DIR, "zen");

    public static final String SLEEP_DIR = AppPaths.dir(TTS_DIR, "sleep");

    public static final String NORMAL_DIR = AppPaths.dir(TTS_DIR, "normal");
}
