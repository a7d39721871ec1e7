/*
 * Declares an empty final class that outside code cannot create or subclass.
 */
package com.belmenia;

public final class UnusedStub {
    private UnusedStub() {}
}
