package app.route;

import app.base.Attribute;
import app.base.Edge;
import app.layout.LayoutKeys;
import app.layout.routing.polyline.RouterOptions;
import app.option.Settings;
import app.table.GraphModel;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * A module that routes the edges of a graph model with settings of its own.
 */
public abstract class BaseRouter {
    private final String moduleName;
    private boolean routerMode;
    private Settings settings;
    private GraphModel graphModel;

    protected BaseRouter(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleName() {
        return moduleName;
    }

    /** In router mode the module moves only edges, never nodes. */
    protected void setRouterMode(boolean routerMode) {
        this.routerMode = routerMode;
    }

    /** The settings, made from the defaults on first use. */
    public Settings settings() {
        if (settings == null) {
            settings = createDefaultSettings();
        }
        return settings;
    }

    public GraphModel graphModel() {
        return graphModel;
    }

    /** Runs the module on the model. */
    public void start(GraphModel graphModel) {
        this.graphModel = graphModel;
        runLayout();
    }

    protected abstract Settings createDefaultSettings();

    protected abstract void runLayout();

    /**
     * Hands the options and the edges in their scope to the model, which routes them. Scope 2
     * takes the edges that the SELECTED_EDGES provider accepts, scope 4 those at a node that the
     * SELECTED_NODES provider accepts, and any other scope all edges.
     */
    @SuppressWarnings("unchecked")
    protected void applyOptions(RouterOptions options) {
        Predicate<Object> edges = (Predicate<Object>) graphModel.getDataProvider(LayoutKeys.SELECTED_EDGES);
        Predicate<Object> nodes = (Predicate<Object>) graphModel.getDataProvider(LayoutKeys.SELECTED_NODES);
        List<Edge> scope = new ArrayList<>();
        for (Attribute all = graphModel.edges(); all.valid(); all.advance()) {
            Edge edge = all.current();
            if (options.getScope() == 2 ? edges.test(edge)
                    : options.getScope() != 4 || nodes.test(edge.source()) || nodes.test(edge.target())) {
                scope.add(edge);
            }
        }
        graphModel.route(options, scope);
    }
}
