/*
 * Builds the option set for a polyline edge router and turns the chosen options into a
 * RouterOptions object for one routing run. createDefaultSettings seeds each option from the
 * defaults of a fresh RouterOptions and links dependent items through a DependencyRule. runLayout
 * reads the current settings and translates them in configureRouter. It then registers selection
 * data providers on the graph when the scope needs them, applies the options and removes those
 * providers again. The two boolean fields carry state from installListeners to removeListeners, so
 * only providers this class added are removed.
 */
package app.route;

import app.table.GraphModel;
import app.graph.KeyDecoder;
import app.layout.LayoutKeys;
import app.layout.routing.polyline.EdgeConstraints;
import app.layout.routing.polyline.GridSettings;
import app.layout.routing.polyline.RouterOptions;
import app.layout.routing.polyline.StrategyWeights;
import app.option.DependencyRule;
import app.option.OptionGroup;
import app.option.OptionItem;
import app.option.Settings;

/**
 * Module that configures and runs a polyline edge router.
 */
public class PolylineEdgeRouter extends BaseRouter {
  private static final String POLYLINE_ROUTER_ID = "POLYLINE_EDGE_ROUTER";

  ///////////////////////////////////////////////////////////////
  // Keys for configuration option items
  ///////////////////////////////////////////////////////////////
  protected static final String LAYOUT_KEY = "LAYOUT";
  protected static final String SCOPE_KEY = "SCOPE";
  protected static final String SCOPE_ALL_EDGES_VALUE = "SCOPE_ALL_EDGES";
  protected static final String SCOPE_SELECTED_EDGES_VALUE = "SCOPE_SELECTED_EDGES";
  protected static final String SCOPE_NODES_VALUE = "SCOPE_EDGES_AT_SELECTED_NODES";

  protected static final String STRATEGY_KEY = "OPTIMIZATION_STRATEGY";
  protected static final String STRATEGY_BALANCED_VALUE = "STRATEGY_BALANCED";
  protected static final String STRATEGY_MIN_BENDS_VALUE = "STRATEGY_MINIMIZE_BENDS";
  protected static final String STRATEGY_MIN_CROSSINGS_VALUE = "STRATEGY_MINIMIZE_CROSSINGS";

  protected static final String MONOTONIC_KEY = "MONOTONIC_RESTRICTION";
  protected static final String MONOTONIC_NONE_VALUE = "MONOTONIC_NONE";
  protected static final String MONOTONIC_HORIZONTAL_VALUE = "MONOTONIC_HORIZONTAL";
  protected static final String MONOTONIC_VERTICAL_VALUE = "MONOTONIC_VERTICAL";
  protected static final String MONOTONIC_BOTH_VALUE = "MONOTONIC_BOTH";

  protected static final String MIN_DISTANCES_KEY = "MINIMAL_DISTANCES";
  protected static final String MIN_EDGE_EDGE_DISTANCE_KEY = "MINIMAL_EDGE_TO_EDGE_DISTANCE";
  protected static final String MIN_NODE_EDGE_DISTANCE_KEY = "MINIMAL_NODE_TO_EDGE_DISTANCE";
  protected static final String MIN_NODE_CORNER_DISTANCE_KEY = "MINIMAL_NODE_CORNER_DISTANCE";
  protected static final String MIN_FIRST_SEGMENT_KEY = "MINIMAL_FIRST_SEGMENT_LENGTH";
  protected static final String MIN_LAST_SEGMENT_KEY = "MINIMAL_LAST_SEGMENT_LENGTH";

  protected static final String GRID_SETTINGS_KEY = "GRID_SETTINGS";
  protected static final String GRID_ENABLED_KEY = "GRID_ENABLED";
  protected static final String GRID_SPACING_KEY = "GRID_SPACING";

  protected static final String CONSIDER_NODE_LABELS_KEY = "CONSIDER_NODE_LABELS";
  protected static final String CONSIDER_EDGE_LABELS_KEY = "CONSIDER_EDGE_LABELS";
  protected static final String ENABLE_REROUTING_KEY = "ENABLE_REROUTING";
  protected static final String MAXIMAL_DURATION_KEY = "MAXIMAL_DURATION";

  protected static final String POLYLINE_ROUTING_KEY = "POLYLINE_ROUTING";
  protected static final String ENABLE_POLYLINE_ROUTING_KEY = "ENABLE_POLYLINE_ROUTING";
  protected static final String PREFERRED_SEGMENT_LENGTH_KEY = "PREFERRED_POLYLINE_SEGMENT_LENGTH";

