package com.intellij.a.d;

import java.math.BigInteger;

/**
 * Stand-in for the licence signature check: it refuses every licence.
 */
final class a_2 {
    private a_2() {
    }

    static byte[] a(String fileLine, g result, BigInteger firstKey, BigInteger secondKey) throws e {
        throw new e();
    }

    static void b(byte[] signature, g result, String hash, int offset) throws e {
        throw new e();
    }

    static void a(byte[] signature, g result, String hash, int offset) throws e {
        throw new e();
    }
}
