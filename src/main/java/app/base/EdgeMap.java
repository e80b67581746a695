package app.base;

/**
 * Holds a value for each edge.
 */
public class EdgeMap extends ValueMap {
}
