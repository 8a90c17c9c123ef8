/*
 * Wraps one shared IWXAPI handle for WeChat login, payment and sharing, along with the signing,
 * XML and network helpers that payment needs. registerApp2 must run before any method that sends
 * through api, because api starts out null. Payment runs as a chain. buildUnifiedOrderParams fills
 * and signs a sorted parameter map, and requestUnifiedOrder posts it as XML and parses the XML
 * reply. When the reply's return_code is SUCCESS, sendPayRequest signs a second map and sends a
 * PayReq. The share methods wrap a text, webpage or mini program object in a WXMediaMessage, pick
 * a scene and hand the request to api.
 */
package app.wechat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Xml;
import android.widget.Toast;

import com.melranix.cicada.application.ZenApplication;
import com.melranix.cicada.dao.retrofit.CicadaProtocol;
import com.lxj.xpopup.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.core.TraceLogger;
import app.listener.DateUtils;
import app.config.AppConfig;
import api.WeChatServiceFactory;
import app.toast.ToastUtils2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WechatHelper {
    /**
     * Shared SDK handle. It stays null until registerApp2 creates it, and every send path uses it
     * through this field or through getApi.
     */
    public IWXAPI api;
    /**
     * Set to true when the unified order call gets any HTTP response, whatever its return_code,
     * and to false on a transport failure.
     */
    public boolean unifiedOrderOk;

    /**
     * Holder idiom: the JVM creates the instance when this nested class is first used, for example
     * by getInstance.
     */
    public static class SingletonHolder {
        public static final WechatHelper instance = new WechatHelper();
    }

    public static WechatHelper getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 在内容后追加当前时间戳
     */
    public static String appendTimestamp(String content) {
        // Gives SDK transaction ids a millisecond suffix. A null prefix yields the bare
        // millisecond count, and "miniProgram" becomes "miniProgram" followed by the current
        // millis.
        return content == null ? String.valueOf(System.currentTimeMillis()) : content + System.currentTimeMillis();
    }

    /**
     * 日志记录
     *
     * @param sortedMap 参数
     */
    public final void logEntries(SortedMap<String, String> sortedMap) {
        // Entries are logged in the map's key order, which for a TreeMap is the same order
        // signParams signs them in.
        for (Map.Entry<String, String> entry : sortedMap.entrySet()) {
            TraceLogger.log(entry.getKey() + ":" + entry.getValue());
        }
    }

    /**
     * MD5加密，大写
     */
    public final String md5(String content) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(content.getBytes());
            StringBuilder stringBuilder = new StringBuilder(2 * bytes.length);
            // Each digest byte becomes two uppercase hex digits, 32 characters in all. Masking
            // with 0xf0 before the unsigned shift keeps negative bytes in range, so byte 0xC3
            // gives 'C' then '3'. The method returns null only if MD5 is unavailable.
            for (byte b : bytes) {
                stringBuilder.append(hexDigits[(b & 0xf0) >>> 4]);
                stringBuilder.append(hexDigits[b & 0xf]);
            }
            return stringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把图片压缩成PNG字节数组，可选回收图片
     */
    public final byte[] bitmapToPngBytes(Bitmap bitmap, boolean isRecycleBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // 100是压缩质量
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

        // Recycling here leaves the caller's bitmap unusable after this call. The PNG bytes are
        // already in baos, so they survive it.
        if (isRecycleBitmap) {
            bitmap.recycle();
        }

        byte[] bytes = baos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does not touch the array already copied out, so a
            // failure here is only logged.
            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * 返回一个定长的随机字符串(只包含大小写字母、数字)
     *
     * @param length 随机字符串长度
     * @return 随机字符串
     */
    public String randomString(int length) {
        StringBuilder sb = new StringBuilder();
        Random random = new Random();
        // Each position picks one of three classes with equal chance, then a letter from ASCII 65
        // ('A') or 97 ('a') onward, or a digit 0-9. A length of 0 or less returns an empty string.
        for (int i = 0; i < length; i++) {
            switch (random.nextInt(3)) {
                case 0:  // 大写字母
                    sb.append((char) (random.nextInt(26) + 65));
                    break;
                case 1:  // 小写字母
                    sb.append((char) (random.nextInt(26) + 97));
                    break;
                default:  // 数字
                    sb.append(random.nextInt(10));
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * 把参数拼接加密，可以用于统一下单
     *
     * @param sortedMap 排序的map
     */
    public String signParams(SortedMap<String, String> sortedMap) {
        StringBuilder stringBuilder = new StringBuilder();
        // Keys come in ascending order. Null or empty values are skipped, so {a=1, b=, c=3}
        // becomes "a=1&c=3&key=..." before hashing.
        for (Map.Entry<String, String> sortedEntry : sortedMap.entrySet()) {
            if (!TextUtils.isEmpty(sortedEntry.getValue())) {
                stringBuilder.append(sortedEntry.getKey()).append("=").append(sortedEntry.getValue()).append("&");
            }
        }
        // The key pair always goes last, outside the sorted pairs. The result passes through md5,
        // so the signature is 32 uppercase hex characters.
        stringBuilder.append("key=").append("YOUR_WECHAT_API_KEY");
        return md5(stringBuilder.toString());
    }

    /**
     * 获取本机IP地址
     * 移动网络时取第一个非回环的IPv4地址，WiFi时取WiFi分配的地址，其他情况返回null
     */
    public static String getLocalIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();//获取网络的连接情况
        // With no active or connected network this returns null, and buildUnifiedOrderParams
        // stores that as spbill_create_ip.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {//判断移动网络
                try {
                    // On mobile, the first non-loopback IPv4 address across all interfaces wins,
                    // in enumeration order. A SocketException or no match returns null.
                    Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface intf = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = intf
                                .getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {//判断wifi网络
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo packs the address into an int with the first octet in the lowest byte.
                int ipAddress = wifiInfo.getIpAddress();
                String ip = intToIp(ipAddress);
                return ip;
            }
        }
        return null;
    }

    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public IWXAPI getApi() {
        return api;
    }

    public boolean isWxAppInstalled() {
        return api.isWXAppInstalled();
    }

    /**
     * When the SDK check says no, this falls back to scanning every installed package for the name
     * below, ignoring case. The first line still needs api to be set.
     */
    public boolean isWechatAvailable() {
        if (api.isWXAppInstalled()) {
            return true;
        }
        List<PackageInfo> packageInfo = ZenApplication.app.getPackageManager().getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                if (packageInfo.get(i).packageName.equalsIgnoreCase("com.tencent.mm"))
                    return true;
            }
        }
        return false;
    }

    /**
     * 此方法不能用于处理嵌套标签
     */
    public String mapToXml(SortedMap<String, String> params) {
        // Writes one flat element per entry, in ascending key order, inside a root xml element, so
        // {a=1} gives "<xml>\n<a>1</a>\n</xml>". Values are written as given.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("<xml>\n");
        for (Map.Entry<String, String> param : params.entrySet()) {
            stringBuilder.append("<").append(param.getKey()).append(">");
            stringBuilder.append(param.getValue());
            stringBuilder.append("</").append(param.getKey()).append(">").append("\n");
        }
        stringBuilder.append("</xml>");
        return stringBuilder.toString();
    }

    /**
     * xml转map
     *
     * @return 按键排序的map
     */
    public SortedMap<String, String> xmlToMap(String xml) {
        SortedMap<String, String> xmlMap = new TreeMap<>();
        XmlPullParser xmlPullParser = Xml.newPullParser();
        StringReader stringReader = new StringReader(xml);
        try {
            xmlPullParser.setInput(stringReader);
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if (!"xml".equals(nodeName)) {//过滤最顶部的xml标签
                            // nextText reads a leaf element's text and moves to its end tag. Every
                            // element except the root becomes a key, and a later duplicate
                            // overwrites an earlier one.
                            xmlMap.put(nodeName, xmlPullParser.nextText());
                        }
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // A parse error is only logged, so the caller gets whatever entries were read before
            // it, possibly an empty map.
            e.printStackTrace();
        }
        return xmlMap;
    }
    /**
     * 统一下单成功后（onResponse 且回调code==SUCCESS）发起微信支付
     */
    public final void sendPayRequest(String prepayId, String nonceStr) {
        // Called from requestUnifiedOrder with the prepay_id and nonce_str from the order reply.
        // Either may be null if the reply lacked it.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = "YOUR_WECHAT_MCH_ID";
        request.prepayId = prepayId;
        request.packageValue = "Sign=WXPay";
        request.nonceStr = nonceStr;
        request.timeStamp = currentTimeSeconds();

        // The signature covers these six lowercase keys, whose names differ from the PayReq
        // fields. sign is added only after signParams runs, so it never signs itself.
        SortedMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("appid", request.appId);
        sortedMap.put("partnerid", request.partnerId);
        sortedMap.put("prepayid", request.prepayId);
        sortedMap.put("package", request.packageValue);
        sortedMap.put("noncestr", request.nonceStr);
        sortedMap.put("timestamp", request.timeStamp);

        request.sign = signParams(sortedMap);
        sortedMap.put("sign", request.sign);

        TraceLogger.log("------微信支付【入参】------");
        logEntries(sortedMap);

        getApi().sendReq(request);
    }
    /**
     * 当前时间（秒）
     */
    public String currentTimeSeconds() {
        // Whole seconds since the epoch as a decimal string, with integer division dropping the
        // rest, so 5500 ms gives "5".
        return "" + System.currentTimeMillis() / 1000;
    }


    /**
     * 统一下单
     * 本代码用于请求微信统一下单接口：
     *
     * @param sortedMap with parameters
     */
    public void requestUnifiedOrder(SortedMap<String, String> sortedMap) {
        // Expects a map already signed by buildUnifiedOrderParams. The XML body is posted
        // asynchronously, and the callback runs later.
        String xml = mapToXml(sortedMap);

        RequestBody body = RequestBody.create(MediaType.parse("application/xml;charset=UTF-8"), xml);

        WeChatServiceFactory.createWeChatProtocol().postUnifiedOrder(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The flag records that a response arrived, before any parsing and regardless
                    // of return_code.
                    unifiedOrderOk = true;
                    TraceLogger.log("-------统一下单【返参】-------");
                    SortedMap<String, String> respMap = xmlToMap(response.body().string());
                    logEntries(respMap);
                    // Only return_code is checked before the prepay id is used to start payment.
                    // Any other reply is just logged.
                    if ("SUCCESS".equals(respMap.get("return_code"))) {
                        sendPayRequest(respMap.get("prepay_id"), respMap.get("nonce_str"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                unifiedOrderOk = false;
                // Only certificate-path failures show a toast. Every other failure is just logged.
                if (t.getMessage() != null && t.getMessage().contains("Trust anchor for certification path not found")) {
                    ToastUtils2.show("网络连接失败，请稍后再试!");
                }
                TraceLogger.log(t.getMessage());
            }
        });
    }

    /**
     * 构建统一下单参数
     */
    public SortedMap<String, String> buildUnifiedOrderParams(Context context, String body, String totalFee) {
        // signParams signs the fields in key order, and sign is put in last so it is left out of
        // its own input. total_fee is passed through exactly as given.
        SortedMap<String, String> sortedMap = new TreeMap<>();
        sortedMap.put("appid", "YOUR_WECHAT_APP_ID");
        sortedMap.put("mch_id", "YOUR_WECHAT_MCH_ID");
        sortedMap.put("nonce_str", randomString(32));
        sortedMap.put("body", context.getString(R.string.app_name) + "-" + body);
        sortedMap.put("out_trade_no", DateUtils.generateTradeNo());
        sortedMap.put("total_fee", totalFee);
        // May be null when no address is found, and signParams then skips this entry as it does
        // empty values.
        sortedMap.put("spbill_create_ip", getLocalIpAddress(context));
        sortedMap.put("notify_url", CicadaProtocol.address+"/api/WechatCallBack/PayNotifyUrl" );
        sortedMap.put("trade_type", context.getString(com.melranix.cicada.R.string.app));
        sortedMap.put("sign", signParams(sortedMap));
        TraceLogger.log("------统一下单【入参】------");
        logEntries(sortedMap);
        return sortedMap;
    }

    /**
     * 创建微信API并注册应用（只执行一次）
     */
    public void registerApp2(Context context, String appId) {
        // The null check makes repeat calls do nothing, so a later call with another appId keeps
        // the first registration.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, null);
            api.registerApp(appId);//将应用的appId注册到微信
        }
    }
    /**
     * 发起登录
     */
    public void sendLoginAuth() {
        // Sends through getApi, so registerApp2 must already have run.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "123";
        getApi().sendReq(req);
    }
    public void shareMiniProgramReport(String eegfilename, Bitmap bitmap) {
        Bitmap bmp_src = null;
        Bitmap bmp = null;
        // 按5:4比例从左上角裁剪
        if (bitmap.getWidth() * 4 > bitmap.getHeight() * 5) {
            // An image wider than 5:4 keeps its full height and takes height/4*5 of its width, so
            // 1000x600 gives 750x600. Otherwise it keeps full width and takes width/5*4 of its
            // height. Integer division runs first, so odd sizes lose a few pixels.
            bmp_src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getHeight() / 4 * 5, bitmap.getHeight());
        } else {
            bmp_src = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getWidth() / 5 * 4);
        }
        // Both the caller's bitmap and the crop are recycled here. The scaled 500x400 copy is
        // recycled later by bitmapToPngBytes.
        bmp = Bitmap.createScaledBitmap(bmp_src, 500, 400, true);
        bitmap.recycle();
        bmp_src.recycle();
        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        //小程序原始id
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";

        //调试环境用测试版，否则用正式版
        miniProgramObj.miniprogramType = AppConfig.isDebugEnv() ? WXMiniProgramObject.MINIPROGRAM_TYPE_TEST : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;

        miniProgramObj.path = "/pages/web/reportWeb?type=share&eegfilename="+eegfilename;
        miniProgramObj.webpageUrl = "http://www.qq.com";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = "脑状态测量报告";
        msg.description = "报告详情，让你更懂自己！";
        msg.thumbData = bitmapToPngBytes(bmp, true);

        //请求用的东西
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");

        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    /**
     * 分享小程序
     */
    public void shareMiniProgram(String title, String levelImage, Bitmap bitmap) {
        // Unlike shareMiniProgramReport, this checks for WeChat first and returns with a toast
        // before touching the bitmap.
        if (!isWechatAvailable()) {
            Toast.makeText(ZenApplication.app, "您还未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = AppConfig.isDebugEnv() ? WXMiniProgramObject.MINIPROGRAM_TYPE_TEST : WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";
        //需要分享出去的页面
        miniProgramObj.path = "/pages/web/reportWeb?type=share&eegfilename="+levelImage;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = title;
        msg.description = "报告详情，让你更懂自己！";
        // Recycles the caller's bitmap after encoding it, so callers must not reuse it.
        msg.thumbData = bitmapToPngBytes(bitmap, true);
        //请求用的东西
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("miniProgram");
        //我们请求用的内容，放到message上去
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
    public void shareText(int shareType, String title, String content, String description) {
        // 初始化一个WXTextObject对象
        WXTextObject textObj = new WXTextObject();
        textObj.text = content;
        // 用WXTextObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;

        msg.title = title;
        msg.description = description;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        // Values other than 0, 1 or 2 leave scene unset here.
        switch (shareType) {
            case 0:// 好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:// 朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            case 2:// 收藏
                req.scene = SendMessageToWX.Req.WXSceneFavorite;
                break;
        }
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }
    /**
     *单纯分享一个网页
     *
     */
    public void shareWebpage(Context context,String webPageUrl,String title,String description,Bitmap thumb,int scene) {

        if (!isWechatAvailable()) {
            Toast.makeText(context, "您还未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webPageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The thumbnail goes through the SDK's setThumbImage rather than bitmapToPngBytes, so this
        // method does not recycle thumb.
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A fixed transaction id, unlike the timestamped ids of the other share methods.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
    public void shareWebpageDefaultScene(Context context,String webPageUrl,String title,String description,Bitmap thumb) {
        // Always shares to the timeline scene.
        shareWebpage(context, webPageUrl, title, description, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }
}
