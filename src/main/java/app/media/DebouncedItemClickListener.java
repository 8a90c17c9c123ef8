/*
 * Wraps the adapter's item-click callback so that a subclass receives at most one click per second
 * through onDebouncedClick.
 */
package app.media;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public abstract class DebouncedItemClickListener implements OnItemClickListener {
    public long lastClickTime = 0;

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        long currentTime = System.currentTimeMillis();
        // Clicks inside the window are dropped rather than deferred, and they do not restart the
        // window. Because lastClickTime starts at 0, the first click passes.
        if (currentTime - lastClickTime > 1000) { // 设置 1000ms 的时间间隔
            lastClickTime = currentTime;
            onDebouncedClick(adapter, view, position);
        }
    }

    public abstract void onDebouncedClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
