/*
 * Paints an overlay of small crosses around every marker of a Crosshair. For each marker, the
 * mouse position is shifted by the crosshair origin and projected through the marker, and the
 * crosses are laid on a square grid around that point. getBounds unions one rectangle per marker
 * into the repaint area. Both methods read Iteration.stopped once at entry: when it is set, paint
 * draws nothing and getBounds returns an empty rectangle.
 */
package app.table;

import app.geom.Point;
import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

class CrosshairPainter implements Overlay {
    private final Crosshair owner;
    private int gridRadius;
    private int crossSize;
    private float strokeWidth;
    private static final double marginX = 15;
    private static final double marginY = 15;
    private final Point mouseCoordinates;

    CrosshairPainter(Crosshair owner, Point mouseCoordinates) {
        this.owner = owner;
        this.mouseCoordinates = mouseCoordinates;
        gridRadius = 1;
        crossSize = 3;
        strokeWidth = 2.0F;
    }

    public void paint(Graphics2D g) {
        // The flag is read once into a local, so the later checks inside the loops cannot change
        // midway; either every marker is drawn or none is.
        boolean stop_it = Iteration.stopped;
        Stroke stroke = g.getStroke();
        // The caller's stroke is saved here and restored on every return path.
        g.setStroke(new BasicStroke(strokeWidth));
      	int i = 0;
        do {
            if (i < Crosshair.markers(owner).size()) {
                Marker m = (Marker) Crosshair.markers(owner).get(i);
                // The projection works in coordinates relative to the crosshair origin.
                Point near = m.project(mouseCoordinates.x - Crosshair.origin(owner).x, mouseCoordinates.y - Crosshair.origin(owner).y);
                double x0 = near.getX();
                double y0 = near.getY();
                // With marker width 20 and height 10, xstep is 25 and ystep is 20; gridRadius 1
                // then places nine crosses, at x0 plus -25, 0 and 25 combined with y0 plus -20, 0
                // and 20.
                double xstep = m.getWidth() / 2.0 + marginX;
                double ystep = m.getHeight() / 2.0 + marginY;

                if (stop_it) {
                    g.setStroke(stroke);
                    return;
                }
                for (int dx = -gridRadius; dx <= gridRadius; dx++) {
                    // The int cast truncates toward zero.
                    int x = (int) (x0 + dx * xstep);
                    int dy = -gridRadius;
                    if (stop_it)
                        continue;
                    for (; dy <= gridRadius; dy++) {
                        int y = (int) (y0 + dy * ystep);
                        // Each cross is a vertical line and a horizontal line reaching crossSize
                        // pixels either side of the grid point.
                        g.drawLine(x, y - crossSize, x, y + crossSize);
                        g.drawLine(x - crossSize, y, x + crossSize, y);

                        if (stop_it)
                            break;
                        if (stop_it)
                            continue;
                    }
                    if (stop_it)
                        break;
                }
                i++;
                if (!stop_it)
                    continue;
            }
            g.setStroke(stroke);
            return;
        } while (true);
    }

    public Rectangle getBounds() {
        boolean stop_it = Iteration.stopped;
        Rectangle r = new Rectangle();
        int i = 0;
        do {
            if (i < Crosshair.markers(owner).size()) {
                Marker m = (Marker) Crosshair.markers(owner).get(i);
                Point near = m.project(mouseCoordinates.x - Crosshair.origin(owner).x, mouseCoordinates.y - Crosshair.origin(owner).y);

                // Example: for near.x 100 and width 20, x1 is 100-10-15=75, w1 is 2*20+6=46, the
                // rectangle starts at 72, and grow widens it to start at 69 with width 52.
                int x1 = (int) (near.getX() - gridRadius * m.getWidth() / 2.0 - marginX);
                int y1 = (int) (near.getY() - gridRadius * m.getHeight() / 2.0 - marginY);
                int w1 = (int) ((gridRadius + 1) * m.getWidth() + 2 * crossSize);
                int h1 = (int) ((gridRadius + 1) * m.getHeight() + 2 * crossSize);
                Rectangle r2 = new Rectangle(x1 - crossSize, y1 - crossSize, w1, h1);
                r2.grow(crossSize, crossSize);
                if (stop_it)
                    break;
                // An empty starting rectangle is replaced rather than unioned, so the result does
                // not stretch to include (0,0).
                if (r.getWidth() <= 0) {
                    r = r2;
                    if (stop_it)
                        r = r.union(r2);
                } else
                    r = r.union(r2);
                i++;
                if (!stop_it) {
                    continue;
                }
            }

            break;
        } while (true);
        // The result is empty when there are no markers or the flag was set.
        return r;
    }

}
