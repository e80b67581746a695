package app.table;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paints on top of a view, within its bounds.
 */
public interface Overlay {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
