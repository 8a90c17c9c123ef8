// Stand-in for the Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): only the members this app calls.
package com.alibaba.sdk.android.oss;

/** The server answered the request with an error status. */
public class ServiceException extends Exception {
    private final int statusCode;
    private final String rawMessage;

    /**
     * Unlike the SDK's, this keeps no error code, request id or host id.
     */
    public ServiceException(int statusCode, String message, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.rawMessage = rawMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getRawMessage() {
        return rawMessage;
    }

    @Override
    public String toString() {
        return "[StatusCode]: " + statusCode + ", [Message]: " + getMessage() + ", [RawMessage]: " + rawMessage;
    }
}
