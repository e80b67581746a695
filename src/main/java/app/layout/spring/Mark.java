package app.layout.spring;

import app.geom.Segment;

/**
 * A segment that stands for a node or an edge, its payload, such as a stretch of an edge's path.
 */
public class Mark extends Segment {
    private final Object payload;

    public Mark(double x1, double y1, double x2, double y2, Object payload) {
        super(x1, y1, x2, y2);
        this.payload = payload;
    }

    @SuppressWarnings("unchecked")
    public <T> T payload() {
        return (T) payload;
    }
}
