package app.table;

/**
 * Whether painting passes stop early; it stays false.
 */
final class Iteration {
    static boolean stopped;

    private Iteration() {
    }
}
