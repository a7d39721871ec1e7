/*
 * Declares the C2D_MESSAGE permission name as a string constant for other code to reference.
 */
package com.elvelor.pocketwhipfree.activity;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.elvelor.pocketwhipfree.activity.permission.C2D_MESSAGE";
    }
}
