package app.layout;

import app.geom.Rect;

/**
 * An axis-parallel area, such as the bounds of a node.
 */
public class Box extends Rect implements Area {
    public Box(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}
