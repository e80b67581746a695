package app.base;

/**
 * The drawing style of a diagram.
 */
public class Style {
}
