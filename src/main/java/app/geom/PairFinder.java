package app.geom;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds the pairs of items whose rectangles overlap or touch.
 */
public final class PairFinder {
    private PairFinder() {
    }

    /**
     * Reports each overlapping pair once, the item that comes first in the map's order first.
     * Rectangles of zero width or height, such as those of level segments, take part too.
     */
    public static void findPairs(Map<?, ? extends Rectangle2D> boxes, PairEventListener listener) {
        List<Object> items = new ArrayList<>(boxes.keySet());
        for (int i = 0; i < items.size(); i++) {
            Rectangle2D a = boxes.get(items.get(i));
            for (int j = i + 1; j < items.size(); j++) {
                Rectangle2D b = boxes.get(items.get(j));
                if (a.getMinX() <= b.getMaxX() && b.getMinX() <= a.getMaxX()
                        && a.getMinY() <= b.getMaxY() && b.getMinY() <= a.getMaxY()) {
                    listener.onPairEvent(items.get(i), items.get(j));
                }
            }
        }
    }
}
