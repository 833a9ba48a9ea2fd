/*
 * Map.Entry backed by a native entry object that is made from a key and a StringMap's native
 * handle. getKey, getValue and setValue each call into WelvavexLicensingJNI, so values come from
 * the native side on every call. Each instance owns its native entry, which delete() frees once
 * when the object is finalized.
 */
package welvavex.licensing.v2.wrapper;

import java.util.Map;

public class StringMapEntry implements Map.Entry {
  private transient long nativePtr;
  private transient boolean owned = true;

  private StringMapEntry(long cPtr) {
    nativePtr = cPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  private synchronized void delete() {
    if (nativePtr != 0) {
      if (owned) {
        owned = false;
        WelvavexLicensingJNI.delete_StringMapEntry(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public StringMapEntry(String key, StringMap map) {
    this(WelvavexLicensingJNI.new_StringMapEntry(key,StringMap.getCPtr(map),map));
  }

  @Override
  public Object setValue(Object value) {
    // The value is cast to String, so a value of any other type throws ClassCastException.
    return WelvavexLicensingJNI.StringMapEntry_setValue(nativePtr, this, ((String)value));
  }

  @Override
  public Object getValue() {
    return WelvavexLicensingJNI.StringMapEntry_getValue(nativePtr, this);
  }

  @Override
  public Object getKey() { 
    return WelvavexLicensingJNI.StringMapEntry_key_get(nativePtr, this);
  }
}
