package app.table;

/**
 * Stand-in for the registry of the keys that the code hides from a reader. It decodes nothing:
 * every key it gives is 0.
 */
public final class StageRegistry {
    private StageRegistry() {
    }

    public static StageRegistry lookup(long first, long second, Object context) {
        return new StageRegistry();
    }

    public long keyFor(long key) {
        return 0L;
    }
}
