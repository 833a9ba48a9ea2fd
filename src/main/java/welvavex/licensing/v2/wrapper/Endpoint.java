/*
 * Fixed set of endpoint objects that mirror the v2 Endpoint enum: each takes its code from the
 * matching enum constant and has a display name that toString returns. The private constructor
 * makes the four constants the only instances. The name "Preproduction" differs in case from the
 * enum constant PreProduction.
 */
package welvavex.licensing.v2.wrapper;

public final class Endpoint {

  public final static Endpoint Production = new Endpoint("Production", welvavex.licensing.v2.Endpoint.Production.getEndpointCode());
  public final static Endpoint PreProduction = new Endpoint("Preproduction", welvavex.licensing.v2.Endpoint.PreProduction.getEndpointCode());
  public final static Endpoint Staging = new Endpoint("Staging", welvavex.licensing.v2.Endpoint.Staging.getEndpointCode());
  public final static Endpoint Development = new Endpoint("Development", welvavex.licensing.v2.Endpoint.Development.getEndpointCode());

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
