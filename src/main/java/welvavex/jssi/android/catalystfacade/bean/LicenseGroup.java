package welvavex.jssi.android.catalystfacade.bean;

import welvavex.licensing.v2.wrapper.ILicenseGroup;

/**
 * Allows one to check the status of Catalyst licensing.
 *
 */
public class LicenseGroup {
    String issued;              // the date when the LicenseGroup objects data was issued
    String expires;             // the date when the account expires
    String appID;               // the application ID that the LicenseGroup objects corresponds to
    String userTID;             // the Welvavex ID that is associated with this LicenseGroup
    boolean hasExpired;         // true if the expiration date has passed
    int daysUntilExpired;       // the days until the account expires
    int daysSinceLastFetched;  // the days since the last set of licenses was fetched

    /**
     * Copies every value from the handle once, at construction. Later changes to the handle are
     * not seen, and the setters change only this copy. An exception from any getter propagates, so
     * no partly filled object is returned.
     */
    public LicenseGroup(ILicenseGroup thisLicenseGroupHandle) throws Exception {

        this.issued = thisLicenseGroupHandle.getIssued();
        this.expires = thisLicenseGroupHandle.getExpires();
        this.appID = thisLicenseGroupHandle.getAppID();
        this.userTID = thisLicenseGroupHandle.getUserTID();
        // hasExpired is taken from the handle, not computed from daysUntilExpired. Once the
        // setters are used, the two fields can disagree.
        this.hasExpired = thisLicenseGroupHandle.hasExpired();
        this.daysUntilExpired = thisLicenseGroupHandle.daysUntilExpired();
        this.daysSinceLastFetched = thisLicenseGroupHandle.daysSinceLastFetched();
    }

    public String getIssued() {
        return issued;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getUserTID() {
        return userTID;
    }

    public void setUserTID(String userTID) {
        this.userTID = userTID;
    }

    public boolean isHasExpired() {
        return hasExpired;
    }

    public void setHasExpired(boolean hasExpired) {
        this.hasExpired = hasExpired;
    }

    public int getDaysUntilExpired() {
        return daysUntilExpired;
    }

    public void setDaysUntilExpired(int daysUntilExpired) {
        this.daysUntilExpired = daysUntilExpired;
    }

    public int getDaysSinceLastFetched() {
        return daysSinceLastFetched;
    }

    public void setDaysSinceLastFetched(int daysSinceLastFetched) {
        this.daysSinceLastFetched = daysSinceLastFetched;
    }
}
