package app.table;

/**
 * The handler of a router configuration that is attached to a stage when the configuration
 * becomes active there.
 */
public interface Router {
    void attach(Stage stage);
}
