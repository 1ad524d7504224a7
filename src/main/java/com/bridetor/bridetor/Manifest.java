/*
 * Holds the app's custom permission name strings, each prefixed with the app package.
 */
package com.bridetor.bridetor;

public final class Manifest {
    public static final class permission {
        public static final String PAYMENT_BROADCAST_PERMISSION="com.bridetor.bridetor.PAYMENT_BROADCAST_PERMISSION";
        public static final String C2D_MESSAGE="com.bridetor.bridetor.permission.C2D_MESSAGE";
    }
}
