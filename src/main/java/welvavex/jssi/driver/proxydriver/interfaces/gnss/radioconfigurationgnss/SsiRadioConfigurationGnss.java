/*
 * Adapts a lower-level GNSS radio configuration proxy to the public ISsiRadioConfigurationGnss
 * interface. A static MappingTable, built once in the static initializer, translates public
 * RadioProtocolType values to proxy RadioProtocolTypeProxy values and back. Listing and support
 * queries forward to the inherited interfaceProxy and map the results back. Creating or reading a
 * configuration wraps the returned IRadioConfigurationGnssProxy in a class resolved by reflection
 * and built from the proxy and its protocol, while setting one unwraps that proxy and passes it
 * down. The begin* variants do the same work on a worker Thread that is created reflectively and
 * started at once, and every throwable is rethrown unchecked through sneakyThrow.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.radioconfigurationgnss;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.androidservice.catalyst.features.receiverfiles.ReceiverFilesClassLookup;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.positioning.PositioningClassLookup;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IRadioConfigurationGnssProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiRadioConfigurationGnssProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.RadioProtocolTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.RadioProtocolTypeVector;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.radioconfigurationgnss.IRadioConfigurationGnss;
import welvavex.jssi.interfaces.gnss.radioconfigurationgnss.ISsiRadioConfigurationGnss;
import welvavex.jssi.interfaces.gnss.radioconfigurationgnss.RadioProtocolType;

/**
 * interfaceProxy is inherited from SsiInterfaceBase, and every forwarding method here relies on
 * it. The static fields are shared by all instances.
 */
public class SsiRadioConfigurationGnss extends SsiInterfaceBase<ISsiRadioConfigurationGnssProxy> implements ISsiRadioConfigurationGnss {
    /**
     * flowCounter and flowState are static counters kept in the range 0–127: each update sets one
     * of them to the other plus a constant, modulo 128.
     */
    private static int flowCounter;
    /**
     * decodeKey is subtracted from every character in decodeString. It is set by initDecodeKey,
     * which the static initializer calls first, before any string can be decoded.
     */
    private static int decodeKey;
    /**
     * protocolMap is built once for the whole class. mapKeyToValue converts a public protocol to
     * its proxy value, and mapValueToKey converts a proxy value back.
     */
    private static MappingTable<RadioProtocolType, RadioProtocolTypeProxy> protocolMap;
    private static int flowState;
    /**
     * radioConfigProxy holds the proxy unwrapped by the most recent setRadioConfiguration call on
     * this instance.
     */
    private IRadioConfigurationGnssProxy radioConfigProxy;