  /**
   * Set by installListeners only when it registered the selected-edges provider itself;
   * removeListeners reads and clears it, so a provider already on the graph is left in place.
   */
  private boolean selectedListenerAdded;
  /**
   * Same role as selectedListenerAdded, for the selected-nodes provider.
   */
  private boolean nodeListenerAdded;
  private static final long serialVersionUID_ =
      KeyDecoder.create(-811362845218123758L, 8562731506421239647L, null).decode(36563736882805L);

  public PolylineEdgeRouter() {
    super(POLYLINE_ROUTER_ID);
    long key = serialVersionUID_ ^ 0x310e6903c75fL;
    this.setRouterMode(true);
  }

  protected Settings createDefaultSettings() {
    long key = serialVersionUID_ ^ 0x71f89c75494dL;
    Settings defaults = new Settings(this.getModuleName());
    DependencyRule dependencyRule = new DependencyRule(defaults);
    RouterOptions routerOptions = new RouterOptions();
    EdgeConstraints edgeConstraints = routerOptions.getEdgeConstraints();
    GridSettings gridSettings = routerOptions.getGrid();
    defaults.useSection(LAYOUT_KEY);
    byte scope = routerOptions.getScope();
    // The default index is 0 (all edges) when the fresh options report scope byte 0, otherwise 1
    // (selected edges); the nodes entry at index 2 is never chosen as the default here.
    defaults.addEnum(SCOPE_KEY, new String[]{SCOPE_ALL_EDGES_VALUE, SCOPE_SELECTED_EDGES_VALUE, SCOPE_NODES_VALUE},
           scope == 0 ? 0 : 1);
    defaults.addEnum(STRATEGY_KEY,
           new String[]{STRATEGY_BALANCED_VALUE, STRATEGY_MIN_BENDS_VALUE, STRATEGY_MIN_CROSSINGS_VALUE}, 0);
    // The restriction byte from the fresh options is used directly as the enum index, so a byte of
    // 0 selects MONOTONIC_NONE.
    defaults.addEnum(MONOTONIC_KEY,
          new String[]{MONOTONIC_NONE_VALUE, MONOTONIC_HORIZONTAL_VALUE, MONOTONIC_VERTICAL_VALUE, MONOTONIC_BOTH_VALUE},
           edgeConstraints.getMonotonicPathRestriction());
    // Each distance item is created through defaults and also placed in a titled group;
    // configureRouter later reads them back by their keys.
    OptionGroup minDistances = new OptionGroup();
    minDistances.setAttribute("OptionGroup.title", MIN_DISTANCES_KEY);
    minDistances.addItem(defaults.addDouble(MIN_EDGE_EDGE_DISTANCE_KEY, edgeConstraints.getMinimalEdgeToEdgeDistance()));
    minDistances.addItem(defaults.addDouble(MIN_NODE_EDGE_DISTANCE_KEY, routerOptions.getMinimalNodeToEdgeDistance()));
    minDistances.addItem(defaults.addDouble(MIN_NODE_CORNER_DISTANCE_KEY, edgeConstraints.getMinimalNodeCornerDistance()));
    minDistances.addItem(defaults.addDouble(MIN_FIRST_SEGMENT_KEY, edgeConstraints.getMinimalFirstSegmentLength()));
    minDistances.addItem(defaults.addDouble(MIN_LAST_SEGMENT_KEY, edgeConstraints.getMinimalLastSegmentLength()));
    OptionGroup gridSettingsGroup = new OptionGroup();
    gridSettingsGroup.setAttribute("OptionGroup.title", GRID_SETTINGS_KEY);
    // The grid is on by default only when the fresh options already hold GridSettings; without
    // them the spacing item falls back to 10.0.
    boolean enableGrid = gridSettings != null;
    OptionItem gridEnabledItem = gridSettingsGroup.addItem(defaults.addBool(GRID_ENABLED_KEY, enableGrid));
    OptionItem gridSpacingItem = gridSettingsGroup.addItem(
        defaults.addDouble(GRID_SPACING_KEY, gridSettings != null ? gridSettings.getSpacing() : 10.0));
    // The spacing item is enabled only while the grid item is true; the segment-length item below
    // is tied to the polyline item in the same way.
    dependencyRule.enableOnValue(gridEnabledItem, Boolean.TRUE, gridSpacingItem);
    defaults.addBool(CONSIDER_NODE_LABELS_KEY, routerOptions.isConsiderNodeLabels());
    defaults.addBool(CONSIDER_EDGE_LABELS_KEY, routerOptions.isConsiderEdgeLabels());
    defaults.addBool(ENABLE_REROUTING_KEY, routerOptions.isReroutingEnabled());
    // A default of 0 means configureRouter sets no time limit.
    defaults.addInt(MAXIMAL_DURATION_KEY, 0);
    defaults.useSection(POLYLINE_ROUTING_KEY);
    OptionItem polylineRoutingItem = defaults.addBool(ENABLE_POLYLINE_ROUTING_KEY, true);
    OptionItem polylineSegmentItem = defaults.addDouble(PREFERRED_SEGMENT_LENGTH_KEY,
        routerOptions.getPreferredPolylineSegmentLength());
    dependencyRule.enableOnValue(polylineRoutingItem, Boolean.TRUE, polylineSegmentItem);
    return defaults;
  }

