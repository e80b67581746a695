package app.table;

import java.awt.geom.Rectangle2D;

/**
 * Objects for drawing that are reused instead of made anew, one set per thread.
 */
final class Scratch {
    private static final ThreadLocal<Scratch> SCRATCH = ThreadLocal.withInitial(Scratch::new);
    final Rectangle2D.Double rect = new Rectangle2D.Double();

    static Scratch get() {
        return SCRATCH.get();
    }
}
