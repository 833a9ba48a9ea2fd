/*
 * Listens for connection state changes and passes each one on to a wrapped proxy listener, after
 * translating the state into its proxy form through a shared type map. Any failure during that
 * handoff is caught and logged. The log tag and message prefix are produced at runtime by the
 * private string decoder, which mixes per-character keys through BlockMixer.
 */
package welvavex.jssi.internal;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import welvavex.jssi.connection.ConnectionStateChangedEvent;
import welvavex.jssi.connection.IConnectionStateChangedListener;
import welvavex.jssi.driver.proxydriver.wrapped.ConnectionStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IConnectionStateChangedListenerProxy;
import welvavex.jssi.util.Log;
import welvavex.licensing.internal.BlockMixer;

final class ConnectionStateForwarder implements IConnectionStateChangedListener {
    private static int keyInt;
    private static char keyChar = '\u07ac';
    private static long keyLong;
    /**
     * Receives every translated state; set once in the constructor.
     */
    private IConnectionStateChangedListenerProxy proxy;

    ConnectionStateForwarder(IConnectionStateChangedListenerProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public final void connectionStateChanged(ConnectionStateChangedEvent event) {
        try {
            // The map result is cast to ConnectionStateProxy, so a missing or wrong-typed mapping
            // fails here and is handled by the catch below, never reaching the caller.
            this.proxy.onConnectionStateChanged((ConnectionStateProxy) ProxyTypeMaps.connectionStateMap.mapKeyToValue(event.getConnectionState()));

        } catch (Exception e) {
            // Tag and message prefix are both decoded strings; a null exception message is
            // replaced with an empty suffix so the log text never contains "null".
            Log.e(decode("", (char) (TextUtils.getCapsMode("", 0, 0) + 19920), "",
                    -1554388538 - (ViewConfiguration.getLongPressTimeout() >> 16), "").intern(),
                    new StringBuilder().append(decode("", (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 7803),
                            "", TextUtils.getOffsetAfter("", 0) + 1641054449, "").intern())
                            .append(e.getMessage() != null ? e.getMessage() : "").toString());
        }

    }

    /**
     * Needs non-null carrySeed and keySeed, with at least four key chars and three carry chars,
     * because the loop and setup index them directly.
     */
    private static String decode(String carrySeed, char firstKey, String keySeed, int carryShift, String encoded) {
        char[] data = encoded != null ? encoded.toCharArray() : null;
        char[] keySource = keySeed != null ? keySeed.toCharArray() : null;
        char[] carrySource = carrySeed != null ? carrySeed.toCharArray() : null;
        // Copies are mutated by the mixer, so the caller's seeds stay untouched between calls.
        char[] keys = keySource.clone();
        char[] carries = carrySource.clone();
        keys[0] = (char) (firstKey ^ keys[0]);
        carries[2] += (char) carryShift;
        int length = data.length;
        char[] result = new char[length];

        for (int index = 0; index < length; ++index) {
            BlockMixer.mixBlock(keys, carries, index);
            // Each output char takes one of the four evolving key chars, chosen by (index + 3) %
            // 4, and XORs it with the static key fields.
            result[index] = (char) (data[index] ^ keys[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
        }

        return new String(result);
    }

}
