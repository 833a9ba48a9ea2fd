/*
 * Read-only holder that Gson fills by reflection from the version_code and version_name keys; a
 * missing key leaves versionCode 0 and versionName null.
 */
package com.selrivex.android.surveyor.businesslogic.model.response;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the version check: the newest published version.
 */
public final class VersionCheckResponse {
    @SerializedName("version_code")
    private int versionCode;

    @SerializedName("version_name")
    private String versionName;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
