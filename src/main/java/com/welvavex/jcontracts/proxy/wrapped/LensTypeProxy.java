/*
 * Enum-like class with two constants, numbered 0 and 1 by the one-argument constructor from the
 * counter swigNext. Static fields initialise in textual order, so the constants read swigNext at
 * its default 0. Its own initialiser then resets it to 0. swigToEnum tries direct indexing, then a
 * linear scan, then throws.
 */
package com.welvavex.jcontracts.proxy.wrapped;

public final class LensTypeProxy {
  public final static LensTypeProxy RectilinearLens = new LensTypeProxy("RectilinearLens");
  public final static LensTypeProxy FThetaLens = new LensTypeProxy("FThetaLens");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static LensTypeProxy swigToEnum(int swigValue) {
    // Fast path: value 1 indexes swigValues[1], which is FThetaLens holding 1.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Reached for any value that no constant holds, for example 2 or -1.
    throw new IllegalArgumentException("No enum " + LensTypeProxy.class + " with value " + swigValue);
  }

  private LensTypeProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private LensTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private LensTypeProxy(String swigName, LensTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static LensTypeProxy[] swigValues = { RectilinearLens, FThetaLens };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
