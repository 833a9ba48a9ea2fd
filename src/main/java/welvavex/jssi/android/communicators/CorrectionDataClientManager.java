/*
 * Keeps one CorrectionDataClient per RTK survey in a map owned by a lazily created singleton.
 * prepareCorrectionDataClient creates or reuses the client for a survey and sets its server, port
 * and link parameter, and the client registers itself as that survey's state listener. When the
 * survey goes to Running, the client opens a TCP socket and a reader thread feeds incoming bytes
 * into linkParameter.inputCorrectionData. On Ending it stops the reader, waits for it through the
 * semaphore and closes the socket; on NotRunning it unregisters and drops its map entry. prepare
 * must be called before the survey reaches Running, or no socket is opened.
 */
package welvavex.jssi.android.communicators;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import welvavex.jssi.interfaces.gnss.rtk.ILinkParameterExternalCorrectionDataSettings;
import welvavex.jssi.interfaces.gnss.rtk.ISsiRTKSurvey;
import welvavex.jssi.interfaces.gnss.rtk.ISurveyStateListener;
import welvavex.jssi.interfaces.gnss.rtk.SurveyState;
import welvavex.jssi.interfaces.gnss.rtk.SurveyStateChangedEvent;

public class CorrectionDataClientManager {

    private static CorrectionDataClientManager instance;
    private HashMap<ISsiRTKSurvey, CorrectionDataClient> correctionDataClients = new HashMap<ISsiRTKSurvey, CorrectionDataClient>();

    public static CorrectionDataClientManager getInstance() {
        // The instance is created on the first call.
        if (instance == null)
            instance = new CorrectionDataClientManager();
        return instance;
    }

    private CorrectionDataClientManager() {

    }

    public CorrectionDataClient getCorrectionDataClient(ISsiRTKSurvey rtkSurvey) {
        // Every access to the map locks on the map itself, the same lock the NotRunning handler
        // takes when removing.
        synchronized (correctionDataClients) {
            return correctionDataClients.get(rtkSurvey);
        }
    }

    public void prepareCorrectionDataClient(ISsiRTKSurvey survey,
            ILinkParameterExternalCorrectionDataSettings linkParameter,
            String server,
            int port) {
        CorrectionDataClient cdc;
        synchronized (correctionDataClients) {
            cdc = correctionDataClients.get(survey);
            if (cdc == null) {
                cdc = new CorrectionDataClient();
                correctionDataClients.put(survey, cdc);
            }
        }
        // The setters run outside the lock. Calling prepare again for the same survey reconfigures
        // the existing client, and a new server or port applies from the next Running event.
        cdc.setRtkSurvey(survey);
        cdc.setLinkParameter(linkParameter);
        cdc.setServer(server);
        cdc.setPort(port);

    }

    public class CorrectionDataClient implements ISurveyStateListener {
        private String server;
        private int port;
        private InputStream input;
        private Socket socket;
        private volatile boolean connected;
        /**
         * Starts with one permit; Running drains it to zero, so the only permit Ending can take is
         * the one the reader thread releases as it ends.
         */
        private Semaphore semaphore = new Semaphore(1);
        private ISsiRTKSurvey rtkSurvey;
        private ILinkParameterExternalCorrectionDataSettings linkParameter;

        public CorrectionDataClient() {
        }

        public void setLinkParameter(
                ILinkParameterExternalCorrectionDataSettings linkParameter) {
            this.linkParameter = linkParameter;
        }

        public void setPort(int port) {
            this.port = port;
        }

        public int getPort() {
            return port;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getServer() {
            return server;
        }

        public ISsiRTKSurvey getRtkSurvey() {
            return rtkSurvey;
        }

        public void setRtkSurvey(ISsiRTKSurvey rtkSurvey) {
            if (this.rtkSurvey != null) {
                this.rtkSurvey.removeSurveyStateListener(this);
            }
            this.rtkSurvey = rtkSurvey;
            // A null survey throws NullPointerException here, after the field has already been
            // assigned.
            rtkSurvey.addSurveyStateListener(this);
        }

        @Override
        public void onSurveyStateChanged(SurveyStateChangedEvent event) {
            if (event.getSurveyState() == SurveyState.NotRunning) {
                // Remove this client from the map after the survey finished.
                new Thread(()-> {
                    // Runs on a new thread, so this callback returns before the listener is
                    // removed and the map entry dropped.
                    rtkSurvey.removeSurveyStateListener(this);
                    synchronized (correctionDataClients) {
                        correctionDataClients.remove(rtkSurvey);
                    }
                }).start();
            } else if (event.getSurveyState() == SurveyState.Ending) {
                // Close the socket if it opened
                try {
                    if (connected && socket != null) {
                        // Clearing connected first makes the reader's while loop stop; acquire
                        // then blocks until the reader releases its permit.
                        connected = false;
                        semaphore.acquire(); // wait until the reader
                                             // thread below has
                                             // finished.
                        socket.close();
                    } else {
                        // This branch covers a reader that never started or one that ended on its
                        // own; exceptions from acquire or close are ignored.
                        if(socket != null)
                            socket.close();
                    }
                } catch (Exception ex) {

                }
                socket = null;
            } else if (event.getSurveyState() == SurveyState.Running) {
                // Connect to server and input the correction data to linkParameter
                try {
                    // The connect blocks the thread that delivers the state event. On IOException
                    // the exception is only printed and no reader starts.
                    socket = new Socket(server, port);
                    input = socket.getInputStream();
                    connected = true;

                    // Sets the permits to zero so that a later Ending waits for this reader.
                    semaphore.drainPermits();
                    new Thread(null, () -> {
                        byte[] buffer = new byte[1024];
                        int bytesReceived = 0, lengthAllowedToRead;
                        boolean stop = false;
                        while (connected) {
                            try {
                                // Read at most the buffer size
                                lengthAllowedToRead = input.available();
                                if (lengthAllowedToRead > 1024) {
                                    // Example: 3000 bytes available gives a read of 1024 now, and
                                    // the rest is taken on later passes.
                                    lengthAllowedToRead = 1024;
                                }
                                if (lengthAllowedToRead == 0) {
                                    continue;
                                }
                                // read may return fewer bytes than asked, so bytesReceived, not
                                // lengthAllowedToRead, goes to the link parameter.
                                bytesReceived = input.read(buffer, 0, lengthAllowedToRead);

                                // Pass the received data to the link parameter.
                                if (rtkSurvey.getSurveyState() == SurveyState.Running)
                                    linkParameter.inputCorrectionData(buffer, bytesReceived);
                                else
                                    stop = true;
                            } catch (Exception e) {
                                // Any exception, such as the socket being closed under the read,
                                // stops the reader.
                                stop = true;
                            }
                            if (stop)
                                break;

                        }
                        // Lets an Ending handler waiting in acquire go ahead; if the reader
                        // stopped on its own, the permit stays for the next Ending.
                        semaphore.release();

                    }, "CorrectionDataClientThread").start();

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
