package app.table;

import java.awt.BasicStroke;
import java.awt.Stroke;

/**
 * Strokes shared by the painters.
 */
final class Strokes {
    static final Stroke solid = new BasicStroke(1.0f);

    private Strokes() {
    }
}