  /**
   * A new RouterOptions is built on each run, so no value carries over from an earlier run.
   * Settings are translated before the providers are installed, and the finally block removes them
   * even when applyOptions throws.
   */
  protected void runLayout() {
    RouterOptions options = new RouterOptions();
    Settings configuration = this.settings();
    this.configureRouter(options, configuration);
    GraphModel graphModel = this.graphModel();
    this.installListeners(graphModel, configuration);

    try {
      this.applyOptions(options);
    } finally {
      this.removeListeners(graphModel, configuration);
    }

  }

  /**
   * Adds a SelectedEdgesListener or SelectedNodesListener only when the scope asks for that
   * selection and the graph has no provider under that key. Example: with scope
   * SCOPE_SELECTED_EDGES_VALUE and an existing SELECTED_EDGES provider, selectedListenerAdded
   * becomes false and nothing is added.
   */
  protected void installListeners(GraphModel graph, Settings settings) {
    long key = serialVersionUID_ ^ 0x159dd34bceedL;
    if (SCOPE_SELECTED_EDGES_VALUE.equals(settings.getString(SCOPE_KEY))) {
      this.selectedListenerAdded = graph.getDataProvider(LayoutKeys.SELECTED_EDGES) == null;
      if (!this.selectedListenerAdded) {
        return;
      }

      graph.addDataProvider(LayoutKeys.SELECTED_EDGES, new SelectedEdgesListener(this, graph));
      // Without the cascading flag the method stops after the edge case; with it, the node check
      // below also runs.
      if (!RouterFlags.cascading) {
        return;
      }
    }

    if (SCOPE_NODES_VALUE.equals(settings.getString(SCOPE_KEY))) {
      this.nodeListenerAdded = graph.getDataProvider(LayoutKeys.SELECTED_NODES) == null;
      if (this.nodeListenerAdded) {
        graph.addDataProvider(LayoutKeys.SELECTED_NODES, new SelectedNodesListener(this, graph));
      }
    }

  }

  /**
   * Must receive the same settings as installListeners, because the scope read here decides which
   * key is removed; each flag is cleared before its provider is removed.
   */
  protected void removeListeners(GraphModel graph, Settings settings) {
    long key = serialVersionUID_ ^ 0x3a644abba51aL;
    if (SCOPE_SELECTED_EDGES_VALUE.equals(settings.getString(SCOPE_KEY))) {
      if (!this.selectedListenerAdded) {
        return;
      }

      this.selectedListenerAdded = false;
      graph.removeDataProvider(LayoutKeys.SELECTED_EDGES);
      if (!RouterFlags.cascading) {
        return;
      }
    }

    if (SCOPE_NODES_VALUE.equals(settings.getString(SCOPE_KEY)) && this.nodeListenerAdded) {
      this.nodeListenerAdded = false;
      graph.removeDataProvider(LayoutKeys.SELECTED_NODES);
    }

  }

