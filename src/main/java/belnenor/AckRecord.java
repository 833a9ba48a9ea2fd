package belnenor;

import java.util.ArrayList;

/**
 * Mutable holder with public fields; pendingItems starts as an empty raw list.
 */
public final class AckRecord {
    public int ackCount;
    public int lastCode;
    public ArrayList pendingItems = new ArrayList<>();
}
