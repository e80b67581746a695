/*
 * Holds the limits a polyline route keeps, each with a default and a setter that stores the value
 * as given, with no range check. The strategy weights are one object per instance, created with it
 * and never replaced. Its getter hands out that object, so weights changed through it stay in
 * these constraints.
 */
package app.layout.routing.polyline;

/**
 * What a route must keep to: its monotonic restriction (0 none, 1 vertical, 2 horizontal,
 * 3 both), its distances and its strategy weights.
 */
public class EdgeConstraints {
    /**
     * Final and created here, so the weights can be changed but never swapped for another object.
     */
    private final StrategyWeights strategyWeights = new StrategyWeights();
    /**
     * Defaults to 0, no monotonic restriction; the class comment gives 1 to 3 as vertical,
     * horizontal and both.
     */
    private byte monotonicPathRestriction;
    /**
     * Default distances: 3 between edges, 5 from a node corner, and a first segment of at least 5
     * and a last of at least 10.
     */
    private double minimalEdgeToEdgeDistance = 3.0;
    private double minimalNodeCornerDistance = 5.0;
    private double minimalFirstSegmentLength = 5.0;
    private double minimalLastSegmentLength = 10.0;

    public StrategyWeights getStrategyWeights() {
        return strategyWeights;
    }

    public byte getMonotonicPathRestriction() {
        return monotonicPathRestriction;
    }

    public void setMonotonicPathRestriction(byte monotonicPathRestriction) {
        this.monotonicPathRestriction = monotonicPathRestriction;
    }

    public double getMinimalEdgeToEdgeDistance() {
        return minimalEdgeToEdgeDistance;
    }

    public void setMinimalEdgeToEdgeDistance(double minimalEdgeToEdgeDistance) {
        this.minimalEdgeToEdgeDistance = minimalEdgeToEdgeDistance;
    }

    public double getMinimalNodeCornerDistance() {
        return minimalNodeCornerDistance;
    }

    public void setMinimalNodeCornerDistance(double minimalNodeCornerDistance) {
        this.minimalNodeCornerDistance = minimalNodeCornerDistance;
    }

    public double getMinimalFirstSegmentLength() {
        return minimalFirstSegmentLength;
    }

    public void setMinimalFirstSegmentLength(double minimalFirstSegmentLength) {
        this.minimalFirstSegmentLength = minimalFirstSegmentLength;
    }

    public double getMinimalLastSegmentLength() {
        return minimalLastSegmentLength;
    }

    public void setMinimalLastSegmentLength(double minimalLastSegmentLength) {
        this.minimalLastSegmentLength = minimalLastSegmentLength;
    }
}
