package com.intellij.a.d;

/**
 * Stand-in for the result of a licence verification; it holds nothing.
 */
public class g {
}
