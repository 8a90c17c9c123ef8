package common.loading;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The screens' JSON helper: turns beans into JSON (mostly for the log) and JSON back into beans.
 */
public class LoadingHelper {

    /**
     * One Gson instance serves every call; it keeps no state between conversions.
     */
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Passing the type keeps generic parameters that the object's runtime class does not carry.
     */
    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
