/*
 * States that NtripSrcGetInteractor emits while fetching NTRIP mount points. The data-carrying
 * states hold the mount point list, the driver type that needs initialising, or a failure message,
 * and the rest mark steps of the chain.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.ntripsource;

import java.util.List;

public interface NtripSrcGetViewState {

    final class MountPoints implements NtripSrcGetViewState {
        final List<String> mountPoints;

        MountPoints(List<String> mountPoints) {
            this.mountPoints = mountPoints;
        }

        public List<String> getMountPoints() {
            return mountPoints;
        }
    }

    final class NeedInitDriver implements NtripSrcGetViewState {
        /**
         * The value of the driver_type preference read by refreshWithCheck.
         */
        final String driverType;

        NeedInitDriver(String driverType) {
            this.driverType = driverType;
        }

        public String getDriverType() {
            return driverType;
        }
    }

    final class Connecting implements NtripSrcGetViewState {
    }

    final class GettingSource implements NtripSrcGetViewState {
    }

    final class GotSuccess implements NtripSrcGetViewState {
    }

    final class FailedMessage implements NtripSrcGetViewState {
        /**
         * Either the failed return's error prompt or its return code as text.
         */
        String message;

        FailedMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    final class Disconnecting implements NtripSrcGetViewState {
    }

    final class DoNothing implements NtripSrcGetViewState {
    }

}
