package app.geom;

import java.awt.geom.Line2D;

/**
 * A line segment from (x1, y1) to (x2, y2).
 */
public class Segment extends Line2D.Double {
    public Segment(double x1, double y1, double x2, double y2) {
        super(x1, y1, x2, y2);
    }
}
