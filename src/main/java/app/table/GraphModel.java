package app.table;

import app.base.Edge;
import app.base.Graph;
import app.layout.routing.polyline.RouterOptions;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A graph with a selection, data providers under keys, and listeners that are told of changes.
 * It keeps the options and the edges of the last routing run that it was handed.
 */
public class GraphModel extends Graph {
    private final Map<Object, Object> dataProviders = new HashMap<>();
    private final Set<Object> selection = new HashSet<>();
    private final List<ChangeListener> listeners = new ArrayList<>();
    private RouterOptions routerOptions;
    private List<Edge> routedEdges;

    public Object getDataProvider(Object key) {
        return dataProviders.get(key);
    }

    public void addDataProvider(Object key, Object provider) {
        dataProviders.put(key, provider);
    }

    public void removeDataProvider(Object key) {
        dataProviders.remove(key);
    }

    public boolean isSelected(Object item) {
        return selection.contains(item);
    }

    /** Selects or deselects a node or an edge; only a real change is announced. */
    public void setSelected(Object item, boolean selected) {
        if (selected ? selection.add(item) : selection.remove(item)) {
            notifySelection(item);
        }
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    /** Tells each listener that the selection of the item changed. */
    public void notifySelection(Object item) {
        for (ChangeListener listener : listeners) {
            listener.onChange(this);
        }
    }

    /** Takes the edges of a routing run with the options to route them by. */
    public void route(RouterOptions options, List<Edge> edges) {
        routerOptions = options;
        routedEdges = edges;
    }

    public RouterOptions getRouterOptions() {
        return routerOptions;
    }

    public List<Edge> getRoutedEdges() {
        return routedEdges;
    }
}
