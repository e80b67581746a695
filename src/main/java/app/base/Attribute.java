package app.base;

import java.util.List;

/**
 * Walks a list of edges, such as the edges at a node.
 */
public class Attribute extends ItemIterator {
    public Attribute(List<Edge> edges) {
        super(edges);
    }

    public Edge current() {
        return (Edge) item();
    }
}
