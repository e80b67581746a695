/*
 * Stores nodes and edges in creation order and gives each node a list of the edges at it. Each new
 * node's index is its position in the node list. createEdge appends to the graph's list and to
 * both end nodes' lists, which later edge and neighbour walks read.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Nodes and the edges between them.
 */
public class Graph {
    private final List<Element> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();

    public Element createNode() {
        // The index is the list size before adding, so nodes are numbered 0, 1, 2 in the order
        // they are created.
        Element node = new Element(nodes.size());
        nodes.add(node);
        return node;
    }

    public Edge createEdge(Element source, Element target) {
        Edge edge = new Edge(source, target);
        edges.add(edge);
        // Both ends record the edge, so a self-loop with source equal to target appears twice in
        // that node's list.
        source.edges.add(edge);
        target.edges.add(edge);
        return edge;
    }

    public Cursor nodes() {
        return new Cursor(nodes);
    }

    public Attribute edges() {
        return new Attribute(edges);
    }

    public int nodeCount() {
        return nodes.size();
    }

    /** The first edge that joins the two nodes in either direction, or null. */
    public Edge edgeBetween(Element a, Element b) {
        // Only a's edges are searched, and opposite gives the far end from a whichever direction
        // the edge runs.
        for (Edge e : a.edges) {
            if (e.opposite(a) == b) {
                return e;
            }
        }
        return null;
    }

    public NodeMap createNodeMap() {
        return new NodeMap();
    }

    public void disposeNodeMap(NodeMap map) {
        // Clearing is the whole disposal; createNodeMap returns a fresh NodeMap with no link to
        // this graph.
        map.clear();
    }
}
