/*
 * An ArrayList of nodes that can be filled by draining a Cursor and walked again through a new
 * Cursor over itself.
 */
package app.base;

import java.util.ArrayList;

/**
 * An ordered list of nodes.
 */
public class NodeList extends ArrayList<Element> {
    public NodeList() {
    }

    /**
     * The given cursor is advanced to its end, so it is used up afterwards.
     */
    public NodeList(Cursor nodes) {
        for (; nodes.valid(); nodes.advance()) {
            add(nodes.current());
        }
    }

    public Cursor cursor() {
        return new Cursor(this);
    }
}
