package app.layout.spring;

import app.base.Element;
import app.base.NodeList;

/**
 * Hands out nodes one at a time, each at most once.
 */
interface NodeQueue {
    void init(NodeList nodes);

    boolean isEmpty();

    Element poll();

    /** Takes the node out of the queue, so that it is never polled. */
    void markSeen(Element node);

    /** Puts the node in the queue, or moves it, at the given distance. */
    void push(Element node, double distance);
}
