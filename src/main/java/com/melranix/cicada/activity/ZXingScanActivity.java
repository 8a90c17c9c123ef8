/*
 * Runs a QR code scan screen on top of the library's camera CaptureActivity, with beep and
 * vibration turned on. Tapping the screen image opens the gallery. A picked image is turned into a
 * file path and decoded on a background thread. The result goes back to the caller as extras "tag"
 * = 1 and "code", and the screen then closes.
 */
package com.melranix.cicada.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melranix.cicada.R;
import com.king.zxing.CaptureActivity;

import app.core.TraceLogger;
import app.listener.UriPaths;
import com.king.zxing.CameraScan;
import com.king.zxing.util.CodeUtils;

public class ZXingScanActivity extends CaptureActivity {

    public ImageView screenImage;

    @Override
    public void initUI() {
        super.initUI();
        // Gets the scanner from the parent activity and turns on sound and vibration for each
        // successful scan.
        CameraScan statusBarConfig = getCameraScan();
        statusBarConfig.setPlayBeep(true);
        statusBarConfig.setVibrate(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_z_xing_scan;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(
            requestCode, resultCode, data
        );
        // Only a successful result for request code 2, from openAlbum, is handled. A cancelled
        // pick leaves the scanner open.
        if (resultCode == RESULT_OK && data != null && requestCode == 2) {
            decodePickedImage(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenImage = findViewById(R.id.ivScreen);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setOnClickListener(
            this::onBackClicked
        );
        screenImage.setOnClickListener(
            this::onAlbumClicked
        );
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onAlbumClicked(View view) {
        openAlbum();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final void runInBackground(
        final Runnable runnable
    ) {
        // Starts a new thread on each call, with no pooling.
        new Thread(runnable).start();
    }

    public void decodePickedImage(
        Intent data
    ) {
        Uri uri = data.getData();
        // An empty or null path returns early. No result is set and the scanner stays open.
        final String path = UriPaths.getPath(
            this, uri
        );
        TraceLogger.log(path);
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Decode off the main thread, then hand the result back to the caller
        runInBackground(new Runnable() {
            @Override
            public void run() {
                String result =
                    CodeUtils.parseQRCode(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TraceLogger.log("result:"+result);
                        Intent intent = new Intent();
                        // Tag 1 tells the caller that the code came from a picked image.
                        intent.putExtra("tag",1);
                        intent.putExtra("code", result);
                        setResult(RESULT_OK, intent);
                        // This sleep runs on the UI thread, so the screen freezes for 300 ms
                        // before closing.
                        SystemClock.sleep(300);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Opens a picker for images in external storage and waits for the result under request code 2.
     */
    public final void openAlbum() {
        Intent intent = new Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        );
        intent.setDataAndType(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            "image/*"
        );
        startActivityForResult(intent, 2);
    }
}
