package app.layout.spring;

/**
 * The spring classes test this value on their loops; it stays 0.
 */
class Flags {
    static int value;

    private Flags() {
    }
}
