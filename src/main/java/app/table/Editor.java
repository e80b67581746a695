package app.table;

/**
 * Shows a graph model, and brings its view up to date whenever the model announces a change.
 */
public class Editor {
    private int updates;

    public Editor(GraphModel model) {
        model.addChangeListener(new OwnerChangeListener(this));
    }

    /** Brings the view up to date. */
    public void update() {
        updates++;
    }

    /** How often the view was brought up to date. */
    public int getUpdates() {
        return updates;
    }
}
