/*
 * Declares the app's custom JPush message permission name as a constant.
 */
package net.nordazo.shenbo;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "net.nordazo.shenbo.permission.JPUSH_MESSAGE";
    }
}
