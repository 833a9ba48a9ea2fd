// Stand-in for an NTRIP caster (the RTK correction server that the app's receiver facade and the device
// module's CORS client reach), on loopback. NTRIP 1.0: "GET /" answers the source table read from a file;
// "GET /MOUNT" with the right Basic user and password answers "ICY 200 OK", then streams the corrections
// file as a caster does: one packet (an RTCM 3 frame) a second, round the file, while the client stays
// connected; a wrong user or password gets 401; an unknown mount point gets the source table.
// Start: java -cp target/classes stubs.ntrip.NtripCaster PORT SOURCETABLE_FILE CORRECTIONS_FILE USER PASSWORD
package stubs.ntrip;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

public class NtripCaster implements Closeable {
    private static final long PACKET_INTERVAL_MS = 1000;

    private final ServerSocket server;
    private final File sourceTable;
    private final File corrections;
    private final String credentials;

    public NtripCaster(int port, File sourceTable, File corrections, String user, String password) throws IOException {
        this.sourceTable = sourceTable;
        this.corrections = corrections;
        this.credentials = Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::serve, "ntrip-caster");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public int getPort() {
        return server.getLocalPort();
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> answer(client), "ntrip-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** End of the packet at {@code at}: its RTCM 3 frame, or the rest of the file when none starts there. */
    private static int packetEnd(byte[] stream, int at) {
        if ((stream[at] & 0xFF) == 0xD3 && at + 3 <= stream.length) {
            int end = at + 6 + (((stream[at + 1] & 0x03) << 8) | (stream[at + 2] & 0xFF));
            if (end <= stream.length) return end;
        }
        return stream.length;
    }

    private void answer(Socket client) {
        try (Socket c = client) {
            BufferedReader in = new BufferedReader(new InputStreamReader(c.getInputStream(), StandardCharsets.US_ASCII));
            String request = in.readLine();
            String authorization = null;
            String header;
            while ((header = in.readLine()) != null && !header.isEmpty()) {
                if (header.regionMatches(true, 0, "Authorization:", 0, 14)) authorization = header.substring(14).trim();
            }
            OutputStream out = c.getOutputStream();
            String[] parts = request == null ? new String[0] : request.split(" ");
            if (parts.length < 2 || !parts[0].equals("GET")) {
                out.write("HTTP/1.0 400 Bad Request\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String mount = parts[1].substring(1);
            String table = new String(Files.readAllBytes(sourceTable.toPath()), StandardCharsets.UTF_8);
            if (mount.isEmpty() || !hasMount(table, mount)) {
                out.write(("SOURCETABLE 200 OK\r\nContent-Type: text/plain\r\nContent-Length: "
                        + table.getBytes(StandardCharsets.UTF_8).length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                out.write(table.getBytes(StandardCharsets.UTF_8));
                out.write("ENDSOURCETABLE\r\n".getBytes(StandardCharsets.US_ASCII));
            } else if (!("Basic " + credentials).equals(authorization)) {
                out.write(("HTTP/1.0 401 Unauthorized\r\nWWW-Authenticate: Basic realm=\"/" + mount + "\"\r\n\r\n")
                        .getBytes(StandardCharsets.US_ASCII));
            } else {
                out.write("ICY 200 OK\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                byte[] stream = Files.readAllBytes(corrections.toPath());
                for (int at = 0; stream.length > 0 && !server.isClosed(); ) {
                    Thread.sleep(PACKET_INTERVAL_MS);
                    int end = packetEnd(stream, at);
                    out.write(stream, at, end - at);
                    out.flush();
                    at = end < stream.length ? end : 0;
                }
            }
            out.flush();
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private static boolean hasMount(String table, String mount) {
        for (String line : table.split("\r?\n")) {
            if (line.startsWith("STR;" + mount + ";")) return true;
        }
        return false;
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: NtripCaster PORT SOURCETABLE_FILE CORRECTIONS_FILE USER PASSWORD");
            System.exit(2);
        }
        NtripCaster caster = new NtripCaster(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]), args[3], args[4]);
        System.out.println("NTRIP caster on 127.0.0.1:" + caster.getPort());
        Thread.currentThread().join();
    }
}
