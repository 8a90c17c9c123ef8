// Stand-in for the ZXingLite library (com.king.zxing, zxing-lite): only the members this app calls.
package com.king.zxing;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of a scan screen: shows the layout of {@link #getLayoutId()}, then {@link #initUI()} sets up
 * the {@link CameraScan}. This stand-in opens no camera, so scanning codes from a picked image
 * ({@link com.king.zxing.util.CodeUtils}) is what works here.
 */
public class CaptureActivity extends AppCompatActivity {

    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        initUI();
    }

    public void initUI() {
        cameraScan = new CameraScan();
    }

    /** The layout of the scan screen; subclasses give their own. */
    public int getLayoutId() {
        // 0 here, unlike ZXingLite, whose default is its scan layout.
        return 0;
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }
}
