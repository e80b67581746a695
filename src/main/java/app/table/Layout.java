package app.table;

/**
 * A handler type that a router configuration holds one instance of.
 */
public interface Layout {
}
