/*
 * Callbacks that FtpUploader invokes while connecting, uploading, closing and disconnecting.
 */
package app.ftp;

public interface UploadListener {

    void onStart();

    void onConnected();

    void onResult(boolean isSuccessful);

    void onError(Exception e);

    void onComplete();

    void onUploadStart();

    void onProgress(long totalSize, long writedSize);

    void onIoError(Exception e);

    void onAbort();
}
