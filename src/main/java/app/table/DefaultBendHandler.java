package app.table;

/**
 * The bend handler that a router configuration has unless it is given another.
 */
public class DefaultBendHandler implements BendHandler {
}
