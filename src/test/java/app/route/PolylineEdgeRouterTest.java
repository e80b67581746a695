/*
 * Exercises PolylineEdgeRouter on a GraphModel holding the chain a-b-c with edges ab and bc,
 * driving it only through the Settings object the router exposes. Tests either set one item and
 * map the settings onto a fresh RouterOptions, or call start on the model and check which edges
 * were routed and which data providers remain afterwards. JUnit builds a new instance for each
 * test method, so items set in one test do not carry over into another.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.base.Edge;
import app.base.Element;
import app.layout.LayoutKeys;
import app.layout.routing.polyline.RouterOptions;
import app.layout.routing.polyline.StrategyWeights;
import app.option.Settings;
import app.table.GraphModel;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;

public class PolylineEdgeRouterTest {
    private final PolylineEdgeRouter router = new PolylineEdgeRouter();
    /**
     * The settings come from the router itself, so items set here are the ones that
     * configureRouter and start read.
     */
    private final Settings settings = router.settings();
    private final GraphModel model = new GraphModel();
    private final Element a = model.createNode();
    private final Element b = model.createNode();
    private final Element c = model.createNode();
    private final Edge ab = model.createEdge(a, b);
    private final Edge bc = model.createEdge(b, c);

    /**
     * Sets one item and then maps the whole settings object, so items set earlier in the same test
     * stay in effect too.
     */
    private RouterOptions configure(String key, Object value) {
        settings.item(key).setValue(value);
        RouterOptions options = new RouterOptions();
        router.configureRouter(options, settings);
        return options;
    }

    @Test
    public void runRoutesTheSelectedEdgesAndRemovesItsProvider() {
        model.setSelected(bc, true);
        settings.item("SCOPE").setValue("SCOPE_SELECTED_EDGES");
        router.start(model);
        assertEquals(List.of(bc), model.getRoutedEdges());
        assertEquals(2, model.getRouterOptions().getScope());
        // A provider for SELECTED_EDGES must not remain on the model once start returns.
        assertNull(model.getDataProvider(LayoutKeys.SELECTED_EDGES));
    }

    @Test
    public void settingsMapOntoRouterOptions() {
        assertEquals(0, configure("SCOPE", "SCOPE_ALL_EDGES").getScope());
        assertEquals(2, configure("SCOPE", "SCOPE_SELECTED_EDGES").getScope());
        assertEquals(4, configure("SCOPE", "SCOPE_EDGES_AT_SELECTED_NODES").getScope());
        String[] strategies = {"STRATEGY_BALANCED", "STRATEGY_MINIMIZE_BENDS", "STRATEGY_MINIMIZE_CROSSINGS"};
        // Expected crossing weight for each strategy by index: balanced 1, minimise bends 0,
        // minimise crossings 5. The bend weight stays 3 in all three.
        double[] crossingWeights = {1, 0, 5};
        for (int i = 0; i < strategies.length; i++) {
            StrategyWeights weights = configure("OPTIMIZATION_STRATEGY", strategies[i]).getEdgeConstraints().getStrategyWeights();
            assertEquals(3.0, weights.getBendWeight(), 0);
            assertEquals(crossingWeights[i], weights.getCrossingWeight(), 0);
        }
        String[] monotonic = {"MONOTONIC_NONE", "MONOTONIC_VERTICAL", "MONOTONIC_HORIZONTAL", "MONOTONIC_BOTH"};
        for (int i = 0; i < monotonic.length; i++) {
            // The monotonic choices map to 0 through 3 in the order listed.
            assertEquals(i, configure("MONOTONIC_RESTRICTION", monotonic[i]).getEdgeConstraints().getMonotonicPathRestriction());
        }
    }

    @Test
    public void gridFollowsItsSwitchAndDurationIsScaled() {
        assertFalse(settings.item("GRID_SPACING").isEnabled());
        assertNull(configure("GRID_ENABLED", false).getGrid());
        settings.item("GRID_SPACING").setValue(25.0);
        assertEquals(25.0, configure("GRID_ENABLED", true).getGrid().getSpacing(), 0);
        assertTrue(settings.item("GRID_SPACING").isEnabled());
        // The duration is scaled by 1000: 30 gives 30000 and 3,000,000 gives 3,000,000,000, which
        // is beyond int range, so the product must be a long. A setting of 0 gives Long.MAX_VALUE.
        assertEquals(Long.MAX_VALUE, configure("MAXIMAL_DURATION", 0).getMaximumDuration());
        assertEquals(30000L, configure("MAXIMAL_DURATION", 30).getMaximumDuration());
        assertEquals(3_000_000_000L, configure("MAXIMAL_DURATION", 3_000_000).getMaximumDuration());
    }

    @Test
    public void nodeScopeAddsAndRemovesItsOwnProvider() {
        model.setSelected(c, true);
        settings.item("SCOPE").setValue("SCOPE_EDGES_AT_SELECTED_NODES");
        router.start(model);
        // Only c is selected, so only bc, the edge touching c, is routed.
        assertEquals(List.of(bc), model.getRoutedEdges());
        assertNull(model.getDataProvider(LayoutKeys.SELECTED_NODES));
    }

    @Test
    public void providerAlreadyThereIsUsedAndKept() {
        // A provider set before start takes precedence over the model's selection: bc is selected,
        // yet only ab is routed, and the same instance stays registered.
        Predicate<Object> onlyAb = edge -> edge == ab;
        model.addDataProvider(LayoutKeys.SELECTED_EDGES, onlyAb);
        model.setSelected(bc, true);
        settings.item("SCOPE").setValue("SCOPE_SELECTED_EDGES");
        router.start(model);
        assertEquals(List.of(ab), model.getRoutedEdges());
        assertSame(onlyAb, model.getDataProvider(LayoutKeys.SELECTED_EDGES));
    }
}
