/*
 * Marker interface with two final kinds of map point: one identified by an int id, and one pairing
 * an entity handle with a coordinate array.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

public interface MarkerType {
    final class IdPoint implements MarkerType {
        private final int id;

        /**
         * Package-private, so only code in this package can create an IdPoint.
         */
        IdPoint(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    final class SpacePoint implements MarkerType {
        private final String entityHandle; // point handle
        /**
         * The array is stored and returned by reference, so callers share and can change it.
         */
        private final double[] xyh; // XYH

        public SpacePoint(String entityHandle, double[] xyh) {
            this.entityHandle = entityHandle;
            this.xyh = xyh;
        }

        public String getEntityHandle() {
            return entityHandle;
        }

        public double[] getXyh() {
            return xyh;
        }
    }

}
