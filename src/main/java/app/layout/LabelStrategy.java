package app.layout;

import app.base.LabelList;
import app.geom.OrientedRect;
import app.geom.Size;

/**
 * Says where a label goes: a value stands for a place relative to an area.
 */
public interface LabelStrategy {
    Object defaultValue();

    OrientedRect position(Size size, Area area, Object value);

    Object value(OrientedRect rect, Area area);

    LabelList candidates(LabelSpec spec, Area area);
}
