/*
 * Exposes the app's own permission name as a compile-time string constant for reference.
 */
package com.pelvinia.dining_master;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.pelvinia.dining_master.permission.JPUSH_MESSAGE";
    }
}
