package app.layout.spring;

import app.base.Element;
import app.base.ItemIterator;
import app.base.LabelList;
import app.geom.OrientedRect;
import app.geom.Point;
import app.geom.Rect;
import app.geom.Size;
import app.layout.Area;
import app.layout.Box;
import app.layout.LabelInfo;
import app.layout.LabelPosition;
import app.layout.LabelSpec;
import app.layout.LabelStrategy;
import app.layout.LayoutGraph;
import app.layout.PlaceholderStrategy;

class LabelPlacer {
    private LabelPlacer() {
    }

    private static final Area LABEL_BOUNDS = new Box(0, 0, 30, 30);
    /**
     * These are three probe rectangles with different sizes and orientations. isPlaceable
     * round-trips each one through a strategy inside the fixed 30 by 30 area.
     */
    private static final OrientedRect[] LABEL_TEMPLATES = new OrientedRect[]{
            new OrientedRect(15, 5, 30, 10, 1, 0),
            new OrientedRect(-15, -15, 100, 30, 0.5, 0.5),
            new OrientedRect(50, 90, 40, 15, 0, -1),
    };

    static LabelList placeLabel(LayoutGraph graph, Element node, LabelSpec spec, LabelStrategy strategy, boolean recursive) {
        LabelList labels = new LabelList();

        Area area = graph.area(node);
        LabelStrategy specStrategy = spec.strategy();

        // determine label value and location
        Object value = spec.value() == null && specStrategy != null ? specStrategy.defaultValue() : spec.value();
        OrientedRect rect;
        if (specStrategy == null) {
            rect = spec.rect();
        } else {
            rect = specStrategy.position(spec.rect().size(), area, value);
        }

        // only the current label position is wanted
        if (recursive) {
            labels.add(new LabelPosition(rect, value, spec, false));
            if (Flags.value == 0) {
                return labels;
            }
        }

        // No mapping is needed here, because the candidates already use the label's own strategy.
        if (strategy == null || strategy == specStrategy) {
            labels.addAll(placeWithCandidate(graph, node, spec, specStrategy));

            return labels;
        }

        // The current rectangle is restated in the other strategy's terms, so that its candidates
        // start from the same spot.
        Object explicitValue = strategy.value(rect, area);
        LabelSpec info = createLabelInfo(spec.rect(), strategy, explicitValue);

        // let strategy define its own candidate positions
        LabelList list = placeWithCandidate(graph, node, info, strategy);

        // map the candidates back onto the label's own strategy
        for (ItemIterator iter = list.items(); iter.valid(); iter.advance()) {
            LabelPosition position = (LabelPosition) iter.item();
            if (Flags.value != 0) {
                return labels;
            }
            labels.add(relocateCandidate(position, spec, specStrategy, area));
        }

        return labels;
    }


    private static LabelList placeLabelDefault(LayoutGraph graph, Element node, LabelSpec spec) {
        return placeAlongEdge(graph, node, spec, 4.0);
    }

    /**
     * Uses the candidates of the strategy unless it passes the placement check; otherwise
     * falls back to positions along the borders of the node.
     */
    private static LabelList placeWithCandidate(LayoutGraph graph, Element node, LabelSpec spec, LabelStrategy strategy) {
        Area area = graph.area(node);

        if (strategy == null || isPlaceable(strategy)) {
            return placeLabelDefault(graph, node, spec);
        }

        return strategy.candidates(spec, area);
    }

