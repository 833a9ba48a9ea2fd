/*
 * Models license status as a closed set of marker classes. Only Verified carries data: an expiry
 * value, and a time in epoch seconds that isTimeValid compares with the device clock.
 */
package com.selrivex.android.surveyor.businesslogic.model;

public interface LicenseState {
    final class Unknown implements LicenseState {
    }

    final class Newbie implements LicenseState {
    }

    final class Expired implements LicenseState {
    }

    final class Verified implements LicenseState {
        private final long expiryDate;
        private final long validDayTime;

        public Verified(long expiryDate, long validDayTime) {
            this.expiryDate = expiryDate;
            this.validDayTime = validDayTime;
        }

        public long getExpiryDate() {
            return expiryDate;
        }

        public boolean isTimeValid() {
            // remaining seconds must lie within the next 24 hours
            final long sec = validDayTime - System.currentTimeMillis() / 1000;
            // For example, a validDayTime 3,600 seconds ahead gives sec 3,600 and true. One 90,000
            // seconds ahead fails the 86,400 limit, and one already past gives a negative sec, so
            // both are false.
            return sec > 0 && sec < 24 * 3600;
        }
    }
}
