package navi;

/**
 * The INS navigation status. InsNaviAckSubscriber reads it; nothing sets it, so it stays 0.
 */
public final class NaviStatus {
    public static int current;
}
