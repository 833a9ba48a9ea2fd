/*
 * Builds an NTRIP GET request for a mount path, with Basic credentials and a User-Agent that
 * carries the last GGA position when one is stored, closed by a blank line.
 */
package cors;

import android.util.Base64;

import com.example.mygnss.GPS.NMEA;

public final class NtripRequestBuilder {

    public static String buildRequest(String serverPath, String username, String password) {
        String userAgentInfo;
        String latLon = "";
        if (!NMEA.GGAMsg.equals("")) {
            try {
                // Limit -1 keeps empty fields so the indexes stay fixed; by the NMEA GGA layout,
                // fields 2 to 5 are latitude, N/S, longitude and E/W.
                String[] parts = NMEA.GGAMsg.split(",", -1);
                latLon = parts[2] + "^" + parts[3] + "^" + parts[4] + "^" + parts[5];
            } catch (Exception e) {
                // malformed GGA sentence: send the agent without a position
            }
            userAgentInfo = "GS" + "^" + username + "^" + latLon + "/1.0" + "\r\n";
        } else {
            userAgentInfo = "GNSSInternetRadio/1.4.11" + "\r\n";
        }

        String request = "GET "+"/"+serverPath+" HTTP/1.0"+"\r\n";
        request += "User-Agent: NTRIP "+userAgentInfo;
        request += "Accept: */*"+"\r\n";
        request += "Connection: close"+"\r\n";
        String credentials = Base64.encodeToString((username+":"+password).getBytes(),Base64.NO_WRAP);
        request += "Authorization: Basic "+credentials+"\r\n";
        request += "\r\n";

        return request;
    }
}
