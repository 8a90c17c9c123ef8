/*
 * Maps numeric service response codes to fixed message texts and formats the current local time.
 * SoapRequest uses both when it builds its own JSON responses.
 */
package d.c.a.h.soap;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ResponseMessages {
    /**
     * An unknown code such as 9999 matches no branch and returns the generic unknown-error text
     * passed here.
     */
    public static String getMessage(int code2) {
        return resolveMessage(code2, "请求操作未知错误");
    }

    public static String currentTimestamp() {
        // A new formatter is made on each call, and it formats year-month-day hour:minute:second
        // in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
    }

    /**
     * msg is returned unchanged for any code without its own text. Code 4004 is handled by the
     * final else, while 4005, -1 and 0 are matched only in the nested default switch.
     */
    public static String resolveMessage(int code2, String msg) {
        if (code2 == 2000) {
            msg = "请求操作成功";
        } else if (code2 == 4008) {
            msg = "没有更多数据哦";
        } else if (code2 == 1005) {
            msg = "登录密码不正确";
        } else if (code2 == 1000) {
            msg = "无网络连接";
        } else if (code2 == 1002) {
            msg = "网络连接超时";
        } else if (code2 != 4004) {
            switch (code2) {
                case 4000:
                    msg = "请求操作失败";
                    break;
                case 4001:
                    msg = "请求操作服务器处理异常";
                    break;
                case 4002:
                    msg = "请求操作参数错误";
                    break;
                case 4003:
                    msg = "请求信息不完善";
                    break;
                default:
                    switch (code2) {
                        case 4005:
                            msg = "该账号已注册";
                            break;
                        case -1:
                            msg = "登录账号不存在，请您前往注册";
                            break;
                        case 0:
                            msg = "账号未激活";
                            break;
                    }
            }
        } else {
            msg = "参数信息不完善";
        }
        return msg;
    }
}