  /**
   * Each labeled block maps one enum string to router values. With RouterFlags.cascading false, a
   * match breaks out of its block. With it true, later branches also run and can overwrite the
   * value set before them.
   */
  protected void configureRouter(RouterOptions routerOptions, Settings settings) {
    long key = serialVersionUID_ ^ 0x8c0454e6948L;
    boolean cascading = RouterFlags.cascading;
    String selectedScope = settings.getString(SCOPE_KEY);
    scopeBlock:
    {
      if (SCOPE_NODES_VALUE.equals(selectedScope)) {
        routerOptions.setScope((byte)4);
        if (!cascading) {
          break scopeBlock;
        }
      }

      // All-edges maps to byte 0, and any other string, including selected edges, maps to byte 2.
      // With cascading, all-edges also ends at 2, and so does the nodes scope, because it falls
      // into the else branch.
      if (SCOPE_ALL_EDGES_VALUE.equals(selectedScope)) {
        routerOptions.setScope((byte)0);
        if (cascading) {
          routerOptions.setScope((byte)2);
        }
      } else {
        routerOptions.setScope((byte)2);
      }
    }

    EdgeConstraints constraints = routerOptions.getEdgeConstraints();
    String strategy = settings.getString(STRATEGY_KEY);
    StrategyWeights weights = constraints.getStrategyWeights();
    strategyBlock:
    {
      // If getString returns null, the equals calls on strategy here and on monotonicVariant below
      // throw NullPointerException.
      if (strategy.equals(STRATEGY_BALANCED_VALUE)) {
        weights.setBendWeight(3.0);
        weights.setCrossingWeight(1.0);
        if (!cascading) {
          break strategyBlock;
        }
      }

      // Minimize bends sets the crossing weight to 0.0, while minimize crossings and any unknown
      // string take the else branch with 5.0. The bend weight is 3.0 in every branch. With
      // cascading, balanced and minimize bends both end at a crossing weight of 5.0.
      if (strategy.equals(STRATEGY_MIN_BENDS_VALUE)) {
        weights.setBendWeight(3.0);
        weights.setCrossingWeight(0.0);
        if (cascading) {
          weights.setBendWeight(3.0);
          weights.setCrossingWeight(5.0);
        }
      } else {
        weights.setBendWeight(3.0);
        weights.setCrossingWeight(5.0);
      }
    }

    String monotonicVariant = settings.getString(MONOTONIC_KEY);
    monotonicBlock:
    {
      // Both maps to 3, horizontal to 2, vertical to 1, and anything else to 0.
      if (monotonicVariant.equals(MONOTONIC_BOTH_VALUE)) {
        constraints.setMonotonicPathRestriction((byte)3);
        if (!cascading) {
          break monotonicBlock;
        }
      }

      if (monotonicVariant.equals(MONOTONIC_HORIZONTAL_VALUE)) {
        constraints.setMonotonicPathRestriction((byte)2);
        if (!cascading) {
          break monotonicBlock;
        }
      }

      // With cascading, every choice ends at 0: the vertical branch resets to 0, and the other
      // strings reach the else branch.
      if (monotonicVariant.equals(MONOTONIC_VERTICAL_VALUE)) {
        constraints.setMonotonicPathRestriction((byte)1);
        if (cascading) {
          constraints.setMonotonicPathRestriction((byte)0);
        }
      } else {
        constraints.setMonotonicPathRestriction((byte)0);
      }
    }

    // Distances are copied as stored, with no range check here.
    constraints.setMinimalEdgeToEdgeDistance(settings.getDouble(MIN_EDGE_EDGE_DISTANCE_KEY));
    routerOptions.setMinimalNodeToEdgeDistance(settings.getDouble(MIN_NODE_EDGE_DISTANCE_KEY));
    constraints.setMinimalNodeCornerDistance(settings.getDouble(MIN_NODE_CORNER_DISTANCE_KEY));
    constraints.setMinimalFirstSegmentLength(settings.getDouble(MIN_FIRST_SEGMENT_KEY));
    constraints.setMinimalLastSegmentLength(settings.getDouble(MIN_LAST_SEGMENT_KEY));
    // The grid is built with its first two arguments at 0.0 and the stored spacing. With cascading
    // it is replaced by null at once, so no grid is set.
    if (settings.getBool(GRID_ENABLED_KEY)) {
      double spacing = settings.getDouble(GRID_SPACING_KEY);
      routerOptions.setGrid(new GridSettings(0.0, 0.0, spacing));
      if (cascading) {
        routerOptions.setGrid(null);
      }
    } else {
      routerOptions.setGrid(null);
    }

    // These flags and the segment length are copied straight from the stored items; the segment
    // length is set even when polyline routing is off.
    routerOptions.setConsiderNodeLabels(settings.getBool(CONSIDER_NODE_LABELS_KEY));
    routerOptions.setConsiderEdgeLabels(settings.getBool(CONSIDER_EDGE_LABELS_KEY));
    routerOptions.setReroutingEnabled(settings.getBool(ENABLE_REROUTING_KEY));
    routerOptions.setPolylineRoutingEnabled(settings.getBool(ENABLE_POLYLINE_ROUTING_KEY));
    routerOptions.setPreferredPolylineSegmentLength(settings.getDouble(PREFERRED_SEGMENT_LENGTH_KEY));
    // a duration of 0 seconds means no time limit
    int maxDuration = settings.getInt(MAXIMAL_DURATION_KEY);
    // Zero becomes Long.MAX_VALUE, and without cascading the return keeps that value.
    if (maxDuration == 0) {
      routerOptions.setMaximumDuration(Long.MAX_VALUE);
      if (!cascading) {
        return;
      }
    }

    // Seconds are scaled by 1000, so 30 becomes 30000. The product is formed in long, so it does
    // not wrap. With cascading, a zero setting reaches this line too and replaces Long.MAX_VALUE
    // with 0.
    routerOptions.setMaximumDuration((long)maxDuration * 1000);
  }
}
