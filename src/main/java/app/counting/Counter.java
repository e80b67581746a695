/*
 * Declares a one-method contract for anything that reports an integer count.
 */
package app.counting;

public interface Counter {
    int count();
}
