package app.base;

/**
 * Receives a flag for each item that a pass marks.
 */
public class Updater extends ValueMap {
    public void setBoolean(Object key, boolean value) {
        put(key, value);
    }
}
