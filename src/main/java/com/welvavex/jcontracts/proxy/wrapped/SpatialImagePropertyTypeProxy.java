package com.welvavex.jcontracts.proxy.wrapped;

public final class SpatialImagePropertyTypeProxy {
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_Unknown = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_Unknown", WelvavexContractsJNI.SpatialImagePropertyType_Unknown_get());

  /**
   * PROPERTY - Contracts IIntrinsicImageProperty Describes intrinsic characteristics of the image
   * sensor.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_Intrinsic = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_Intrinsic");

  /**
   * PROPERTY - Defines if the sensor image is cropped.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_IntrinsicCropping = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_IntrinsicCropping");

  /**
   * PROPERTY - Contracts IIntrinsicDistortionImageProperty Define any distortions in the sensor
   * image that would require correction.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_IntrinsicDistortion = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_IntrinsicDistortion");

  /**
   * PROPERTY - Contracts IExtrinsicCameraRelativeToTelescopeImageProperty Describes the position and
   * mounting of the camera relative to the parent image sensor.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_ExtrinsicCameraRelativeToTelescope = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_ExtrinsicCameraRelativeToTelescope");

  /**
   * PROPERTY - Contracts IExtrinsicEdmRelativeToTelescopeImageProperty Describes the position and
   * mounting of the EDM relative to the parent image sensor.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_ExtrinsicEdmRelativeToTelescope = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_ExtrinsicEdmRelativeToTelescope");

  /**
   * PROPERTY - Contracts IExtrinsicTelescopeRelativeToInstrumentImageProperty Describes the position
   * and mounting of the image sensor relative to some other instrument reference frame.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_ExtrinsicTelescopeRelativeToInstrument = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_ExtrinsicTelescopeRelativeToInstrument");

  /**
   * PROPERTY - Contracts ICameraProperty Data tied to camera-type sensors.
   */
  public final static SpatialImagePropertyTypeProxy SpatialImagePropertyType_Camera = new SpatialImagePropertyTypeProxy("SpatialImagePropertyType_Camera");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static SpatialImagePropertyTypeProxy swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SpatialImagePropertyTypeProxy.class + " with value " + swigValue);
  }

  private SpatialImagePropertyTypeProxy(String swigName) {
    this.swigName = swigName;
    swigValue = swigNext++;
  }

  private SpatialImagePropertyTypeProxy(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private SpatialImagePropertyTypeProxy(String swigName, SpatialImagePropertyTypeProxy swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SpatialImagePropertyTypeProxy[] swigValues = { SpatialImagePropertyType_Unknown, SpatialImagePropertyType_Intrinsic, SpatialImagePropertyType_IntrinsicCropping, SpatialImagePropertyType_IntrinsicDistortion, SpatialImagePropertyType_ExtrinsicCameraRelativeToTelescope, SpatialImagePropertyType_ExtrinsicEdmRelativeToTelescope, SpatialImagePropertyType_ExtrinsicTelescopeRelativeToInstrument, SpatialImagePropertyType_Camera };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
