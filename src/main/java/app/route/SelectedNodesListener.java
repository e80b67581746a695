package app.route;

import app.table.GraphModel;
import java.util.function.Predicate;

/**
 * Data provider that tells whether a node of the model is selected.
 */
class SelectedNodesListener implements Predicate<Object> {
    private final GraphModel graph;

    SelectedNodesListener(BaseRouter router, GraphModel graph) {
        this.graph = graph;
    }

    public boolean test(Object node) {
        return graph.isSelected(node);
    }
}
