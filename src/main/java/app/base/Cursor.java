package app.base;

import java.util.List;

/**
 * Walks a list of nodes.
 */
public class Cursor extends ItemIterator {
    public Cursor(List<Element> nodes) {
        super(nodes);
    }

    public Element current() {
        return (Element) item();
    }
}
