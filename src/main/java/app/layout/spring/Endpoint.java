package app.layout.spring;

import app.geom.Rect;
import app.geom.Segment;
import app.layout.LabelSpec;
import app.layout.Link;
import java.awt.geom.Rectangle2D;

/**
 * One end in the search for overlapping pairs. Kind 0 is the bounds box of a node, kind 2 a link
 * of a node with the link's label as partner, kind 3 a node that links attach to, and any other
 * kind the guide segment of an edge.
 */
public class Endpoint {
    private final int kind;
    private final Object element;
    private final Rect box;
    private final Link link;
    private final LabelSpec partner;
    private final Segment guide;

    public Endpoint(int kind, Object element, Rect box, Link link, LabelSpec partner, Segment guide) {
        this.kind = kind;
        this.element = element;
        this.box = box;
        this.link = link;
        this.partner = partner;
        this.guide = guide;
    }

    int kind() {
        return kind;
    }

    Object element() {
        return element;
    }

    Rect box() {
        return box;
    }

    Link link() {
        return link;
    }

    LabelSpec partner() {
        return partner;
    }

    Segment guide() {
        return guide;
    }

    /** The rectangle that the pair search uses: the link's, the guide's or the box. */
    Rectangle2D bounds() {
        if (kind == 2) {
            return link.rect().bounds();
        }
        return guide != null ? guide.getBounds2D() : box;
    }
}
