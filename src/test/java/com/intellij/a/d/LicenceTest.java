/*
 * Expects the first calls to c.a and d.a to fail while initialising their classes. After that, the
 * JVM reports any further use of c as NoClassDefFoundError.
 */
package com.intellij.a.d;

import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class LicenceTest {
    @Test
    public void verificationRefusesAnyInput() {
        assertThrows(ExceptionInInitializerError.class, () -> c.a("licence line", "hash"));
        assertThrows(ExceptionInInitializerError.class, () -> d.a("licence line", "hash"));
        assertThrows(NoClassDefFoundError.class, () -> c.a("", ""));
    }
}
