/*
 * Builds three small inputs in turn and prints what each run leaves behind. The first is a spring
 * layout of three boxed nodes with links, a shared label, an edge guide and a mark. The second is
 * a polyline routing of one selected edge. The third registers routers, moves a control point and
 * paints a crosshair. Each step builds its own objects and reads nothing another step made.
 */
package app;

import app.base.EdgeMap;
import app.base.Edge;
import app.base.Element;
import app.base.LabelList;
import app.base.NodeMap;
import app.counting.Counter;
import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Segment;
import app.layout.LabelInfo;
import app.layout.LayoutGraph;
import app.layout.Link;
import app.layout.Node;
import app.layout.PlaceholderStrategy;
import app.layout.spring.Endpoint;
import app.layout.spring.Mark;
import app.layout.spring.Spring;
import app.layout.spring.SpringLayout;
import app.route.PolylineEdgeRouter;
import app.table.ControlPoint;
import app.table.Crosshair;
import app.table.Diagram;
import app.table.Editor;
import app.table.GraphModel;
import app.table.Marker;
import app.table.Router;
import app.table.RouterRegistry;
import app.table.Stage;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

/**
 * Runs each part of the library once on a small input that it builds and prints what came out.
 */
public class Example {
    public static void main(String[] args) {
        springLayout();
        polylineRouter();
        table();
    }

    /** Three nodes in a row, each with a link to the right or left, one edge guide and one mark. */
    private static void springLayout() {
        // Nodes a, b and c are 40 by 30 boxes at x = 0, 100 and 200, so the free gaps between them
        // run from x 40 to 100 and from 140 to 200.
        LayoutGraph graph = new LayoutGraph();
        Element a = graph.createNode(0, 0, 40, 30);
        Element b = graph.createNode(100, 0, 40, 30);
        Element c = graph.createNode(200, 0, 40, 30);
        Edge ab = graph.createEdge(a, b);
        Edge bc = graph.createEdge(b, c);
        // Spring index of each node: a and c share spring 0 and b is alone on spring 1, the two
        // indices of the springs array passed to run.
        NodeMap order = new NodeMap();
        order.set(a, 0);
        order.set(b, 1);
        order.set(c, 0);
        // Both edges get length 1.0, in units of the component spacing.
        EdgeMap lengths = new EdgeMap();
        lengths.set(ab, 1.0);
        lengths.set(bc, 1.0);
        // Each link rectangle has up vector (0, -1) and height 6, so it spans y 12..18 and runs
        // right from its anchor. Link A covers x 40..100, from a's right side to b's left side.
        // Link B covers 140..170 from b's right side, and link C covers 170..200, ending at c's
        // left side. Links A and C target b, and link B targets c.
        Link linkA = new Link(new OrientedRect(40, 18, 60, 6, 0, -1), new Node(b), false);
        Link linkC = new Link(new OrientedRect(170, 18, 30, 6, 0, -1), new Node(b), false);
        Link linkB = new Link(new OrientedRect(140, 18, 30, 6, 0, -1), new Node(c), false);
        // One label object is shared by all three links: an upright 20 by 10 rectangle at x 0..20,
        // y 0..10, whose strategy offers only the middle of an area as a candidate.
        LabelInfo label = new LabelInfo();
        label.setStrategy(new PlaceholderStrategy());
        label.setRect(new OrientedRect(0, 10, 20, 10, 0, -1));
        SpringLayout layout = new SpringLayout();
        layout.placeLabels = true;
        // Each kind 2 endpoint pairs a node with its link and the shared label. The kind 1
        // endpoint carries edge bc with a guide from (135, 17) to (175, 45), and the kind 0
        // endpoint carries b's bounds. The mark is a vertical line at x = 70 on edge ab, within
        // link A's span.
        List<Element> seeds = layout.run(graph, new Spring[]{new Spring(10), new Spring(20)}, order, lengths,
            List.of(new Endpoint(2, a, null, linkA, label, null),
                new Endpoint(1, bc, null, null, null, new Segment(135, 17, 175, 45)),
                new Endpoint(2, c, null, linkC, label, null),
                new Endpoint(2, b, null, linkB, label, null),
                new Endpoint(0, b, graph.bounds(b), null, null, null)),
            List.of(new Mark(70, 0, 70, 30, ab)));
        System.out.println("seeds: " + seeds);
        // Listed as A, B, C so that index i matches the node index: link B is the endpoint link of
        // b (n1) and link C that of c (n2).
        List<Link> links = List.of(linkA, linkB, linkC);
        for (int i = 0; i < links.size(); i++) {
            Link link = links.get(i);
            // The map stores plain Objects, so the candidate list is cast back; a link with no
            // placed label gives null and is printed as 0.
            LabelList candidates = (LabelList) layout.labelCandidates.get(link);
            System.out.println("link of n" + i + ": attached to " + layout.attachments.get(link)
                + ", label candidates " + (candidates == null ? 0 : candidates.size())
                + ", flagged " + (layout.flagged.get(link) != null));
        }
    }

