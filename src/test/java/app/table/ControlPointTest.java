/*
 * Checks a ControlPoint at (10, 20) on a Diagram whose model also has an Editor. Moves report the
 * old position to the diagram and refresh it, selection changes update the editor, and hit tests
 * are probed at their boundaries. The handle is painted into an image and inspected pixel by
 * pixel.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class ControlPointTest {
    private final GraphModel model = new GraphModel();
    private final Editor editor = new Editor(model);
    private final Diagram diagram = new Diagram(model);
    private final ControlPoint point = new ControlPoint(diagram, 10, 20);

    @Test
    public void movesReportTheOldPositionAndRefresh() {
        point.setPosition(30, 40);
        assertEquals(new Point(10, 20), diagram.getMovedFrom());
        // The move is relative, so (30, 40) shifted by (5, -5) gives (35, 35).
        point.move(5, -5);
        assertEquals(new Point(30, 40), diagram.getMovedFrom());
        assertEquals("(35.0 35.0)", point.toString());
        // Each of the two moves counts one refresh.
        assertEquals(2, diagram.getRefreshes());
    }

    @Test
    public void selectionChangeUpdatesTheEditorOnlyOnChange() {
        point.setSelected(true);
        point.setSelected(true);
        // The repeated setSelected(true) changes nothing, so the editor sees one update.
        assertEquals(1, editor.getUpdates());
        point.setSelected(false);
        assertEquals(2, editor.getUpdates());
        // With a diagram over a null model the call must complete without throwing.
        new ControlPoint(new Diagram(null), 0, 0).setSelected(true);
    }

    @Test
    public void nearIsStrictAndInsideCountsEdges() {
        // An offset of (3, 4) is rejected while (3, 3.9) is accepted, so the boundary itself is
        // excluded.
        assertFalse(point.isNear(13, 24));
        assertTrue(point.isNear(13, 23.9));
        assertTrue(point.isInside(10, 20, 0, 0));
        // A zero-size box at the point contains it, but a box with negative width and height does
        // not.
        assertFalse(point.isInside(15, 25, -10, -10));
    }

    @Test
    public void handleIsFourSquaresAroundAGap() {
        BufferedImage image = new BufferedImage(20, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        Stroke stroke = new BasicStroke(3);
        g.setStroke(stroke);
        g.setColor(Color.red);
        ControlPoint.drawHandle(g, 10, 10, Color.blue);
        // drawHandle leaves the caller's stroke and colour as it found them.
        assertSame(stroke, g.getStroke());
        assertEquals(Color.red, g.getColor());
        int blue = Color.blue.getRGB();
        // Each square is probed one pixel in from its top-left corner, while the centre pixel (10,
        // 10) stays transparent.
        for (int[] corner : new int[][]{{5, 5}, {11, 11}, {5, 11}, {11, 5}}) {
            assertEquals(blue, image.getRGB(corner[0] + 1, corner[1] + 1));
        }
        assertEquals(0, image.getRGB(10, 10));
    }
}
