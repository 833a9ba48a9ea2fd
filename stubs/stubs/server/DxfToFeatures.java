/*
 * Stand-in for the app's web API (DXF convert): reads the entities of an ASCII DXF drawing and
 * turns them into the features JSON that the app parses (businesslogic.model.response.Features):
 * LINE, LWPOLYLINE, POLYLINE/VERTEX, CIRCLE and ARC become LineString features, POINT a one-vertex
 * MultiPoint; each carries its layer, subclass markers, hex handle and a "PEN(c:#RRGGBB)" style
 * from its colour (or its layer's colour when BYLAYER).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DxfToFeatures {
  private static final int ARC_SEGMENTS_PER_CIRCLE = 72;

  private final List<String[]> pairs = new ArrayList<>();
  private final Map<String, Integer> layerColors = new HashMap<>();
  private int pos;

  private DxfToFeatures(Reader reader) throws IOException {
    BufferedReader in = new BufferedReader(reader);
    String code;
    while ((code = in.readLine()) != null) {
      String value = in.readLine();
      if (value == null) {
        throw new IOException("DXF ends inside a group");
      }
      pairs.add(new String[]{code.trim(), value.trim()});
    }
  }

  /** Converts a DXF drawing to {"type":"FeatureCollection","features":[...]}. */
  public static JsonObject convert(Reader reader) throws IOException {
    return new DxfToFeatures(reader).run();
  }

  private JsonObject run() throws IOException {
    JsonArray features = new JsonArray();
    String section = null;
    for (pos = 0; pos < pairs.size(); ) {
      String[] p = pairs.get(pos);
      if (is(p, "0", "SECTION") && pos + 1 < pairs.size()) {
        section = pairs.get(pos + 1)[1];
        pos += 2;
      } else if (is(p, "0", "ENDSEC")) {
        section = null;
        pos++;
      } else if ("TABLES".equals(section) && is(p, "0", "LAYER")) {
        readLayer();
      } else if ("ENTITIES".equals(section) && "0".equals(p[0])) {
        JsonObject feature = readEntity();
        if (feature != null) {
          features.add(feature);
        }
      } else {
        pos++;
      }
    }
    JsonObject collection = new JsonObject();
    collection.addProperty("type", "FeatureCollection");
    collection.add("features", features);
    return collection;
  }

  private static boolean is(String[] p, String code, String value) {
    return p[0].equals(code) && p[1].equals(value);
  }

  /** The groups of the record at pos, up to the next 0 group; pos moves past them. */
  private List<String[]> record() {
    List<String[]> groups = new ArrayList<>();
    groups.add(pairs.get(pos++));
    while (pos < pairs.size() && !"0".equals(pairs.get(pos)[0])) {
      groups.add(pairs.get(pos++));
    }
    return groups;
  }

  private void readLayer() {
    String name = null;
    int color = 7;
    Integer trueColor = null;
    for (String[] g : record()) {
      switch (g[0]) {
        case "2": name = g[1]; break;
        case "62": color = Math.abs(Integer.parseInt(g[1])); break;
        case "420": trueColor = Integer.parseInt(g[1]) & 0xFFFFFF; break;
        default: break;
      }
    }
    if (name != null) {
      layerColors.put(name, trueColor != null ? trueColor : aciToRgb(color));
    }
  }

  private JsonObject readEntity() throws IOException {
    String type = pairs.get(pos)[1];
    List<String[]> groups = record();
    Entity e = new Entity(groups);
    List<double[]> coords = new ArrayList<>();
    String geometry = "LineString";
    switch (type) {
      case "LINE":
        coords.add(new double[]{e.num("10"), e.num("20")});
        coords.add(new double[]{e.num("11"), e.num("21")});
        break;
      case "LWPOLYLINE":
        coords.addAll(e.vertices());
        closeIf(coords, (e.integer("70") & 1) != 0);
        break;
      case "POLYLINE":
        while (pos < pairs.size() && is(pairs.get(pos), "0", "VERTEX")) {
          Entity v = new Entity(record());
          coords.add(new double[]{v.num("10"), v.num("20")});
        }
        if (pos < pairs.size() && is(pairs.get(pos), "0", "SEQEND")) {
          record();
        }
        closeIf(coords, (e.integer("70") & 1) != 0);
        break;
      case "CIRCLE":
        arc(coords, e.num("10"), e.num("20"), e.num("40"), 0, 360);
        break;
      case "ARC":
        arc(coords, e.num("10"), e.num("20"), e.num("40"), e.num("50"), e.num("51"));
        break;
      case "POINT":
        geometry = "MultiPoint";
        coords.add(new double[]{e.num("10"), e.num("20")});
        break;
      default:
        return null;
    }
    if (coords.isEmpty()) {
      return null;
    }
    JsonArray coordinates = new JsonArray();
    for (double[] c : coords) {
      JsonArray xy = new JsonArray();
      xy.add(c[0]);
      xy.add(c[1]);
      coordinates.add(xy);
    }
    JsonObject geom = new JsonObject();
    geom.addProperty("type", geometry);
    geom.add("coordinates", coordinates);

    String layer = e.text("8", "0");
    JsonObject properties = new JsonObject();
    properties.addProperty("Layer", layer);
    properties.addProperty("SubClasses", String.join(":", e.all("100")));
    properties.addProperty("EntityHandle", e.text("5", "0"));

    JsonObject feature = new JsonObject();
    feature.addProperty("type", "Feature");
    feature.add("geometry", geom);
    feature.addProperty("style", String.format(Locale.US, "PEN(c:#%06X)", color(e, layer)));
    feature.add("properties", properties);
    return feature;
  }

  private int color(Entity e, String layer) {
    if (e.has("420")) {
      return e.integer("420") & 0xFFFFFF;
    }
    int aci = e.has("62") ? Math.abs(e.integer("62")) : 256;
    if (aci == 0 || aci == 256) {
      Integer c = layerColors.get(layer);
      return c != null ? c : aciToRgb(7);
    }
    return aciToRgb(aci);
  }

  private static void closeIf(List<double[]> coords, boolean closed) {
    if (closed && coords.size() > 1) {
      coords.add(coords.get(0).clone());
    }
  }

  /** Angles in degrees, counter-clockwise from start to end. */
  private static void arc(List<double[]> coords, double cx, double cy, double r, double start, double end) {
    double sweep = end - start;
    while (sweep <= 0) {
      sweep += 360;
    }
    int n = Math.max(2, (int) Math.ceil(ARC_SEGMENTS_PER_CIRCLE * sweep / 360));
    for (int i = 0; i <= n; i++) {
      double a = Math.toRadians(start + sweep * i / n);
      coords.add(new double[]{cx + r * Math.cos(a), cy + r * Math.sin(a)});
    }
  }

  /** AutoCAD colour index to RGB: 1-9 fixed, 10-249 hue wheel, 250-255 greys. */
  static int aciToRgb(int aci) {
    int[] fixed = {0x000000, 0xFF0000, 0xFFFF00, 0x00FF00, 0x00FFFF, 0x0000FF, 0xFF00FF, 0xFFFFFF,
        0x808080, 0xC0C0C0};
    if (aci >= 1 && aci <= 9) {
      return fixed[aci];
    }
    if (aci >= 250 && aci <= 255) {
      int g = new int[]{0x33, 0x50, 0x69, 0x82, 0xBE, 0xFF}[aci - 250];
      return g << 16 | g << 8 | g;
    }
    if (aci < 10 || aci > 255) {
      return fixed[7];
    }
    float hue = ((aci / 10) - 1) * 15f / 360f;
    int shade = aci % 10;
    float value = new float[]{1f, 1f, 0.8f, 0.8f, 0.6f, 0.6f, 0.5f, 0.5f, 0.3f, 0.3f}[shade];
    float saturation = shade % 2 == 0 ? 1f : 0.5f;
    return java.awt.Color.HSBtoRGB(hue, saturation, value) & 0xFFFFFF;
  }

  private static final class Entity {
    private final List<String[]> groups;

    Entity(List<String[]> groups) {
      this.groups = groups;
    }

    boolean has(String code) {
      return text(code, null) != null;
    }

    String text(String code, String fallback) {
      for (String[] g : groups) {
        if (g[0].equals(code)) {
          return g[1];
        }
      }
      return fallback;
    }

    List<String> all(String code) {
      List<String> values = new ArrayList<>();
      for (String[] g : groups) {
        if (g[0].equals(code)) {
          values.add(g[1]);
        }
      }
      return values;
    }

    double num(String code) throws IOException {
      try {
        return Double.parseDouble(text(code, "0"));
      } catch (NumberFormatException ex) {
        throw new IOException("bad number in group " + code, ex);
      }
    }

    int integer(String code) {
      return Integer.parseInt(text(code, "0"));
    }

    /** The 10/20 pairs of a LWPOLYLINE in order. */
    List<double[]> vertices() throws IOException {
      List<double[]> list = new ArrayList<>();
      double[] current = null;
      for (String[] g : groups) {
        try {
          if (g[0].equals("10")) {
            current = new double[]{Double.parseDouble(g[1]), 0};
            list.add(current);
          } else if (g[0].equals("20") && current != null) {
            current[1] = Double.parseDouble(g[1]);
          }
        } catch (NumberFormatException ex) {
          throw new IOException("bad vertex", ex);
        }
      }
      return list;
    }
  }
}
