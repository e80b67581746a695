package app.layout.spring;

/**
 * A spring of the layout; the nodes with its index hang from it. Its rest length adds to the
 * distance of those nodes when seeds are chosen.
 */
public class Spring {
    final double length;

    public Spring(double length) {
        this.length = length;
    }
}
