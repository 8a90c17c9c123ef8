package app.listener;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Dates as the app shows and sends them: days as "yyyy-MM-dd", moments as "yyyy-MM-dd HH:mm:ss",
 * report test times (cssj) as "yyyyMMddHHmmss". Ages are counted in whole years from a
 * "yyyy-MM-dd" birthday.
 */
public class DateUtils {

    public static final String DAY = "yyyy-MM-dd";
    public static final String TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String COMPACT = "yyyyMMddHHmmss";

    public static String formatWith(String pattern, Date date) {
        // A new formatter on each call, because SimpleDateFormat keeps state while it works. The
        // time zone is the device default; the locale only sets the symbols.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static Date parseWith(String pattern, String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // Strict parsing rejects days like 2024-02-30 instead of rolling them into March.
        format.setLenient(false);
        try {
            // Spaces around the text are dropped. Only the start of the text must match; anything
            // after a complete match is ignored.
            return format.parse(text.trim());
        } catch (ParseException e) {
            // Text that does not parse gives null rather than an exception.
            return null;
        }
    }

    /* ---------- days ---------- */

    public static String getToday() {
        return formatWith(DAY, new Date());
    }

    public static String today() {
        return getToday();
    }

    public static String getCurrentDate() {
        return getToday();
    }

    /**
     * Today moved by days (negative is in the past), e.g. -6 with today 2024-03-10 gives
     * "2024-03-04".
     */
    public static String getOffsetDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // Adding days rolls over month and year ends; e.g. 2024-03-01 with -1 gives 2024-02-29.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatWith(DAY, calendar.getTime());
    }

    /**
     * shiftDate, offsetDate, formatDateOffset, getDateOffset and getDateByOffset all return
     * getOffsetDate's result.
     */
    public static String shiftDate(int days) {
        return getOffsetDate(days);
    }

    public static String offsetDate(int days) {
        return getOffsetDate(days);
    }

    public static String formatDateOffset(int days) {
        return getOffsetDate(days);
    }

    public static String getDateOffset(int days) {
        return getOffsetDate(days);
    }

    public static String getDateByOffset(int days) {
        return getOffsetDate(days);
    }

    /**
     * A "yyyy-MM-dd" day or a "yyyyMMddHHmmss" time (a record file's name), or null when the text is neither.
     */
    public static Date parseDate(String day) {
        Date date = parseWith(DAY, day);
        // The day form is tried first; a compact time keeps its hour, minute and second.
        return date != null ? date : parseWith(COMPACT, day);
    }

    /**
     * "yyyy-MM-dd" split into {year, month, day}; zeros when the text is not a day.
     */
    public static int[] splitDate(String day) {
        int[] parts = new int[3];
        Date date = parseDate(day);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            parts[0] = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, so March is 2 + 1 = 3.
            parts[1] = calendar.get(Calendar.MONTH) + 1;
            parts[2] = calendar.get(Calendar.DAY_OF_MONTH);
        }
        return parts;
    }

    /**
     * 1 when day1 is after day2, -1 when before, 0 when equal or either is not a day.
     */
    public static int compareDate(String day1, String day2) {
        Date date1 = parseDate(day1);
        Date date2 = parseDate(day2);
        // Text that is not a date compares as equal, the same result as an equal day.
        if (date1 == null || date2 == null) {
            return 0;
        }
        // Whole instants are compared, so a compact time on a day is after that plain day.
        return Integer.signum(date1.compareTo(date2));
    }

    public static String getYear() {
        return formatWith("yyyy", new Date());
    }

    public static String getMonth() {
        return formatWith("MM", new Date());
    }

    public static String getDay() {
        return formatWith("dd", new Date());
    }

    /* ---------- moments ---------- */

    public static String getCurrentTime() {
        return formatWith(TIME, new Date());
    }

    /**
     * Now as "yyyyMMddHHmmss", for file names.
     */
    public static String getTimeStamp() {
        return formatWith(COMPACT, new Date());
    }

    /**
     * A report test time "yyyyMMddHHmmss", or null when the text is not one.
     */
    public static Date parse(String compactTime) {
        return parseWith(COMPACT, compactTime);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", or "" for null.
     */
    public static String format(Date date) {
        return date == null ? "" : formatWith(TIME, date);
    }

    /**
     * Elapsed milliseconds as "mm:ss", or "H:mm:ss" from one hour on.
     */
    public static String formatTime(double millis) {
        // Fractions of a second are dropped; e.g. 65999.9 ms is 65 s and gives "01:05".
        long seconds = (long) (millis / 1000);
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        // e.g. 3,725,000 ms is 3725 s and gives "1:02:05".
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
    }

    /**
     * Seconds as "HH:mm:ss", e.g. 300 gives "00:05:00".
     */
    public static String formatDuration(int seconds) {
        // Hours are not capped at 24; e.g. 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * Greeting word for the hour of the day, to be followed by "好".
     */
    public static String getGreeting() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 0-4 and 18-23 both give the evening word.
        if (hour < 5) {
            return "晚上";
        } else if (hour < 9) {
            return "早上";
        } else if (hour < 12) {
            return "上午";
        } else if (hour < 14) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    /**
     * Order number for a payment: the time to the second and four random digits.
     */
    public static String generateTradeNo() {
        // 18 characters: 14 of time and 4 random, zero-padded digits, e.g. 20240310143005 followed
        // by 0042.
        return getTimeStamp() + String.format(Locale.CHINA, "%04d", new Random().nextInt(10000));
    }

    /* ---------- birthdays ---------- */

    /**
     * True when the birthday is a real "yyyy-MM-dd" day.
     */
    public static boolean isValid(String birthday) {
        // Also true for a "yyyyMMddHHmmss" time, because parseDate accepts both forms.
        return parseDate(birthday) != null;
    }

    /**
     * isValidDate and hasValue return the same as isValid.
     */
    public static boolean isValidDate(String birthday) {
        return isValid(birthday);
    }

    public static boolean hasValue(String birthday) {
        return isValid(birthday);
    }

    /**
     * Whole years from the birthday to today; 0 when the birthday is not a day.
     */
    public static int getAge(String birthday) {
        Date date = parseDate(birthday);
        if (date == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year less until this year's birthday is reached; e.g. born 2000-05-20, the age on
        // 2024-05-19 is 23.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        // A birthday in the future gives 0, never a negative age.
        return Math.max(age, 0);
    }

    public static int calculateAge(String birthday) {
        return getAge(birthday);
    }

    /**
     * The age in whole years as text, for labels.
     */
    public static String formatDate(String birthday) {
        // Returns the age number as text, e.g. "23", not a date.
        return String.valueOf(getAge(birthday));
    }

    /**
     * The birthday shown as "yyyy-MM-dd"; "" when it is not a day.
     */
    public static String formatBirthday(String birthday) {
        Date date = parseDate(birthday);
        // Reformats, so a compact time loses its clock part.
        return date == null ? "" : formatWith(DAY, date);
    }

    /**
     * Whole months from the birthday to today; 0 when the birthday is not a day.
     */
    public static int getAgeInMonths(String birthday) {
        Date date = parseDate(birthday);
        if (date == null) {
            return 0;
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)) * 12
                + now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // e.g. born 2023-01-31, on 2024-03-15: 12 + 2 = 14, and day 15 is before day 31, so 13.
        if (now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            months--;
        }
        return Math.max(months, 0);
    }

    /**
     * 18 years or older.
     */
    public static boolean isAdult(String birthday) {
        // False for text that is not a date, even before the age is counted.
        return isValid(birthday) && getAge(birthday) >= 18;
    }
}
