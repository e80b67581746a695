/*
 * Resolves each pair event from a geometric pair search into an attachment: after ticking the
 * progress monitor it takes the endpoint of kind 2 as the carrier of the link and the other
 * endpoint as its target. The target's kind picks the branch. Kind 0 attaches to a box, kind 3
 * attaches to a node, and kind 2 joins two links through the edge between their nodes. When
 * Flags.value is zero each of these branches ends the call, so only other kinds reach the
 * edge-guide code at the end. Attaching and label placement are delegated to the static helpers
 * and state of the shared BaseLayout.
 */
package app.layout.spring;

import app.base.Edge;
import app.base.Element;
import app.geom.OrientedRect;
import app.geom.PairEventListener;
import app.geom.Rect;
import app.geom.Segment;
import app.layout.Link;
import app.util.ProgressMonitor;

/**
 * Handles a pair of endpoints of which one carries a link: attaches that link to the
 * element, link or segment of the other endpoint and, if enabled, places the matching label.
 */
class PairListener implements PairEventListener {
    private final ProgressMonitor monitor;
    private final BaseLayout layout;

    public PairListener(BaseLayout baseLayout) {
        layout = baseLayout;
        // The monitor is bound to the layout graph of the layout passed in and is ticked once per
        // pair event.
        monitor = ProgressMonitor.forGraph(baseLayout.layoutGraph);
    }

    public void onPairEvent(Object one, Object two) {
        monitor.tick();
        Endpoint first = (Endpoint) one;
        Endpoint second = (Endpoint) two;

        Endpoint nodeEnd = null, edgeEnd = null;

        // When both endpoints are of kind 2 the first one is taken as the link carrier; when
        // neither is, no link is involved and the pair is ignored.
        if (first.kind() == 2) {
            nodeEnd = first;
            edgeEnd = second;
        } else if (second.kind() == 2) {
            nodeEnd = second;
            edgeEnd = first;
        }

        if (nodeEnd == null) {
            return;
        }

        // handle node links
        Link next = nodeEnd.link();

        if (edgeEnd.kind() == 0) {
            // A carrier without an element, or a pair whose two endpoints share one element,
            // produces no attachment.
            if (nodeEnd.element() == null || nodeEnd.element() == edgeEnd.element()) {
                return;
            }

            Rect box = edgeEnd.box();

            // The link is attached only when its rectangle meets the box within a tolerance of
            // 0.001; otherwise control goes on to label placement.
            if (OrientedRect.intersects(next.rect(), box, 0.001)) {
                layout.attachToBounds(next, (Element) edgeEnd.element(), box);
                if (Flags.value == 0) {
                    return;
                }
            }

            // A node label needs labels enabled on the layout and a partner on the carrier
            // endpoint.
            if (!BaseLayout.labelsEnabled(layout) || nodeEnd.partner() == null) {
                return;
            }

            BaseLayout.placeLabelAtNode(layout, next, nodeEnd.partner(), (Element)
                    edgeEnd.element(), box);
            if (Flags.value == 0) {
                return;
            }
        }
        if (edgeEnd.kind() == 3) {
            if (nodeEnd.element() == null || nodeEnd.element() == edgeEnd.element()) {
                return;
            }

            layout.attachToNode(next, (Element) edgeEnd.element(), edgeEnd.box());
            if (Flags.value == 0) {
                return;
            }
        }

        // handle links
        if (edgeEnd.kind() == 2) {
            Link curr = edgeEnd.link();
            // Both links are mapped back to their nodes, and links whose nodes have equal values
            // in the order map are not connected.
            Element nodeA = (Element) layout.nodeByLink.get(next);
            Element nodeB = (Element) layout.nodeByLink.get(curr);

            if (layout.order.get(nodeA).equals(layout.order.get(nodeB))) {
                return;
            }

            // obtain the edge connecting the two nodes and attach both existing links
            Edge attachTo = layout.graph.edgeBetween(nodeA, nodeB);
            layout.connectLinks(next, curr, attachTo);

            // no label when both endpoints belong to the same element
            if (edgeEnd.element() == nodeEnd.element()) {
                return;
            }

            // The stored length of the connecting edge is passed on as the weight of the link
            // label.
            double weight = layout.edgeLengths.getDouble(attachTo);
            BaseLayout.placeLinkLabel(layout, next, curr, weight);
            if (Flags.value == 0) {
                return;
            }
        }

        // the only remaining possibility is we are talking about
        // edge-guides here.
        Edge edge = (Edge) edgeEnd.element();
        Segment guide = edgeEnd.guide();

        // The same 0.001 tolerance is used for the crossing test against the guide segment.
        if (OrientedRect.crosses(next.rect(), guide, 0.001)) {
            layout.attachLink(next, edge, guide);
            if (Flags.value == 0) {
                return;
            }
        }

        if (!BaseLayout.labelsEnabled(layout) || edgeEnd.element() == nodeEnd.element() ||
                nodeEnd.partner() == null) {
            return;
        }

        BaseLayout.placeLabelAtSegment(layout, next, nodeEnd.partner(), guide);
    }
}
