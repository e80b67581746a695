package app.table;

import app.base.Style;
import app.geom.Point;

/**
 * Draws the control points of a graph model in a style. It remembers where the last moved point
 * came from and counts how often it was redrawn.
 */
public class Diagram {
    private final GraphModel model;
    private final Style style = new Style();
    private Point movedFrom;
    private int refreshes;

    /** The model may be null. */
    public Diagram(GraphModel model) {
        this.model = model;
    }

    public Style getStyle() {
        return style;
    }

    public GraphModel getModel() {
        return model;
    }

    public void notifyMoved(ControlPoint point, double oldX, double oldY) {
        movedFrom = new Point(oldX, oldY);
    }

    public void refresh() {
        refreshes++;
    }

    public Point getMovedFrom() {
        return movedFrom;
    }

    public int getRefreshes() {
        return refreshes;
    }
}
