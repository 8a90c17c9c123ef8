/*
 * Wraps ImmersionBar setup: initStatusBar makes the status bar transparent with an optional dark
 * font, and initTitleBar builds on it to fit a title view under the bar.
 */
package adapter;

import android.app.Activity;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Description: 状态栏相关工具类
 */
@SuppressWarnings("unused")
public class ImmersionBarUtils {
    /**
     * 初始化状态栏样式
     */
    public static void initStatusBar(Activity activity, boolean isDark) {
        ImmersionBar.with(activity)
                .transparentStatusBar()
                .navigationBarEnable(false)
                .keyboardEnable(true)
                .statusBarDarkFont(isDark, 0.2f)
                .init();
    }

    /**
     * 初始化状态栏和标题栏
     */
    public static void initTitleBar(Activity activity, View vTitle) {
        // Applies the light-font status bar style before fitting the title view.
        initStatusBar(activity, false);
        ImmersionBar.setTitleBar(activity, vTitle);
    }
}
