/*
 * A mutable label request whose strategy, value and rectangle are each set separately and stay
 * null until set. Its size is not stored but read from the rectangle each time.
 */
package app.layout;

import app.geom.OrientedRect;
import app.geom.Size;

/**
 * A label request whose parts are set one by one.
 */
public class LabelInfo implements LabelSpec {
    private LabelStrategy strategy;
    private Object value;
    private OrientedRect rect;

    public LabelStrategy strategy() {
        return strategy;
    }

    public Object value() {
        return value;
    }

    public OrientedRect rect() {
        return rect;
    }

    /**
     * Reads the rectangle, so setRect must be called before size, or this throws a
     * NullPointerException.
     */
    public Size size() {
        return rect.size();
    }

    public void setStrategy(LabelStrategy strategy) {
        this.strategy = strategy;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setRect(OrientedRect rect) {
        this.rect = rect;
    }
}