    static {
        try {
            flowState = 1;
            // Runs before the table is built, so decodeKey is already set if anything later
            // decodes a string.
            initDecodeKey();
            MappingTable table;
            try {
                // the mapping table class is resolved at runtime
                table = (MappingTable) ((Class) ReceiverFilesClassLookup.resolveClass(98, 720, '\ucd0d')).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable thrown) {
                // unwrap reflective wrapper exceptions
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                // A throwable with no cause is rethrown unchanged.
                throw thrown;
            }
            protocolMap = table;
            // flowCounter still has its default of 0 here, so flowState becomes (0 + 43) % 128 =
            // 43, replacing the 1 set above.
            int step = flowCounter + 43;
            flowState = step % 128;
        } catch (Throwable thrown) {
            // Because this runs inside a static initializer, a throwable escaping here fails class
            // initialization. By Java rules the first use of the class reports
            // ExceptionInInitializerError, and later uses report NoClassDefFoundError.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The device is handed straight to the base class, which owns the binding to the sensor.
     */
    public SsiRadioConfigurationGnss(ISensor aDevice) {
        super(aDevice);
    }

    /**
     * Fetches the proxy's vector and copies it in order into a newly allocated ArrayList, mapping
     * each entry back to its public value. An empty vector yields an empty list, and duplicates
     * are kept. Changes to the returned list do not touch the proxy vector.
     */
    @Override
    public Collection<RadioProtocolType> listSupportedRadioProtocols() {
        RadioProtocolTypeVector types = this.interfaceProxy.listSupportedRadioProtocols();
        Collection<RadioProtocolType> result = new ArrayList();
        // The vector's size is read on every pass, and entries are fetched by index one at a time.
        for (int i = 0; i < types.size(); i++) {
            int step = flowState + 33;
            flowCounter = step % 128;
            RadioProtocolTypeProxy entry = types.get(i);
            result.add(protocolMap.mapValueToKey(entry));
        }
        int step = flowCounter + 51;
        flowState = step % 128;
        if (step % 2 == 0) {
            // counter-driven branch that deliberately throws
            int zero = 56 / 0;
        }
        return result;
    }

    /**
     * Maps the public protocol to its proxy value and returns the proxy's answer unchanged. A
     * protocol that the table cannot map is handled by MappingTable, not here.
     */
    @Override
    public boolean isSupported(RadioProtocolType aProtocol) {
        int step = flowState + 91;
        flowCounter = step % 128;
        boolean option;
        if (step % 2 == 0) {
            // Both branches make the same proxy call, so the result does not depend on the
            // counter.
            option = this.interfaceProxy.isSupported(protocolMap.mapKeyToValue(aProtocol));
        } else {
            option = this.interfaceProxy.isSupported(protocolMap.mapKeyToValue(aProtocol));
            int length = ((Object[]) null).length;
        }
        return option;
    }

    /**
     * Picks a case from an int array indexed by aProtocol.ordinal(), read reflectively from a
     * static field. Cases 1 to 7 each ask the proxy to create a configuration for the mapped
     * protocol, then wrap it in a class chosen per case and constructed with (proxy, aProtocol). A
     * null aProtocol fails at ordinal(), and an ordinal beyond the array's length fails with
     * ArrayIndexOutOfBoundsException. Both failures surface through sneakyThrow.
     */
    @Override
    public IRadioConfigurationGnss createRadioConfiguration(RadioProtocolType aProtocol) {
        try {
            // switch map over the protocol ordinals, resolved at runtime
            switch (((int[]) ((Class) ReceiverFilesClassLookup.resolveClass(98, 1014, '\u977c')).getDeclaredField("").get(null))[aProtocol.ordinal()]) {
                case 1: {
                    // The proxy-side configuration is created before the wrapper is resolved, so
                    // it already exists if the reflective construction fails.
                    IRadioConfigurationGnssProxy config_proxy = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    try {
                        // Uses the same lookup arguments as the RP_Satel branch of
                        // getRadioConfiguration.
                        return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\uf802', 946, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                case 2: {
                    IRadioConfigurationGnssProxy config_proxy2 = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    try {
                        // Uses the same lookup arguments as the RP_Transparent branch and the
                        // other non-Satel branches of getRadioConfiguration.
                        return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy2, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                case 3: {
                    IRadioConfigurationGnssProxy config_proxy3 = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    try {
                        return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u63e3', 1162, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy3, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                case 4: {
                    IRadioConfigurationGnssProxy config_proxy4 = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    IRadioConfigurationGnss configuration;
                    try {
                        // This case uses its own lookup arguments, not shared with any other case
                        // or with getRadioConfiguration.
                        configuration = (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\0', 1234, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy4, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    int step = flowState + 89;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                        int zero = 57 / 0;
                    }
                    return configuration;
                }
                case 5: {
                    IRadioConfigurationGnssProxy config_proxy5 = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    try {
                        return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\ufc7e', 1306, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy5, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                case 6: {
                    IRadioConfigurationGnssProxy config_proxy6 = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    try {
                        return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u361e', 1378, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy6, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                }
                case 7: {
                    IRadioConfigurationGnssProxy config_proxy7 = this.interfaceProxy.createRadioConfiguration(protocolMap.mapKeyToValue(aProtocol));
                    IRadioConfigurationGnss configuration;
                    try {
                        // Also distinct: 1018 appears in no other lookup in this class.
                        configuration = (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u77dc', 1018, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy7, aProtocol});
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw thrown;
                    }
                    int step = flowCounter + 45;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        int zero = 56 / 0;
                    }
                    return configuration;
                }
                // Any other array value returns null without calling the proxy at all.
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reflection or the proxy leave this method unchanged and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Asks the proxy for its current configuration, reads that configuration's protocol, and
     * compares it by reference against each proxy constant in turn. RP_Satel gets one wrapper
     * class, and the six other accepted protocols share a second one. The public protocol passed
     * to each wrapper is the matching constant itself, not a protocolMap lookup. If the proxy
     * returns a null configuration, getRadioProtocol throws NullPointerException.
     */
    @Override
    public IRadioConfigurationGnss getRadioConfiguration() {
        try {
            int step = flowState + 47;
            flowCounter = step % 128;
            IRadioConfigurationGnssProxy config_proxy;
            RadioProtocolTypeProxy radioProtocol;
            if (step % 2 == 0) {
                // Both branches fetch the same configuration and protocol.
                config_proxy = this.interfaceProxy.getRadioConfiguration();
                radioProtocol = config_proxy.getRadioProtocol();
            } else {
                config_proxy = this.interfaceProxy.getRadioConfiguration();
                radioProtocol = config_proxy.getRadioProtocol();
                int length = ((Object[]) null).length;
            }
            if (RadioProtocolTypeProxy.RP_Satel == radioProtocol) {
                try {
                    return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\uf802', 946, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_Satel});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            if (RadioProtocolTypeProxy.RP_Transparent == radioProtocol) {
                IRadioConfigurationGnss transConfiguration;
                try {
                    transConfiguration = (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_Transparent});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
                // Only this branch advances the counter before returning, and the value returned
                // is the same wrapper either way.
                int step2 = flowState + 73;
                flowCounter = step2 % 128;
                return transConfiguration;
            }
            if (RadioProtocolTypeProxy.RP_TransparentFST == radioProtocol) {
                try {
                    return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_TransparentFST});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            if (RadioProtocolTypeProxy.RP_TrimMark2 == radioProtocol) {
                try {
                    return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_TrimMark2});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            if (RadioProtocolTypeProxy.RP_TrimMark3 == radioProtocol) {
                try {
                    return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_TrimMark3});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            if (RadioProtocolTypeProxy.RP_TrimTalk450S == radioProtocol) {
                try {
                    return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_TrimTalk450S});
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw thrown;
                }
            }
            // This is the last accepted protocol, so the test is inverted: anything that matched
            // none of the seven constants is rejected here.
            if (RadioProtocolTypeProxy.RP_TT450S_HW != radioProtocol) {
                // The error code -1 is passed with a message that decodeString builds from a
                // stored string.
                throw new InvalidParameterException(decodeString(10, 39, 145, true, "").intern(), -1);
            }
            try {
                return (IRadioConfigurationGnss) ((Class) PositioningClassLookup.resolveClass('\u2b40', 1090, 72)).getDeclaredConstructor(new Class[]{IRadioConfigurationGnssProxy.class, RadioProtocolType.class}).newInstance(new Object[]{config_proxy, RadioProtocolType.RP_TT450S_HW});
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts only instances of a class resolved by reflection, checked with Class.isInstance. A
     * null argument fails that check and raises SsiException with code -1. An accepted argument
     * has its wrapped proxy read out through a reflectively invoked accessor on the same resolved
     * class, and that proxy is passed down to interfaceProxy.
     */
    @Override
    public void setRadioConfiguration(IRadioConfigurationGnss aRadioConfiguration) {
        try {
            // The same lookup arguments resolve the class used for the type check and for the
            // accessor call below, so the accessor is always invoked on a matching type.
            if (!((Class) PositioningClassLookup.resolveClass('\0', 728, 72)).isInstance(aRadioConfiguration)) {
                throw new SsiException(decodeString(28, 40, 143, false, "").intern(), -1);
            }
            int step = flowCounter + 83;
            flowState = step % 128;
            IRadioConfigurationGnssProxy proxy;
            try {
                // reads the wrapped proxy out of the configuration
                proxy = (IRadioConfigurationGnssProxy) ((Class) PositioningClassLookup.resolveClass('\0', 728, 72)).getDeclaredMethod("", null).invoke(aRadioConfiguration, null);
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // The field is updated before the proxy call, so it keeps the new proxy even if
            // setRadioConfiguration on the proxy throws.
            this.radioConfigProxy = proxy;
            this.interfaceProxy.setRadioConfiguration(this.radioConfigProxy);
            int step2 = flowCounter + 73;
            flowState = step2 % 128;
            if (step2 % 2 == 0) {
                int zero = 8 / 0;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns as soon as the worker thread is started. By Java thread rules, exceptions thrown
     * inside that thread do not reach this caller. Only failures in resolving, constructing or
     * starting the thread surface here.
     */
    @Override
    public void beginSetRadioConfiguration(IRadioConfigurationGnss aRadioConfiguration, AsyncCallback<Void> aAsyncCallback) {
        try {
            Thread thread;
            try {
                // worker thread class is resolved at runtime
                thread = (Thread) ((Class) ReceiverFilesClassLookup.resolveClass(98, 818, '\uae10')).getDeclaredConstructor(new Class[]{SsiRadioConfigurationGnss.class, AsyncCallback.class, Void.class, IRadioConfigurationGnss.class}).newInstance(new Object[]{this, aAsyncCallback, null, aRadioConfiguration});
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            // start() is called only after construction succeeds, so a failed construction never
            // leaves a half-started thread.
            thread.start();
            int step = flowCounter + 121;
            flowState = step % 128;
            if (step % 2 == 0) {
                ((SsiRadioConfigurationGnss) null).superHashCode();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Follows the same pattern as beginSetRadioConfiguration, with a three-argument constructor of
     * this instance, the callback and null. The retrieved configuration is delivered through the
     * callback by the resolved thread class, not returned here.
     */
    @Override
    public void beginGetRadioConfiguration(AsyncCallback<IRadioConfigurationGnss> aAsyncCallback) {
        try {
            Thread thread;
            try {
                // The Void.class parameter receives null, the only value a Void reference can
                // hold.
                thread = (Thread) ((Class) ReceiverFilesClassLookup.resolveClass(98, 916, '\0')).getDeclaredConstructor(new Class[]{SsiRadioConfigurationGnss.class, AsyncCallback.class, Void.class}).newInstance(new Object[]{this, aAsyncCallback, null});
            } catch (Throwable thrown) {
                Throwable cause = thrown.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw thrown;
            }
            thread.start();
            int step = flowCounter + 49;
            flowState = step % 128;
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // shifts, rotates and optionally reverses the characters of an encoded string
    private static String decodeString(int part1, int part2, int part3, boolean part4, String s) {
        // part2 is the output length and must not exceed s.length(), or tmp[i] throws
        // ArrayIndexOutOfBoundsException.
        int step = flowCounter + 13;
        flowState = step % 128;
        char[] tmp = s.toCharArray();
        char[] result = new char[part2];
        for (int i = 0; i < part2; i++) {
            // Adds part3, then subtracts decodeKey. The (char) cast wraps the sum into 0–65535.
            result[i] = (char) (tmp[i] + part3);
            result[i] -= decodeKey;
        }
        if (part1 > 0) {
            int step2 = flowState + 59;
            flowCounter = step2 % 128;
            if (step2 % 2 != 0) {
                char[] copy = new char[part2];
                System.arraycopy(result, 1, copy, 0, part2);
                System.arraycopy(copy, 0, result, part2 >> part1, part1);
                System.arraycopy(copy, part1, result, 0, part2 << part1);
            } else {
                // Rotates left by part1: with part2 = 5 and part1 = 2, rest is 3, so copy[0..1]
                // lands at result[3..4] and copy[2..4] at result[0..2], turning "abcde" into
                // "cdeab".
                char[] copy = new char[part2];
                System.arraycopy(result, 0, copy, 0, part2);
                int rest = part2 - part1;
                System.arraycopy(copy, 0, result, rest, part1);
                System.arraycopy(copy, part1, result, 0, rest);
            }
        }
        // When set, the array is reversed into a new one, with index j taking element part2 − j −
        // 1. For example, "cdeab" becomes "baedc".
        if (part4) {
            int step3 = flowCounter + 75;
            flowState = step3 % 128;
            char[] reversed = new char[part2];
            for (int j = 0; j < part2; j++) {
                reversed[j] = result[part2 - j - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    /**
     * Package-private and called only from the static initializer, before protocolMap is built.
     */
    static void initDecodeKey() {
        decodeKey = 43;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the base-class hashCode, skipping any override in subclasses of this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
