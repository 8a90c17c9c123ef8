/*
 * Single-method interface, so callers can pass a lambda for it.
 */
package app.callback;

/**
 * 通用回调，带有一个布尔值。
 */

public interface OnBoolCallback {
    void onResult(boolean b);
}
