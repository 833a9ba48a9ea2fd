// Stand-in for the receiver maker's SDK facade (CatalystFacade), which cannot be had. It drives no SDK core:
// - loadSubscription* always refuses (a subscription is a licence; this stand-in has none to give);
// - positions and satellites come only from NMEA that a receiver sends over the Bluetooth RFCOMM
//   (serial port profile) socket of the given address; USB finds no receiver on this host;
// - the NTRIP source table and the RTK correction stream are real TCP requests to the caster, and
//   the correction bytes are passed on to the receiver over the same Bluetooth socket;
// - correction services sold by subscription (RTX, correction hub) refuse, as no subscription loads.
package welvavex.jssi.android.catalystfacade;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import welvavex.jssi.interfaces.gnss.PositionRate;
import welvavex.jssi.interfaces.gnss.satellites.ISatellite;

public class CatalystFacade {
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int TIMEOUT_MS = 10000;
    private static final String USER_AGENT = "User-Agent: NTRIP CatalystFacadeStandIn/1.0\r\n";

    private final String appKey;
    private final Application application;
    private final List<CatalystEventListener> listeners = new CopyOnWriteArrayList<>();
    private final NmeaSentences nmea = new NmeaSentences(this::onPosition);
    private DriverType driverType;
    private volatile BluetoothSocket receiver;
    private Socket correctionSource;
    private volatile long minimumFixIntervalMs = 1000;
    private long lastFixTime = Long.MIN_VALUE;

    public CatalystFacade(String appKey, Application application) {
        this.appKey = appKey;
        this.application = application;
    }

