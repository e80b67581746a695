package app.geom;

/**
 * Is told of each pair of items that a PairFinder finds.
 */
public interface PairEventListener {
    void onPairEvent(Object one, Object two);
}
