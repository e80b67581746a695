package app.layout;

/**
 * The area that labels of a node are placed around.
 */
public interface Area {
    double getCenterX();

    double getCenterY();
}
