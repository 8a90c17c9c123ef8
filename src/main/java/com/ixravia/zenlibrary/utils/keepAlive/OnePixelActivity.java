/*
 * Activity whose window is shrunk to 1×1 pixel at the top-left corner. The static instance is set
 * in onCreate and cleared in onDestroy, so closeInstance() can finish the live one from anywhere
 * and does nothing when there is none.
 */
package com.ixravia.zenlibrary.utils.keepAlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class OnePixelActivity extends Activity {


    public static OnePixelActivity instance;


    public static void launch(Context context) {
        Intent intent = new Intent(context, OnePixelActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when startActivity is called from a non-Activity
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void closeInstance() {
        if (instance != null) {
            instance.finish();
        }
    }


    public final void configureWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);//设置出现位置
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;//设置x坐标
        params.y = 0;//设置y坐标
        params.height = 1;//设置高度
        params.width = 1;//设置宽度
        window.setAttributes(params);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        configureWindow();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
