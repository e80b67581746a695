package app.layout;

/**
 * The end of an edge.
 */
public enum Side {
    SOURCE,
    TARGET
}
