package app.option;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items of a Settings that are shown together, with attributes such as a title.
 */
public class OptionGroup {
    private final Map<String, Object> attributes = new HashMap<>();
    private final List<OptionItem> items = new ArrayList<>();

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public OptionItem addItem(OptionItem item) {
        items.add(item);
        return item;
    }
}
