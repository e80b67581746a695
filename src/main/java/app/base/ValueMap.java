package app.base;

import java.util.HashMap;

/**
 * Holds one value for each key it was given, such as a node, an edge or a link.
 */
public class ValueMap extends HashMap<Object, Object> {
    public void set(Object key, Object value) {
        put(key, value);
    }

    public int getInt(Object key) {
        return ((Number) get(key)).intValue();
    }

    public double getDouble(Object key) {
        return ((Number) get(key)).doubleValue();
    }
}
