/*
 * Reports a gender code, a name and an icon URL together.
 */
package app.callback;

/**
 * 通用的回调，带有一个整数和两个字符串.
 */

public interface OnIntStringsCallback {
    void onResult(int gender, String name, String iconUrl);
}
