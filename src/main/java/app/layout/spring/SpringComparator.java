package app.layout.spring;

import app.base.Element;
import app.base.NodeMap;
import java.util.Comparator;

/**
 * Orders nodes by their radius plus the rest length of their spring, the shortest first.
 */
class SpringComparator implements Comparator<Element> {
    private final Spring[] springs;
    private final NodeMap indices;
    private final NodeMap radii;

    SpringComparator(Spring[] springs, NodeMap indices, NodeMap radii) {
        this.springs = springs;
        this.indices = indices;
        this.radii = radii;
    }

    public int compare(Element a, Element b) {
        return Double.compare(reach(a), reach(b));
    }

    private double reach(Element node) {
        return radii.getDouble(node) + springs[indices.getInt(node)].length;
    }
}
