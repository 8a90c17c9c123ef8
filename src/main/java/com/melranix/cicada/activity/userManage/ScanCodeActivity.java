/*
 * A QR scan screen built on the zxing CaptureActivity, with its own layout, a beep and vibration
 * on each scan. It also has a gallery button that decodes a QR code from a chosen picture.
 * openGallery starts the picker with request code 2; onActivityResult passes the reply for that
 * code to decodeImageResult. That method decodes on a new thread and returns the text with
 * RESULT_OK.
 */
package com.melranix.cicada.activity.userManage;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.melranix.cicada.R;
import com.king.zxing.CaptureActivity;

import app.core.TraceLogger;
import app.listener.UriPaths;
import com.king.zxing.CameraScan;
import com.king.zxing.util.CodeUtils;

/**
 * 扫码添加
 */
public class ScanCodeActivity extends CaptureActivity {
    public ImageView screenView;

    @Override
    public void initUI() {
        super.initUI();

        CameraScan scanConfig = getCameraScan();
        // Beep and vibration are enabled on the scanner that the base class created in
        // super.initUI().
        scanConfig.setPlayBeep(true);
        scanConfig.setVibrate(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 这里是我们自己的处理,处理完后记得finish否则还在当前界面
        if (resultCode == RESULT_OK && null != data && requestCode == 2) {
            // Only a successful gallery pick with data, matched by request code 2, is decoded;
            // anything else is left to the base class.
            decodeImageResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        screenView = findViewById(R.id.ivScreen);

        // 获取TitleBar当中的 左侧返回图标标识
        ImageView backView = findViewById(R.id.iv_left);

        // 设置返回图标点击事件，实现点击返回上一级页面
        backView.setOnClickListener(v -> finish());
        // 相册按钮设置监听事件
        screenView.setOnClickListener(v -> openGallery());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void decodeImageResult(Intent data) {
        // The picked image URI is turned into a file path; if no path can be found, nothing
        // happens and the scanner stays open.
        final String path = UriPaths.getPath(ScanCodeActivity.this, data.getData());
        TraceLogger.log(path);

        if (TextUtils.isEmpty(path)) {
            return;
        }

        runInBackground(new Runnable() {
            @Override
            public void run() {
                // Decoding runs off the main thread; its result is sent back without checking
                // whether a code was found.
                final String result = CodeUtils.parseQRCode(path);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TraceLogger.log("result:" + result);

                        // 成功加载到的数据
                        Intent intent = new Intent();
                        // The caller receives tag 1 and the decoded text under "code".
                        intent.putExtra("tag", 1);
                        intent.putExtra("code", result);
                        setResult(RESULT_OK, intent);

                        // Blocks the main thread for 300 ms before the page closes.
                        SystemClock.sleep(300);

                        finish();
                    }
                });
            }
        });
    }

    /**
     * Starts a new thread for each call, with no pooling or cancellation.
     */
    public final void runInBackground(Runnable runnable) {
        new Thread(runnable).start();
    }

    public final void openGallery() {
        // Opens the system image picker on external storage, limited to image types.
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, 2);
    }

}
