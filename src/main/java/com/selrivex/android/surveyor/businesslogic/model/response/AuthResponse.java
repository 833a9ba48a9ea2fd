/*
 * Gson maps an auth JSON body onto these fields by their SerializedName keys. There are no
 * setters, so values come only from deserialization, and absent keys leave false, null or 0.
 */
package com.selrivex.android.surveyor.businesslogic.model.response;

import com.google.gson.annotations.SerializedName;

public final class AuthResponse {
    /**
     * Gson sets private fields by reflection, so these fields are filled without a constructor or
     * setter.
     */
    @SerializedName("is_valid")
    private boolean valid;

    @SerializedName("auth_code")
    private String authCode;

    @SerializedName("terminate_time")
    private long terminateTime;

    @SerializedName("valid_day_time")
    private long validDayTime;

    public boolean isValid() {
        return valid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public long getTerminateTime() {
        return terminateTime;
    }

    public long getValidDayTime() {
        return validDayTime;
    }

    @Override
    public String toString() {
        return "AuthResponse{" +
                "authCode='" + authCode + '\'' +
                ", valid=" + valid +
                ", terminateTime=" + terminateTime +
                ", validDayTime=" + validDayTime +
                '}';
    }
}
