/*
 * Holds one permission name string as a public compile-time constant.
 */
package io.zaldatec.laskarsamim073.moody52;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "io.zaldatec.sampleuser.moody52.permission.C2D_MESSAGE";
    }
}
