/*
 * Exception type with a static failed flag that class loading sets to true, so a returns false
 * until b(false).
 */
package com.intellij.a.d;

public class e extends Exception {

    private static boolean failed;

    public static void b(boolean value) {
        failed = value;
    }

    public static boolean b() {
        return failed;
    }

    public static boolean a() {
        return !b();
    }

    static {
        if(!b()) {
            b(true);
        }
    }

}
