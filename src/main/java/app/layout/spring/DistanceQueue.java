package app.layout.spring;

import app.base.Element;
import app.base.Graph;
import app.base.NodeList;
import app.base.NodeMap;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Polls the node at the smallest distance first, the lower index first among equal distances.
 * The distances are read from and written to the given map.
 */
class DistanceQueue implements NodeQueue {
    private final NodeMap distances;
    private final TreeSet<Element> queue;

    DistanceQueue(Graph graph, NodeMap distances) {
        this.distances = distances;
        queue = new TreeSet<>(Comparator.comparingDouble((Element node) -> distances.getDouble(node))
                .thenComparingInt(Element::index));
    }

    public void init(NodeList nodes) {
        queue.addAll(nodes);
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public Element poll() {
        return queue.pollFirst();
    }

    public void markSeen(Element node) {
        queue.remove(node);
    }

    public void push(Element node, double distance) {
        queue.remove(node);
        distances.set(node, distance);
        queue.add(node);
    }
}
