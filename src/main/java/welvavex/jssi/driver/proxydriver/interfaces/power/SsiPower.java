/*
 * Adapts a wrapped power-interface proxy to the public ISsiPower API by turning proxy power-source
 * objects into IPowerSource values and forwarding listener registration. The listener holder and
 * the four mapping tables are classes resolved at runtime: one instance per SsiPower for the
 * holder, and one static instance per table for the whole class. Synchronous getters call the
 * proxy and pass each result through createPowerSource. That method picks a concrete class by
 * source type and maps proxy enum values back to public ones. The asynchronous variants build a
 * resolved Thread subclass around this object and the callback, then start it.
 */
package welvavex.jssi.driver.proxydriver.interfaces.power;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.satellites.ClassResolver;
import welvavex.jssi.driver.proxydriver.wrapped.BatteryChargingStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.BatteryStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ExternalPowerStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IBatteryProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ICurrentPowerSourceChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IPowerSourceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IPowerSourceVector;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiPowerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.PowerSourceTypeProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.power.BatteryChargingState;
import welvavex.jssi.interfaces.power.BatteryState;
import welvavex.jssi.interfaces.power.ExternalPowerState;
import welvavex.jssi.interfaces.power.ICurrentPowerSourceChangedListener;
import welvavex.jssi.interfaces.power.IPowerSource;
import welvavex.jssi.interfaces.power.ISsiPower;
import welvavex.jssi.interfaces.power.PowerSourceType;
import welvavex.jssi.internal.StringCipher;

public class SsiPower extends SsiInterfaceBase<ISsiPowerProxy> implements ISsiPower {

    /**
     * Static and mutable; decryptString applies it as the final XOR on every output character.
     */
    private static char decryptKey = 0xd606;

    /**
     * Assigned once in the constructor and never replaced, so add and remove always reach the same
     * holder for the life of this object.
     */
    private ListenerHolder<ICurrentPowerSourceChangedListener, ICurrentPowerSourceChangedListenerProxy> currentPowerSourceListeners;

    /**
     * Reads the protected proxy field inherited from SsiInterfaceBase; proxyOf below returns the
     * same field.
     */
    public static ISsiInterfaceProxy getProxy(SsiPower power) {
        ISsiInterfaceProxy proxy = power.proxy;
        return proxy;
    }

    public static ISsiInterfaceProxy proxyOf(SsiPower power) {
        ISsiInterfaceProxy proxy = power.proxy;
        return proxy;
    }

    /**
     * Static entry point to the private conversion, so other classes can turn one proxy power
     * source into an IPowerSource.
     */
    public static IPowerSource toPowerSource(IPowerSourceProxy powerSourceProxy) {
        return SsiPower.createPowerSource(powerSourceProxy);
    }

