package app.table;

/**
 * Is told when a graph model announces a change.
 */
public abstract class ChangeListener {
    public abstract void onChange(GraphModel source);
}
