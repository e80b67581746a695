package app.option;

/**
 * Ties whether items of a Settings may be edited to the values of other items.
 */
public class DependencyRule {
    private final Settings settings;

    public DependencyRule(Settings settings) {
        this.settings = settings;
    }

    /** The dependent item is enabled only while the controlling item holds the given value. */
    public void enableOnValue(OptionItem control, Object value, OptionItem dependent) {
        Runnable rule = () -> dependent.enabled = value.equals(control.getValue());
        control.listeners.add(rule);
        rule.run();
    }
}
