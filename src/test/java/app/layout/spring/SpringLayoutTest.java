/*
 * Builds a small layout graph from nodes, links and weighted edges, then runs SpringLayout and
 * checks the nodes it returns along with the tables it fills. Each link is also recorded as a kind
 * 2 endpoint, and tests add other kinds of endpoint directly. Further tests cover label candidates
 * from LabelPlacer and the throttled monitor ticks.
 */
package app.layout.spring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.EdgeMap;
import app.base.Element;
import app.base.LabelList;
import app.base.NodeMap;
import app.base.Updater;
import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Segment;
import app.layout.LabelInfo;
import app.layout.LayoutGraph;
import app.layout.Link;
import app.layout.Node;
import app.layout.PlaceholderStrategy;
import app.layout.Side;
import app.util.ProgressMonitor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SpringLayoutTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final NodeMap order = new NodeMap();
    private final EdgeMap lengths = new EdgeMap();
    /**
     * The link helper appends here, and run hands the whole list to the layout.
     */
    private final List<Endpoint> ends = new ArrayList<>();
    private final SpringLayout layout = new SpringLayout();

    /** A 40 by 30 node at (x, 0) with the given spring index. */
    private Element node(double x, int index) {
        Element node = graph.createNode(x, 0, 40, 30);
        order.set(node, index);
        return node;
    }

    /** A link of the node from x to x + length, 6 high, with its label, as a kind 2 endpoint. */
    private Link link(Element node, double x, double length, Object target, boolean fixed, boolean label) {
        Link link = new Link(new OrientedRect(x, 18, length, 6, 0, -1), target, fixed);
        // Box and guide stay null; the label becomes the partner only when asked for.
        ends.add(new Endpoint(2, node, null, link, label ? label() : null, null));
        return link;
    }

    private static LabelInfo label() {
        LabelInfo label = new LabelInfo();
        label.setStrategy(new PlaceholderStrategy());
        label.setRect(new OrientedRect(0, 10, 20, 10, 0, -1));
        return label;
    }

    private Edge edge(Element a, Element b, double length) {
        Edge edge = graph.createEdge(a, b);
        lengths.set(edge, length);
        return edge;
    }

    private List<Element> run(List<Mark> marks, double... springLengths) {
        // One spring per given length, in order, so a node with index i gets the i-th length;
        // run(marks, 30, 20, 10) gives index 2 a spring of length 10.
        Spring[] springs = new Spring[springLengths.length];
        for (int i = 0; i < springs.length; i++) {
            springs[i] = new Spring(springLengths[i]);
        }
        return layout.run(graph, springs, order, lengths, ends, marks);
    }

    @Test
    public void seedsAreTakenInDistanceOrderOnePerSpringIndex() {
        Element a = node(0, 0);
        Element b = node(1000, 1);
        Element c = node(2000, 0);
        link(a, 40, 10, null, false, false);
        link(b, 1040, 20, null, false, false);
        link(c, 2040, 30, null, false, false);
        edge(a, b, 1);
        edge(b, c, 1);
        // c has spring index 0 like a, and the result holds only a and b.
        assertEquals(List.of(a, b), run(List.of(), 0, 0));
    }

    @Test
    public void neighbourBelowMinOffsetIsMarkedNotPicked() {
        Element a = node(0, 0);
        Element b = node(1000, 1);
        link(a, 40, 10, null, false, false);
        link(b, 1040, 50, null, false, false);
        edge(a, b, 2);
        // The same graph gives only a at spacing 80 but both nodes at 70.
        layout.componentSpacing = 80;
        assertEquals(List.of(a), run(List.of(), 0, 0));
        layout.componentSpacing = 70;
        assertEquals(List.of(a, b), run(List.of(), 0, 0));
    }

    @Test
    public void modeFivePicksNonAdjacentSeedsByReach() {
        Element a = node(0, 0);
        Element b = node(1000, 1);
        Element c = node(2000, 2);
        edge(a, b, 1);
        edge(b, c, 1);
        layout.layoutMode = 5;
        // With spring lengths 30, 20 and 10, c comes first, then a; b, which is joined to both, is
        // not returned.
        assertEquals(List.of(c, a), run(List.of(), 30, 20, 10));
    }

    @Test
    public void labelsGetBorderCandidatesOrStayWhenLinksMeet() {
        Element a = node(0, 0);
        Element b = node(100, 1);
        Link toB = link(a, 40, 30, null, false, true);
        Link toA = link(b, 70, 30, null, false, true);
        Edge ab = edge(a, b, 1);
        // A kind 1 guide for edge ab, running from (105, 5) to (95, 40), between the two links.
        ends.add(new Endpoint(1, ab, null, null, null, new Segment(105, 5, 95, 40)));
        layout.placeLabels = true;
        run(List.of(), 0, 0);
        LabelList stays = (LabelList) layout.labelCandidates.get(toB);
        assertEquals(1, stays.size());
        Point center = ((app.layout.LabelPosition) stays.get(0)).rect().center();
        // (20, 15) is the centre of a's 40 by 30 box at the origin, so toB's only candidate sits
        // on the node itself.
        assertEquals(new Point(20, 15), center);
        // toA gets 14 candidates rather than a single one.
        assertEquals(14, ((LabelList) layout.labelCandidates.get(toA)).size());
    }

    @Test
    public void candidateRowsShrinkWithGraphSize() {
        int[] nodeCounts = {1, 101, 501};
        // Graphs of 1, 101 and 501 nodes expect 15, 10 and 5 rows, so the list sizes are 36, 26
        // and 16.
        int[] expected = {15, 10, 5};
        for (int i = 0; i < nodeCounts.length; i++) {
            LayoutGraph big = new LayoutGraph();
            // Only this node has a size, 20 by 1000; the others made below only raise the node
            // count.
            Element node = big.createNode(0, 0, 20, 1000);
            for (int n = 1; n < nodeCounts[i]; n++) {
                big.createNode();
            }
            LabelList list = LabelPlacer.placeLabel(big, node, label(), null, false);
            assertEquals(2 * expected[i] + 6, list.size());
            LabelInfo free = label();
            free.setStrategy(null);
            // Without a strategy the label gets as many candidates as with the placeholder one.
            assertEquals(list.size(), LabelPlacer.placeLabel(big, node, free, null, false).size());
        }
    }

    @Test
    public void linksAttachToBoundsNodesLinksAndGuides() {
        Element n0 = node(0, 0);
        Element n1 = node(100, 1);
        Element n2 = node(200, 0);
        Element n3 = node(300, 1);
        Element n4 = node(400, 0);
        Link toBounds = link(n0, 40, 60, null, false, false);
        Link left = link(n1, 140, 30, null, false, false);
        Link right = link(n2, 170, 30, null, false, false);
        Link toNode = link(n3, 240, 60, null, false, false);
        Link toGuide = link(n4, 440, 30, null, false, false);
        edge(n0, n1, 1);
        Edge between = edge(n1, n2, 1);
        edge(n2, n3, 1);
        Edge guided = edge(n3, n4, 1);
        // n1 takes part as a kind 0 bounds box, and n2 as a kind 3 node that links attach to.
        ends.add(new Endpoint(0, n1, graph.bounds(n1), null, null, null));
        ends.add(new Endpoint(3, n2, graph.bounds(n2), null, null, null));
        // A vertical guide at x 455, which toGuide crosses since it spans 440 to 470.
        ends.add(new Endpoint(1, guided, null, null, null, new Segment(455, 0, 455, 30)));
        run(List.of(), 0, 0);
        // toBounds spans 40 to 100 and meets n1's box at 100; left and right meet at 170, on the
        // edge between their nodes; toNode begins at 240, where n2's box ends.
        assertEquals(graph.bounds(n1), layout.attachments.get(toBounds));
        assertEquals(between, layout.attachments.get(left));
        assertEquals(between, layout.attachments.get(right));
        assertEquals(n2, layout.attachments.get(toNode));
        assertEquals(guided, layout.attachments.get(toGuide));
    }

    @Test
    public void pairWithoutLinkEndpointIsIgnored() {
        Element a = node(0, 0);
        Edge edge = edge(a, node(100, 0), 1);
        ends.add(new Endpoint(0, a, graph.bounds(a), null, null, null));
        ends.add(new Endpoint(1, edge, null, null, null, new Segment(0, 0, 10, 10)));
        layout.layoutMode = 5;
        run(List.of(), 0);
        // Neither endpoint here is a kind 2 link, so no attachment is recorded.
        assertTrue(layout.attachments.isEmpty());
    }

    @Test
    public void linksCrossingAMarkAreFlagged() {
        Element a = node(0, 0);
        Element b = node(100, 1);
        Link crossing = link(a, 40, 60, new Node(b), false, false);
        Link clear = link(b, 140, 30, new Node(a), false, false);
        Edge ab = edge(a, b, 1);
        // The mark at x 70 lies within crossing's span of 40 to 100 but outside clear's span of
        // 140 to 170.
        run(List.of(new Mark(70, 0, 70, 30, ab)), 0, 0);
        assertEquals(Boolean.TRUE, layout.flagged.get(crossing));
        assertNull(layout.flagged.get(clear));
    }

    @Test
    public void fixedLinksAndFilteredEdgesAreSkipped() {
        Element a = node(0, 0);
        Element b = node(100, 1);
        Link fixed = link(a, 40, 60, new Node(b), true, false);
        Link filtered = link(b, 140, 60, new Node(a), false, false);
        Edge ab = edge(a, b, 1);
        Link toEdge = link(node(200, 0), 240, 60, ab, false, false);
        // The edge and node a get the same value in the source map, which filterEdges then checks.
        graph.mapFor(Side.SOURCE).set(ab, "group");
        graph.mapFor(Side.SOURCE).set(a, "group");
        layout.filterEdges = true;
        run(List.of(new Mark(70, 0, 70, 30, b), new Mark(170, 0, 170, 30, ab), new Mark(270, 0, 270, 30, ab)), 0, 0);
        assertNull(layout.flagged.get(fixed));
        assertNull(layout.flagged.get(filtered));
        assertEquals(Boolean.TRUE, layout.flagged.get(toEdge));
        layout.filterEdges = false;
        // The marks at x 70 and 170 cross fixed and filtered, which are both flagged once
        // filterEdges is off.
        run(List.of(new Mark(70, 0, 70, 30, a), new Mark(170, 0, 170, 30, ab)), 0, 0);
        assertEquals(Boolean.TRUE, layout.flagged.get(fixed));
        assertEquals(Boolean.TRUE, layout.flagged.get(filtered));
    }

    @Test
    public void monitorTicksOnEveryTwentyFirstPair() {
        ThrottledListener listener = new ThrottledListener(graph, false, new Updater());
        ProgressMonitor monitor = ProgressMonitor.forGraph(graph);
        for (int call = 1; call <= 42; call++) {
            listener.onPairEvent(null, null);
            // Integer division gives 0 ticks for calls 1 to 20, 1 tick from call 21, and 2 ticks
            // at call 42.
            assertEquals(call / 21, monitor.ticks());
        }
    }
}
