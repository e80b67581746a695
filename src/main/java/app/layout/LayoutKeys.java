package app.layout;

/**
 * Keys under which a graph model holds the data providers of a layout.
 */
public final class LayoutKeys {
    public static final Object SELECTED_EDGES = "SELECTED_EDGES";
    public static final Object SELECTED_NODES = "SELECTED_NODES";

    private LayoutKeys() {
    }
}