    /** Routes the one selected edge of a model. */
    private static void polylineRouter() {
        // Two edges, n0-n1 and n1-n2, of which only the second is marked selected; the settings
        // below name the selected edges as the scope.
        GraphModel model = new GraphModel();
        Element n0 = model.createNode();
        Element n1 = model.createNode();
        Element n2 = model.createNode();
        model.createEdge(n0, n1);
        Edge selected = model.createEdge(n1, n2);
        model.setSelected(selected, true);
        PolylineEdgeRouter router = new PolylineEdgeRouter();
        // The scope is set by name through the router's settings before start. The printout then
        // reads back the model's options and whether a SELECTED_EDGES data provider is still on
        // the model after the run.
        router.settings().item("SCOPE").setValue("SCOPE_SELECTED_EDGES");
        router.start(model);
        System.out.println("routed edges: " + model.getRoutedEdges()
            + ", scope " + model.getRouterOptions().getScope()
            + ", bend weight " + model.getRouterOptions().getEdgeConstraints().getStrategyWeights().getBendWeight()
            + ", crossing weight " + model.getRouterOptions().getEdgeConstraints().getStrategyWeights().getCrossingWeight()
            + ", maximum duration " + model.getRouterOptions().getMaximumDuration()
            + ", provider left behind: " + (model.getDataProvider("SELECTED_EDGES") != null));
    }

    /** Registers two routers and activates one, moves and selects a control point, paints a crosshair. */
    private static void table() {
        // INSTANCE is a static field, so whatever is registered here stays in that one registry
        // for the rest of the program.
        RouterRegistry registry = RouterRegistry.INSTANCE;
        Map handlers = registry.createHandlerMap();
        // Only orthogonal gets a Router handler, a lambda that prints when called; straight is
        // registered with an empty handler map.
        handlers.put(Router.class, (Router) stage -> System.out.println("router attached to the stage"));
        registry.register("orthogonal", handlers);
        registry.register("straight", registry.createHandlerMap());
        // The counter reads the key set anew on each call, so it counts every registration made
        // before count is called.
        Counter keys = () -> registry.getKeys().size();
        System.out.println("routers registered: " + keys.count()
            + ", orthogonal has a router: " + (registry.lookup("orthogonal", Router.class) != null));
        registry.activate(new Stage(), "orthogonal");

        GraphModel model = new GraphModel();
        Editor editor = new Editor(model);
        Diagram diagram = new Diagram(model);
        // The empty braces make an anonymous subclass of ControlPoint, placed at (10, 10) on the
        // diagram, which is then moved by (5, 0) and selected.
        ControlPoint point = new ControlPoint(diagram, 10, 10) {
        };
        point.move(5, 0);
        point.setSelected(true);
        System.out.println("control point " + point + " moved from " + diagram.getMovedFrom()
            + ", diagram refreshed " + diagram.getRefreshes() + " time(s), editor updated " + editor.getUpdates() + " time(s)");

        // A TYPE_INT_ARGB image starts with every pixel 0, fully transparent, so the hex value
        // read at (30, 40) is 0 unless the overlay painted that pixel.
        Crosshair crosshair = new Crosshair(List.of(new Marker(20, 20, 40, 20)), new Point(0, 0), new Point(30, 50));
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        crosshair.getOverlay().paint(g);
        // Releases the graphics context once painting is done; the image keeps what was drawn.
        g.dispose();
        System.out.println("crosshair bounds: " + crosshair.getOverlay().getBounds()
            + ", pixel at the marked point: " + Integer.toHexString(image.getRGB(30, 40)));
    }
}
