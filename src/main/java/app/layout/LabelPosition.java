package app.layout;

import app.geom.OrientedRect;

/**
 * A candidate place for a label: its rectangle and the strategy value that gives it.
 */
public class LabelPosition {
    private final OrientedRect rect;
    final Object value;
    final LabelSpec spec;
    final boolean preferred;

    public LabelPosition(OrientedRect rect, Object value, LabelSpec spec, boolean preferred) {
        this.rect = rect;
        this.value = value;
        this.spec = spec;
        this.preferred = preferred;
    }

    public OrientedRect rect() {
        return rect;
    }
}
