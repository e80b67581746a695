package app.base;

import java.util.ArrayList;

/**
 * An ordered list of label positions.
 */
public class LabelList extends ArrayList<Object> {
    public ItemIterator items() {
        return new ItemIterator(this);
    }
}
