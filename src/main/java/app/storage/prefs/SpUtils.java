/*
 * Stores each value as one string: the type name, a newline, then Gson's JSON. It reads the value
 * back by rebuilding that type with Class.forName and TypeToken. Every static put and get shares
 * one preferences file reached through prefs(), which uses the context given to init or, before
 * init, the application object.
 */
package app.storage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.melranix.cicada.application.ZenApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the app's values in the SharedPreferences of the application context. Each value is saved
 * as JSON together with the name of its type, so a read gives back a value of the type that was
 * put, whatever default the reader passes.
 */
public class SpUtils {

    private static final String FILE_NAME = "zen_sp";
    /**
     * A newline separates the parts because class names never contain one, so the first newline
     * always ends the type name.
     */
    private static final String TYPE_END = "\n";
    private static final Gson GSON = new Gson();

    private static SpUtils instance;
    private static Context appContext;

    private final Context context;

    private SpUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SpUtils getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SpUtils(context);
        }
        return instance;
    }

    public void init() {
        appContext = context;
    }

    private static SharedPreferences prefs() {
        Context c = appContext != null ? appContext : ZenApplication.app;
        return c.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        // Putting null deletes the key, so a later get returns the reader's default.
        if (value == null) {
            remove(key);
            return;
        }
        // Example: put("age", 30) stores "java.lang.Integer\n30". apply writes to disk in the
        // background, but a get straight after already sees the new value.
        prefs().edit().putString(key, typeOf(value) + TYPE_END + GSON.toJson(value)).apply();
    }

    public static void putObject(String key, Object value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key, T defaultValue) {
        String stored = prefs().getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        int end = stored.indexOf(TYPE_END);
        try {
            // The text after the newline is parsed as the type named before it, e.g.
            // "java.lang.Integer\n30" gives Integer 30; the default plays no part in choosing the
            // type.
            return (T) GSON.fromJson(stored.substring(end + 1), parseType(stored.substring(0, end)));
        } catch (ClassNotFoundException | JsonParseException e) {
            // A class that cannot be loaded, or JSON that does not parse, gives the default
            // instead of an error.
            return defaultValue;
        }
    }

    public static Object get(String key) {
        return get(key, null);
    }

    public static <T> T getOrDefault(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public static <T> T getObject(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    public static Object getObject(String key) {
        return get(key, null);
    }

    public static Object getValue(String key) {
        return get(key, null);
    }

    public static Object read(String key) {
        return get(key, null);
    }

    public static int getInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * The type name saved with a value: its class, and for a list, set or map also the classes of
     * its first element (or entry), so the elements come back as what was put.
     */
    private static String typeOf(Object value) {
        // The first entry with both key and value set gives the argument classes, e.g. {"a":1}
        // records "java.util.LinkedHashMap<java.lang.String,java.lang.Integer>".
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    return LinkedHashMap.class.getName() + "<" + entry.getKey().getClass().getName()
                            + "," + entry.getValue().getClass().getName() + ">";
                }
            }
            // An empty map, or one where every entry holds a null, is recorded without arguments.
            return LinkedHashMap.class.getName();
        }
        if (value instanceof Collection) {
            // Any set comes back as a LinkedHashSet and any other collection as an ArrayList,
            // whatever class was put.
            String raw = (value instanceof Set ? LinkedHashSet.class : ArrayList.class).getName();
            for (Object element : (Collection<?>) value) {
                if (element != null) {
                    // Only the element's own class is recorded, so an element that is itself a
                    // list or map carries no argument types.
                    return raw + "<" + element.getClass().getName() + ">";
                }
            }
            return raw;
        }
        return value.getClass().getName();
    }

    private static Type parseType(String name) throws ClassNotFoundException {
        int open = name.indexOf('<');
        if (open < 0) {
            return Class.forName(name);
        }
        // The text between '<' and the closing '>' is split on commas, giving one class name per
        // type argument.
        String[] args = name.substring(open + 1, name.length() - 1).split(",");
        Type[] argTypes = new Type[args.length];
        for (int i = 0; i < args.length; i++) {
            argTypes[i] = Class.forName(args[i]);
        }
        // Builds the parameterized type, e.g. ArrayList<String>, so Gson makes elements of the
        // recorded class.
        return TypeToken.getParameterized(Class.forName(name.substring(0, open)), argTypes).getType();
    }
}
