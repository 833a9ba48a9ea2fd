// Stand-in for the receiver maker's SDK value type TargetReferenceFrame: only "no transformation" is used.
package welvavex.jssi.android.catalystfacade;

public enum TargetReferenceFrame {
    Off
}
