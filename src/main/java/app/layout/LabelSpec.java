package app.layout;

import app.geom.OrientedRect;
import app.geom.Size;

/**
 * A label to be placed: its rectangle, and the strategy and value that say where it is.
 */
public interface LabelSpec {
    LabelStrategy strategy();

    Object value();

    OrientedRect rect();

    Size size();
}
