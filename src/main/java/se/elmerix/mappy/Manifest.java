/*
 * Exposes the app's map-receive permission name as a string constant.
 */
package se.elmerix.mappy;

public final class Manifest {

    public static final class permission {

        public static final String MAPS_RECEIVE = "se.elmerix.mappy.permission.MAPS_RECEIVE";
    }
}
