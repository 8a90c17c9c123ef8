/*
 * Reports a toggle's new state, its view and its list position.
 */
package app.callback;

import android.view.View;

/**
 * 切换view状态的回调
 */

public interface OnToggleViewCallback {
    void onResult(boolean isOn, View toggleView, int position);
}
