/*
 * Declares two custom permission name constants, nested like the platform's
 * android.Manifest.permission class.
 */
package com.ex.bpip;

public final class Manifest {

    public static final class permission {
        public static final String MAPS_RECEIVE = "com.ex.crm.permission.MAPS_RECEIVE";
        public static final String READ_PRIVILEGED_PHONE_STATE = "com.ex.crm.permission.READ_PRIVILEGED_PHONE_STATE";
    }
}
