package app.route;

import app.table.GraphModel;
import java.util.function.Predicate;

/**
 * Data provider that tells whether an edge of the model is selected.
 */
class SelectedEdgesListener implements Predicate<Object> {
    private final GraphModel graph;

    SelectedEdgesListener(BaseRouter router, GraphModel graph) {
        this.graph = graph;
    }

    public boolean test(Object edge) {
        return graph.isSelected(edge);
    }
}