    public void addCatalystEventListener(CatalystEventListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    /** A subscription is a licence: none can be loaded here. */
    public ReturnCode loadSubscription() {
        return new ReturnObject<>(DriverReturnCode.Error, "No subscription for app " + appKey + ": no licence service");
    }

    public ReturnCode loadSubscriptionFromWelvavexMobileManager(String registrationCode) {
        return new ReturnObject<>(DriverReturnCode.Error, "No subscription: the mobile manager cannot be reached");
    }

    public ReturnCode initDriver(DriverType driverType) {
        disconnectFromSensor();
        this.driverType = driverType;
        return new ReturnCode(DriverReturnCode.Success);
    }

    /** The USB antenna: this host has none. */
    public ReturnCode connect() {
        if (driverType == null) return notInitialised();
        return new ReturnObject<>(DriverReturnCode.Error, "No USB receiver on this host");
    }

    public synchronized ReturnCode connectViaBluetooth(String address) {
        if (driverType == null) return notInitialised();
        BluetoothManager manager = application.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled())
            return new ReturnObject<>(DriverReturnCode.Error, "Bluetooth is off");
        if (!BluetoothAdapter.checkBluetoothAddress(address))
            return new ReturnObject<>(DriverReturnCode.ErrorInvalidParameter, "Not a Bluetooth address: " + address);
        disconnectFromSensor();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            socket.connect();
            receiver = socket;
            Thread reader = new Thread(() -> readReceiver(socket), "receiver-" + address);
            reader.setDaemon(true);
            reader.start();
            return new ReturnCode(DriverReturnCode.Success);
        } catch (IOException | SecurityException e) {
            return new ReturnObject<>(DriverReturnCode.Error, "Cannot connect to " + address + ": " + e.getMessage());
        }
    }

    private void readReceiver(BluetoothSocket socket) {
        try (BufferedReader in = new BufferedReader(
                new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII))) {
            String line;
            while ((line = in.readLine()) != null && socket == receiver) nmea.accept(line);
        } catch (IOException e) {
            // the link is gone; the reader ends (as it does once another link, or none, is current)
        }
    }

    private void onPosition(PositionUpdate position, List<ISatellite> satellites) {
        SatelliteUpdate update = new SatelliteUpdate(this, satellites);
        for (CatalystEventListener l : listeners) l.onSatellitesUpdate(update);
        if (lastFixTime != Long.MIN_VALUE && position.getTime() - lastFixTime < minimumFixIntervalMs) return;
        lastFixTime = position.getTime();
        for (CatalystEventListener l : listeners) l.onPositionUpdate(position);
    }

    /** Heights reported from now on are those of the mark, this far below the antenna. */
    public void setReducedAntennaHeight(double height) {
        nmea.antennaHeight = height;
    }

    /** Positions are passed on at most this often; the receiver's own rate stays its own. */
    public DriverReturnCode setOutputPositionRate(PositionRate rate) {
        if (receiver == null) return DriverReturnCode.Error;
        minimumFixIntervalMs = 1000 / rate.getHertz();
        return DriverReturnCode.Success;
    }

    public ReturnCode startRtxViaInternet(TargetReferenceFrame frame) {
        return needsSubscription("RTX via internet");
    }

    public ReturnCode startRtxViaSatellite(TargetReferenceFrame frame) {
        return needsSubscription("RTX via satellite");
    }

    public ReturnCode startWelvavexCorrectionHubSurvey(TargetReferenceFrame frame) {
        return needsSubscription("Correction hub");
    }

    private ReturnCode needsSubscription(String service) {
        return new ReturnObject<>(DriverReturnCode.Error, service + " needs a subscription, and none is loaded");
    }

    /** NTRIP 1.0 client: asks the caster for the mount point and passes the stream to the receiver. */
    public synchronized ReturnCode startRTKViaNtrip(String host, int port, String user, String password,
                                                    String mountPoint, TargetReferenceFrame frame,
                                                    CorrectionFormat format) {
        if (receiver == null) return notConnected();
        String auth = Base64.encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return startCorrections(host, port, "GET /" + mountPoint + " HTTP/1.0\r\n" + USER_AGENT
                + "Authorization: Basic " + auth + "\r\n\r\n");
    }

    /** Plain TCP correction source: every byte it sends goes to the receiver. */
    public synchronized ReturnCode startRTKViaDirectIp(String host, int port, TargetReferenceFrame frame,
                                                       CorrectionFormat format) {
        if (receiver == null) return notConnected();
        return startCorrections(host, port, null);
    }

    private ReturnCode startCorrections(String host, int port, String request) {
        endSurvey();
        Socket source = new Socket();
        try {
            source.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            source.setSoTimeout(TIMEOUT_MS);
            InputStream in = source.getInputStream();
            if (request != null) {
                source.getOutputStream().write(request.getBytes(StandardCharsets.US_ASCII));
                String status = readLine(in);
                if (!status.startsWith("ICY 200")) {
                    source.close();
                    return new ReturnObject<>(DriverReturnCode.Error, "Caster refused: " + status);
                }
            }
            source.setSoTimeout(0);
            correctionSource = source;
            OutputStream toReceiver = receiver.getOutputStream();
            Thread pipe = new Thread(() -> pipeCorrections(in, toReceiver), "corrections-" + host);
            pipe.setDaemon(true);
            pipe.start();
            return new ReturnCode(DriverReturnCode.Success);
        } catch (IOException e) {
            try {
                source.close();
            } catch (IOException ignored) {
                // already closed
            }
            return new ReturnObject<>(DriverReturnCode.Error, "No correction source at " + host + ":" + port + ": " + e.getMessage());
        }
    }

    private void pipeCorrections(InputStream in, OutputStream toReceiver) {
        byte[] buffer = new byte[4096];
        long total = 0;
        try {
            int n;
            while ((n = in.read(buffer)) > 0) {
                toReceiver.write(buffer, 0, n);
                toReceiver.flush();
                total += n;
                for (CatalystEventListener l : listeners) l.onCorrectionDataReceived(total);
            }
        } catch (IOException e) {
            // source or receiver closed: the stream ends
        }
    }

    public synchronized ReturnCode endSurvey() {
        if (receiver == null) return notConnected();
        if (correctionSource != null) {
            try {
                correctionSource.close();
            } catch (IOException ignored) {
                // already closed
            }
            correctionSource = null;
        }
        return new ReturnCode(DriverReturnCode.Success);
    }

    public synchronized ReturnCode disconnectFromSensor() {
        if (receiver != null) {
            endSurvey();
            try {
                receiver.close();
            } catch (IOException ignored) {
                // already closed
            }
            receiver = null;
            lastFixTime = Long.MIN_VALUE;
        }
        return new ReturnCode(DriverReturnCode.Success);
    }

    /**
     * NTRIP 1.0 source table request. Returns the mount point records (the STR lines without their
     * "STR;" type field), so each entry starts with the mount point name.
     */
    public ReturnObject<Collection<String>> getNtripSourceTable(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            socket.getOutputStream().write(("GET / HTTP/1.0\r\n" + USER_AGENT + "\r\n").getBytes(StandardCharsets.US_ASCII));
            InputStream in = socket.getInputStream();
            String status = readLine(in);
            if (!status.startsWith("SOURCETABLE 200"))
                return new ReturnObject<>(DriverReturnCode.Error, new ArrayList<>());
            while (!readLine(in).isEmpty()) {
                // response headers
            }
            List<String> mountPoints = new ArrayList<>();
            String line;
            while (!(line = readLine(in)).equals("ENDSOURCETABLE")) {
                if (line.startsWith("STR;")) mountPoints.add(line.substring(4));
            }
            return new ReturnObject<>(DriverReturnCode.Success, mountPoints);
        } catch (IOException e) {
            return new ReturnObject<>(DriverReturnCode.Error, new ArrayList<>());
        }
    }

    /** One CRLF- or LF-ended line; IOException at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != '\n') {
            if (c < 0) throw new IOException("Connection closed");
            if (c != '\r') sb.append((char) c);
        }
        return sb.toString();
    }

    private static ReturnCode notInitialised() {
        return new ReturnObject<>(DriverReturnCode.Error, "No driver initialised");
    }

    private static ReturnCode notConnected() {
        return new ReturnObject<>(DriverReturnCode.Error, "No receiver connected");
    }
}
