package app.layout;

import app.base.Element;

/**
 * Stands for a node of a layout graph, for example as the target of a link.
 */
public class Node {
    final Element element;

    public Node(Element element) {
        this.element = element;
    }
}
