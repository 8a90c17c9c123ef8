package app.media;

import android.view.View;

import d.i.a.a.a.a_2;
import d.i.a.a.a.d.d_2;

/**
 * Drops item clicks that come within 1000 ms of the last accepted one.
 */
public abstract class DebouncedItemClickListener implements d_2 {
    /**
     * Starting at 0 means the first click always passes.
     */
    public long lastClickTime = 0;

    @Override
    public void a(a_2<?, ?> adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) { // 设置 1000ms 的时间间隔
            lastClickTime = currentTime;
            onDebouncedClick(adapter, view, position);
        }
    }

    public abstract void onDebouncedClick(a_2<?, ?> adapter, View view, int position);
}
