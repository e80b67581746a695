package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a Graph, numbered by its index in the graph.
 */
public class Element {
    private final int index;
    final List<Edge> edges = new ArrayList<>();

    Element(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    /** The edges at this node, in the order they were created. */
    public Attribute edges() {
        return new Attribute(edges);
    }

    /** The node at the other end of each edge at this node. */
    public Cursor neighbors() {
        List<Element> nodes = new ArrayList<>();
        for (Edge e : edges) {
            nodes.add(e.opposite(this));
        }
        return new Cursor(nodes);
    }

    public String toString() {
        return "n" + index;
    }
}
