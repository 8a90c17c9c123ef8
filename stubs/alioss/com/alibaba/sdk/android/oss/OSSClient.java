// Stand-in for the Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): only the members this app calls.
// asyncPutObject sends the file's bytes in one HTTP PUT to <endpoint>/<bucket>/<object key> on a
// worker thread, reporting progress and the outcome through the request's callbacks.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration configuration;
    private final ThreadPoolExecutor executor;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider, ClientConfiguration configuration) {
        String url = endpoint.trim();
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        this.endpoint = url;
        this.credentialProvider = credentialProvider;
        this.configuration = configuration == null ? new ClientConfiguration() : configuration;
        int threads = Math.max(1, this.configuration.getMaxConcurrentRequest());
        // At most maxConcurrentRequest uploads at once; idle threads end after a minute.
        this.executor = new ThreadPoolExecutor(threads, threads, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        this.executor.allowCoreThreadTimeOut(true);
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
                                                        final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                ClientException clientException = null;
                ServiceException serviceException = null;
                PutObjectResult result = null;
                // The first try and up to maxErrorRetry more after a client-side failure.
                for (int attempt = 0; attempt <= configuration.getMaxErrorRetry(); attempt++) {
                    clientException = null;
                    try {
                        result = put(request, task);
                        break;
                    } catch (ServiceException e) {
                        serviceException = e;
                        break;
                    } catch (IOException e) {
                        clientException = new ClientException(e.toString(), e, task.isCanceled());
                        if (task.isCanceled()) {
                            break;
                        }
                    }
                }
                if (completedCallback == null) {
                    return;
                }
                if (result != null) {
                    completedCallback.onSuccess(request, result);
                } else {
                    completedCallback.onFailure(request, clientException, serviceException);
                }
            }
        });
        return task;
    }

    private PutObjectResult put(PutObjectRequest request, OSSAsyncTask<PutObjectResult> task) throws IOException, ServiceException {
        File file = new File(request.getUploadFilePath());
        long total = file.length();
        HttpURLConnection connection = (HttpURLConnection) new URL(presignPublicObjectURL(request.getBucketName(), request.getObjectKey())).openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setConnectTimeout(configuration.getConnectionTimeout());
            connection.setReadTimeout(configuration.getSocketTimeout());
            connection.setFixedLengthStreamingMode(total);
            String contentType = URLConnection.guessContentTypeFromName(file.getName());
            connection.setRequestProperty("Content-Type", contentType == null ? "application/octet-stream" : contentType);
            // Only the STS security token is sent, as a header; the access key id and secret are
            // never used, so no Authorization signature is computed. The real SDK signs each
            // request with those keys.
            if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
                connection.setRequestProperty("x-oss-security-token", ((OSSStsTokenCredentialProvider) credentialProvider).getSecurityToken());
            }
            OSSProgressCallback<PutObjectRequest> progressCallback = request.getProgressCallback();
            InputStream in = new FileInputStream(file);
            try {
                OutputStream out = connection.getOutputStream();
                byte[] buffer = new byte[8192];
                long sent = 0;
                int count;
                while (true) {
                    if (task.isCanceled()) {
                        throw new IOException("upload cancelled");
                    }
                    count = in.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    out.write(buffer, 0, count);
                    sent += count;
                    if (progressCallback != null) {
                        progressCallback.onProgress(request, sent, total);
                    }
                }
                out.close();
            } finally {
                in.close();
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                InputStream error = connection.getErrorStream();
                String body = error == null ? "" : readAll(error);
                throw new ServiceException(status, connection.getResponseMessage(), body);
            }
            return new PutObjectResult(status, connection.getHeaderField("ETag"));
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** The object's address: <endpoint>/<bucket>/<key>, each part of the key URL-encoded. */
    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        StringBuilder url = new StringBuilder(endpoint).append('/').append(bucketName);
        try {
            for (String part : objectKey.split("/", -1)) {
                url.append('/').append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}
