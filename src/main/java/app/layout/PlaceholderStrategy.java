package app.layout;

import app.base.LabelList;
import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Size;

/**
 * Lets an upright label stand anywhere: its value is the offset of the label's centre from the
 * centre of the area, and the default value puts the label in the middle.
 */
public class PlaceholderStrategy implements LabelStrategy {
    public Object defaultValue() {
        return new Point(0, 0);
    }

    public OrientedRect position(Size size, Area area, Object value) {
        Point offset = (Point) value;
        OrientedRect rect = new OrientedRect(0, 0, size.width, size.height, 0, -1);
        rect.setCenter(area.getCenterX() + offset.x, area.getCenterY() + offset.y);
        return rect;
    }

    public Object value(OrientedRect rect, Area area) {
        Point center = rect.center();
        return new Point(center.x - area.getCenterX(), center.y - area.getCenterY());
    }

    /** The only candidate is the middle of the area. */
    public LabelList candidates(LabelSpec spec, Area area) {
        LabelList list = new LabelList();
        list.add(new LabelPosition(position(spec.size(), area, defaultValue()), defaultValue(), spec, false));
        return list;
    }
}
