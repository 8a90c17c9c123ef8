/*
 * Delivers three results at once through one lambda-friendly method.
 */
package app.callback;

/**
 * 通用回调，带有布尔值、整数和字符串。
 */

public interface OnBoolIntStringCallback {
    void onResult(boolean b, int i, String s);
}
