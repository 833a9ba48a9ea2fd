// Stand-in for the receiver maker's SDK satellite type ISatellite: one satellite the receiver reports,
// with the members the facade's SatelliteUpdate reads.
package welvavex.jssi.interfaces.gnss.satellites;

public interface ISatellite {
    /** False when the satellite is excluded from tracking. */
    boolean getEnabled();

    /** Signal-to-noise ratio of the first frequency, dB-Hz; 0 when no signal is tracked. */
    double getSNR1();

    /** True when the position solution uses the satellite. */
    boolean getUsed();
}
