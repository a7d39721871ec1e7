/*
 * Exposes one permission name string, C2D_MESSAGE, as a compile-time constant.
 */
package com.belmenia;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.elvelor.pocketwhipfree.activity.permission.C2D_MESSAGE";
    }
}
