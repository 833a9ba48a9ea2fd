package com.selrivex.android.surveyor.license;

/**
 * Represents the data included in a license string
 */
public class LicenseData {
    protected String productCode;
    protected String deviceId;
    /**
     * Used as an additional field that can be used for an arbitrary feature code
     */
    protected String featureCode;

    protected LicenseData() {
        // For sub classes
    }

    public LicenseData(String productCode, String deviceId) {
        this.productCode = productCode;
        this.deviceId = deviceId;
    }

    /**
     * @param featureCode Optional feature code to be used, null if none
     */
    public LicenseData(String productCode, String deviceId, String featureCode) {
        this.productCode = productCode;
        this.deviceId = deviceId;
        this.featureCode = featureCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getEmail() {
        return featureCode;
    }

    public void setEmail(String email) {
        this.featureCode = email;
    }

    /**
     * @return The string of license data to be signed
     */
    public String toLicenseStringData() {
        StringBuilder sb = new StringBuilder();
        sb.append(productCode);
        sb.append(',');
        sb.append(deviceId);
        // Only append the feature code if it was supplied
        if(featureCode != null) {
            sb.append(',');
            sb.append(featureCode);
        }
        return sb.toString();
    }
}
