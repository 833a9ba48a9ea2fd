/*
 * Stand-in for the app's web API and the cloud task API, as one small HTTP server on loopback
 * (JDK com.sun.net.httpserver). It answers from a data folder:
 *   GET  /surveyor/v1/device/auth/{id}   licence server: always refuses. 404 for a device it has no
 *                                        activation request from, else {"is_valid":false,...}
 *   GET  /surveyor/v1/version/check      version.properties (version_code, version_name), else 404
 *   POST /surveyor/v1/convert            multipart part "file" (DXF) -> features JSON (DxfToFeatures)
 *   POST /surveyor/v1/telegram/forward   Base64 of JSON {uuid, employer, contact, phone}: stored as
 *                                        requests/{uuid}.json, 201; again within 10 minutes 403
 *   GET  /chgk/Service/GetData.ashx?Token&Type=Record&Date=yyyy/MM/dd
 *                                        tasks/yyyyMMdd.csv (id,time,project,subproject,area,team)
 *                                        -> {"Data":[...]}
 *   GET  /apk/...                        files under apk/
 * Start: java -cp target/classes:<gson jar> stubs.server.SurveyorApiServer [port] [data folder]; the app reaches it through
 * -Dsurveyor.api.base=http://127.0.0.1:{port}/
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

public final class SurveyorApiServer {
  private static final long FORWARD_INTERVAL_MS = 10 * 60 * 1000L;
  private static final Gson GSON = new Gson();

  private final HttpServer server;
  private final File dataDir;

  private SurveyorApiServer(HttpServer server, File dataDir) {
    this.server = server;
    this.dataDir = dataDir;
  }

  /** Starts on 127.0.0.1; port 0 picks a free port. */
  public static SurveyorApiServer start(int port, File dataDir) throws IOException {
    HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    SurveyorApiServer s = new SurveyorApiServer(http, dataDir);
    http.createContext("/", exchange -> {
      try {
        s.handle(exchange);
      } catch (RuntimeException | IOException e) {
        s.send(exchange, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
      } finally {
        exchange.close();
      }
    });
    http.setExecutor(Executors.newCachedThreadPool());
    http.start();
    return s;
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  /** The base URL to give the app, e.g. http://127.0.0.1:8080/ */
  public String getBaseUrl() {
    return "http://127.0.0.1:" + getPort() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    File data = new File(args.length > 1 ? args[1] : "target/server-data");
    SurveyorApiServer s = start(port, data);
    System.out.println("Stand-in web API on " + s.getBaseUrl() + " (data: " + data.getAbsolutePath() + ")");
  }

  private void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    String method = ex.getRequestMethod();
    if ("GET".equals(method) && path.startsWith("/surveyor/v1/device/auth/")) {
      auth(ex, path.substring("/surveyor/v1/device/auth/".length()));
    } else if ("GET".equals(method) && path.equals("/surveyor/v1/version/check")) {
      version(ex);
    } else if ("POST".equals(method) && path.equals("/surveyor/v1/convert")) {
      convert(ex);
    } else if ("POST".equals(method) && path.equals("/surveyor/v1/telegram/forward")) {
      forward(ex);
    } else if ("GET".equals(method) && path.equals("/chgk/Service/GetData.ashx")) {
      tasks(ex);
    } else if ("GET".equals(method) && path.startsWith("/apk/")) {
      apk(ex, path.substring(1));
    } else {
      send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }
  }

  private void auth(HttpExchange ex, String deviceId) throws IOException {
    if (!safeName(deviceId) || !new File(dataDir, "requests/" + deviceId + ".json").isFile()) {
      sendJson(ex, 404, error("device not registered"));
      return;
    }
    JsonObject o = new JsonObject();
    o.addProperty("is_valid", false);
    o.add("auth_code", null);
    o.addProperty("terminate_time", 0);
    o.addProperty("valid_day_time", 0);
    sendJson(ex, 200, o);
  }

  private void version(HttpExchange ex) throws IOException {
    File file = new File(dataDir, "version.properties");
    if (!file.isFile()) {
      sendJson(ex, 404, error("no version published"));
      return;
    }
    Properties p = new Properties();
    try (InputStream in = new FileInputStream(file)) {
      p.load(in);
    }
    JsonObject o = new JsonObject();
    o.addProperty("version_code", Integer.parseInt(p.getProperty("version_code", "0").trim()));
    o.addProperty("version_name", p.getProperty("version_name", ""));
    sendJson(ex, 200, o);
  }

  private void convert(HttpExchange ex) throws IOException {
    byte[] dxf = filePart(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
    if (dxf == null) {
      sendJson(ex, 400, error("no part named file"));
      return;
    }
    JsonObject features;
    try {
      features = DxfToFeatures.convert(new InputStreamReader(
          new java.io.ByteArrayInputStream(dxf), StandardCharsets.UTF_8));
    } catch (IOException | RuntimeException e) {
      sendJson(ex, 422, error("not a readable DXF: " + e.getMessage()));
      return;
    }
    sendJson(ex, 200, features);
  }

  private void forward(HttpExchange ex) throws IOException {
    JsonObject form;
    try {
      String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
      form = GSON.fromJson(new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8), JsonObject.class);
    } catch (IllegalArgumentException | JsonParseException e) {
      sendJson(ex, 400, error("body is not Base64 of a JSON form"));
      return;
    }
    String uuid = form != null && form.has("uuid") && !form.get("uuid").isJsonNull() ? form.get("uuid").getAsString() : "";
    if (!safeName(uuid)) {
      sendJson(ex, 400, error("uuid missing"));
      return;
    }
    File dir = new File(dataDir, "requests");
    File file = new File(dir, uuid + ".json");
    if (file.isFile() && System.currentTimeMillis() - file.lastModified() < FORWARD_INTERVAL_MS) {
      sendJson(ex, 403, error("too frequent"));
      return;
    }
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IOException("cannot create " + dir);
    }
    Files.write(file.toPath(), GSON.toJson(form).getBytes(StandardCharsets.UTF_8));
    sendJson(ex, 201, error("accepted"));
  }

  private void tasks(HttpExchange ex) throws IOException {
    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
    String date = q.getOrDefault("Date", "");
    if (!"Record".equals(q.get("Type")) || !date.matches("\\d{4}/\\d{2}/\\d{2}")) {
      sendJson(ex, 400, error("Type=Record and Date=yyyy/MM/dd expected"));
      return;
    }
    File file = new File(dataDir, "tasks/" + date.replace("/", "") + ".csv");
    List<Map<String, Object>> list = new ArrayList<>();
    if (file.isFile()) {
      for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
        String[] f = line.split(",", -1);
        if (line.trim().isEmpty() || line.startsWith("#") || f.length < 6) {
          continue;
        }
        Map<String, Object> t = new HashMap<>();
        t.put("Id", f[0].trim());
        t.put("Time", Long.parseLong(f[1].trim()));
        t.put("ProjectName", f[2].trim());
        t.put("SubProjectCode", f[3].trim());
        t.put("Date", date);
        t.put("ProjectAreaName", f[4].trim());
        t.put("TeamName", f[5].trim());
        list.add(t);
      }
    }
    Map<String, Object> body = new HashMap<>();
    body.put("Data", list);
    send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  private void apk(HttpExchange ex, String relative) throws IOException {
    File root = new File(dataDir, "apk").getCanonicalFile();
    File file = new File(dataDir, relative).getCanonicalFile();
    if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
      send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
      return;
    }
    send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(file.toPath()));
  }

  /** The body of the multipart/form-data part named "file", or null. */
  static byte[] filePart(String contentType, byte[] body) {
    if (contentType == null || !contentType.contains("boundary=")) {
      return null;
    }
    String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "").trim();
    byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    int start = indexOf(body, delimiter, 0);
    while (start >= 0) {
      int headersStart = start + delimiter.length + 2;
      int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
      int next = indexOf(body, delimiter, headersStart);
      if (headersEnd < 0 || next < 0) {
        return null;
      }
      String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
      if (headers.matches("(?is).*content-disposition:[^\r\n]*name=\"file\".*")) {
        int from = headersEnd + 4;
        int to = next - 2;
        byte[] part = new byte[Math.max(0, to - from)];
        System.arraycopy(body, from, part, 0, part.length);
        return part;
      }
      start = next;
    }
    return null;
  }

  private static int indexOf(byte[] data, byte[] pattern, int from) {
    outer:
    for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
      for (int j = 0; j < pattern.length; j++) {
        if (data[i + j] != pattern[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }

  private static Map<String, String> query(String raw) throws IOException {
    Map<String, String> map = new HashMap<>();
    if (raw == null) {
      return map;
    }
    for (String kv : raw.split("&")) {
      int eq = kv.indexOf('=');
      if (eq > 0) {
        map.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
      }
    }
    return map;
  }

  private static boolean safeName(String name) {
    return name != null && name.matches("[A-Za-z0-9._-]{1,100}") && !name.startsWith(".");
  }

  private static JsonObject error(String message) {
    JsonObject o = new JsonObject();
    o.addProperty("message", message);
    return o;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    int n;
    while ((n = in.read(buffer)) > 0) {
      out.write(buffer, 0, n);
    }
    return out.toByteArray();
  }

  private void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
    send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
  }

  private void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
