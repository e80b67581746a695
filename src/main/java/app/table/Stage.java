package app.table;

/**
 * Where a router configuration is active; it is redrawn when the configuration changes.
 */
public class Stage {
    private RouterConfig config;
    int refreshes;

    static RouterConfig configOf(Stage stage) {
        return stage.config;
    }

    static void setConfig(Stage stage, RouterConfig config) {
        stage.config = config;
    }

    public void refresh() {
        refreshes++;
    }
}
