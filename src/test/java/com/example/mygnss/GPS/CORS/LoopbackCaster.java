package com.example.mygnss.GPS.CORS;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A small NTRIP v1 caster on loopback: "GET /" answers the source table, "GET /MOUNT" with the
 * right Basic credentials answers "ICY 200 OK" and then correction bytes, anything else 401.
 */
final class LoopbackCaster implements Runnable {
    final ServerSocket server;
    final String mount, user, password;
    final byte[] corrections;
    volatile String lastRequest = "";

    LoopbackCaster(String mount, String user, String password, byte[] corrections) throws IOException {
        this.server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        this.mount = mount;
        this.user = user;
        this.password = password;
        this.corrections = corrections;
        Thread t = new Thread(this, "caster");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try (Socket s = server.accept()) {
                String request = readHeaders(s.getInputStream());
                lastRequest = request;
                OutputStream out = s.getOutputStream();
                if (request.startsWith("GET / ")) {
                    out.write(("SOURCETABLE 200 OK\r\nContent-Type: text/plain\r\n\r\n"
                            + "STR;" + mount + ";" + mount + ";RTCM 3.2;1004(1),1012(1);2;GPS+GLO;NET;CHN;31.20;117.10;1;0;caster;none;B;N;9600;\r\n"
                            + "ENDSOURCETABLE\r\n").getBytes(StandardCharsets.US_ASCII));
                } else if (request.startsWith("GET /" + mount + " ") && request.contains("Authorization: Basic "
                        + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.US_ASCII)))) {
                    out.write("ICY 200 OK\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    Thread.sleep(300);
                    out.write(corrections);
                    out.flush();
                    Thread.sleep(1500);
                } else {
                    out.write("HTTP/1.0 401 Unauthorized\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                }
                out.flush();
            } catch (Exception e) {
                if (server.isClosed()) return;
            }
        }
    }

    private static String readHeaders(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            sb.append((char) c);
            if (sb.length() >= 4 && sb.substring(sb.length() - 4).equals("\r\n\r\n")) break;
        }
        return sb.toString();
    }

    void close() throws IOException {
        server.close();
    }
}
