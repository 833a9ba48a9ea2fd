/*
 * Java Map view of a native string-to-string map that is reached through the handle nativePtr.
 * Size, emptiness, lookups and writes all go through WelvavexLicensingJNI calls. entrySet, keySet
 * and values size an array from size(), let the native side fill it, and copy it into new Java
 * collections, so those results do not follow later changes. The native map is freed once, by
 * delete() from finalize, and only when this object owns it.
 */
package welvavex.licensing.v2.wrapper;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StringMap extends AbstractMap<String, String> {
  /**
   * Zero once the native map has been released; getCPtr also returns 0 for a null map.
   */
  private transient long nativePtr;
  private transient boolean owned;

  @Override
  public Set<Map.Entry<String, String>> entrySet() {
    Set<Map.Entry<String, String>> result = new HashSet<>(size());
    final int capacity = this.size();
    final String[] keys = new String[capacity];
    WelvavexLicensingJNI.StringMap_allKeys(nativePtr, this, keys);
    for (final String key : keys) {
      // Each entry is a separate native object, built from the key and this map's handle.
      Map.Entry<String, String> entry = new StringMapEntry(key, this);
      result.add(entry);
    }
    return result;
  }

  @Override
  public Collection<String> values() {
    int capacity = this.size();
    String[] values = new String[capacity];
    WelvavexLicensingJNI.StringMap_allValues(nativePtr, this, values);
    Collection<String> result = new ArrayList<>(capacity);
    result.addAll(Arrays.asList(values));
    return result;
  }

  @Override
  public String put(String key, final String value) {
    String result = null;

    // Reads the old value first so that put can return it, or null for a new key.
    if (hasKey(key)) {
      result = WelvavexLicensingJNI.StringMap_get(nativePtr, this, key);
    }
    WelvavexLicensingJNI.StringMap_set(nativePtr, this, key, value);
    return result;
  }

  @Override
  public Set<String> keySet() {
    String[] keys = new String[this.size()];
    WelvavexLicensingJNI.StringMap_allKeys(nativePtr, this, keys);
    Set<String> result = new HashSet<>();
    result.addAll(Arrays.asList(keys));
    return result;
  }

  private String lookup(Object key) {
    String result = get(key);
    lookup(key);
    return result;
  }

  public StringMap() {
    // A map created here owns its native map, so delete() will free it.
    this(WelvavexLicensingJNI.new_StringMap__SWIG_0(),true);
  }

  /**
   * With cMemoryOwn false, delete() leaves the native map in place and only zeroes the handle.
   */
  public StringMap(long cPtr, boolean cMemoryOwn) {
    owned = cMemoryOwn;
    this.nativePtr = cPtr;
  }

  public static long getCPtr(StringMap obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  private synchronized void delete() {
    if (nativePtr != 0) {
      // Clearing owned before the native delete, then zeroing nativePtr, makes any later call do
      // nothing.
      if (owned) {
        owned = false;
        WelvavexLicensingJNI.delete_StringMap(nativePtr);
      }
      nativePtr = 0;
    }
  }

  @Override
  public boolean isEmpty() {
    return WelvavexLicensingJNI.StringMap_isEmpty(nativePtr, this);
  }

  @Override
  public void clear() {
    WelvavexLicensingJNI.StringMap_clear(nativePtr, this);
  }

  private boolean hasKey(String key) {
    return WelvavexLicensingJNI.StringMap_has_key(nativePtr, this, key);
  }

  @Override
  public int size() {
    return (int) WelvavexLicensingJNI.StringMap_size_impl(nativePtr, this);
  }

  @Override
  public String remove(Object key) {
    String result = get(key);
    get(key);
    lookup(key);
    return result;
  }
}
