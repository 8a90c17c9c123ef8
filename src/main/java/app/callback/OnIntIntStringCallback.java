/*
 * Single-method interface; callers can implement it with a lambda.
 */
package app.callback;

/**
 * 通用回调，带有两个整数和一个字符串。
 */


public interface OnIntIntStringCallback {
    void onResult(int a, int b, String c);
}
