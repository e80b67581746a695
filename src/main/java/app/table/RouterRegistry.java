/*
 * A single shared registry that maps string keys to RouterConfig objects built from handler maps
 * keyed by interface class. register copies each handler slot out of the map and requires a path
 * calculator and a bend handler. lookup returns one slot by its class. activate installs a config
 * on a Stage, attaches its router and refreshes the stage. createHandlerMap supplies a starting
 * map that already holds both required handlers.
 */
package app.table;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Keeps named router configurations, each holding the handler instances used for its key.
 */

public final class RouterRegistry {

    /**
     * Maps each key to its RouterConfig.
     */
    Map entries;
    /**
     * A read-only view of the key set of entries, so it reflects every register and unregister
     * call.
     */
    Set keys;
    /**
     * A default config built in the constructor; it is not placed in entries, so lookup and
     * activate cannot find it under its name.
     */
    private final RouterConfig config;
    /**
     * The one registry.
     */
    public static final RouterRegistry INSTANCE = new RouterRegistry();

    /**
     * Returns a new map on each call, so callers can add further handlers before passing it to
     * register.
     */
    public Map createHandlerMap() {
        Map handlers = new HashMap();
        handlers.put(BendHandler.class, new DefaultBendHandler());
        handlers.put(PathCalculator.class, new DefaultPathCalculator());
        return handlers;
    }

    public void register(String key, Map handlers) {
    	// Each call builds a fresh config; registering an existing key again replaces the stored
    	// config.
    	RouterConfig _config = new RouterConfig(key);
        // Classes missing from the map leave null slots, and a value of the wrong type throws
        // ClassCastException.
        _config.layout = (Layout) handlers.get(Layout.class);
        _config.mover = (Mover) handlers.get(Mover.class);
        _config.aligner = (Aligner) handlers.get(Aligner.class);
        _config.sizer = (Sizer) handlers.get(Sizer.class);
        _config.spacer = (Spacer) handlers.get(Spacer.class);
        _config.pathCalculator = (PathCalculator) handlers.get(PathCalculator.class);
        _config.labeler = (Labeler) handlers.get(Labeler.class);
        _config.painter = (Painter) handlers.get(Painter.class);
        _config.dragger = (Dragger) handlers.get(Dragger.class);
        _config.selector = (Selector) handlers.get(Selector.class);
        _config.bendHandler = (BendHandler) handlers.get(BendHandler.class);
        _config.grid = (Grid) handlers.get(Grid.class);
        _config.snapper = (Snapper) handlers.get(Snapper.class);
        _config.router = (Router) handlers.get(Router.class);
        _config.connector = (Connector) handlers.get(Connector.class);
        _config.finisher = (Finisher) handlers.get(Finisher.class);
        // Validation runs after copying, so when it fails nothing is stored.
        if (_config.pathCalculator == null) {
            throw new IllegalArgumentException("Need PathCalculator instance!");
        }
        if (_config.bendHandler == null) {
            throw new IllegalArgumentException("Need BendHandler instance!");
        }
        entries.put(key, _config);
    }

    /**
     * Matching uses class identity, so an implementing class fails; lookup(key,
     * DefaultBendHandler.class) returns null, as does an unknown key.
     */
    public Object lookup(String key, Class type) {
        Object result;
        RouterConfig _config = (RouterConfig) entries.get(key);
        if (_config == null) {
            result = null;
        } else if (type == Layout.class) {
            result = _config.layout;
        } else if (type == Mover.class) {
            result = _config.mover;
        } else if (type == Aligner.class) {
            result = _config.aligner;
        } else if (type == Sizer.class) {
            result = _config.sizer;
        } else if (type == Spacer.class) {
            result = _config.spacer;
        } else if (type == PathCalculator.class) {
            result = _config.pathCalculator;
        } else if (type == Labeler.class) {
            result = _config.labeler;
        } else if (type == Painter.class) {
            result = _config.painter;
        } else if (type == Dragger.class) {
            result = _config.dragger;
        } else if (type == Selector.class) {
            result = _config.selector;
        } else if (type == BendHandler.class) {
            result = _config.bendHandler;
        } else if (type == Grid.class) {
            result = _config.grid;
        } else if (type == Snapper.class) {
            result = _config.snapper;
        } else if (type == Router.class) {
            result = _config.router;
        } else if (type == Connector.class) {
            result = _config.connector;
        } else if (type == Finisher.class) {
            result = _config.finisher;
        } else {
            result = null;
        }
        return result;
    }

    RouterConfig getConfig() {
        return config;
    }

    /**
     * An unknown key throws; activating the config the stage already holds does nothing, with no
     * attach and no refresh.
     */
    public void activate(Stage stage, String key) {
        RouterConfig _config = (RouterConfig) entries.get(key);
        if (_config == null) {
            throw new IllegalArgumentException();
        }
        if (Stage.configOf(stage) != _config) {
            Stage.setConfig(stage, _config);
            // The router is attached only after the stage holds the new config.
            if (Stage.configOf(stage).router != null) {
                Stage.configOf(stage).router.attach(stage);
            }
            stage.refresh();
        }
    }

    public Set getKeys() {
        return keys;
    }

    /**
     * Removal leaves stages that already use the config unchanged; an unknown key is ignored.
     */
    public void unregister(String key) {
        entries.remove(key);
    }

    /**
     * The constructor is private, so INSTANCE is the only registry.
     */
    private RouterRegistry() {
    	config = new RouterConfig("DEFAULT");
        config.bendHandler = new DefaultBendHandler();
        config.pathCalculator = new DefaultPathCalculator();
        entries = new HashMap();
        // The view is created after entries exists, so it is backed by that map.
        keys = Collections.unmodifiableSet(entries.keySet());
    }


}
