/*
 * Single-method interface handing back one view, usable as lambda.
 */
package app.callback;

import android.view.View;

/**
 * 通用回调，带有view。
 */

public interface OnViewCallback {
    void onResult(View v);
}
