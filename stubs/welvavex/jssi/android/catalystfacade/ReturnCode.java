// Stand-in for the receiver maker's SDK value type ReturnCode: the outcome of one facade call.
package welvavex.jssi.android.catalystfacade;

public class ReturnCode {
    private final DriverReturnCode code;

    public ReturnCode(DriverReturnCode code) {
        this.code = code;
    }

    public DriverReturnCode getCode() {
        return code;
    }
}
