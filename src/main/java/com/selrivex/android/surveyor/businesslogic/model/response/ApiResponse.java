/*
 * Wraps each outcome of an API call in a closed set of classes. Null carries nothing; OgrFeatures,
 * VersionCheck and Auth carry parsed bodies; Exception carries a Throwable. A caller can branch
 * with instanceof on one type.
 */
package com.selrivex.android.surveyor.businesslogic.model.response;

public interface ApiResponse {
    final class Null implements ApiResponse {
    }

    final class OgrFeatures implements ApiResponse {
        private final Features features;

        public OgrFeatures(Features features) {
            this.features = features;
        }

        public Features getFeatures() {
            return features;
        }
    }

    final class VersionCheck implements ApiResponse {
        private final VersionCheckResponse response;

        public VersionCheck(VersionCheckResponse response) {
            this.response = response;
        }

        public VersionCheckResponse getResponse() {
            return response;
        }
    }

    final class Auth implements ApiResponse {
        private final AuthResponse authResponse;

        public Auth(AuthResponse authResponse) {
            this.authResponse = authResponse;
        }

        public AuthResponse getAuthResponse() {
            return authResponse;
        }
    }

    /**
     * This nested name hides java.lang.Exception inside ApiResponse, so code that uses both must
     * write the standard class with its full package name.
     */
    final class Exception implements ApiResponse {
        private final Throwable throwable;

        public Exception(Throwable throwable) {
            this.throwable = throwable;
        }

        public Throwable getThrowable() {
            return throwable;
        }
    }
}
