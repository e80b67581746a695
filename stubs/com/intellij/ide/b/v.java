package com.intellij.ide.b;

/**
 * Stand-in for a verifier of the host program; the licence classes only keep an array of them.
 */
public class v {
}
