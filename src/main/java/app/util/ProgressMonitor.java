package app.util;

import app.layout.LayoutGraph;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts the steps that the passes over a layout graph take. Each graph has one monitor.
 */
public class ProgressMonitor {
    private static final Map<LayoutGraph, ProgressMonitor> MONITORS = new WeakHashMap<>();
    private int ticks;

    public static synchronized ProgressMonitor forGraph(LayoutGraph graph) {
        return MONITORS.computeIfAbsent(graph, g -> new ProgressMonitor());
    }

    public void tick() {
        ticks++;
    }

    public int ticks() {
        return ticks;
    }
}
