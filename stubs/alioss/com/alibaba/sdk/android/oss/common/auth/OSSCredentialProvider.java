// Stand-in for the Alibaba Cloud OSS Android SDK (com.alibaba.sdk.android.oss): only the members this app calls.
package com.alibaba.sdk.android.oss.common.auth;

/**
 * Empty here, while the SDK's interface declares getFederationToken.
 */
public interface OSSCredentialProvider {
}
