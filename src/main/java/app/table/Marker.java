package app.table;

import app.geom.Point;
import app.geom.Rect;

/**
 * A rectangle that a crosshair marks; a point is projected onto its nearest point in it.
 */
public class Marker extends Rect {
    public Marker(double x, double y, double width, double height) {
        super(x, y, width, height);
    }

    public Point project(double px, double py) {
        return new Point(Math.max(x, Math.min(px, x + width)), Math.max(y, Math.min(py, y + height)));
    }
}
