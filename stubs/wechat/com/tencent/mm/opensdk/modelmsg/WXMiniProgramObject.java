// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk): only the members this app calls.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {
    // The real SDK spells the release constant this way.
    public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
    public static final int MINIPROGRAM_TYPE_TEST = 1;

    public String webpageUrl;
    public String userName;
    public String path;
    public int miniprogramType;
}
