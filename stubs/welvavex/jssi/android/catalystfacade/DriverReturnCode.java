// Stand-in for the receiver maker's SDK value type DriverReturnCode: the codes the app tells apart.
package welvavex.jssi.android.catalystfacade;

public enum DriverReturnCode {
    Success,
    Error,
    ErrorInvalidParameter,
    ErrorFunctionNotSupported
}
