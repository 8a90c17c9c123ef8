// Stand-in for the ZXingLite library (com.king.zxing, zxing-lite): only the members this app calls.
package com.king.zxing;

import android.content.Intent;

/**
 * The scan settings of a {@link CaptureActivity} (beep and vibration on a result), and the reading
 * of a scan result from the Intent a scan screen returns.
 */
public class CameraScan {

    /** Extra under which a scan screen returns the scanned text. */
    public static String SCAN_RESULT = "SCAN_RESULT";

    private boolean playBeep;
    private boolean vibrate;

    /**
     * Only stored; no beep plays here, unlike ZXingLite.
     */
    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** The scanned text in a scan screen's result, or null. */
    public static String parseScanResult(Intent data) {
        return data != null ? data.getStringExtra(SCAN_RESULT) : null;
    }
}
