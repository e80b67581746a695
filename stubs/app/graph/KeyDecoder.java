package app.graph;

/**
 * Stand-in for the decoder of the values that the code hides from a reader. It decodes nothing:
 * every value it gives is 0.
 */
public final class KeyDecoder {
    private KeyDecoder() {
    }

    public static KeyDecoder create(long first, long second, Object context) {
        return new KeyDecoder();
    }

    public long decode(long key) {
        return 0L;
    }
}
