package com.raltalio.listentemplate;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    /**
     * Permission name for push messages; it uses the com.di.travelchannel package, not this
     * class's package.
     */
    public static final class permission {
        public static final String C2D_MESSAGE="com.di.travelchannel.permission.C2D_MESSAGE";
    }
}
