/*
 * Wraps a native correction-data-source settings object and forwards each getter and setter to
 * WelvavexSsiGnssJNI with the stored native pointer. The constructor hands an upcast pointer to
 * the superclass and keeps its own copy. delete frees the native object only when this wrapper
 * owns it, then lets the superclass release its part. Enum-typed properties cross the boundary as
 * ints, converted with swigToEnum on the way in and swigValue on the way out, and the nested
 * LocalCorrectionTypeProxy enumerates the local correction modes the same way.
 */
package welvavex.jssi.driver.proxydriver.wrapped.gnss;

import welvavex.jssi.internal.CharBlockCipher;

public class ICorrectionDataSourceWelvavexHubSettingsProxy extends ICorrectionDataSourceProxy {
  /**
   * Native address of the wrapped object; it becomes zero once delete has run.
   */
  private long swigCPtr;

  /**
   * cMemoryOwn decides whether delete frees the native object. The superclass receives the pointer
   * converted to its own type, so both layers point at the same object.
   */
  protected ICorrectionDataSourceWelvavexHubSettingsProxy(long cPtr, boolean cMemoryOwn) {
    super(WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

    /**
     * Returns 0 for null, so a missing argument reaches native code as a null pointer.
     */
    protected static long getCPtr(ICorrectionDataSourceWelvavexHubSettingsProxy obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        WelvavexSsiGnssJNI.delete_ICorrectionDataSourceWelvavexHubSettingsProxy(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

    @Override
    public boolean equals(Object obj) {
      boolean equal = false;
      if (obj instanceof ICorrectionDataSourceWelvavexHubSettingsProxy)
        equal = (((ICorrectionDataSourceWelvavexHubSettingsProxy)obj).swigCPtr == swigCPtr);
      return equal;
    }


    @Override
    public int hashCode() {
      return (int)swigCPtr;
    }

  public boolean getUseLocalSettings() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getUseLocalSettings(swigCPtr, this);
  }

  public void setUseLocalSettings(boolean nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setUseLocalSettings(swigCPtr, this, nVal);
  }

  public boolean getUseRTXFallBack() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getUseRTXFallBack(swigCPtr, this);
  }

  public void setUseRTXFallBack(boolean nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setUseRTXFallBack(swigCPtr, this, nVal);
  }

  public boolean getUseSurveyMonitor() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getUseSurveyMonitor(swigCPtr, this);
  }

  public void setUseSurveyMonitor(boolean nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setUseSurveyMonitor(swigCPtr, this, nVal);
  }

  /**
   * Passes both the listener's native pointer and the Java listener, so native code receives the
   * object along with its address.
   */
  public void addConnectionStateListener(IRTKConnectionStatusListenerProxy l) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_addConnectionStateListener(swigCPtr, this, IRTKConnectionStatusListenerProxy.getCPtr(l), l);
  }

