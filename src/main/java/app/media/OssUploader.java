/*
 * Uploads one local file to an OSS bucket using temporary STS credentials and reports the outcome
 * through the UploadCallback given to the constructor. Each upload call builds a fresh client,
 * stores it and the running task in public fields, and starts an asynchronous put. The completion
 * handler turns success into an object URL and turns failure into error or cancel notifications.
 * cancelUpload acts on the task stored by the latest upload call.
 */
package app.media;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.listener.DateUtils;

import java.io.File;

public class OssUploader {

    public OSSAsyncTask uploadTask;
    public OSSCredentialProvider credentialProvider;
    public ClientConfiguration clientConfig;
    public OSS ossClient;
    public UploadCallback callback;

    /**
     * More than one method may fire for a single upload: a failure can produce two onError calls
     * followed by onCancelled.
     */
    public interface UploadCallback {
        void onSuccess2(String url);

        void onError(String message);

        void onCancelled();
    }

    public OssUploader(UploadCallback callback) {
        this.callback = callback;
    }

    public void upload(Context context, String accessKeyId, String accessKeySecret, String securityToken, String endpoint, String bucketName, String bucketToFileName, String mSDpath) {
        // 使用STS凭证提供程序
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);

        // 文件上传配置，可根据实际情况设置超时时间等
        clientConfig = new ClientConfiguration();
        // Both timeouts are in milliseconds, 15 seconds each, and a failed request is retried at
        // most once.
        clientConfig.setConnectionTimeout(15 * 1000);
        clientConfig.setSocketTimeout(15 * 1000);
        clientConfig.setMaxConcurrentRequest(5);
        clientConfig.setMaxErrorRetry(1);
        ossClient = new OSSClient(context, endpoint, credentialProvider, clientConfig);
        // Produces a date-partitioned key of the form Android/<year>/<month>/<day>/<name>. On
        // Android File.separator is "/", which matches OSS key paths.
        String objectKey = "Android/" + DateUtils.getYear() + File.separator + DateUtils.getMonth() + File.separator + DateUtils.getDay() + File.separator + bucketToFileName;
        // mSDpath is the local file path the SDK reads the upload body from.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, mSDpath);
        // 设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
        // 异步上传
        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功
                OssUploader.getCallback(OssUploader.this).onSuccess2(OssUploader.getOssClient(OssUploader.this).presignPublicObjectURL(bucketName, objectKey));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                    String clientError = "" + clientException;
                    OssUploader.getCallback(OssUploader.this).onError("网络异常");
                }
                if (serviceException != null) {
                    String serviceError = "" + serviceException;
                    OssUploader.getCallback(OssUploader.this).onError("服务异常");
                }
                // This reads the field, not the request, so if upload was called again meanwhile
                // it checks the newer task.
                if (uploadTask.isCanceled()) {
                    OssUploader.getCallback(OssUploader.this).onCancelled();
                }
            }
        });
    }

    public void cancelUpload() {
        // Requires a prior upload call; before one, the field is null and this throws
        // NullPointerException.
        uploadTask.cancel();
    }

    /**
     * Static accessors that the anonymous completion callback uses to reach this instance's client
     * and callback.
     */
    public static OSS getOssClient(OssUploader uploader) {
        return uploader.ossClient;
    }

    public static UploadCallback getCallback(OssUploader uploader) {
        return uploader.callback;
    }
}
