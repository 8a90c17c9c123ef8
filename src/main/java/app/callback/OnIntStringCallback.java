/*
 * Single-method interface, usable as a lambda by the caller.
 */
package app.callback;

/**
 * 通用的回调，带有整数和字符串.
 */

public interface OnIntStringCallback {
    void onResult(int i, String s);
}
