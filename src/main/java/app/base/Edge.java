package app.base;

/**
 * An edge of a Graph from its source to its target node.
 */
public class Edge {
    private final Element source;
    private final Element target;

    Edge(Element source, Element target) {
        this.source = source;
        this.target = target;
    }

    public Element source() {
        return source;
    }

    public Element target() {
        return target;
    }

    public Element opposite(Element node) {
        return node == source ? target : source;
    }

    public String toString() {
        return source + "-" + target;
    }
}
