/*
 * Takes external correction data as bytes plus the count to use.
 */
package welvavex.jssi.interfaces.gnss.rtk;

public interface ILinkParameterExternalCorrectionDataSettings {
    void inputCorrectionData(byte[] data, int length);
}
