// Stand-in for the Baidu TTS SDK (com.baidu.tts): only the members this app calls.
package com.baidu.tts.client;

/**
 * Only ONLINE here; the SDK also offers MIX.
 */
public enum TtsMode {
    ONLINE
}
