package app.route;

/**
 * Whether a matched value in the router's checks falls through to the later checks; it stays
 * false.
 */
class RouterFlags {
    static boolean cascading;

    private RouterFlags() {
    }
}
