package app.layout.spring;

import app.base.Edge;
import app.base.Updater;
import app.base.ValueMap;
import app.geom.OrientedRect;
import app.geom.PairEventListener;
import app.layout.LayoutGraph;
import app.layout.Link;
import app.layout.Node;
import app.layout.Side;
import app.util.ProgressMonitor;

/**
 * Passes each link whose rectangle crosses a mark on to the sink. The progress monitor is
 * only checked after every CHECK_INTERVAL pairs.
 */
class ThrottledListener implements PairEventListener {
    private static final int CHECK_INTERVAL = 20;

    LayoutGraph graph;
    boolean filterEdges;
    private int countdown = CHECK_INTERVAL;
    private final ProgressMonitor monitor;
    private final Updater sink;

    ThrottledListener(LayoutGraph graph, boolean filterEdges, Updater sink) {
        this.filterEdges = filterEdges;
        this.graph = graph;
        this.sink = sink;

        monitor = ProgressMonitor.forGraph(this.graph);
    }

    public void onPairEvent(Object one, Object two) {
        // The post-decrement means the first tick comes on call 21, and later ticks come every 21
        // calls.
        if (countdown-- == 0) {
            monitor.tick();
            countdown = CHECK_INTERVAL;
        }

        Link link = null;
        Mark mark = null;

        // Either argument may be the link or the mark. Pairs of two links or two marks are dropped
        // below.
        if (one instanceof Link) {
            link = (Link) one;
        } else if (one instanceof Mark) {
            mark = (Mark) one;
        }

        second:
        {
            if (two instanceof Link) {
                link = (Link) two;
                if (Flags.value == 0) {
                    break second;
                }
            }
            if (two instanceof Mark) {
                mark = (Mark) two;
            }
        }

        if (link == null || mark == null) {
            return;
        }

        // skip edges whose source or target value equals the one of the element
        // the link's target node maps to
        if (filterEdges && mark.payload() instanceof Edge && link.target() instanceof Node) {
            Edge e = mark.payload();
            ValueMap map = graph.mapFor(Side.SOURCE);
            Object value = map.get(e);

            if (value != null && value.equals(map.get(graph.lookup((Node) link.target())))) {
                return;
            }

            map = graph.mapFor(Side.TARGET);
            value = map.get(e);

            if (value != null && value.equals(map.get(graph.lookup((Node) link.target())))) {
                return;
            }
        }

        // skip fixed links whose target maps to the marked element
        if (link.isFixed() &&
                link.target() instanceof Node &&
                graph.lookup((Node) link.target()) == mark.payload()) {
            return;
        }

        // only pass crossing links on to the sink
        if (OrientedRect.crosses(link.rect(), mark, 0.001)) {
            // Entries are only ever set to true here and are never cleared.
            sink.setBoolean(link, true);
        }
    }
}
