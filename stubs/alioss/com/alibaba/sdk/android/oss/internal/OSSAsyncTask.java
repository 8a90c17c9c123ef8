// Stand-in for the Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): only the members this app calls.
package com.alibaba.sdk.android.oss.internal;

/**
 * Unlike the SDK's, this has no getResult, waitUntilFinished or isCompleted.
 */
public class OSSAsyncTask<T> {
    private volatile boolean canceled = false;

    /** Stops the upload before its next chunk; the completed callback then gets a cancelled ClientException. */
    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}
