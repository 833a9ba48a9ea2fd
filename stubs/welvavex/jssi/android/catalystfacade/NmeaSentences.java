// Stand-in part of the receiver maker's SDK facade: reads the NMEA 0183 sentences a GNSS receiver sends
// (GGA position, GST accuracy, RMC date, GSV satellites in view, GSA satellites used) and turns them
// into facade events.
package welvavex.jssi.android.catalystfacade;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import welvavex.jssi.interfaces.gnss.satellites.ISatellite;

class NmeaSentences {
    interface Sink {
        void position(PositionUpdate position, List<ISatellite> satellites);
    }

    /** A satellite of a GSV sentence; used when a GSA sentence since the last GGA names it. */
    private static final class Satellite implements ISatellite {
        final int prn;
        final double snr;
        final boolean used;

        Satellite(int prn, double snr, boolean used) {
            this.prn = prn;
            this.snr = snr;
            this.used = used;
        }

        @Override
        public boolean getEnabled() {
            return true;
        }

        @Override
        public double getSNR1() {
            return snr;
        }

        @Override
        public boolean getUsed() {
            return used;
        }
    }

    private final Sink sink;
    private double horizontalAccuracy = Double.NaN;
    private double verticalAccuracy = Double.NaN;
    private int[] date;                                        // year, month (1-12), day from RMC
    private final Map<String, List<Satellite>> viewInProgress = new HashMap<>();
    private final Map<String, List<Satellite>> viewByTalker = new HashMap<>();
    private final Set<Integer> used = new HashSet<>();
    volatile double antennaHeight;

    NmeaSentences(Sink sink) {
        this.sink = sink;
    }

    /** Takes one line; lines that are no NMEA sentence or whose checksum is wrong are dropped. */
    void accept(String line) {
        line = line.trim();
        int star = line.lastIndexOf('*');
        if (!line.startsWith("$") || star < 0 || star + 3 > line.length()) return;
        int sum = 0;
        for (int i = 1; i < star; i++) sum ^= line.charAt(i);
        try {
            if (sum != Integer.parseInt(line.substring(star + 1, star + 3), 16)) return;
        } catch (NumberFormatException e) {
            return;
        }
        String[] f = line.substring(1, star).split(",", -1);
        if (f[0].length() < 5) return;
        String talker = f[0].substring(0, 2);
        try {
            switch (f[0].substring(2)) {
                case "GGA":
                    gga(f);
                    break;
                case "GST":
                    if (f.length > 8) {
                        double lat = Double.parseDouble(f[6]), lon = Double.parseDouble(f[7]);
                        horizontalAccuracy = Math.sqrt(lat * lat + lon * lon);
                        verticalAccuracy = Double.parseDouble(f[8]);
                    }
                    break;
                case "RMC":
                    if (f.length > 9 && f[9].length() == 6)
                        date = new int[]{2000 + Integer.parseInt(f[9].substring(4, 6)),
                                Integer.parseInt(f[9].substring(2, 4)), Integer.parseInt(f[9].substring(0, 2))};
                    break;
                case "GSV":
                    gsv(talker, f);
                    break;
                case "GSA":
                    for (int i = 3; i <= 14 && i < f.length; i++) {
                        if (!f[i].isEmpty()) used.add(Integer.parseInt(f[i]));
                    }
                    break;
                default:
                    break;
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            // a malformed field: the sentence is dropped
        }
    }

    private void gsv(String talker, String[] f) {
        int total = Integer.parseInt(f[1]), number = Integer.parseInt(f[2]);
        List<Satellite> group = number == 1 ? new ArrayList<>() : viewInProgress.getOrDefault(talker, new ArrayList<>());
        for (int i = 7; i < f.length; i += 4) {
            if (f[i - 3].isEmpty()) continue;
            group.add(new Satellite(Integer.parseInt(f[i - 3]), f[i].isEmpty() ? 0 : Double.parseDouble(f[i]), false));
        }
        viewInProgress.put(talker, group);
        if (number == total) viewByTalker.put(talker, group);
    }

    private void gga(String[] f) {
        List<ISatellite> satellites = new ArrayList<>();
        for (List<Satellite> group : viewByTalker.values()) {
            for (Satellite s : group) satellites.add(new Satellite(s.prn, s.snr, used.contains(s.prn)));
        }
        used.clear();   // the next epoch's GSA sentences name the satellites used then
        int quality = Integer.parseInt(f[6]);
        if (quality == 0 || f[2].isEmpty() || f[4].isEmpty()) return;   // no fix yet
        double latitude = degrees(f[2], 2) * ("S".equals(f[3]) ? -1 : 1);
        double longitude = degrees(f[4], 3) * ("W".equals(f[5]) ? -1 : 1);
        double separation = f[11].isEmpty() ? 0 : Double.parseDouble(f[11]);
        double height = Double.parseDouble(f[9]) + separation - antennaHeight;
        sink.position(new PositionUpdate(latitude, longitude, height, horizontalAccuracy, verticalAccuracy,
                time(f[1]), quality), satellites);
    }

    private static double degrees(String value, int degreeDigits) {
        return Integer.parseInt(value.substring(0, degreeDigits))
                + Double.parseDouble(value.substring(degreeDigits)) / 60.0;
    }

    /** UTC hhmmss.ss of the RMC date, or of today (UTC) before any RMC came. */
    private long time(String hhmmss) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
        if (date != null) c.set(date[0], date[1] - 1, date[2]);
        double seconds = Double.parseDouble(hhmmss.substring(4));
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hhmmss.substring(0, 2)));
        c.set(Calendar.MINUTE, Integer.parseInt(hhmmss.substring(2, 4)));
        c.set(Calendar.SECOND, (int) seconds);
        c.set(Calendar.MILLISECOND, (int) Math.round((seconds - (int) seconds) * 1000));
        return c.getTimeInMillis();
    }
}
