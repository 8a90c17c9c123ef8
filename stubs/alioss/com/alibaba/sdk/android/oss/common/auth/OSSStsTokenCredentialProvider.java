// Stand-in for the Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): only the members this app calls.
package com.alibaba.sdk.android.oss.common.auth;

/** Temporary STS credentials; the security token goes with each request. */
public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    private final String accessKeyId;
    private final String accessKeySecret;
    private final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
