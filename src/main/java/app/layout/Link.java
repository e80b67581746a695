package app.layout;

import app.geom.OrientedRect;

/**
 * A connector that reaches out from a node to its target. A fixed link keeps its place.
 */
public class Link {
    private final OrientedRect rect;
    private final Object target;
    private final boolean fixed;

    public Link(OrientedRect rect, Object target, boolean fixed) {
        this.rect = rect;
        this.target = target;
        this.fixed = fixed;
    }

    public OrientedRect rect() {
        return rect;
    }

    public Object target() {
        return target;
    }

    public boolean isFixed() {
        return fixed;
    }
}
