package app.layout.routing.polyline;

/**
 * How much a route's bends and crossings weigh against each other.
 */
public class StrategyWeights {
    private double bendWeight = 3.0;
    private double crossingWeight = 1.0;

    public double getBendWeight() {
        return bendWeight;
    }

    public void setBendWeight(double bendWeight) {
        this.bendWeight = bendWeight;
    }

    public double getCrossingWeight() {
        return crossingWeight;
    }

    public void setCrossingWeight(double crossingWeight) {
        this.crossingWeight = crossingWeight;
    }
}
