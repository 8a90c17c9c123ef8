/*
 * No-op UploadListener that FtpUploader.connect installs when no listener was set, so its
 * callbacks can be called without null checks.
 */
package app.ftp;

public class EmptyUploadListener implements UploadListener {

    @Override
    public void onStart() {

    }

    @Override
    public void onConnected() {

    }

    @Override
    public void onResult(boolean isSuccessful) {

    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onUploadStart() {

    }

    @Override
    public void onProgress(long totalSize, long writedSize) {

    }

    @Override
    public void onIoError(Exception e) {

    }

    @Override
    public void onAbort() {

    }
}
