package app.listener;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks of what users type into the account forms.
 */
public class EmailValidator {

    /**
     * Mainland mobile number: 11 digits starting with 1 and then 3-9.
     */
    public static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Password of 6 to 16 digits and upper- or lower-case letters.
     */
    public static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,16}$");

    /**
     * Null or empty gives false before the pattern runs; matches() needs the whole string to fit,
     * so a surrounding space fails.
     */
    public static boolean isPhoneNumber(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * Null or empty gives false; a symbol, a space or a 17th character also fails.
     */
    public static boolean isValidPassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    public static boolean isValid(String password) {
        return isValidPassword(password);
    }
}
