/*
 * Collects the settings of one polyline routing run, each with a default and a plain setter that
 * stores the value as given. The edge constraints are one object per instance, created with it and
 * never replaced, so changes made through its getter stay here. The grid is null until setGrid is
 * called.
 */
package app.layout.routing.polyline;

/**
 * The options of a polyline routing run. The scope is 0 for all edges, 2 for the selected edges
 * and 4 for the edges at selected nodes.
 */
public class RouterOptions {
    /**
     * Final and created here, so callers change the constraints through the getter rather than
     * replace them.
     */
    private final EdgeConstraints edgeConstraints = new EdgeConstraints();
    /**
     * Null by default; readers of getGrid must allow for no grid being set.
     */
    private GridSettings grid;
    /**
     * Defaults to 0, all edges; 2 selects the selected edges and 4 the edges at selected nodes.
     */
    private byte scope;
    private double minimalNodeToEdgeDistance = 10.0;
    /**
     * Node and edge labels and rerouting start off, while polyline routing starts on, with a
     * preferred segment length of 50.
     */
    private boolean considerNodeLabels;
    private boolean considerEdgeLabels;
    private boolean reroutingEnabled;
    private boolean polylineRoutingEnabled = true;
    private double preferredPolylineSegmentLength = 50.0;
    /**
     * Defaults to the largest long, so no finite limit is set unless setMaximumDuration is called.
     */
    private long maximumDuration = Long.MAX_VALUE;

    public EdgeConstraints getEdgeConstraints() {
        return edgeConstraints;
    }

    public GridSettings getGrid() {
        return grid;
    }

    public void setGrid(GridSettings grid) {
        this.grid = grid;
    }

    public byte getScope() {
        return scope;
    }

    public void setScope(byte scope) {
        this.scope = scope;
    }

    public double getMinimalNodeToEdgeDistance() {
        return minimalNodeToEdgeDistance;
    }

    public void setMinimalNodeToEdgeDistance(double minimalNodeToEdgeDistance) {
        this.minimalNodeToEdgeDistance = minimalNodeToEdgeDistance;
    }

    public boolean isConsiderNodeLabels() {
        return considerNodeLabels;
    }

    public void setConsiderNodeLabels(boolean considerNodeLabels) {
        this.considerNodeLabels = considerNodeLabels;
    }

    public boolean isConsiderEdgeLabels() {
        return considerEdgeLabels;
    }

    public void setConsiderEdgeLabels(boolean considerEdgeLabels) {
        this.considerEdgeLabels = considerEdgeLabels;
    }

    public boolean isReroutingEnabled() {
        return reroutingEnabled;
    }

    public void setReroutingEnabled(boolean reroutingEnabled) {
        this.reroutingEnabled = reroutingEnabled;
    }

    public boolean isPolylineRoutingEnabled() {
        return polylineRoutingEnabled;
    }

    public void setPolylineRoutingEnabled(boolean polylineRoutingEnabled) {
        this.polylineRoutingEnabled = polylineRoutingEnabled;
    }

    public double getPreferredPolylineSegmentLength() {
        return preferredPolylineSegmentLength;
    }

    public void setPreferredPolylineSegmentLength(double preferredPolylineSegmentLength) {
        this.preferredPolylineSegmentLength = preferredPolylineSegmentLength;
    }

    public long getMaximumDuration() {
        return maximumDuration;
    }

    public void setMaximumDuration(long maximumDuration) {
        this.maximumDuration = maximumDuration;
    }
}
