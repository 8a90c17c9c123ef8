/*
 * Functional interface reporting a pair of integers in one call.
 */
package app.callback;

/**
 * 通用回调，带有两个整数。
 */

public interface OnIntPairCallback {
    void onResult(int i, int i1);
}
