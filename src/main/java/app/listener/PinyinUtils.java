package app.listener;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Pinyin of names for the A-Z index of user lists. Chinese characters go through the platform's
 * Han-Latin transliteration; a name whose pinyin does not start with a letter files under "#".
 */
public class PinyinUtils {

    /**
     * Built on first use in toLatin and then reused; toLatin is synchronized so two threads never
     * build or use it at once.
     */
    public static Transliterator transliterator;

    public static synchronized String toLatin(String text) {
        if (transliterator == null) {
            // "Latin-ASCII" strips tone marks, leaving plain letters that the A-Z check in
            // getPinyin can test.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }

    /**
     * The whole pinyin in upper case without spaces, e.g. "张三" gives "ZHANGSAN"; "#" when it does
     * not start with a letter.
     */
    public static String getPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "#";
        }
        // Removes the spaces put between syllables; Locale.ROOT keeps upper-casing the same in
        // every device language.
        String pinyin = toLatin(text.trim()).replace(" ", "").toUpperCase(Locale.ROOT);
        // A name that starts with a digit or symbol, or transliterates to nothing, files under
        // "#".
        if (pinyin.isEmpty() || pinyin.charAt(0) < 'A' || pinyin.charAt(0) > 'Z') {
            return "#";
        }
        return pinyin;
    }

    /**
     * First letter of the pinyin in upper case, e.g. "张三" gives "Z"; "#" when there is none.
     */
    public static String getFirstLetter(String text) {
        String pinyin = getPinyin(text);
        // getPinyin never returns an empty string, so the first character always exists.
        return pinyin.substring(0, 1);
    }

    public static String getIndexLetter(String text) {
        return getFirstLetter(text);
    }

    public static String getIndexKey(String text) {
        return getFirstLetter(text);
    }

    public static String getInitial(String text) {
        return getFirstLetter(text);
    }

    public static String getSortLetter(String text) {
        return getFirstLetter(text);
    }
}