    /**
     * Create a list of possible label positions for a label that shall be placed
     * along the borders of the labeled node.
     */
    private static LabelList placeAlongEdge(LayoutGraph graph, Element node,
                                            LabelSpec spec, double offset) {
        LabelList list = new LabelList();

        // label dimensions
        OrientedRect rect = spec.rect();
        Size size = spec.size();
        // Every candidate's value is computed through it; without one, the candidates carry none.
        LabelStrategy strategy = spec.strategy();
        Area area = graph.area(node);
        Rect bounds = graph.bounds(node);

        // horizontal label positions
        int max = candidateCount(graph);
        // The row count on the left and right sides is the node height divided by the label
        // height, at least 3 and at most candidateCount. For example, height 60 with label height
        // 10 gives 6 rows, or 5 rows above 500 nodes. Because there are at least 3 rows, the
        // divisor below is never zero.
        int hPos = Math.min((int) Math.max(3, bounds.height / size.height), max);
        // With 5 rows, the step is (60 - 10) / 4 = 12.5. The first label is top-aligned with the
        // node and the last one is bottom-aligned.
        double hOff = (bounds.height - size.height) / (hPos - 1);

        // base coordinates of the left and right positions
        double hLeft = bounds.getX() - offset - size.width;
        double hRight = bounds.getX() + bounds.width + offset;
        double hy = bounds.getY();

        for (int i = 0; i < hPos; ++i) {
            // generate left / right side of node
            Point p0 = new Point(hLeft, hy);
            OrientedRect r0 = new OrientedRect(rect);
            // Centring by half the label size makes p0 the label's top-left corner.
            r0.setCenter(p0.getX() + size.getWidth() * 0.5, p0.getY() + size.getHeight() * 0.5);
            Object value = strategy == null ? null : strategy.value(r0, area);
            list.add(new LabelPosition(r0, value, spec, false));

            Point p1 = new Point(hRight, hy);
            OrientedRect r1 = new OrientedRect(rect);
            r1.setCenter(p1.getX() + size.getWidth() * 0.5, p1.getY() + size.getHeight() * 0.5);
            LabelPosition n1 = new LabelPosition(r1, strategy == null ? null : strategy.value(r1, area), spec, false);
            list.add(n1);
            hy += hOff;
            if (Flags.value != 0) {
                break;
            }
        }

        // vertical label positions
        int vPos = hPos;
        double vOff = hOff;
        if (Flags.value == 0) {
            // The column count on the top and bottom sides ignores candidateCount and stays
            // between 3 and 15. For example, width 40 with label width 20 gives 4 columns at a
            // step of 60 / 3 = 20. Starting at x - 20, the first label ends at the left border and
            // the last one starts at the right border.
            vPos = Math.min((int) Math.max(3, bounds.width / size.width + 2), 15);
            vOff = (bounds.width + size.width) / (vPos - 1);
        }

        // base coordinates of the top and bottom positions
        double vTop = bounds.getY() - offset - size.height;
        double vBottom = bounds.getY() + bounds.height + offset;
        double vx = bounds.getX() - size.width;

        for (int i = 0; i < vPos; ++i) {
            // generate top / bottom side of node
            Point p0 = new Point(vx, vTop);
            OrientedRect r0 = new OrientedRect(rect);
            r0.setCenter(p0.getX() + size.getWidth() * 0.5, p0.getY() + size.getHeight() * 0.5);
            Object value = strategy == null ? null : strategy.value(r0, area);
            list.add(new LabelPosition(r0, value, spec, false));

            Point p1 = new Point(vx, vBottom);
            OrientedRect r1 = new OrientedRect(rect);
            r1.setCenter(p1.getX() + size.getWidth() * 0.5, p1.getY() + size.getHeight() * 0.5);
            value = strategy == null ? null : strategy.value(r1, area);
            LabelPosition n1 = new LabelPosition(r1, value, spec, false);
            if (Flags.value != 0) {
                return list;
            }
            list.add(n1);

            vx += vOff;
        }

        return list;
    }

    private static LabelPosition relocateCandidate(LabelPosition label, LabelSpec spec, LabelStrategy strategy, Area bounds) {
        // The value is taken from the candidate and the position is derived again from it. This
        // puts the result exactly where this strategy can place a label.
        Object val = strategy.value(label.rect(), bounds);
        OrientedRect pos = strategy.position(label.rect().size(), bounds, val);

        return new LabelPosition(pos, val, spec, false);
    }

    private static LabelSpec createLabelInfo(OrientedRect pos, LabelStrategy strategy, Object value) {
        // create label requests with candidate strategy
        LabelInfo info = new LabelInfo();
        info.setStrategy(strategy);
        info.setValue(value);
        info.setRect(pos);

        return info;
    }


    /**
     * Checks that the strategy maps each of the three template labels back onto itself.
     * If strategy is a PlaceholderStrategy, this check always passes immediately.
     */
    private static boolean isPlaceable(LabelStrategy strategy) {
        // A placeholder counts as placeable, so it always receives the border positions.
        if (strategy instanceof PlaceholderStrategy) {
            return true;
        }
        for (int i = 0; i < LABEL_TEMPLATES.length; i++) {
            Object val = strategy.value(LABEL_TEMPLATES[i], LABEL_BOUNDS);
            OrientedRect pos = strategy.position(LABEL_TEMPLATES[i].size(), LABEL_BOUNDS, val);

            // The comparison allows a tolerance of 1.
            if (!OrientedRect.matches(LABEL_TEMPLATES[i], pos, 1)) {
                return false;
            }

            if (Flags.value != 0) {
                break;
            }
        }

        return true;
    }

    // fewer candidates per side for larger graphs
    private static int candidateCount(LayoutGraph graph) {
        // The count only limits the left and right rows: 15 by default, 10 above 100 nodes, and 5
        // above 500 nodes.
        int count = 15;

        if (graph.nodeCount() > 100) {
            count = 10;
        }

        if (graph.nodeCount() > 500) {
            count = 5;
        }

        return count;
    }
}
