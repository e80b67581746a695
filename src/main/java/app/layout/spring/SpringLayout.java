/*
 * Picks representative nodes for a spring layout, at most one node per spring index, where each
 * node's index is read from the layout's order map. computeLayout chooses the method by the
 * layout's mode. For any mode other than 5 it fills a temporary map with each node's link length
 * as its starting distance and runs relaxDistances, a queue-driven pass that lowers neighbour
 * distances by weighted edge lengths. In mode 5 it runs selectSeeds, which sorts all nodes with
 * SpringComparator and keeps nodes that are not next to an earlier pick and whose spring index is
 * still free. In both methods the done arrays are sized by springs.length, so every order value
 * must lie below it.
 */
package app.layout.spring;

import app.base.Attribute;
import app.base.Cursor;
import app.base.Edge;
import app.base.Element;
import app.base.EdgeMap;
import app.base.Graph;
import app.base.NodeList;
import app.base.NodeMap;
import app.layout.Link;
import app.layout.LayoutGraph;
import app.util.ProgressMonitor;

public class SpringLayout extends BaseLayout {
  private static final double MIN_OFFSET = -100;

  /**
   * Picks at most one node per spring index, taking the nodes in queue order. Each pick
   * pushes its unvisited neighbours with their distance lowered by the weighted edge length;
   * neighbours whose distance would fall below MIN_OFFSET are marked in the queue instead.
   *
   * @return the picked nodes
   */
  private static NodeList relaxDistances(
    Spring[] springs,
    Graph graph,
    LayoutGraph layoutGraph,
    NodeMap indices,
    EdgeMap edgeLengths,
    NodeMap distances,
    double componentSpacing) {
    NodeList nodes = new NodeList();
    // Each slot records whether its spring index already has a pick; seen is indexed by the
    // graph's own node index instead.
    boolean[] done = new boolean[springs.length];
    NodeQueue queue = new DistanceQueue(graph, distances);
    queue.init(new NodeList(graph.nodes()));

    boolean[] seen = new boolean[graph.nodeCount()];
    ProgressMonitor monitor = ProgressMonitor.forGraph(layoutGraph);
    // Every outer pass rechecks the queue, and once it is empty the inner block skips polling and
    // returns the picks gathered so far.
    while (true) {
      boolean stop = queue.isEmpty();
      nextNode:
      while (true) {
        if (!stop) {
          Element current = queue.poll();
          monitor.tick();
          // A polled node whose spring index is already taken is not picked, but it is still
          // marked seen below.
          if (!done[indices.getInt(current)]) {
            nodes.add(current);
            done[indices.getInt(current)] = true;
            Attribute inc = current.edges();
            do {
              if (!inc.valid()) {
                break;
              }
              Edge e = inc.current();
              Element adjacent = e.opposite(current);
              stop = seen[adjacent.index()];
              if (Flags.value != 0) {
                continue nextNode;
              }
              if (!stop && !done[indices.getInt(adjacent)]) {
                // For example, a neighbour at distance 20 across an edge of length 50 with spacing
                // 3 gets 20 - 150 = -130. That is below MIN_OFFSET of -100, so the neighbour is
                // marked in the queue and in seen rather than pushed.
                double distance =
                  distances.getDouble(adjacent) -
                  edgeLengths.getDouble(e) * componentSpacing;
                if (distance < MIN_OFFSET) {
                  queue.markSeen(adjacent);
                  seen[adjacent.index()] = true;
                  if (Flags.value != 0) {
                    queue.push(adjacent, distance);
                  }
                } else {
                  queue.push(adjacent, distance);
                }
              }
              inc.advance();
            } while (Flags.value == 0);
          }

          // Marking the polled node seen makes later neighbours skip it, since stop is read from
          // this array before any push.
          seen[current.index()] = true;

          if (Flags.value == 0) {
            break;
          }
        }
        return nodes;
      }
    }
  }

  protected NodeMap defaultDistances() {
    return super.defaultDistances();
  }

  NodeList layoutNodes(Spring[] springs) {
    return computeLayout(springs, this);
  }

  static NodeList computeLayout(Spring[] springs, BaseLayout baseLayout) {
    NodeList nodes;

    if (baseLayout.mode() != 5) {
      // The map exists only for this pass and is disposed as soon as relaxDistances returns.
      NodeMap guides = baseLayout.graph.createNodeMap();
      for (Cursor cursor = baseLayout.graph.nodes(); cursor.valid(); cursor.advance()) {
        Link link = (Link) baseLayout.links.get(cursor.current());
        guides.set(cursor.current(), baseLayout.linkLength(link));
        if (Flags.value != 0) {
          break;
        }
      }

      nodes = relaxDistances(springs,
        baseLayout.graph,
        baseLayout.layoutGraph,
        baseLayout.order,
        baseLayout.edgeLengths,
        guides,
        baseLayout.spacing());
      baseLayout.graph.disposeNodeMap(guides);
      return nodes;
    }

    return selectSeeds(baseLayout.graph,
      baseLayout.layoutGraph,
      baseLayout.order,
      springs,
      baseLayout.defaultDistances());
  }

  private static NodeList selectSeeds(
    Graph graph,
    LayoutGraph layoutGraph,
    NodeMap indices,
    Spring[] springs, NodeMap radii) {
    ProgressMonitor monitor = ProgressMonitor.forGraph(layoutGraph);
    NodeList nodes = new NodeList(graph.nodes());

    // The sort fixes the pick order, so a node earlier in comparator order claims its spring index
    // first and blocks its neighbours.
    nodes.sort(new SpringComparator(springs, indices, radii));
    NodeList seeds = new NodeList();
    boolean[] done = new boolean[springs.length];
    boolean[] seen = new boolean[graph.nodeCount()];

    for (Cursor cursor = nodes.cursor(); cursor.valid(); cursor.advance()) {
      Element current = cursor.current();
      monitor.tick();
      if (!seen[current.index()] && !done[indices.getInt(current)]) {
        seeds.add(current);
        done[indices.getInt(current)] = true;
        // Every neighbour of a pick is marked seen, so no two picks are adjacent.
        for (Cursor inc = current.neighbors(); inc.valid(); inc.advance()) {
          Element adjacent = inc.current();
          seen[adjacent.index()] = true;
          if (Flags.value != 0) {
            break;
          }
        }
      }
      if (Flags.value != 0) {
        break;
      }
    }
    return seeds;
  }
}
