package app.geom;

/**
 * A rectangle that may be turned. Its anchor (x, y) is the corner from which the up vector
 * (ux, uy) runs along the height; the width runs to the right of that vector. An upright
 * rectangle on screen has the up vector (0, -1) and its anchor at the lower left corner.
 */
public class OrientedRect {
    private double x;
    private double y;
    private final double width;
    private final double height;
    private final double ux;
    private final double uy;

    public OrientedRect(double x, double y, double width, double height, double ux, double uy) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.ux = ux;
        this.uy = uy;
    }

    public OrientedRect(OrientedRect rect) {
        this(rect.x, rect.y, rect.width, rect.height, rect.ux, rect.uy);
    }

    public Size size() {
        return new Size(width, height);
    }

    public Point center() {
        double[] c = corners();
        return new Point((c[0] + c[4]) / 2, (c[1] + c[5]) / 2);
    }

    /** Moves the rectangle so that its centre lies at (cx, cy). */
    public void setCenter(double cx, double cy) {
        Point c = center();
        x += cx - c.x;
        y += cy - c.y;
    }

    /** The smallest axis-parallel rectangle that holds this one. */
    public Rect bounds() {
        double[] c = corners();
        double minX = Math.min(Math.min(c[0], c[2]), Math.min(c[4], c[6]));
        double minY = Math.min(Math.min(c[1], c[3]), Math.min(c[5], c[7]));
        double maxX = Math.max(Math.max(c[0], c[2]), Math.max(c[4], c[6]));
        double maxY = Math.max(Math.max(c[1], c[3]), Math.max(c[5], c[7]));
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    /** Whether the rectangle and the box overlap, or lie less than eps apart. */
    public static boolean intersects(OrientedRect rect, Rect box, double eps) {
        double right = box.x + box.width;
        double bottom = box.y + box.height;
        return overlap(rect.corners(), new double[]{box.x, box.y, right, box.y, right, bottom, box.x, bottom}, eps);
    }

    /** Whether the segment runs through the rectangle, or passes less than eps from it. */
    public static boolean crosses(OrientedRect rect, Segment segment, double eps) {
        return overlap(rect.corners(), new double[]{segment.x1, segment.y1, segment.x2, segment.y2}, eps);
    }

    /** Whether each corner of one rectangle lies within eps of the same corner of the other. */
    public static boolean matches(OrientedRect a, OrientedRect b, double eps) {
        double[] p = a.corners();
        double[] q = b.corners();
        for (int i = 0; i < p.length; i++) {
            if (Math.abs(p[i] - q[i]) > eps) {
                return false;
            }
        }
        return true;
    }

    /** The anchor, then the corners up, diagonal and right of it, as x, y pairs. */
    private double[] corners() {
        double length = Math.hypot(ux, uy);
        double upX = ux / length * height;
        double upY = uy / length * height;
        double rightX = -uy / length * width;
        double rightY = ux / length * width;
        return new double[]{x, y, x + upX, y + upY, x + upX + rightX, y + upY + rightY, x + rightX, y + rightY};
    }

    /** The separating axis test for two convex polygons given as x, y pairs. */
    private static boolean overlap(double[] p, double[] q, double eps) {
        return !separates(p, p, q, eps) && !separates(q, p, q, eps);
    }

    /** Whether the normal of a side of the polygon sides keeps p and q more than eps apart. */
    private static boolean separates(double[] sides, double[] p, double[] q, double eps) {
        for (int i = 0; i < sides.length; i += 2) {
            int j = (i + 2) % sides.length;
            double nx = sides[i + 1] - sides[j + 1];
            double ny = sides[j] - sides[i];
            double length = Math.hypot(nx, ny);
            if (length == 0) {
                continue;
            }
            double[] a = project(p, nx / length, ny / length);
            double[] b = project(q, nx / length, ny / length);
            if (a[1] + eps < b[0] || b[1] + eps < a[0]) {
                return true;
            }
        }
        return false;
    }

    private static double[] project(double[] points, double nx, double ny) {
        double min = Double.POSITIVE_INFINITY;
        double max = Double.NEGATIVE_INFINITY;
        for (int i = 0; i < points.length; i += 2) {
            double d = points[i] * nx + points[i + 1] * ny;
            min = Math.min(min, d);
            max = Math.max(max, d);
        }
        return new double[]{min, max};
    }
}
