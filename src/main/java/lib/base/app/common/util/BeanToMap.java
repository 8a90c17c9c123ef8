package lib.base.app.common.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Turns a bean into a map of its own fields (field name to value) for query parameters. Static
 * fields and fields holding null are left out.
 */
public class BeanToMap {

    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        // Only fields declared by the bean's own class are read; superclass fields are not
        // included.
        for (Field field : bean.getClass().getDeclaredFields()) {
            // Synthetic fields, such as an inner class's reference to its outer instance, are not
            // bean data.
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            // Without this, reading a private field throws IllegalAccessException.
            field.setAccessible(true);
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                // The failure is rethrown unchecked, so callers need not declare it.
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
