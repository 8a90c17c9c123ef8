/*
 * Shortens a non-negative int count, switching to a one-decimal "w" form above 10000.
 */
package app.listener;

/**
 * 显示的字符串
 */
public class ShortCountFormatter {
    private final static int WAN = 10000;

    /**
     * 返回xx.xw 或 xxxx的万
     */
    public static String formatWan(int count) {
        if (count >= 0 && count <= 10000) {
            return String.valueOf(count);
        }
        if (count > 10000) {
            int wan = count / WAN;
            // qian is the truncated thousands digit of the remainder, so 12345 gives "1.2w" and
            // 10999 gives "1.0w".
            int qian = (count - wan * WAN) / 1000;
            return wan + "." + qian + "w";
        }
        return "0";
    }
}
