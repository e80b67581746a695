package app.option;

import java.util.ArrayList;
import java.util.List;

/**
 * One option of a Settings: its section, key and value, and whether it may be edited.
 */
public class OptionItem {
    final String section;
    final String key;
    private Object value;
    boolean enabled = true;
    final List<Runnable> listeners = new ArrayList<>();

    OptionItem(String section, String key, Object value) {
        this.section = section;
        this.key = key;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    /** Sets the value, then lets each rule that watches this item run. */
    public void setValue(Object value) {
        this.value = value;
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
