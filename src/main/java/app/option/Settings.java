/*
 * Keeps option items in a map keyed by their key, in the order they were first added. Each add
 * method stamps the item with the current section, so useSection must come before the adds it
 * should cover. The typed getters cast the stored value back to its type.
 */
package app.option;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The named option items of a module, each added to the section in use at the time.
 */
public class Settings {
    private final String name;
    private final Map<String, OptionItem> items = new LinkedHashMap<>();
    /**
     * Stays null until useSection is first called, so items added before that carry a null
     * section.
     */
    private String section;

    public Settings(String name) {
        this.name = name;
    }

    public void useSection(String section) {
        this.section = section;
    }

    /** The item's value is the name of the chosen entry. */
    public OptionItem addEnum(String key, String[] entries, int index) {
        // The stored value is the entry string itself, not its index; an index outside the array
        // throws before anything is added.
        return add(key, entries[index]);
    }

    public OptionItem addDouble(String key, double value) {
        return add(key, value);
    }

    public OptionItem addBool(String key, boolean value) {
        return add(key, value);
    }

    public OptionItem addInt(String key, int value) {
        return add(key, value);
    }

    public OptionItem item(String key) {
        return items.get(key);
    }

    public String getString(String key) {
        return (String) items.get(key).getValue();
    }

    public double getDouble(String key) {
        // The value is read as a Number, so an item added with addInt also works here, for example
        // 3 reads back as 3.0.
        return ((Number) items.get(key).getValue()).doubleValue();
    }

    public boolean getBool(String key) {
        return (Boolean) items.get(key).getValue();
    }

    public int getInt(String key) {
        return ((Number) items.get(key).getValue()).intValue();
    }

    private OptionItem add(String key, Object value) {
        OptionItem item = new OptionItem(section, key, value);
        // A second add under the same key replaces the first item, but the key keeps its first
        // place in the order.
        items.put(key, item);
        return item;
    }
}
