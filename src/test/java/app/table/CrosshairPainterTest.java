/*
 * Tests the overlay of a Crosshair built from two markers and two points. The overlay is painted
 * into an image to check where crosses land and that the stroke is restored, and its bounds are
 * compared with a union of rectangles.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.geom.Point;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import java.util.List;
import org.junit.Test;

public class CrosshairPainterTest {
    private final Crosshair crosshair = new Crosshair(
        List.of(new Marker(20, 20, 40, 20), new Marker(100, 100, 20, 20)), new Point(10, 0), new Point(40, 50));

    @Test
    public void paintsCrossesAroundEachProjectionAndRestoresTheStroke() {
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.black);
        Stroke stroke = new BasicStroke(5);
        g.setStroke(stroke);
        // A wide stroke is set so that the test can show it is put back after painting.
        crosshair.getOverlay().paint(g);
        assertSame(stroke, g.getStroke());
        int black = Color.black.getRGB();
        // (40 - 10, 50) projects onto (30, 40); the steps are 35 and 25.
        for (int[] cross : new int[][]{{30, 15}, {30, 40}, {65, 65}, {100, 100}}) {
            assertEquals(black, image.getRGB(cross[0], cross[1]));
        }
        // This pixel below the cross at (30, 40) must stay unpainted.
        assertEquals(0, image.getRGB(30, 52));
    }

    @Test
    public void boundsAreTheUnionOfTheMarkerBoxes() {
        Rectangle first = new Rectangle(-11, 9, 92, 52);
        Rectangle second = new Rectangle(69, 69, 52, 52);
        // The expected bounds are the union of one rectangle around each marker.
        assertEquals(first.union(second), crosshair.getOverlay().getBounds());
    }
}
