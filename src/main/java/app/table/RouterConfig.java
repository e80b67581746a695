package app.table;

/**
 * The handler instances registered under one key; a handler not given stays null.
 */
class RouterConfig {
    final String key;
    Layout layout;
    Mover mover;
    Aligner aligner;
    Sizer sizer;
    Spacer spacer;
    PathCalculator pathCalculator;
    Labeler labeler;
    Painter painter;
    Dragger dragger;
    Selector selector;
    BendHandler bendHandler;
    Grid grid;
    Snapper snapper;
    Router router;
    Connector connector;
    Finisher finisher;

    RouterConfig(String key) {
        this.key = key;
    }
}
