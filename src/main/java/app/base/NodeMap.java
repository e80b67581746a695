package app.base;

/**
 * Holds a value for each node.
 */
public class NodeMap extends ValueMap {
}
