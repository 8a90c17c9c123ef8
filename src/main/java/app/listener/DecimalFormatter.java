/*
 * Formats numbers for display and keeps no state. formatCount shortens a count string with a k, w
 * or 亿 suffix and at most one decimal digit. The other two helpers strip trailing zeros or round a
 * BigDecimal to one decimal place.
 */
package app.listener;

import app.common.lib.util.ResUtils;

import java.math.BigDecimal;

public class DecimalFormatter {

    public static String formatCount(String count) {
        // Null or empty input shows as "0" and never reaches the BigDecimal parser.
        if (ResUtils.isEmpty(count)) {
            return "0";
        }
        try {
            StringBuffer sb = new StringBuffer();
            BigDecimal k = new BigDecimal("1000");
            BigDecimal w = new BigDecimal("10000");
            BigDecimal million = new BigDecimal("100000000");

            // Non-numeric text throws NumberFormatException here, and the catch returns the input
            // unchanged.
            BigDecimal decimal = new BigDecimal(count);

            int compareTo1 = decimal.compareTo(k);
            String temp3;
            String temp2;
            // Values below 1000, including every negative value, are shown in full with no suffix.
            if (-1 == compareTo1) {
                sb.append(decimal.toString());
                temp2 = "";
                temp3 = "";
            } else if ((0 == decimal.compareTo(k) || 1 == decimal.compareTo(k)) && -1 == decimal.compareTo(w)) {
                temp2 = decimal.divide(k).toString();
                temp3 = "k";
            } else if ((0 == decimal.compareTo(w) || 1 == decimal.compareTo(w)) && -1 == decimal.compareTo(million)) {
                temp2 = decimal.divide(w).toString();
                temp3 = "w";
            } else if (0 == decimal.compareTo(million) || 1 == decimal.compareTo(million)) {
                temp2 = decimal.divide(million).toString();
                temp3 = "亿";
            } else {
                temp2 = "";
                temp3 = "";
            }

            // The quotient is truncated, not rounded, to one decimal, and a zero first decimal is
            // dropped. "1250" gives 1.25 and then "1.2k", "1050" gives 1.05 and then "1k", and
            // "30000" gives 3 and then "3w".
            if (!"".equals(temp2)) {
                int index = temp2.indexOf(".");
                if (-1 == index) {
                    sb.append(temp2);
                } else {
                    if (!temp2.substring(index + 1, index + 2).equals("0")) {
                        sb.append(temp2.substring(0, index + 2));
                    } else {
                        sb.append(temp2.substring(0, index));
                    }
                }
                sb.append(temp3);
            }
            if (sb.length() == 0) {
                return "0";
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return count;
        }
    }

    /**
     * 去除无效的0
     */
    public static String stripTrailingZeros(BigDecimal f) {
        // A zero of any scale, such as 0.00, is replaced by BigDecimal.ZERO so the result is
        // plainly "0".
        if (f.compareTo(BigDecimal.ZERO) == 0) {
            f = BigDecimal.ZERO;
        }
        // toPlainString avoids exponent form: 1.500 gives "1.5", and 100, which strips to 1E+2,
        // still prints as "100".
        return f.stripTrailingZeros().toPlainString();
    }

    /**
     * 获取一位小数
     */
    public static BigDecimal roundToOneDecimal(BigDecimal f) {
        // HALF_UP rounds a 5 away from zero: 2.45 becomes 2.5, 2.44 becomes 2.4 and -2.45 becomes
        // -2.5.
        return f.setScale(1, BigDecimal.ROUND_HALF_UP);
    }
}
