/*
 * Functional interface for click handling, implementable with a lambda.
 */
package app.callback;

import android.view.View;

/**
 * 视图点击回调。
 */

public interface OnViewClickListener {
    void onClick(View v);
}