  public void removeConnectionStateListener(IRTKConnectionStatusListenerProxy l) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_removeConnectionStateListener(swigCPtr, this, IRTKConnectionStatusListenerProxy.getCPtr(l), l);
  }

  /**
   * The native int is mapped back through swigToEnum, which throws IllegalArgumentException for
   * anything outside the four known constants.
   */
  public LocalCorrectionTypeProxy getLocalCorrectionType() {
    return LocalCorrectionTypeProxy.swigToEnum(WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalCorrectionType(swigCPtr, this));
  }

  /**
   * Only the constant's int is sent, so enVal must not be null.
   */
  public void setLocalCorrectionType(LocalCorrectionTypeProxy enVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalCorrectionType(swigCPtr, this, enVal.swigValue());
  }

  public String getLocalServerAddress() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalServerAddress(swigCPtr, this);
  }

  public void setLocalServerAddress(String nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalServerAddress(swigCPtr, this, nVal);
  }

  public int getLocalServerPort() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalServerPort(swigCPtr, this);
  }

  public void setLocalServerPort(int nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalServerPort(swigCPtr, this, nVal);
  }

  public String getLocalUser() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalUser(swigCPtr, this);
  }

  public void setLocalUser(String nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalUser(swigCPtr, this, nVal);
  }

  public String getLocalPassword() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalPassword(swigCPtr, this);
  }

  public void setLocalPassword(String nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalPassword(swigCPtr, this, nVal);
  }

  public String getLocalMountPoint() {
    return WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalMountPoint(swigCPtr, this);
  }

  public void setLocalMountPoint(String nVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalMountPoint(swigCPtr, this, nVal);
  }

  /**
   * Uses the same int round trip as the correction type, here converted through
   * CorrectionDataFormatProxy.swigToEnum.
   */
  public CorrectionDataFormatProxy getLocalCorrectionDataFormat() {
    return CorrectionDataFormatProxy.swigToEnum(WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_getLocalCorrectionDataFormat(swigCPtr, this));
  }

  public void setLocalCorrectionDataFormat(CorrectionDataFormatProxy enVal) {
    WelvavexSsiGnssJNI.ICorrectionDataSourceWelvavexHubSettingsProxy_setLocalCorrectionDataFormat(swigCPtr, this, enVal.swigValue());
  }

  /**
   * Class-based enum of the local correction modes. All four constants use the one-argument
   * constructor, so they are numbered from 0 in declaration order: Unknown 0, InActive 1, NTRIP 2,
   * DirectIP 3.
   */
  public final static class LocalCorrectionTypeProxy {
    private static int[] intTable = { };

    public static final LocalCorrectionTypeProxy LocalCorrectionType_Unknown = new LocalCorrectionTypeProxy(decodeString(new int[]{}, 27).intern());
    public static final LocalCorrectionTypeProxy LocalCorrectionType_InActive = new LocalCorrectionTypeProxy(decodeString(new int[]{}, 28).intern());
    public static final LocalCorrectionTypeProxy LocalCorrectionType_NTRIP = new LocalCorrectionTypeProxy(decodeString(new int[]{}, 25).intern());
    public static final LocalCorrectionTypeProxy LocalCorrectionType_DirectIP = new LocalCorrectionTypeProxy(decodeString(new int[]{}, 28).intern());
  
    public final int swigValue() {
      return swigValue;
    }
  
    @Override
    public final String toString() {
      return swigName;
    }
  
    /**
     * With values 0 to 3, the index check succeeds directly; for example, 2 returns NTRIP. The
     * loop only matters if the numbering skips, and a value such as 7 falls through to the throw.
     */
    public static LocalCorrectionTypeProxy swigToEnum(int swigValue) {
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (int i = 0; i < swigValues.length; i++)
        if (swigValues[i].swigValue == swigValue)
          return swigValues[i];
      throw new IllegalArgumentException(decodeString(new int[]{}, 8).intern() + LocalCorrectionTypeProxy.class + decodeString(new int[]{}, 12).intern() + swigValue);
    }
  
    private LocalCorrectionTypeProxy(String swigName) {
      this.swigName = swigName;
      this.swigValue = swigNext++;
    }
  
    private LocalCorrectionTypeProxy(String swigName, int swigValue) {
      this.swigName = swigName;
      this.swigValue = swigValue;
      swigNext = swigValue+1;
    }
  
    private LocalCorrectionTypeProxy(String swigName, LocalCorrectionTypeProxy swigEnum) {
      this.swigName = swigName;
      this.swigValue = swigEnum.swigValue;
      swigNext = this.swigValue+1;
    }
  
    private final int swigValue;
    private final String swigName;
    /**
     * Holds the constants in numbering order, which the index lookup in swigToEnum relies on.
     */
    private static LocalCorrectionTypeProxy[] swigValues = { LocalCorrectionType_Unknown, LocalCorrectionType_InActive, LocalCorrectionType_NTRIP, LocalCorrectionType_DirectIP };
    private static int swigNext = 0;
  
  // Decodes an obfuscated literal: each pair of ints holds four chars, deciphered block by block with the key table.
  private static String decodeString(int[] encoded, int length){
    // Each int carries two chars, high 16 bits then low 16 bits, so two ints fill one four-char
    // block.
    char[] block = new char[4];
    char[] decoded = new char[encoded.length << 1];
    // Every call hands a fresh copy to decryptBlock, so intTable itself is never passed in.
    int[] key = intTable.clone();
    int index = 0;
    // Each pass reads index + 1, so encoded needs an even number of ints.
    while (index < encoded.length) {
      block[0] = (char)(encoded[index] >> 16);
      block[1] = (char)encoded[index];
      block[2] = (char)(encoded[(index + 1)] >> 16);
      block[3] = (char)encoded[(index + 1)];
      CharBlockCipher.decryptBlock(block, key, false);
      decoded[(index << 1)] = block[0];
      decoded[(1 + (index << 1))] = block[1];
      decoded[(2 + (index << 1))] = block[2];
      decoded[(3 + (index << 1))] = block[3];
      index += 2;
    }
      // Decoding yields twice as many chars as there are ints, and only the first length chars are
      // kept. For example, 4 ints give 8 chars, and a length of 7 drops the last one.
      return new String(decoded, 0, length);
  }
  }
}
