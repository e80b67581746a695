package app.layout.spring;

import app.base.Cursor;
import app.base.Edge;
import app.base.EdgeMap;
import app.base.Element;
import app.base.Graph;
import app.base.NodeList;
import app.base.NodeMap;
import app.base.Updater;
import app.base.ValueMap;
import app.geom.PairFinder;
import app.geom.Rect;
import app.geom.Segment;
import app.layout.LabelSpec;
import app.layout.LayoutGraph;
import app.layout.Link;
import java.awt.geom.Rectangle2D;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out the links of a graph's nodes around springs: picks the seed nodes, attaches each
 * link to what its end meets, places the labels of the links and flags the links that cross a
 * mark.
 */
public abstract class BaseLayout {
    /** Mode 5 picks the seeds by their default distances; every other mode relaxes link lengths. */
    public int layoutMode;
    /** Scales the edge lengths when the distances are relaxed. */
    public double componentSpacing = 1;
    /** Whether a link that meets a node or an edge guide gets its label placed. */
    public boolean placeLabels;
    /** Whether an edge's mark lets pass the links whose target shares a side value with the edge. */
    public boolean filterEdges;

    /** What each link is attached to: a node's bounds box, a node, or an edge. */
    public final ValueMap attachments = new ValueMap();
    /** The LabelList of candidate positions placed for the label of each link. */
    public final ValueMap labelCandidates = new ValueMap();
    /** True for each link that crosses a mark. */
    public final Updater flagged = new Updater();

    Graph graph;
    LayoutGraph layoutGraph;
    NodeMap order;
    EdgeMap edgeLengths;
    final NodeMap links = new NodeMap();
    final ValueMap nodeByLink = new ValueMap();
    private final ValueMap labelByLink = new ValueMap();

    /**
     * Runs the layout on the graph. Each endpoint of kind 2 gives its element, a node, the link
     * and the link's label; every node needs one.
     *
     * @param order the spring index of each node
     * @param edgeLengths the length of each edge, in units of the component spacing
     * @return the seed nodes picked, at most one per spring
     */
    public NodeList run(LayoutGraph graph, Spring[] springs, NodeMap order, EdgeMap edgeLengths,
                        List<Endpoint> endpoints, List<Mark> marks) {
        this.graph = graph;
        this.layoutGraph = graph;
        this.order = order;
        this.edgeLengths = edgeLengths;
        Map<Object, Rectangle2D> ends = new LinkedHashMap<>();
        Map<Object, Rectangle2D> crossings = new LinkedHashMap<>();
        for (Endpoint end : endpoints) {
            ends.put(end, end.bounds());
            if (end.kind() == 2) {
                links.set(end.element(), end.link());
                nodeByLink.set(end.link(), end.element());
                labelByLink.set(end.link(), end.partner());
                crossings.put(end.link(), end.link().rect().bounds());
            }
        }
        for (Mark mark : marks) {
            crossings.put(mark, mark.getBounds2D());
        }
        NodeList seeds = layoutNodes(springs);
        PairFinder.findPairs(ends, new PairListener(this));
        PairFinder.findPairs(crossings, new ThrottledListener(graph, filterEdges, flagged));
        return seeds;
    }

    abstract NodeList layoutNodes(Spring[] springs);

    int mode() {
        return layoutMode;
    }

    double spacing() {
        return componentSpacing;
    }

    double linkLength(Link link) {
        return link.rect().size().width;
    }

    /** Half the diagonal of each node's bounds. */
    protected NodeMap defaultDistances() {
        NodeMap radii = graph.createNodeMap();
        for (Cursor cursor = graph.nodes(); cursor.valid(); cursor.advance()) {
            Rect bounds = layoutGraph.bounds(cursor.current());
            radii.set(cursor.current(), Math.hypot(bounds.width, bounds.height) / 2);
        }
        return radii;
    }

    void attachToBounds(Link link, Element node, Rect box) {
        attachments.set(link, box);
    }

    void attachToNode(Link link, Element node, Rect box) {
        attachments.set(link, node);
    }

    void connectLinks(Link link, Link other, Edge edge) {
        attachments.set(link, edge);
        attachments.set(other, edge);
    }

    void attachLink(Link link, Edge edge, Segment guide) {
        attachments.set(link, edge);
    }

    static boolean labelsEnabled(BaseLayout layout) {
        return layout.placeLabels;
    }

    /** The label gets the candidates around the node that the link meets. */
    static void placeLabelAtNode(BaseLayout layout, Link link, LabelSpec label, Element node, Rect box) {
        place(layout, link, node, label, false);
    }

    /** The label of a link that meets another link, if it has one, keeps its current place. */
    static void placeLinkLabel(BaseLayout layout, Link link, Link other, double weight) {
        LabelSpec label = (LabelSpec) layout.labelByLink.get(link);
        if (label != null) {
            place(layout, link, layout.nodeByLink.get(link), label, true);
        }
    }

    /** The label gets the candidates around the link's own node. */
    static void placeLabelAtSegment(BaseLayout layout, Link link, LabelSpec label, Segment guide) {
        place(layout, link, layout.nodeByLink.get(link), label, false);
    }

    private static void place(BaseLayout layout, Link link, Object node, LabelSpec label, boolean recursive) {
        layout.labelCandidates.set(link, LabelPlacer.placeLabel(layout.layoutGraph, (Element) node, label, null, recursive));
    }
}
