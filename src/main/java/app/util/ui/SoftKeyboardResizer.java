/*
 * Resizes an activity's content view so it ends above the soft keyboard. attach builds a resizer
 * that listens to global layouts of the view set with setContentView. On the first layout it
 * records that view's height. On each layout it compares the window's visible height with the root
 * height, and treats more than a quarter hidden as an open keyboard.
 */
package app.util.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    public View contentView;
    public int originalHeight;
    public int lastVisibleHeight;
    public int navBarHeight;
    public FrameLayout.LayoutParams contentParams;
    public boolean firstLayout = true;

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    public SoftKeyboardResizer(Activity activity) {
        //通过android.R.id.content 可以找到setContentView()设置进去的View
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (firstLayout) {
                    originalHeight = contentView.getHeight();
                    firstLayout = false;
                }
                resizeContent();
            }
        });

        // The view's parent is the android.R.id.content FrameLayout, so its params can be cast to
        // FrameLayout.LayoutParams.
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public final int getVisibleHeight() {
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);//获取View所在窗口的可视区域
        return visible.bottom - visible.top;//可视区域的高
    }

    public final void resizeContent() {
        int visibleHeight = getVisibleHeight();
        // An unchanged visible height means nothing to redo, so the requestLayout below does not
        // trigger endless re-layouts.
        if (visibleHeight == lastVisibleHeight) {
            return;
        }

        int rootViewHeight = contentView.getRootView().getHeight();
        int mInvisibleHeight = rootViewHeight - visibleHeight;//屏幕原始高度-屏幕可视化区域高度=软键盘高度
        // Example: with a 2000 px root and 1200 px visible, 800 px are hidden, which is over 500,
        // so the height becomes 1200 plus navBarHeight. With 1900 px visible only 100 px are
        // hidden, and the recorded original height is restored.
        if (mInvisibleHeight > rootViewHeight / 4) {
            if (Build.VERSION.SDK_INT >= 19) {
                int rootInvisibleHeight = rootViewHeight - visibleHeight;
                contentParams.height = rootViewHeight - rootInvisibleHeight + navBarHeight;
            } else {
                contentParams.height = rootViewHeight - mInvisibleHeight;
            }
        } else
            contentParams.height = originalHeight;
        contentView.requestLayout();
        lastVisibleHeight = visibleHeight;
    }

}
