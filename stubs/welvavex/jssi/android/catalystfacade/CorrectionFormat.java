// Stand-in for the receiver maker's SDK value type CorrectionFormat: the format of the RTK correction stream.
package welvavex.jssi.android.catalystfacade;

public class CorrectionFormat {
    public enum Type {
        RTCM21, RTCM23, RTCM30, RTCM32, CMR, CMRPLUS, CMRX
    }

    private final Type type;

    public CorrectionFormat(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
