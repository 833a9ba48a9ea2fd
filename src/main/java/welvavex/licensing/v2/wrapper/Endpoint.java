package welvavex.licensing.v2.wrapper;

public final class Endpoint {

  public final static Endpoint Production = new Endpoint("Production", WelvavexLicensingJNI.Production_get());
  public final static Endpoint PreProduction = new Endpoint("Preproduction", WelvavexLicensingJNI.Preproduction_get());
  public final static Endpoint Staging = new Endpoint("Staging", WelvavexLicensingJNI.Staging_get());
  public final static Endpoint Development = new Endpoint("Development", WelvavexLicensingJNI.Development_get());

  public final int getCode() {
    return code;
  }

  @Override
  public final String toString() {
    return name;
  }

  private Endpoint(String name, int code) {
    this.name = name;
    this.code = code;
  }

  private final String name;
  private final int code;
}
