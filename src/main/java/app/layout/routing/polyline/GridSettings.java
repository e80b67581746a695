package app.layout.routing.polyline;

/**
 * A grid for the routes, given by its origin and spacing.
 */
public class GridSettings {
    private final double originX;
    private final double originY;
    private final double spacing;

    public GridSettings(double originX, double originY, double spacing) {
        this.originX = originX;
        this.originY = originY;
        this.spacing = spacing;
    }

    public double getSpacing() {
        return spacing;
    }
}
