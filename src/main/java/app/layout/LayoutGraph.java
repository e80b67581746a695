package app.layout;

import app.base.Element;
import app.base.Graph;
import app.base.ValueMap;
import app.geom.Rect;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * A graph whose nodes have bounds, with a value map for each side of its edges.
 */
public class LayoutGraph extends Graph {
    private final Map<Element, Box> boxes = new HashMap<>();
    private final Map<Side, ValueMap> sides = new EnumMap<>(Side.class);

    public Element createNode(double x, double y, double width, double height) {
        Element node = createNode();
        boxes.put(node, new Box(x, y, width, height));
        return node;
    }

    public Area area(Element node) {
        return boxes.get(node);
    }

    public Rect bounds(Element node) {
        return boxes.get(node);
    }

    /** The values that the edges and nodes hold for this side, such as a port group. */
    public ValueMap mapFor(Side side) {
        return sides.computeIfAbsent(side, s -> new ValueMap());
    }

    public Element lookup(Node node) {
        return node.element;
    }
}
