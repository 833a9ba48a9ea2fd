/*
 * Adapts an electronic bubble proxy to the ISsiElectronicBubble interface. Synchronous getters
 * call the inherited proxy and turn its results into public types: the state goes through
 * electronicBubbleStateMap, tilt values are copied, and calibration age becomes a Date. Each begin
 * method builds a Thread subclass resolved at runtime with this instance, the callback and one
 * argument, then starts it and returns without waiting. The constructor creates two listener
 * holders bound to this instance, one for bubble state and one for tilt values, and the add and
 * remove methods forward to them.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.electronicbubble;

import com.welvavex.jcontracts.proxy.interfaces.MappingTable;

import java.util.Date;

import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.datalog.DatalogClassResolver;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.CalibrationAgeInformationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ElectronicBubbleStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IElectronicBubbleStateListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiElectronicBubbleProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ITiltValuesListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.TiltValuesProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.gnss.electronicbubble.CalibrationAgeInformation;
import welvavex.jssi.interfaces.gnss.electronicbubble.ElectronicBubbleState;
import welvavex.jssi.interfaces.gnss.electronicbubble.IElectronicBubbleStateListener;
import welvavex.jssi.interfaces.gnss.electronicbubble.ISsiElectronicBubble;
import welvavex.jssi.interfaces.gnss.electronicbubble.ITiltValuesListener;
import welvavex.jssi.interfaces.gnss.electronicbubble.TiltValues;

public class SsiElectronicBubble extends SsiInterfaceBase<ISsiElectronicBubbleProxy> implements ISsiElectronicBubble {

    /**
     * Gives code outside the class access to the inherited proxy field of a given instance. All
     * four accessors return the same field.
     */
    public static ISsiInterfaceProxy getBubbleInterfaceProxy(SsiElectronicBubble electronicBubble) {
        return electronicBubble.proxy;
    }
    public static ISsiInterfaceProxy getBubbleInterfaceProxyC(SsiElectronicBubble electronicBubble) {
        return electronicBubble.proxy;
    }
    public static ISsiInterfaceProxy getBubbleInterfaceProxyD(SsiElectronicBubble electronicBubble) {
        return electronicBubble.proxy;
    }
    public static ISsiInterfaceProxy getBubbleInterfaceProxyE(SsiElectronicBubble electronicBubble) {
        return electronicBubble.proxy;
    }

    /**
     * Both holders are created in the constructor, so the add and remove methods depend on
     * construction having succeeded.
     */
    private ListenerHolder<IElectronicBubbleStateListener, IElectronicBubbleStateListenerProxy> stateListeners;
    private ListenerHolder<ITiltValuesListener, ITiltValuesListenerProxy> tiltListeners;

    /**
     * Maps the electronic bubble state that is available through the electronic bubble module and is returned upon invoking the appropriate method
     * on the ISsiElectronicBubble instace.
     */
    public static final MappingTable<ElectronicBubbleState, ElectronicBubbleStateProxy> electronicBubbleStateMap;

    static {
        MappingTable table;
        try {
            // The table is created once when the class initializes, and if its constructor fails,
            // class initialization fails with it.
            table = (MappingTable) ((Class<?>) DatalogClassResolver.loadClass(86, 427, '\u6b48')).getDeclaredConstructor().newInstance();
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        electronicBubbleStateMap = table;
    }

    public SsiElectronicBubble(ISensor sensor) {
        super(sensor);

        try {
            // Each holder is constructed with this instance, which gives it a route back to the
            // proxy.
            this.stateListeners = (ListenerHolder) ((Class<?>) DatalogClassResolver.loadClass(86, 513, '\ucc7f'))
                    .getDeclaredConstructor(SsiElectronicBubble.class).newInstance(this);
        } catch (Throwable thrown) {
            // The cause is rethrown so that callers see the exception from the holder's
            // constructor rather than the reflection wrapper around it.
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        try {
            this.tiltListeners = (ListenerHolder) ((Class<?>) ElectronicBubbleClassResolver.loadClass(86, 0, '\0'))
                    .getDeclaredConstructor(SsiElectronicBubble.class).newInstance(this);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void addElectronicBubbleStateListener(IElectronicBubbleStateListener listener) {
        // Registration is handled by the holder, including any duplicate or null listener.
        this.stateListeners.addListener(listener);
    }

    @Override
    public void removeElectronicBubbleStateListener(IElectronicBubbleStateListener listener) {
        this.stateListeners.removeListener(listener);
    }

    @Override
    public void addTiltValuesListener(ITiltValuesListener listener) {
        this.tiltListeners.addListener(listener);
    }

    @Override
    public void removeTiltValuesListener(ITiltValuesListener listener) {
        this.tiltListeners.removeListener(listener);
    }

    @Override
    public void beginGetTiltValues(AsyncCallback<TiltValues> callback) {
        Thread t;
        try {
            // The constructor's third parameter is typed Void, so null is the only value it can
            // receive. The callback goes to the thread object rather than being called here.
            Object[] args = new Object[] {this, callback, null};
            t = (Thread) ((Class<?>) ElectronicBubbleClassResolver.loadClass(86, 174, '\ua634'))
                    .getDeclaredConstructor(SsiElectronicBubble.class, AsyncCallback.class, Void.class)
                    .newInstance(args);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        // The thread is started only after construction succeeds, so a resolution failure throws
        // in the caller's thread and the callback is never handed off.
        t.start();
    }

    @Override
    public void beginStartStreamingTiltValues(AsyncCallback<Void> callback) {
        Thread t;
        try {
            Object[] args = new Object[] {this, callback, null};
            t = (Thread) ((Class<?>) ElectronicBubbleClassResolver.loadClass(86, 260, '\0'))
                    .getDeclaredConstructor(SsiElectronicBubble.class, AsyncCallback.class, Void.class)
                    .newInstance(args);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        t.start();
    }

    @Override
    public void beginStopStreamingTiltValues(AsyncCallback<Void> callback) {
        Thread t;
        try {
            Object[] args = new Object[] {this, callback, null};
            t = (Thread) ((Class<?>) ElectronicBubbleClassResolver.loadClass(86, 346, '\ua4da'))
                    .getDeclaredConstructor(SsiElectronicBubble.class, AsyncCallback.class, Void.class)
                    .newInstance(args);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        t.start();
    }

    @Override
    public void beginGetCalibrationAgeInformation(AsyncCallback<CalibrationAgeInformation> callback) {
        Thread t;
        try {
            Object[] args = new Object[] {this, callback, null};
            t = (Thread) ((Class<?>) ElectronicBubbleClassResolver.loadClass(86, 432, '\0'))
                    .getDeclaredConstructor(SsiElectronicBubble.class, AsyncCallback.class, Void.class)
                    .newInstance(args);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        t.start();
    }

    @Override
    public void beginSetCalibrationAgeLimit(int ageInMinutes, AsyncCallback<Void> callback) {
        // getDeclaredConstructor matches the exact parameter types, and the constructor declares
        // Integer, so the int is boxed to fit the argument array.
        Integer ageLimit = ageInMinutes;
        Thread t;
        try {
            Object[] args = new Object[] {this, callback, ageLimit};
            t = (Thread) ((Class<?>) ElectronicBubbleClassResolver.loadClass(86, 518, '\0'))
                    .getDeclaredConstructor(SsiElectronicBubble.class, AsyncCallback.class, Integer.class)
                    .newInstance(args);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
        t.start();
    }

    @Override
    public ElectronicBubbleState getElectronicBubbleState() {
        // The proxy's state value is translated back to its public ElectronicBubbleState key.
        return electronicBubbleStateMap.mapValueToKey(this.proxy.getElectronicBubbleState());
    }

    @Override
    public TiltValues getTiltValues() {
        TiltValuesProxy tiltValuesProxy = this.proxy.getTiltValues();
        // The x and y values are copied into a new TiltValues, so the caller holds no reference to
        // the proxy object.
        return new TiltValues(tiltValuesProxy.getX(), tiltValuesProxy.getY());
    }

    /**
     *  Invokes the startStreamingTiltValues method on the ISsiElectronicBubbleProxy instace that belongs to this class.
     */
    @Override
    public void startStreamingTiltValues() {
        this.proxy.startStreamingTiltValues();
    }

    /**
     *  Invokes the stopStreamingTiltValues method on the ISsiElectronicBubbleProxy instace that belongs to this class.
     */
    @Override
    public void stopStreamingTiltValues() {
        this.proxy.stopStreamingTiltValues();
    }

    @Override
    public CalibrationAgeInformation getCalibrationAgeInformation() {
        CalibrationAgeInformationProxy calibrationAgeInformationProxy = this.proxy.getCalibrationAgeInformation();
        // Multiplying by 1000L converts seconds to the milliseconds that Date expects, and the
        // product is a long. For example, 3,000,000 seconds becomes 3,000,000,000 ms, which would
        // overflow an int.
        return new CalibrationAgeInformation(new Date(calibrationAgeInformationProxy.getLastCalibration() * 1000L), calibrationAgeInformationProxy.getCalibrationAgeLimit());
    }

    @Override
    public void setCalibrationAgeLimit(int agelInMinutes) {
        // The value is passed through unchanged, and any range check is left to the proxy.
        this.proxy.setCalibrationAgeLimit(agelInMinutes);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Returning RuntimeException lets callers write throw sneakyThrow(x), which ends their
        // code path, while the unchecked cast lets checked exceptions propagate without a throws
        // clause.
        throw (T) thrown;
    }
}
