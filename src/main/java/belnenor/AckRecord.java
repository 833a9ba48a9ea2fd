package belnenor;

import java.util.ArrayList;

/**
 * Mutable holder with public fields; insAngles starts as an empty raw list.
 */
public final class AckRecord {
    public int pointCount;
    public int counterIndex;
    public ArrayList insAngles = new ArrayList<>();
}
