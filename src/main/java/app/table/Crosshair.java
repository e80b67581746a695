package app.table;

import app.geom.Point;
import java.util.List;

/**
 * Marks the mouse point's projection onto each marker, measured from the origin, with its
 * overlay.
 */
public class Crosshair {
    private final List<Marker> markers;
    private final Point origin;
    private final Overlay overlay;

    public Crosshair(List<Marker> markers, Point origin, Point mouse) {
        this.markers = markers;
        this.origin = origin;
        this.overlay = new CrosshairPainter(this, mouse);
    }

    public Overlay getOverlay() {
        return overlay;
    }

    static List<Marker> markers(Crosshair crosshair) {
        return crosshair.markers;
    }

    static Point origin(Crosshair crosshair) {
        return crosshair.origin;
    }
}
