/*
 * Driver choice as a closed set of classes. GartaTor carries nothing, Bluetooth carries a device
 * name and an isCatalyst flag, and Usb carries whether a cable is plugged in. All fields are
 * final.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public interface DriverType {
    final class GartaTor implements DriverType {
    }

    final class Bluetooth implements DriverType {
        private final String btName;
        private final boolean isCatalyst;

        /**
         * There are no checks on btName, so a null or empty name is kept and returned as is.
         */
        public Bluetooth(String btName, boolean isCatalyst) {
            this.btName = btName;
            this.isCatalyst = isCatalyst;
        }

        public String getBtName() {
            return btName;
        }

        public boolean isCatalyst() {
            return isCatalyst;
        }
    }

    final class Usb implements DriverType {
        private final boolean hasCablePlugIn;

        public Usb(boolean hasCablePlugIn) {
            this.hasCablePlugIn = hasCablePlugIn;
        }

        public boolean hasCablePlugIn() {
            return hasCablePlugIn;
        }
    }
}
