package welvavex.jssi.android.catalystfacade.bean;

import welvavex.licensing.v2.wrapper.IWelvavexUser;

/**
 *
 * Allows one to retrieve the user's Welvavex ID name, and
 * the ability to get the access and refresh token strings.
 *
 */
public class WelvavexUser {

    String name;                    // the Welvavex ID name associated with a user
    String accessToken;             // the access token that was last fetched
    String TID;                     // user's Welvavex ID
    long   tokenAgeMillisec;        // the age of the token in milliseconds
    String refreshToken;            // the refresh token that was last fetched


    /**
     * Snapshot of the user taken at construction. tokenAgeMillisec is the age at that moment and
     * does not grow afterwards, so build a new WelvavexUser to get a current age. Exceptions from
     * the user's getters propagate to the caller.
     */
    public WelvavexUser(IWelvavexUser user) throws Exception {
        this.name = user.getName();
        this.accessToken = user.getAccessToken();
        this.TID = user.getTID();
        this.tokenAgeMillisec = user.tokenAgeMillisec();
        this.refreshToken = user.getRefreshToken();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTID() {
        return TID;
    }

    public void setTID(String TID) {
        this.TID = TID;
    }

    public long getTokenAgeMillisec() {
        return tokenAgeMillisec;
    }

    public void setTokenAgeMillisec(long tokenAgeMillisec) {
        this.tokenAgeMillisec = tokenAgeMillisec;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
