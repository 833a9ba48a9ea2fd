/*
 * Connection state as a closed set of marker classes. Connected and Disconnected each carry one
 * flag that starts false and is set by a fluent call returning the same instance, as in new
 * Connected().isFirst().
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public interface ConnectStatus {
    final class Surveying implements ConnectStatus {
    }

    final class Connected implements ConnectStatus {
        private boolean isFirstConnected = false;

        public boolean isFirstConnected() {
            return isFirstConnected;
        }

        /**
         * Despite its name this mutates: it sets the flag and returns this for chaining, and
         * nothing clears the flag again.
         */
        public Connected isFirst() {
            this.isFirstConnected = true;
            return this;
        }
    }

    final class Disconnected implements ConnectStatus {
        private boolean isFinalDisconnected = false;

        public boolean isFinalDisconnected() {
            return isFinalDisconnected;
        }

        public Disconnected isFinal() {
            this.isFinalDisconnected = true;
            return this;
        }
    }
}
