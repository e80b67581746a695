package app.base;

import java.util.List;

/**
 * Walks a list of items from the first to the last.
 */
public class ItemIterator {
    private final List<?> items;
    private int index;

    public ItemIterator(List<?> items) {
        this.items = items;
    }

    public boolean valid() {
        return index < items.size();
    }

    public void advance() {
        index++;
    }

    public Object item() {
        return items.get(index);
    }
}
