/*
 * Takes the integer after the first '-', groups it into a bucket of 256 and turns the bucket into
 * a code from one of two series.
 */
package d.c.a.h.connection;

// Derives codes from the number that follows the first '-' of the given text.
public class DeviceUtils {
    public static int getCodeA(String v) {
        return DeviceUtils.toCodeA(DeviceUtils.bucketOf(DeviceUtils.parseValue(v)));
    }

    public static int getCodeB(String v) {
        return DeviceUtils.toCodeB(DeviceUtils.bucketOf(DeviceUtils.parseValue(v)));
    }

    public static int bucketOf(int v) {
        // Values from 0 to 256 give bucket 50; any other value gives v / 256, so 300 gives 1.
        return (Math.abs(v - 128) <= 128 ? 50 : v / 256);
    }

    public static int toCodeA(int bucket) {
        // Bucket 1 gives 7916, and bucket 50 gives 7909 rather than 8210.
        return (bucket == 50 ? 7909 : bucket * 6 + 7910);
    }

    public static int toCodeB(int bucket) {
        return (bucket == 50 ? 7906 : bucket * 6 + 7907);
    }

    public static int parseValue(String v) {
        // Throws if there is no '-' or the part is not an integer; "a-12-b" yields 12.
        return Integer.parseInt(v.split("-")[1].trim());
    }

    public static int parseLowByte(String v) {
        return DeviceUtils.parseValue(v) % 256;
    }
}