    @SuppressWarnings("unchecked")
    public SsiPower(ISensor sensor) {
        super(sensor);
        // The listener holder implementation is resolved at runtime.
        try {
            // The resolved class must declare a constructor taking SsiPower; this object is passed
            // before the constructor finishes.
            this.currentPowerSourceListeners = (ListenerHolder<ICurrentPowerSourceChangedListener, ICurrentPowerSourceChangedListenerProxy>) ((Class<?>) PowerClassResolver.resolve('\uebc6', 177, 59))
                    .getDeclaredConstructor(SsiPower.class).newInstance(this);
        } catch (Throwable e) {
            // newInstance wraps a constructor's own exception in InvocationTargetException, so its
            // cause is rethrown. Lookup failures such as a missing class or constructor have no
            // cause and are rethrown as they are.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    @Override
    public void addCurrentPowerSourceChangedListener(ICurrentPowerSourceChangedListener listener) {
        this.currentPowerSourceListeners.add(listener);
    }

    @Override
    public void removeCurrentPowerSourceChangedListener(ICurrentPowerSourceChangedListener listener) {
        this.currentPowerSourceListeners.remove(listener);
    }

    @Override
    public IPowerSource getCurrentPowerSource() {
        // Synchronous: blocks on the proxy call, and an unknown source type surfaces here as
        // InvalidParameterException.
        return SsiPower.createPowerSource(this.proxy.getCurrentPowersource());
    }

    @Override
    public void beginGetCurrentPowerSource(AsyncCallback<IPowerSource> callback) {
        Thread thread;
        try {
            // The thread class is built with this object, the callback and a null Void argument;
            // the Void parameter only selects the constructor signature.
            thread = (Thread) ((Class<?>) PowerClassResolver.resolve('\u52bb', 297, 60))
                    .getDeclaredConstructor(SsiPower.class, AsyncCallback.class, Void.class)
                    .newInstance(this, callback, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // Returns as soon as the thread is started; nothing is handed back to the caller here.
        thread.start();
    }

    @Override
    public Collection<IPowerSource> getPowerSources() {
        Collection<IPowerSource> powerSources = new ArrayList<>();
        IPowerSourceVector powerSources2 = this.proxy.getPowerSources();
        // Walks the vector by index, which keeps the proxy's order. An empty vector yields an
        // empty list, and one unconvertible entry aborts the whole call.
        for (int powerSources2Counter = 0; powerSources2Counter < powerSources2.size(); powerSources2Counter++) {
            powerSources.add(SsiPower.createPowerSource(powerSources2.get(powerSources2Counter)));
        }
        return powerSources;
    }

    @Override
    public void beginGetPowerSources(AsyncCallback<Collection<IPowerSource>> callback) {
        Thread thread;
        try {
            // Same pattern as beginGetCurrentPowerSource, but with a different resolved thread
            // class.
            thread = (Thread) ((Class<?>) PowerClassResolver.resolve('\u57e9', 357, 59))
                    .getDeclaredConstructor(SsiPower.class, AsyncCallback.class, Void.class)
                    .newInstance(this, callback, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        thread.start();
    }

    private static IPowerSource createPowerSource(IPowerSourceProxy powerSourceProxy) {
        IPowerSource powerSource;
        // A null powerSourceProxy fails here with NullPointerException. A type that matches none
        // of the branches, null included, reaches the final else.
        PowerSourceTypeProxy type = powerSourceProxy.getPowerSourceType();
        // Enum constants are compared by identity, so each proxy type selects exactly one branch.
        if (PowerSourceTypeProxy.PST_InternalBattery == type) {
            IBatteryProxy internalBattery = IPowerSourceProxy.getInternalBattery(powerSourceProxy);
            int level = internalBattery.getLevel();
            // mapValueToKey translates in reverse, from the proxy enum value to the public key it
            // was paired with.
            BatteryState batteryState = SsiPower.batteryStateMappings.mapValueToKey(internalBattery.getBatteryState());
            BatteryChargingState batteryChargingState = SsiPower.batteryChargingStateMappings.mapValueToKey(internalBattery.getBatteryChargingState());
            try {
                // Both battery branches build through the same (int, BatteryState,
                // BatteryChargingState) constructor shape. They differ only in which battery
                // accessor is read and which resolved class is instantiated.
                powerSource = (IPowerSource) ((Class<?>) ClassResolver.resolve('\0', 497, 50))
                        .getDeclaredConstructor(int.class, BatteryState.class, BatteryChargingState.class)
                        .newInstance(level, batteryState, batteryChargingState);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        } else if (PowerSourceTypeProxy.PST_RadioBattery == type) {
            IBatteryProxy radioBattery = IPowerSourceProxy.getRadioBattery(powerSourceProxy);
            int level = radioBattery.getLevel();
            BatteryState batteryState = SsiPower.batteryStateMappings.mapValueToKey(radioBattery.getBatteryState());
            BatteryChargingState batteryChargingState = SsiPower.batteryChargingStateMappings.mapValueToKey(radioBattery.getBatteryChargingState());
            try {
                powerSource = (IPowerSource) ((Class<?>) ClassResolver.resolve('\0', 547, 50))
                        .getDeclaredConstructor(int.class, BatteryState.class, BatteryChargingState.class)
                        .newInstance(level, batteryState, batteryChargingState);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        } else if (PowerSourceTypeProxy.PST_ExternalPower == type) {
            // External power carries no level or charging data, so only its state is mapped and
            // passed to a one-argument constructor.
            ExternalPowerState externalPowerState = SsiPower.externalPowerStateMappings.mapValueToKey(IPowerSourceProxy.getExternalPower(powerSourceProxy).getExternalPowerState());
            try {
                powerSource = (IPowerSource) ((Class<?>) ClassResolver.resolve('\0', 447, 50))
                        .getDeclaredConstructor(ExternalPowerState.class)
                        .newInstance(externalPowerState);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
        } else {
            // Any other type is rejected with error code -1 rather than returning null.
            throw new InvalidParameterException(decryptString(48824146, '\u9cfc', "", "", "").intern(), -1);
        }
        return powerSource;
    }
    /**
     * Set once in the static initializer below, which runs before any method of this class can
     * read them.
     */
    protected static final MappingTable<BatteryState, BatteryStateProxy> batteryStateMappings;
    protected static final MappingTable<BatteryChargingState, BatteryChargingStateProxy> batteryChargingStateMappings;
    protected static final MappingTable<PowerSourceType, PowerSourceTypeProxy> powerSourceTypeMappings;
    protected static final MappingTable<ExternalPowerState, ExternalPowerStateProxy> externalPowerStateMappings;

    // The mapping table implementations are resolved at runtime.
    static {
        MappingTable<BatteryState, BatteryStateProxy> batteryStates;
        try {
            // Each table class must have a public-or-declared no-argument constructor. The battery
            // state table comes from ClassResolver, the other three from PowerClassResolver.
            batteryStates = (MappingTable<BatteryState, BatteryStateProxy>) ((Class<?>) ClassResolver.resolve('\0', 597, 59))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        // A temporary local is used because a final static field cannot be assigned inside the try
        // and still be definitely assigned on every path.
        batteryStateMappings = batteryStates;

        MappingTable<BatteryChargingState, BatteryChargingStateProxy> batteryChargingStates;
        try {
            batteryChargingStates = (MappingTable<BatteryChargingState, BatteryChargingStateProxy>) ((Class<?>) PowerClassResolver.resolve('\0', 0, 59))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        batteryChargingStateMappings = batteryChargingStates;

        MappingTable<PowerSourceType, PowerSourceTypeProxy> powerSourceTypes;
        try {
            powerSourceTypes = (MappingTable<PowerSourceType, PowerSourceTypeProxy>) ((Class<?>) PowerClassResolver.resolve('\0', 59, 59))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        powerSourceTypeMappings = powerSourceTypes;

        MappingTable<ExternalPowerState, ExternalPowerStateProxy> externalPowerStates;
        try {
            externalPowerStates = (MappingTable<ExternalPowerState, ExternalPowerStateProxy>) ((Class<?>) PowerClassResolver.resolve('\0', 118, 59))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
        externalPowerStateMappings = externalPowerStates;
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(int codePoint, char xorMask, String keyPart1, String keyPart2, String encryptedText) {
        char[] encryptedChars = encryptedText.toCharArray();
        char[] keyChars1 = keyPart1.toCharArray();
        char[] keyChars2 = keyPart2.toCharArray();
        // The key arrays are cloned and modified, and then advanced step by step in the loop. The
        // output has exactly as many characters as the input.
        char[] keyArray = keyChars1.clone();
        char[] keyStream = keyChars2.clone();
        keyArray[0] ^= 0x9cfc;
        keyStream[2] += 65362;
        char[] resultChars = new char[encryptedChars.length];
        for (int i = 0; i < encryptedChars.length; i++) {
            // StringCipher.nextKey updates both key arrays for position i before that position's
            // character is combined.
            StringCipher.nextKey(keyArray, keyStream, i);
            // Each output character is the input XORed with one key slot, chosen cyclically as
            // (i+3)%4, and then XORed with decryptKey.
            resultChars[i] = (char) (((long) ((int) encryptedChars[i] ^ (int) keyArray[(i+3)%4])) ^ decryptKey);
        }
        return new String(resultChars);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable propagates unchanged.
        // Because T is inferred as RuntimeException, callers need no throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which satisfies
        // the compiler that the path ends, even though this method never returns.
        throw (T) thrown;
    }

}
