/*
 * States the about screen renders. Four license outcomes share the LicenseViewState base,
 * NeedUpdate carries a version name, and DoNothing carries nothing.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.about;

import android.text.format.DateFormat;

import java.util.Date;

public interface AboutViewState {

    abstract class LicenseViewState implements AboutViewState {
    }

    final class LicenseActivated extends LicenseViewState {
        private final long expiryTime; // second since 1970

        LicenseActivated(long expiryTime) {
            this.expiryTime = expiryTime;
        }

        public String getDateString() {
            // expiryTime is in seconds, so it is multiplied by 1000 to give the milliseconds that
            // Date expects.
            return DateFormat.format("yyyy-MM-dd HH:mm:ss", new Date(expiryTime * 1000)).toString();
        }

        public boolean isNeedNotifyRenew() {
            // True when fewer than seven days (604,800,000 ms) remain, and also once expired,
            // since the difference is then negative. For example, expiry 3 days away gives about
            // 259,200,000 ms, which is under the limit, so the result is true.
            return 1000 * expiryTime - System.currentTimeMillis() < 7 * 24 * 60 * 60 * 1000;
        }
    }

    final class NeedActivation extends LicenseViewState {
    }

    final class LicenseExpired extends LicenseViewState {
    }

    final class UnknownError extends LicenseViewState {
    }

    final class NeedUpdate implements AboutViewState {
        private final String versionName;

        NeedUpdate(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionName() {
            return versionName;
        }
    }

    final class DoNothing implements AboutViewState {
    }
}
