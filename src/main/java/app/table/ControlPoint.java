/*
 * A point owned by a Diagram, holding a position and a selection flag. Each move passes the
 * previous position to the owner's notifyMoved and then refreshes the owner. A selection change is
 * reported to the owner's GraphModel when one exists. The static drawHandle paints four small
 * squares around a position on a shared scratch rectangle, and it restores the caller's color and
 * stroke afterwards.
 */
package app.table;

import app.geom.Point;
import app.base.Style;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;

public class ControlPoint {
    private Diagram owner;
    private boolean selected;
    double posX;
    double posY;

    /**
     * Returns the owner's Style.
     */
    public Style getDiagram() {
        return owner.getStyle();
    }

    public Diagram getOwner() {
        return owner;
    }

    public void setPosition(double posX, double posY) {
        // The old coordinates are captured before they are overwritten, so that notifyMoved
        // receives the previous position.
        double oldX = this.posX;
        double oldY = this.posY;
        this.posX = posX;
        this.posY = posY;
        owner.notifyMoved(this, oldX, oldY);
        owner.refresh();
    }

    public void move(double dx, double dy) {
        posX += dx;
        posY += dy;
        // The old position is rebuilt from the delta; for example, after moving to posX 10 with dx
        // 3, the old x reported is 7.
        owner.notifyMoved(this, posX - dx, posY - dy);
        owner.refresh();
    }

    public double getPosX() {
        return posX;
    }

    public double getPosY() {
        return posY;
    }

    public boolean isSelected() {
        return selected;
    }

    Point toPoint() {
        return new Point(getPosX(), getPosY());
    }

    public void setSelected(boolean selected) {
        // Nothing happens unless the value changes, so setting the same value twice sends no
        // notification; with no model, only the flag changes.
        if (selected != this.selected) {
            this.selected = selected;
            GraphModel graph = owner.getModel();
            if (graph != null) {
                graph.notifySelection(this);
            }
        }
    }

    public boolean isNear(double x, double y) {
        // Compares the squared distance with 25, which avoids a square root; an offset of (3,4)
        // gives exactly 25 and is not near, because the test is strict.
        return (posX - x) * (posX - x) + (y - posY) * (y - posY) < 5.0 * 5.0;
    }

    public boolean isInside(double x, double y, double w, double h) {
        // The bounds are inclusive on all four edges; a negative width or height gives false.
        return posX <= (x + w) && posX >= x && posY <= (y + h) && posY >= y;
    }

    public void drawHandle(Graphics2D g) {
        drawHandle(g, posX, posY, Color.black);
    }

    public static void drawHandle(Graphics2D g, double x, double y) {
        drawHandle(g, x, y, Color.black);
    }

    public static void drawHandle(Graphics2D g, double x, double y, Color color) {
        Color savedColor = g.getColor();
        // The rectangle comes from a shared scratch object, and its position is overwritten before
        // each fill.
        Rectangle2D.Double r = Scratch.get().rect;
        r.height = 4;
        r.width = 4;
        Stroke savedStroke = g.getStroke();
        g.setStroke(Strokes.solid);

        g.setColor(color);

        // For a point at (10,10), the squares sit at (5,5), (11,11), (5,11) and (11,5), each 4
        // wide, leaving a gap around the centre.
        r.x = x - 5;
        r.y = y - 5;
        g.fill(r);

        r.x = x + 1;
        r.y = y + 1;
        g.fill(r);

        r.x = x - 5;
        r.y = y + 1;
        g.fill(r);

        r.x = x + 1;
        r.y = y - 5;
        g.fill(r);

        g.setColor(savedColor);
        g.setStroke(savedStroke);
    }

    /**
     * Construction stores the position without notifying the owner.
     */
    protected ControlPoint(Diagram owner, double x, double y) {
        this.owner = owner;
        this.posX = x;
        this.posY = y;
    }

    public String toString() {
        return new StringBuffer().append("(").append(posX).append(' ').append(posY).append(')').toString();
    }


}
