/*
 * Parses a device feature acknowledgement, setting one boolean flag for each hardware feature name
 * the device reports. The constructor passes head and body to BaseAck, reads the body back through
 * getBody(), takes the second comma-separated field and splits it on '|' into feature tokens. Each
 * token that matches a known name turns its flag on. Tokens that match nothing are ignored. Every
 * flag starts false, so a short or empty feature list gives an object that reports no features,
 * and the getters only read what the constructor set.
 */
package com.example.mygnss.GPS.DevicePack.callBackAck;

public class GetFeaturesAck_GS extends BaseAck{

    //{获取设备特征值}


    private boolean supportBluetooth = false;
    private boolean supportIns = false;
    private boolean supportMobile = false;
    private boolean supportRadio = false;
    private boolean supportStorage = false;
    private boolean supportWifi = false;
    private boolean supportVoice = false;
    private boolean supportExserial = false;
    private boolean supportLaser = false;
    private boolean supportCamera = false;
    public GetFeaturesAck_GS(String head, String body) {
        super(head, body);

        // Field 0 is never inspected; the feature list is expected only in field 1, e.g.
        // "X,BLUETOOTH|WIFI".
        String[] items = getBody().split(",");
//        body：BLUETOOTH | WIFI | RADIO | MOBILE | STORAGE|.......
        if (items.length >= 2) {
            if (items[1] != null) {

                // The bar is escaped because split takes a regular expression, and an unescaped
                // '|' would split between every character; "BLUETOOTH|WIFI" gives ["BLUETOOTH",
                // "WIFI"].
                String[] supportFeaturesArray = items[1].split("\\|");
                if (supportFeaturesArray != null && supportFeaturesArray.length > 0) {
                    String feature;
                    for (int i = 0; i < supportFeaturesArray.length; i++) {
                        feature = supportFeaturesArray[i];
                        // Matching is exact and case-sensitive with no trimming, so "wifi" or "
                        // WIFI" matches no case and there is no default branch; a repeated token
                        // just sets the same flag again.
                        switch (feature) {
                            case "BLUETOOTH":
                                supportBluetooth=true;
                                break;
                            case "CAMERA":
                                supportCamera=true;
                                break;
                            case "EXSERIAL":
                                supportExserial=true;
                                break;
                            case "INS":
                                supportIns=true;
                                break;
                            case "LASER":
                                supportLaser=true;
                                break;
                            case "MOBILE":
                                supportMobile=true;
                                break;
                            case "RADIO":
                                supportRadio=true;
                                break;
                            case "STORAGE":
                                supportStorage=true;
                                break;
                            case "VOICE":
                                supportVoice=true;
                                break;
                            case "WIFI":
                                supportWifi=true;
                                break;
                        }
                    }
                }


            }
        }

    }

    public boolean isSupportBluetooth() {
        return supportBluetooth;
    }

    public boolean isSupportCamera() {
        return supportCamera;
    }

    public boolean isSupportExserial() {
        return supportExserial;
    }

    public boolean isSupportIns() {
        return supportIns;
    }

    public boolean isSupportLaser() {
        return supportLaser;
    }

    public boolean isSupportMobile() {
        return supportMobile;
    }

    public boolean isSupportRadio() {
        return supportRadio;
    }

    public boolean isSupportStorage() {
        return supportStorage;
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }

    public boolean isSupportWifi() {
        return supportWifi;
    }

    /**
     * Camera is the only flag with a setter, so it alone can be changed after the constructor has
     * parsed the body.
     */
    public void setSupportCamera(boolean supportCamera) {
        this.supportCamera = supportCamera;
    }

    @Override
    public String toString() {
        return "GetFeaturesAck_GS{" +
                "supportBluetooth=" + supportBluetooth +
                ", supportIns=" + supportIns +
                ", supportMobile=" + supportMobile +
                ", supportRadio=" + supportRadio +
                ", supportStorage=" + supportStorage +
                ", supportWifi=" + supportWifi +
                ", supportVoice=" + supportVoice +
                ", supportExserial=" + supportExserial +
                ", supportLaser=" + supportLaser +
                '}';
    }
}
