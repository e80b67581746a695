package app.table;

/**
 * The path calculator that a router configuration has unless it is given another.
 */
public class DefaultPathCalculator implements PathCalculator {
}
