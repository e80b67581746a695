/*
 * Tests the shared RouterRegistry, which maps a string key to a map of handler instances keyed by
 * class. Registration needs PathCalculator and BendHandler entries, lookup uses exact class keys,
 * and activate attaches a registered router to a Stage. Because INSTANCE outlives each test, the
 * @After method removes every key.
 */
package app.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class RouterRegistryTest {
    private final RouterRegistry registry = RouterRegistry.INSTANCE;

    @After
    public void clear() {
        // The keys are copied first because unregister changes the live key set that getKeys
        // returns.
        for (Object key : new ArrayList<>(registry.getKeys())) {
            registry.unregister((String) key);
        }
    }

    @Test
    public void registeredRouterIsActivatedOnAStage() {
        List<Stage> attached = new ArrayList<>();
        // The router records each stage it is attached to.
        Router router = attached::add;
        Map handlers = registry.createHandlerMap();
        handlers.put(Router.class, router);
        registry.register("orthogonal", handlers);
        registry.register("straight", registry.createHandlerMap());
        assertSame(router, registry.lookup("orthogonal", Router.class));
        Stage stage = new Stage();
        registry.activate(stage, "orthogonal");
        registry.activate(stage, "orthogonal");
        // Activating the same key twice attaches the router once and refreshes once.
        assertEquals(List.of(stage), attached);
        assertEquals(1, stage.refreshes);
        registry.activate(stage, "straight");
        // Switching to another key refreshes the stage again.
        assertEquals(2, stage.refreshes);
        // An unregistered key is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> registry.activate(stage, "unknown"));
    }

    @Test
    public void missingRequiredHandlerKeepsTheEarlierEntry() {
        Map handlers = registry.createHandlerMap();
        registry.register("kept", handlers);
        Object bends = registry.lookup("kept", BendHandler.class);
        // Each failing registration below must leave the earlier entry and its BendHandler in
        // place.
        handlers.remove(PathCalculator.class);
        assertEquals("Need PathCalculator instance!",
            assertThrows(IllegalArgumentException.class, () -> registry.register("kept", handlers)).getMessage());
        Map noBends = registry.createHandlerMap();
        noBends.remove(BendHandler.class);
        assertEquals("Need BendHandler instance!",
            assertThrows(IllegalArgumentException.class, () -> registry.register("kept", noBends)).getMessage());
        assertSame(bends, registry.lookup("kept", BendHandler.class));
    }

    @Test
    public void lookupMatchesTheExactTypeOnly() {
        registry.register("exact", registry.createHandlerMap());
        assertTrue(registry.lookup("exact", PathCalculator.class) instanceof DefaultPathCalculator);
        // Looking up by the subclass returns null, because entries are found only under the class
        // key they were stored with.
        assertNull(registry.lookup("exact", DefaultPathCalculator.class));
        assertNull(registry.lookup("exact", Mover.class));
        assertNull(registry.lookup("absent", PathCalculator.class));
    }

    @Test
    public void keysFollowTheEntriesAndCannotBeChanged() {
        registry.register("live", registry.createHandlerMap());
        assertEquals(1, registry.getKeys().size());
        registry.unregister("live");
        assertTrue(registry.getKeys().isEmpty());
        // The key set follows registrations but rejects changes made through it.
        assertThrows(UnsupportedOperationException.class, () -> registry.getKeys().add("x"));
    }
}
