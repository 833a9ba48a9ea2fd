/*
 * Connects the public total-station target API to the wrapped proxy layer. Public enum values and
 * target objects are turned into their proxy counterparts on the way in and back into public
 * objects on the way out. Six static MappingTable instances, built reflectively when the class
 * loads, translate the enums in both directions. setTarget creates a fresh device-side target of
 * the matching proxy type and copies the caller's settings into it, while toTarget reads a proxy
 * target's settings and constructs the matching public target. Synchronous calls go straight to
 * the inherited proxy, the begin methods start a reflectively built Thread, and listener
 * registration is passed to a helper object created in the constructor.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation.targets;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.writeToParcel;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiTargetsProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IntVectorTS;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.Prism360DegreeTargetLockModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.Prism360DegreeTargetLockModeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TargetStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TargetTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TargetTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.Welvavex360CheckIdModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.Welvavex360CheckIdModeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.WelvavexMultiTrackCheckIdModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.WelvavexMultiTrackCheckIdModeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.WorkingModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.WorkingModeVector;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.targets.IDirectReflexAdvancedTarget;
import welvavex.jssi.interfaces.totalstation.targets.IDirectReflexHighPowerLaserTarget;
import welvavex.jssi.interfaces.totalstation.targets.IDirectReflexTarget;
import welvavex.jssi.interfaces.totalstation.targets.IPrism360DegreeTarget;
import welvavex.jssi.interfaces.totalstation.targets.IPrismAdvancedTarget;
import welvavex.jssi.interfaces.totalstation.targets.IPrismIdTarget;
import welvavex.jssi.interfaces.totalstation.targets.IPrismWithSizeTarget;
import welvavex.jssi.interfaces.totalstation.targets.ISsiTargets;
import welvavex.jssi.interfaces.totalstation.targets.ITarget;
import welvavex.jssi.interfaces.totalstation.targets.ITargetChangedListener;
import welvavex.jssi.interfaces.totalstation.targets.IWelvavex360Target;
import welvavex.jssi.interfaces.totalstation.targets.IWelvavexActiveTrack360Target;
import welvavex.jssi.interfaces.totalstation.targets.IWelvavexMultiTrackMachineControlTarget;
import welvavex.jssi.interfaces.totalstation.targets.IWelvavexMultiTrackTarget;
import welvavex.jssi.interfaces.totalstation.targets.Prism360DegreeTargetLockMode;
import welvavex.jssi.interfaces.totalstation.targets.TargetState;
import welvavex.jssi.interfaces.totalstation.targets.TargetType;
import welvavex.jssi.interfaces.totalstation.targets.Welvavex360CheckIdMode;
import welvavex.jssi.interfaces.totalstation.targets.WelvavexMultiTrackCheckIdMode;
import welvavex.jssi.interfaces.totalstation.targets.WorkingMode;

/**
 * Implements ISsiTargets on top of an ISsiTargetsProxy. Every device call goes through
 * ApplicationId_2, a field inherited from SsiInterfaceBase, which the methods below call as the
 * targets proxy. The class converts values at that boundary: public TargetType, WorkingMode and
 * check-id or lock-mode enums go through the static tables, and target objects go through
 * setTarget or toTarget.
 */
public class SsiTargets extends SsiInterfaceBase<ISsiTargetsProxy> implements ISsiTargets {
    /**
     * Used in both directions. setTarget calls mapKeyToValue to push a public WorkingMode into a
     * proxy target, and toTarget and toWorkingModes call mapValueToKey to turn proxy working modes
     * back into public ones.
     */
    private static final MappingTable<WorkingMode, WorkingModeProxy> workingModeTable;
    /**
     * Only read in the proxy-to-public direction through mapValueToKey inside toTarget, because
     * setTarget never writes a target state to the device.
     */
    private static final MappingTable<TargetState, TargetStateProxy> targetStateTable;
    /**
     * Translates check-id modes for the Welvavex360 target only. setTarget maps public to proxy,
     * while toTarget and toWelvavex360CheckIdModes map proxy to public.
     */
    private static final MappingTable<Welvavex360CheckIdMode, Welvavex360CheckIdModeProxy> welvavex360CheckIdModeTable;
    /**
     * Kept separate from the Welvavex360 check-id table because the multi-track target uses its
     * own public and proxy check-id enum types. It is used only for the WelvavexMultiTrack target.
     */
    private static final MappingTable<WelvavexMultiTrackCheckIdMode, WelvavexMultiTrackCheckIdModeProxy> welvavexMultiTrackCheckIdModeTable;
    /**
     * Translates lock modes for the Prism360Degree target. It is used by setTarget, by toTarget
     * and by toPrism360DegreeTargetLockModes.
     */
    private static final MappingTable<Prism360DegreeTargetLockMode, Prism360DegreeTargetLockModeProxy> prism360LockModeTable;
    /**
     * Subtracted from every character that decode produces. It is written once by initOffset,
     * which the static initializer calls before anything else.
     */
    private static int offset;
    /**
     * The only public table. isTargetSupported, listSupportedTargetTypes and createTarget use it
     * to translate TargetType values, while setTarget and toTarget compare against the enum
     * constants directly.
     */
    public static final MappingTable<TargetType, TargetTypeProxy> targetTypeTable;
    private static int counter;
    private static int otherCounter;
    /**
     * Holds the proxy target that setTarget most recently handed to the device. It is written only
     * after all settings were copied, and getCurrentTarget asks the proxy again instead of reading
     * this field.
     */
    private ITargetProxy currentTargetProxy = null;

    /**
     * A per-instance helper built in the constructor with a reference back to this object. It
     * receives the listener add and remove calls, and its type parameters pair the public listener
     * type with the proxy listener type.
     */
    private writeToParcel<ITargetChangedListener, ITargetChangedListenerProxy> listenerHolder;

    static {
        // Everything in this initializer is one try block, so a failure while building any table
        // ends class initialization.
        try {
            counter = 1;
            // Runs first so offset already holds its value before any later call reaches decode.
            initOffset();
            MappingTable mappingTabletsh = null;
            // Each table follows the same three steps: a helper returns a Class for the given
            // arguments, its declared no-argument constructor is looked up, and a new instance is
            // created and cast to the raw MappingTable type.
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Class<?> CLASS_TABLE_FOR_WorkingMode = (Class<?>) onLBandCNoUpdate.writeToParcel((char) (16270 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 76, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 474);
                Constructor<?> CONSTRUCTOR_FOR_TABLE_SsiWorkingMode = CLASS_TABLE_FOR_WorkingMode.getDeclaredConstructor();
                mappingTabletsh = (MappingTable) CONSTRUCTOR_FOR_TABLE_SsiWorkingMode.newInstance();
            } catch (Throwable send) {
                // Constructor.newInstance wraps a constructor's own exception in an
                // InvocationTargetException, so the cause is rethrown to surface the real error. A
                // reflective failure without a cause, such as a missing constructor, is rethrown
                // as it is.
                Throwable conection = send.getCause();
                if (conection != null) {
                    throw conection;
                } else {
                    throw send;
                }
            }
            // A static final field must be assigned exactly once in the initializer. The local
            // holds the reflective result until construction has succeeded.
            workingModeTable = mappingTabletsh;
            MappingTable mappingTabbleechk = null;
            // The TargetState table is built the same way, with its own class lookup arguments.
            try {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                float complexToFloat = TypedValue.complexToFloat(0);
                Class<?> CLASS_TABLE_FOR_SsiTargetState = (Class<?>) onLBandCNoUpdate.writeToParcel((char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 36654), (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 75, 551 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                Constructor<?> CONSTRUCTOR_FOR_TABLE_SsiTargetState = CLASS_TABLE_FOR_SsiTargetState.getDeclaredConstructor();
                mappingTabbleechk = (MappingTable) CONSTRUCTOR_FOR_TABLE_SsiTargetState.newInstance();
            } catch (Throwable ex) {
                Throwable constate = ex.getCause();
                if (constate != null) {
                    throw constate;
                } else {
                    throw ex;
                }
            }
            // After this assignment toTarget can map proxy states back to public TargetState
            // values.
            targetStateTable = mappingTabbleechk;
            MappingTable mappingTabblechkid = null;
            // Builds the Welvavex360 check-id table, using a different set of lookup arguments.
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                Class<?> CLASS_TABLE_FOR_Welvavex360CheckIdM = (Class<?>) onLBandCNoUpdate.writeToParcel((char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), 76 - TextUtils.indexOf("", "", 0, 0), TextUtils.getCapsMode("", 0, 0) + 627);
                Constructor<?> CONSTRUCTOR_FOR_TABLE_SsiWelvavexCheckIdMode = CLASS_TABLE_FOR_Welvavex360CheckIdM.getDeclaredConstructor();
                mappingTabblechkid = (MappingTable) CONSTRUCTOR_FOR_TABLE_SsiWelvavexCheckIdMode.newInstance();
            } catch (Throwable throwable) {
                Throwable sdk3600chk = throwable.getCause();
                if (sdk3600chk != null) {
                    throw sdk3600chk;
                } else {
                    throw throwable;
                }
            }
            // setTarget and toTarget read this field only for the Welvavex360 target type.
            welvavex360CheckIdModeTable = mappingTabblechkid;
            MappingTable mappingTablemtchk = null;
            try {
                // The multi-track check-id table is built from the same lookup helper as the
                // tables above.
                Class<?> CLASS_TABLE_FOR_WelvavexMultiTrackChkI = (Class<?>) onLBandCNoUpdate.writeToParcel((char) (12685 - TextUtils.getTrimmedLength("")), 75 - android.os.Process.getGidForName(""), Color.alpha(0) + 703);
                Constructor<?> CONSTRUCTOR_FOR_TABLE_SsiWelvavexMultiTrackCheckIdMo = CLASS_TABLE_FOR_WelvavexMultiTrackChkI.getDeclaredConstructor();
                mappingTablemtchk = (MappingTable) CONSTRUCTOR_FOR_TABLE_SsiWelvavexMultiTrackCheckIdMo.newInstance();
            } catch (Throwable throwable) {
                Throwable mtracverify = throwable.getCause();
                if (mtracverify != null) {
                    throw mtracverify;
                } else {
                    throw throwable;
                }
            }
            // This table is read only in the WelvavexMultiTrack branches of setTarget and toTarget
            // and in toWelvavexMultiTrackCheckIdModes.
            welvavexMultiTrackCheckIdModeTable = mappingTablemtchk;
            MappingTable mappingTabledgchk = null;
            try {
                // Unlike the four tables before it, the lock-mode table gets its Class from a
                // different helper, whose arguments come in a different order.
                Class<?> CLASS_TABLE_FOR_Prism360DegreeTLM = (Class<?>) onLicenseCheckComplete.describeContents(77 - (ViewConfiguration.getTapTimeout() >> 16), (char) Color.green(0), Drawable.resolveOpacity(0, 0));
                Constructor<?> CONSTRUCTOR_FOR_TABLE_SsiPrism360DegreeTargetLM = CLASS_TABLE_FOR_Prism360DegreeTLM.getDeclaredConstructor();
                mappingTabledgchk = (MappingTable) CONSTRUCTOR_FOR_TABLE_SsiPrism360DegreeTargetLM.newInstance();
            } catch (Throwable throwable) {
                Throwable digicheck = throwable.getCause();
                if (digicheck != null) {
                    throw digicheck;
                } else {
                    throw throwable;
                }
            }
            // Used in both directions for the Prism360Degree target type only.
            prism360LockModeTable = mappingTabledgchk;
            MappingTable mappingTaberif = null;
            try {
                float complexToFloat = TypedValue.complexToFloat(0);
                // The TargetType table comes from the second lookup helper as well.
                Class<?> CLASS_TABLE_FOR_TargetType = (Class<?>) onLicenseCheckComplete.describeContents(76 - View.MeasureSpec.makeMeasureSpec(0, 0), (char) ((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 48149), (ViewConfiguration.getScrollBarSize() >> 8) + 77);
                Constructor<?> CONSTRUCTOR_FOR_TABLE_SsiTargetType = CLASS_TABLE_FOR_TargetType.getDeclaredConstructor();
                mappingTaberif = (MappingTable) CONSTRUCTOR_FOR_TABLE_SsiTargetType.newInstance();
            } catch (Throwable throwable) {
                Throwable compverify = throwable.getCause();
                if (compverify != null) {
                    throw compverify;
                } else {
                    throw throwable;
                }
            }
            // Because targetTypeTable is public, other classes can use it once initialization has
            // finished.
            targetTypeTable = mappingTaberif;
            counter = (otherCounter + 65) % 128;
        } catch (Throwable undeclared) {
            // An exception leaving a static initializer makes the JVM throw
            // ExceptionInInitializerError, and later uses of the class fail with
            // NoClassDefFoundError. sneakyThrow lets checked reflective exceptions leave the block
            // without a declaration.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Static accessor that takes the instance explicitly and returns its private listener holder.
     * The counter assignments around the read do not affect which holder is returned.
     */
    public static writeToParcel getListenerHolder(SsiTargets me) {
        int counterAlt = otherCounter;
        counter = (counterAlt + 87) % 128;
        writeToParcel<ITargetChangedListener, ITargetChangedListenerProxy> holder = me.listenerHolder;
        counter = (counterAlt + 87) % 128;
        return holder;
    }

    /**
     * Static accessor for the proxy inherited by the given instance, typed as the base
     * ISsiInterfaceProxy interface.
     */
    public static ISsiInterfaceProxy getProxy(SsiTargets me) {
        otherCounter = (counter + 113) % 128;
        boolean allow = (otherCounter % 2 == 0);
        ISsiInterfaceProxy proxy = me.ApplicationId_2;
        if (allow) {
            otherCounter = (counter + 77) % 128;
            return proxy;
        }
        throw null;
    }

    /**
     * Public entry point to the private toTarget conversion, so code outside this class can turn a
     * proxy target into a public ITarget.
     */
    public static ITarget toTargetChecked(ITargetProxy value) {
        counter = (otherCounter + 115) % 128;
        ITarget target = toTarget(value);
        counter = (otherCounter + 113) % 128;
        return target;
    }

    /**
     * A second static accessor for the instance's inherited proxy, also typed as
     * ISsiInterfaceProxy.
     */
    public static ISsiInterfaceProxy getProxyChecked(SsiTargets me) {
        counter = (otherCounter + 81) % 128;
        boolean allow = (counter % 2 != 0);
        ISsiInterfaceProxy proxy = me.ApplicationId_2;
        if (allow) {
            counter = (otherCounter + 75) % 128;
            if (counter % 2 == 0) {
                int fail = 91 / 0;
            }
            return proxy;
        }
        throw null;
    }

    /**
     * The base constructor runs first with the parent sensor. The listener holder is then created
     * through a declared constructor that takes an SsiTargets, and this is passed in, so the
     * holder keeps a reference to the instance from the start.
     */
    public SsiTargets(ISensor parent) {
        super(parent);
        try {
            writeToParcel parses = null;
            try {
                parses = (writeToParcel) ((Class<?>) onLBandCNoUpdate.writeToParcel((char) (51555 - TextUtils.indexOf("", '0')), (ViewConfiguration.getPressedStateDuration() >> 16) + 76, 169 - TextUtils.getOffsetBefore("", 0)))
                        .getDeclaredConstructor(SsiTargets.class).newInstance(new Object[]{this});
            } catch (Throwable chk) {
                // As in the static initializer, the constructor's own exception is rethrown in
                // place of the reflective wrapper. The outer catch makes it unchecked, so a
                // failure here means no object is returned.
                Throwable verify = chk.getCause();
                if (verify != null) {
                    throw verify;
                } else {
                    throw chk;
                }
            }
            // Assigned only after the holder was built, so a failed build leaves no half-set field
            // on an instance that the caller could reach.
            this.listenerHolder = parses;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Registration is passed to the listener holder's writeToParcel method on both code paths. How
     * duplicates or null listeners are handled is decided by the holder, not here.
     */
    @Override
    public void addTargetChangedListener(ITargetChangedListener listener) {
        otherCounter = (counter + 45) % 128;
        if (otherCounter % 2 == 0) {
            listenerHolder.writeToParcel(listener);
            counter = (otherCounter + 113) % 128;
            if (counter % 2 != 0) {
                return;
            }
            super.hashCode();
            throw null;
        }
        listenerHolder.writeToParcel(listener);
        super.hashCode();
        throw null;
    }

    /**
     * Removal is passed to the holder's ApplicationId method. This is the counterpart of the
     * writeToParcel call made by addTargetChangedListener.
     */
    @Override
    public void removeTargetChangedListener(ITargetChangedListener listener) {
        counter = (otherCounter + 27) % 128;
        listenerHolder.ApplicationId(listener);
        counter = (otherCounter + 47) % 128;
    }

    /**
     * The public type is translated with targetTypeTable and the device proxy is asked whether it
     * supports the result. The boolean from the proxy is returned unchanged.
     */
    @Override
    public boolean isTargetSupported(TargetType type) {
        otherCounter = (counter + 123) % 128;
        TargetTypeProxy proxy = targetTypeTable.mapKeyToValue(type);
        boolean c = ApplicationId_2.isTargetSupported(proxy);
        counter = (otherCounter + 21) % 128;
        if (counter % 2 == 0) {
            int fail = 59 / 0;
        }
        return c;
    }

    /**
     * The proxy returns a TargetTypeVector. It is walked from index 0 and each visited entry is
     * mapped back with mapValueToKey into a new ArrayList that the caller owns. An empty vector
     * gives an empty list.
     */
    @Override
    public Collection<TargetType> listSupportedTargetTypes() {
        TargetTypeVector vector = this.ApplicationId_2.listSupportedTargetTypes();
        List<TargetType> list = new ArrayList<>();
        int i = 0;
        while (i < vector.size()) {
            otherCounter = (counter + 59) % 128;
            TargetTypeProxy proxy = vector.get(i);
            list.add(targetTypeTable.mapValueToKey(proxy));
            if (otherCounter % 2 != 0) {
                i += 75;
            } else {
                i++;
            }
        }
        counter = (otherCounter + 57) % 128;
        if (counter % 2 != 0) {
            return list;
        }
        super.hashCode();
        throw null;
    }

    /**
     * Converts the type, asks the device proxy to create a target of that type, and turns the
     * proxy target into a public one through toTarget. The public object is built from copied
     * values and gets no reference to the proxy target, so changing it does nothing on the device
     * until it is passed to setTarget.
     */
    @Override
    public ITarget createTarget(TargetType type) {
        counter = (otherCounter + 37) % 128;
        if (counter % 2 != 0) {
            // The type has to be mapped before the proxy call because
            // ISsiTargetsProxy.createTarget takes a TargetTypeProxy, not the public TargetType.
            TargetTypeProxy proxy_1 = targetTypeTable.mapKeyToValue(type);
            ITargetProxy proxy = this.ApplicationId_2.createTarget(proxy_1);
            ITarget target = SsiTargets.toTarget(proxy);
            return target;
        }
        TargetTypeProxy proxy_1 = targetTypeTable.mapKeyToValue(type);
        ITargetProxy proxy = this.ApplicationId_2.createTarget(proxy_1);
        ITarget target = SsiTargets.toTarget(proxy);
        int fail = 86 / 0;
        return target;
    }

    /**
     * Asks the device for its current target on every call and converts it with toTarget. It does
     * not read currentTargetProxy, so targets changed on the device side are still reported.
     */
    @Override
    public ITarget getCurrentTarget() {
        otherCounter = (counter + 115) % 128;
        if (otherCounter % 2 == 0) {
            return toTarget(ApplicationId_2.getCurrentTarget());
        }
        ITarget target = toTarget(ApplicationId_2.getCurrentTarget());
        int fail = 72 / 0;
        return target;
    }

    /**
     * Starts a background Thread built reflectively from a constructor taking this instance, the
     * callback and a Void slot, which receives null. The method returns as soon as the thread has
     * started, and delivering the result to the callback is left to that thread's class.
     */
    @Override
    public void beginGetCurrentTarget(AsyncCallback<ITarget> callback) {
        try {
            Thread thread;
            try {
                float scrollFriction = ViewConfiguration.getScrollFriction();
                thread = (Thread) ((Class<?>) onLBandCNoUpdate.writeToParcel((char) (38970 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)), (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 75, (android.os.Process.myTid() >> 22) + 323))
                        .getDeclaredConstructor(SsiTargets.class, AsyncCallback.class, Void.class).newInstance(this, callback, null);
            } catch (Throwable allow) {
                // Rethrows the real cause of a failed thread construction in place of the
                // reflective wrapper, so no thread is started.
                Throwable allow1 = allow.getCause();
                if (allow1 != null) {
                    throw allow1;
                } else {
                    throw allow;
                }
            }
            // An exception thrown later inside the thread's run method does not reach this caller,
            // because Java does not carry exceptions across threads.
            thread.start();
            counter = (otherCounter + 59) % 128;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Sends a public target's settings to the device. target must not be null, because
     * getTargetType is called on it first. Each call creates a new proxy target of the matching
     * proxy type, copies the type-specific settings into it, stores it and passes it to the
     * proxy's setTarget. For example, a PrismId target with working mode M and id 7 becomes a
     * TT_PrismId proxy target with workingModeTable.mapKeyToValue(M) and target id 7.
     */
    @Override
    public void setTarget(ITarget target) {
        otherCounter = (counter + 117) % 128;
        ITargetProxy targetProxy;
        // Only the laser pointer flag is carried over for a plain DirectReflex target. The cast
        // requires the object to implement IDirectReflexTarget.
        if (TargetType.DirectReflex == target.getTargetType()) {
            counter = (otherCounter + 103) % 128;
            if (counter % 2 == 0) {
                ITargetProxy drTarget1 = ApplicationId_2.createTarget(TargetTypeProxy.TT_DirectReflex);
                boolean drTarget1Active = ((IDirectReflexTarget) target).getLaserPointerActive();
                ITargetProxy.getDirectReflexTarget(drTarget1).setLaserPointerActive(drTarget1Active);
                super.hashCode();
                throw null;
            }
            // This path assigns targetProxy, so the common code after the if chain stores it and
            // sends it to the device.
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_DirectReflex);
            boolean drTarget1Active = ((IDirectReflexTarget) target).getLaserPointerActive();
            ITargetProxy.getDirectReflexTarget(targetProxy).setLaserPointerActive(drTarget1Active);
        } else if (TargetType.DirectReflexAdvanced == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_DirectReflexAdvanced);
            boolean drActive = ((IDirectReflexAdvancedTarget) target).getLaserPointerActive();
            ITargetProxy.getDirectReflexAdvancedTarget(targetProxy).setLaserPointerActive(drActive);
            boolean useweakSignal = ((IDirectReflexAdvancedTarget) target).isUsingWeakSignal();
            ITargetProxy.getDirectReflexAdvancedTarget(targetProxy).useWeakSignal(useweakSignal);
            double drSrchMin = ((IDirectReflexAdvancedTarget) target).getDRSearchRangeMin();
            ITargetProxy.getDirectReflexAdvancedTarget(targetProxy).setDRSearchRangeMin(drSrchMin);
            double drSrchMax = ((IDirectReflexAdvancedTarget) target).getDRSearchRangeMax();
            ITargetProxy.getDirectReflexAdvancedTarget(targetProxy).setDRSearchRangeMax(drSrchMax);
        } else if (TargetType.DirectReflexHighPowerLaser == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_DirectReflexHighPowerLaser);
            boolean drHPLActive = ((IDirectReflexHighPowerLaserTarget) target).getLaserPointerActive();
            ITargetProxy.getDirectReflexHighPowerLaserTarget(targetProxy).setLaserPointerActive(drHPLActive);
            otherCounter = (counter + 29) % 128;
        } else if (TargetType.Prism == target.getTargetType()) {
            targetProxy = ITargetProxy.getPrismTarget(ApplicationId_2.createTarget(TargetTypeProxy.TT_Prism));
        } else if (TargetType.PrismAdvanced == target.getTargetType()) {
            otherCounter = (counter + 75) % 128;
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismAdvanced);
            WorkingMode workingMode = ((IPrismAdvancedTarget) target).getWorkingMode();
            ITargetProxy.getPrismAdvancedTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
        } else if (TargetType.PrismId == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismId);
            WorkingMode workingMode = ((IPrismIdTarget) target).getWorkingMode();
            ITargetProxy.getPrismIdTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
            int targetId = ((IPrismIdTarget) target).getTargetId();
            ITargetProxy.getPrismIdTarget(targetProxy).setTargetId(targetId);
        } else if (TargetType.PrismFinelock == target.getTargetType()) {
            otherCounter = (counter + 33) % 128;
            targetProxy = ITargetProxy.getPrismFinelockTarget(ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismFinelock));
        } else if (TargetType.PrismLongRange == target.getTargetType()) {
            counter = (otherCounter + 97) % 128;
            if (counter % 2 == 0) {
                ITargetProxy.getPrismLongRangeTarget(ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismLongRange));
                super.hashCode();
                throw null;
            }
            targetProxy = ITargetProxy.getPrismLongRangeTarget(ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismLongRange));
        } else if (TargetType.PrismFinelockLongRange == target.getTargetType()) {
            // No settings are copied for a finelock long-range target either.
            targetProxy = ITargetProxy.getPrismFinelockLongRangeTarget(ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismFinelockLongRange));
        } else if (TargetType.Welvavex360Passive == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_Welvavex360Passive);
            WorkingMode workingMode = ((IPrismAdvancedTarget) target).getWorkingMode();
            ITargetProxy.getWelvavex360PassiveTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
        } else if (TargetType.Welvavex360 == target.getTargetType()) {
            otherCounter = (counter + 119) % 128;
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_Welvavex360);
            WorkingMode workingMode = ((IWelvavex360Target) target).getWorkingMode();
            ITargetProxy.getWelvavex360Target(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
            int targetId = ((IWelvavex360Target) target).getTargetId();
            ITargetProxy.getWelvavex360Target(targetProxy).setTargetId(targetId);
            Welvavex360CheckIdMode checkIdMode = ((IWelvavex360Target) target).getCheckIdMode();
            ITargetProxy.getWelvavex360Target(targetProxy).setCheckIdMode(welvavex360CheckIdModeTable.mapKeyToValue(checkIdMode));
        } else if (TargetType.WelvavexMultiTrackPassive == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_WelvavexMultiTrackPassive);
            WorkingMode workingMode = ((IPrismAdvancedTarget) target).getWorkingMode();
            ITargetProxy.getWelvavexMultiTrackPassiveTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
        } else if (TargetType.WelvavexMultiTrack == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_WelvavexMultiTrack);
            WorkingMode workingMode = ((IWelvavexMultiTrackTarget) target).getWorkingMode();
            ITargetProxy.getWelvavexMultiTrackTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
            int targetId1 = ((IWelvavexMultiTrackTarget) target).getTargetId();
            ITargetProxy.getWelvavexMultiTrackTarget(targetProxy).setTargetId(targetId1);
            WelvavexMultiTrackCheckIdMode checkIdMode1 = ((IWelvavexMultiTrackTarget) target).getCheckIdMode();
            ITargetProxy.getWelvavexMultiTrackTarget(targetProxy).setCheckIdMode(welvavexMultiTrackCheckIdModeTable.mapKeyToValue(checkIdMode1));
        } else if (TargetType.WelvavexMultiTrackMachineControl == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_WelvavexMultiTrackMachineControl);
            WorkingMode workingMode = ((IWelvavexMultiTrackMachineControlTarget) target).getWorkingMode();
            ITargetProxy.getWelvavexMultiTrackMachineControlTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingMode));
            int targetId1 = ((IWelvavexMultiTrackMachineControlTarget) target).getTargetId();
            ITargetProxy.getWelvavexMultiTrackMachineControlTarget(targetProxy).setTargetId(targetId1);
        } else if (TargetType.PrismWithSize == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_PrismWithSize);
            WorkingMode WM = ((IPrismAdvancedTarget) target).getWorkingMode();
            double targetSize = ((IPrismWithSizeTarget) target).getTargetSize();
            ITargetProxy.getPrismWithSizeTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(WM));
            ITargetProxy.getPrismWithSizeTarget(targetProxy).setTargetSize(targetSize);
        } else if (TargetType.Cateye360Degree == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_Cateye360Degree);
            WorkingMode WMcat = ((IPrismAdvancedTarget) target).getWorkingMode();
            double targetSize = ((IPrismWithSizeTarget) target).getTargetSize();
            ITargetProxy.getCateye360DegreeTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(WMcat));
            ITargetProxy.getCateye360DegreeTarget(targetProxy).setTargetSize(targetSize);
            counter = (otherCounter + 31) % 128;
        } else if (TargetType.CateyeSticker == target.getTargetType()) {
            otherCounter = (counter + 63) % 128;
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_CateyeSticker);
            WorkingMode WMcaesticker = ((IPrismAdvancedTarget) target).getWorkingMode();
            double targetSize = ((IPrismWithSizeTarget) target).getTargetSize();
            ITargetProxy.getCateyeStickerTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(WMcaesticker));
            ITargetProxy.getCateyeStickerTarget(targetProxy).setTargetSize(targetSize);
        } else if (TargetType.Prism360Degree == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_Prism360Degree);
            WorkingMode workingloc = ((IPrismAdvancedTarget) target).getWorkingMode();
            double targetSizeloc = ((IPrismWithSizeTarget) target).getTargetSize();
            ITargetProxy.getPrism360DegreeTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingloc));
            ITargetProxy.getPrism360DegreeTarget(targetProxy).setTargetSize(targetSizeloc);
            Prism360DegreeTargetLockMode TS = ((IPrism360DegreeTarget) target).getTargetLockMode();
            ITargetProxy.getPrism360DegreeTarget(targetProxy).setTargetLockMode(prism360LockModeTable.mapKeyToValue(TS));
        } else if (TargetType.ReflectiveFoilSticker == target.getTargetType()) {
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_ReflectiveFoilSticker);
            WorkingMode workingfoil = ((IPrismAdvancedTarget) target).getWorkingMode();
            double targetSizefoil = ((IPrismWithSizeTarget) target).getTargetSize();
            ITargetProxy.getReflectiveFoilStickerTarget(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingfoil));
            ITargetProxy.getReflectiveFoilStickerTarget(targetProxy).setTargetSize(targetSizefoil);
        } else if (TargetType.WelvavexActiveTrack360 == target.getTargetType()) {
            otherCounter = (counter + 95) % 128;
            targetProxy = ApplicationId_2.createTarget(TargetTypeProxy.TT_WelvavexActiveTrack360);
            WorkingMode workingmactive = ((IWelvavexActiveTrack360Target) target).getWorkingMode();
            ITargetProxy.getWelvavexActiveTrack360Target(targetProxy).setWorkingMode(workingModeTable.mapKeyToValue(workingmactive));
            int targetIdactive = ((IWelvavexActiveTrack360Target) target).getTargetId();
            ITargetProxy.getWelvavexActiveTrack360Target(targetProxy).setTargetId(targetIdactive);
        } else {
            // Any type not listed above is rejected with an InvalidParameterException carrying
            // code -1. No device target is created on this path, and currentTargetProxy keeps its
            // previous value.
            throw new InvalidParameterException(decode(false, 30 - (ViewConfiguration.getPressedStateDuration() >> 16), (ViewConfiguration.getTouchSlop() >> 8) + 153, 5 - View.MeasureSpec.getSize(0), "").intern(), -1);
        }
        // Stored only after every setter above returned. If a getter, cast or setter throws, the
        // field still refers to the previously sent target.
        currentTargetProxy = targetProxy;
        // The device receives the same object that is kept in the field, so later reads of the
        // field match what was last sent.
        ApplicationId_2.setTarget(currentTargetProxy);
    }

    /**
     * Starts a reflectively built Thread whose constructor takes this instance, the callback and
     * the target. The caller returns as soon as the thread has started, and the work and the
     * callback are left to that thread's class.
     */
    @Override
    public void beginSetTarget(ITarget target, AsyncCallback<Void> callback) {
        try {
            Thread thread;
            try {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                thread = (Thread) ((Class<?>) onLBandCNoUpdate.writeToParcel((char) (14087 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)), TextUtils.indexOf("", "") + 76, (ViewConfiguration.getScrollBarSize() >> 8) + 399))
                        .getDeclaredConstructor(SsiTargets.class, AsyncCallback.class, ITarget.class).newInstance(this, callback, target);
            } catch (Throwable allow) {
                // A failed thread construction surfaces the constructor's own exception, and
                // because the throw happens before start, no setTarget work begins.
                Throwable allow1 = allow.getCause();
                if (allow1 != null) {
                    throw allow1;
                } else {
                    throw allow;
                }
            }
            // Exceptions thrown inside the thread after it has started are not seen by this
            // method's caller.
            thread.start();
            otherCounter = (counter + 25) % 128;
            if (otherCounter % 2 != 0) {
                int fail = 26 / 0;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Builds a public ITarget from a proxy target. The proxy type is read once, each matching
     * branch reads that type's settings through its typed view of the proxy and maps proxy enums
     * back to public ones, and then it constructs the public target class reflectively. The
     * constructor parameter list in each branch must match the values read, in order, or
     * getDeclaredConstructor throws NoSuchMethodException. A null proxy fails on the first call.
     */
    private static ITarget toTarget(ITargetProxy proxy) {
        try {
            // Read once here and compared by identity in every branch below, which works because
            // TargetTypeProxy values are compared as the same constants.
            TargetTypeProxy value = proxy.getTargetType();
            if (TargetTypeProxy.TT_DirectReflex == value) {
                // The laser pointer flag is read before the public object is built because the
                // public constructor takes it as its only argument.
                boolean laserPointerActive = ITargetProxy.getDirectReflexTarget(proxy).getLaserPointerActive();
                ITarget target;
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    float maxVolume1 = AudioTrack.getMaxVolume();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    target = (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 71, 318 - (maxVolume1 > 0.0F ? 1 : maxVolume1 == 0.0F ? 0 : -1), (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22046)))
                            .getDeclaredConstructor(boolean.class).newInstance(laserPointerActive);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
                otherCounter = (counter + 3) % 128;
                if (otherCounter % 2 == 0) {
                    return target;
                }
                throw null;
            }

            if (TargetTypeProxy.TT_Prism == value) {
                try {
                    char c = (char) TextUtils.indexOf("", "");
                    float minVolume = AudioTrack.getMinVolume();
                    // A Prism result is constructed without arguments because the Prism branch of
                    // setTarget sends no settings, so there is nothing to carry back.
                    return (ITarget) ((Class<?>) onLBandCNoUpdate.writeToParcel(c, 87 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), 82 - TextUtils.indexOf("", "", 0, 0)))
                            .getDeclaredConstructor().newInstance();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            if (TargetTypeProxy.TT_PrismAdvanced == value) {
                // The state, working mode and supported working modes are read in this order,
                // which matches the TargetState, WorkingMode, List constructor used below.
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getPrismAdvancedTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getPrismAdvancedTarget(proxy).getWorkingMode());
                // toWorkingModes builds a new list, so the public target does not share the
                // proxy's vector.
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getPrismAdvancedTarget(proxy).listSupportedWorkingModes());
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((ViewConfiguration.getLongPressTimeout() >> 16) + 92, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 478, (char) (TextUtils.indexOf("", '0', 0, 0) + 1)))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class).newInstance(targetState, workingMode, zeiss);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Welvavex360Passive uses the same three-value constructor shape as PrismAdvanced,
            // read through its own view of the proxy.
            if (TargetTypeProxy.TT_Welvavex360Passive == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getWelvavex360PassiveTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getWelvavex360PassiveTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getWelvavex360PassiveTarget(proxy).listSupportedWorkingModes());
                try {
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(77 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1015, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 35734)))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class).newInstance(targetState, workingMode, zeiss);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // The multi-track passive target also builds from state, working mode and the
            // supported-mode list.
            if (TargetTypeProxy.TT_WelvavexMultiTrackPassive == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackPassiveTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackPassiveTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getWelvavexMultiTrackPassiveTarget(proxy).listSupportedWorkingModes());
                try {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    int first = 84 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                    int second = TextUtils.indexOf("", '0', 0, 0) + 1331;
                    float maxVolume = AudioTrack.getMaxVolume();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(first, second, (char) (20519 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class).newInstance(targetState, workingMode, zeiss);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Finelock targets have no settings, so a no-argument constructor is used.
            if (TargetTypeProxy.TT_PrismFinelock == value) {
                ITarget target;
                try {
                    target = (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(TextUtils.indexOf("", "", 0) + 84, 689 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (android.os.Process.getGidForName("") + 32212)))
                            .getDeclaredConstructor().newInstance();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
                counter = (otherCounter + 3) % 128;
                return target;
            }
            // Six values are read: laser pointer, weak signal, the minimum and maximum search
            // limits and the current minimum and maximum range. They are passed in exactly that
            // order to a constructor taking two booleans and four doubles.
            if (TargetTypeProxy.TT_DirectReflexAdvanced == value) {
                boolean laserPointerActive = ITargetProxy.getDirectReflexAdvancedTarget(proxy).getLaserPointerActive();
                boolean usingWeakSignal = ITargetProxy.getDirectReflexAdvancedTarget(proxy).isUsingWeakSignal();
                double minLimit = ITargetProxy.getDirectReflexAdvancedTarget(proxy).getDRSearchRangeMinLimit();
                double maxLimit = ITargetProxy.getDirectReflexAdvancedTarget(proxy).getDRSearchRangeMaxLimit();
                double minSearch = ITargetProxy.getDirectReflexAdvancedTarget(proxy).getDRSearchRangeMin();
                double maxSearch = ITargetProxy.getDirectReflexAdvancedTarget(proxy).getDRSearchRangeMax();
                ITarget target;
                try {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    target = (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(78 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1), 158 - TextUtils.lastIndexOf("", '0', 0, 0), (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                            .getDeclaredConstructor(boolean.class, boolean.class, double.class, double.class, double.class, double.class)
                            .newInstance(laserPointerActive, usingWeakSignal, minLimit, maxLimit, minSearch, maxSearch);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
                counter = (otherCounter + 89) % 128;
                return target;
            }
            // The high-power laser target carries its laser pointer flag and its laser offset as a
            // boolean and a double.
            if (TargetTypeProxy.TT_DirectReflexHighPowerLaser == value) {
                boolean laserPointerActive = ITargetProxy.getDirectReflexHighPowerLaserTarget(proxy).getLaserPointerActive();
                double laserOffset = ITargetProxy.getDirectReflexHighPowerLaserTarget(proxy).getLaserOffset();
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 80, 237 - View.MeasureSpec.getMode(0), (char) (android.os.Process.myPid() >> 22)))
                            .getDeclaredConstructor(boolean.class, double.class).newInstance(laserPointerActive, laserOffset);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // The finelock long-range target has no settings and is built with no arguments.
            if (TargetTypeProxy.TT_PrismFinelockLongRange == value) {
                try {
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 117, 570 - ExpandableListView.getPackedPositionChild(0L), (char) Color.argb(0, 0, 0, 0)))
                            .getDeclaredConstructor().newInstance();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // The long-range prism class is looked up through the same helper used for the Prism
            // branch and is built with no arguments.
            if (TargetTypeProxy.TT_PrismLongRange == value) {
                try {
                    return (ITarget) ((Class<?>) onLBandCNoUpdate.writeToParcel((char) (ViewConfiguration.getTapTimeout() >> 16), TextUtils.indexOf("", "") + 82, ViewConfiguration.getTapTimeout() >> 16))
                            .getDeclaredConstructor().newInstance();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Seven values are passed in constructor order: state, working mode, supported modes,
            // target id, supported ids, check-id mode and supported check-id modes. Both lists and
            // the check-id mode use Welvavex360-specific conversions.
            if (TargetTypeProxy.TT_Welvavex360 == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getWelvavex360Target(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getWelvavex360Target(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getWelvavex360Target(proxy).listSupportedWorkingModes());
                int targetId = ITargetProxy.getWelvavex360Target(proxy).getTargetId();
                List<Integer> zeissInt = toIntegers(ITargetProxy.getWelvavex360Target(proxy).listSupportedTargetIds());
                Welvavex360CheckIdMode checkIdMode = welvavex360CheckIdModeTable.mapValueToKey(ITargetProxy.getWelvavex360Target(proxy).getCheckIdMode());
                List<Welvavex360CheckIdMode> zeissS360ChkId = toWelvavex360CheckIdModes(ITargetProxy.getWelvavex360Target(proxy).listSupportedCheckIdModes());
                try {
                    int first = ExpandableListView.getPackedPositionChild(0L) + 83;
                    int second = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1092;
                    float maxVolume = AudioTrack.getMaxVolume();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(first, second, (char) (17597 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, int.class, List.class, Welvavex360CheckIdMode.class, List.class)
                            .newInstance(targetState, workingMode, zeiss, targetId, zeissInt, checkIdMode, zeissS360ChkId);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Machine control reads five values: state, working mode, supported modes, target id
            // and supported ids. It has no check-id values.
            if (TargetTypeProxy.TT_WelvavexMultiTrackMachineControl == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackMachineControlTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackMachineControlTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getWelvavexMultiTrackMachineControlTarget(proxy).listSupportedWorkingModes());
                int targetId = ITargetProxy.getWelvavexMultiTrackMachineControlTarget(proxy).getTargetId();
                List<Integer> zeissInt = toIntegers(ITargetProxy.getWelvavexMultiTrackMachineControlTarget(proxy).listSupportedTargetIds());
                try {
                    int first = 80 - TextUtils.getOffsetAfter("", 0);
                    int second = (ViewConfiguration.getTapTimeout() >> 16) + 1250;
                    float maxVolume = AudioTrack.getMaxVolume();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(first, second, (char) (56121 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1))))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, int.class, List.class)
                            .newInstance(targetState, workingMode, zeiss, targetId, zeissInt);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Same seven-value shape as Welvavex360, but the check-id mode and its list go through
            // the multi-track table and converter.
            if (TargetTypeProxy.TT_WelvavexMultiTrack == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getWelvavexMultiTrackTarget(proxy).listSupportedWorkingModes());
                int targetId = ITargetProxy.getWelvavexMultiTrackTarget(proxy).getTargetId();
                List<Integer> zeissInt = toIntegers(ITargetProxy.getWelvavexMultiTrackTarget(proxy).listSupportedTargetIds());
                WelvavexMultiTrackCheckIdMode checkIdMode = welvavexMultiTrackCheckIdModeTable.mapValueToKey(ITargetProxy.getWelvavexMultiTrackTarget(proxy).getCheckIdMode());
                List<WelvavexMultiTrackCheckIdMode> zeissSMTChkId = toWelvavexMultiTrackCheckIdModes(ITargetProxy.getWelvavexMultiTrackTarget(proxy).listSupportedCheckIdModes());
                try {
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(TextUtils.lastIndexOf("", '0', 0, 0) + 73, (ViewConfiguration.getTapTimeout() >> 16) + 1413, (char) (ImageFormat.getBitsPerPixel(0) + 1)))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, int.class, List.class, WelvavexMultiTrackCheckIdMode.class, List.class)
                            .newInstance(targetState, workingMode, zeiss, targetId, zeissInt, checkIdMode, zeissSMTChkId);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Size-based targets add the target size as a double after the three common values.
            if (TargetTypeProxy.TT_PrismWithSize == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getPrismWithSizeTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getPrismWithSizeTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getPrismWithSizeTarget(proxy).listSupportedWorkingModes());
                double targetSize = ITargetProxy.getPrismWithSizeTarget(proxy).getTargetSize();
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 76, 857 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), (char) (TextUtils.getTrimmedLength("") + 44182)))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, double.class)
                            .newInstance(targetState, workingMode, zeiss, targetSize);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Cateye360Degree uses the same four-value constructor shape as PrismWithSize.
            if (TargetTypeProxy.TT_Cateye360Degree == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getCateye360DegreeTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getCateye360DegreeTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getCateye360DegreeTarget(proxy).listSupportedWorkingModes());
                double targetSize = ITargetProxy.getCateye360DegreeTarget(proxy).getTargetSize();
                try {
                    int first = 79 - (ViewConfiguration.getLongPressTimeout() >> 16);
                    float length = PointF.length(0.0F, 0.0F);
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(first, length > 0.0F ? 1 : length == 0.0F ? 0 : -1, (char) (32607 - (ViewConfiguration.getMaximumFlingVelocity() >> 16))))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, double.class)
                            .newInstance(targetState, workingMode, zeiss, targetSize);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // The cateye sticker also takes state, working mode, supported modes and size.
            if (TargetTypeProxy.TT_CateyeSticker == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getCateyeStickerTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getCateyeStickerTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getCateyeStickerTarget(proxy).listSupportedWorkingModes());
                double targetSize = ITargetProxy.getCateyeStickerTarget(proxy).getTargetSize();
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(81 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (ViewConfiguration.getJumpTapTimeout() >> 16) + 79, (char) (TextUtils.indexOf("", "") + 1101)))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, double.class)
                            .newInstance(targetState, workingMode, zeiss, targetSize);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Prism360Degree adds the current lock mode and the supported lock modes after the
            // size, for six constructor arguments.
            if (TargetTypeProxy.TT_Prism360Degree == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getPrism360DegreeTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getPrism360DegreeTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getPrism360DegreeTarget(proxy).listSupportedWorkingModes());
                double targetSize = ITargetProxy.getPrism360DegreeTarget(proxy).getTargetSize();
                Prism360DegreeTargetLockMode targetLockMode = prism360LockModeTable.mapValueToKey(ITargetProxy.getPrism360DegreeTarget(proxy).getTargetLockMode());
                List<Prism360DegreeTargetLockMode> zeissPrism360LM = toPrism360DegreeTargetLockModes(ITargetProxy.getPrism360DegreeTarget(proxy).listSupportedTargetLockModes());
                ITarget target;
                try {
                    target = (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((ViewConfiguration.getFadingEdgeLength() >> 16) + 90, 389 - (ViewConfiguration.getTapTimeout() >> 16), (char) (287 - TextUtils.indexOf("", ""))))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, double.class, Prism360DegreeTargetLockMode.class, List.class)
                            .newInstance(targetState, workingMode, zeiss, targetSize, targetLockMode, zeissPrism360LM);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
                counter = (otherCounter + 21) % 128;
                if (counter % 2 != 0) {
                    return target;
                }
                throw null;
            }
            // Reflective foil stickers use the four-value shape: state, working mode, supported
            // modes and size.
            if (TargetTypeProxy.TT_ReflectiveFoilSticker == value) {
                TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getReflectiveFoilStickerTarget(proxy).getState());
                WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getReflectiveFoilStickerTarget(proxy).getWorkingMode());
                List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getReflectiveFoilStickerTarget(proxy).listSupportedWorkingModes());
                double targetSize = ITargetProxy.getReflectiveFoilStickerTarget(proxy).getTargetSize();
                try {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    float minVolume = AudioTrack.getMinVolume();
                    return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1(82 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1), 933 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (char) (15033 - (ViewConfiguration.getTapTimeout() >> 16))))
                            .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, double.class)
                            .newInstance(targetState, workingMode, zeiss, targetSize);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    } else {
                        throw e;
                    }
                }
            }
            // Every type handled above has already returned. Anything left that is not
            // WelvavexActiveTrack360 is rejected with code -1, so the code after this check
            // handles only that one type.
            if (TargetTypeProxy.TT_WelvavexActiveTrack360 != value) {
                throw new InvalidParameterException(decode(true, KeyEvent.getDeadChar(0, 0) + 28, AndroidCharacter.getMirror('0') + 106, 7 - TextUtils.getOffsetBefore("", 0), "").intern(), -1);
            }
            // ActiveTrack360 reads state, working mode, supported modes, target id and supported
            // ids, the same five-value shape as machine control.
            TargetState targetState = targetStateTable.mapValueToKey(ITargetProxy.getWelvavexActiveTrack360Target(proxy).getState());
            WorkingMode workingMode = workingModeTable.mapValueToKey(ITargetProxy.getWelvavexActiveTrack360Target(proxy).getWorkingMode());
            List<WorkingMode> zeiss = toWorkingModes(ITargetProxy.getWelvavexActiveTrack360Target(proxy).listSupportedWorkingModes());
            int targetId = ITargetProxy.getWelvavexActiveTrack360Target(proxy).getTargetId();
            List<Integer> zeissInt = toIntegers(ITargetProxy.getWelvavexActiveTrack360Target(proxy).listSupportedTargetIds());
            try {
                return (ITarget) ((Class<?>) ApplicationId.ApplicationId$1((ViewConfiguration.getEdgeSlop() >> 16) + 76, 1174 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) View.MeasureSpec.makeMeasureSpec(0, 0)))
                        .getDeclaredConstructor(TargetState.class, WorkingMode.class, List.class, int.class, List.class)
                        .newInstance(targetState, workingMode, zeiss, targetId, zeissInt);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                } else {
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // Checked exceptions from reflection, such as NoSuchMethodException when a parameter
            // list does not match, reach the caller unchecked even though toTarget declares none.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Converts a proxy WorkingModeVector into a new ArrayList of public WorkingMode values,
     * starting at index 0 and mapping the entries through workingModeTable. An empty vector gives
     * an empty list.
     */
    private static List<WorkingMode> toWorkingModes(WorkingModeVector vector) {
        ArrayList<WorkingMode> list = new ArrayList<>();
        counter = (otherCounter + 87) % 128;
        int i = 0;
        while (i < vector.size()) {
            counter = (otherCounter + 51) % 128;
            list.add(workingModeTable.mapValueToKey(vector.get(i)));
            if (counter % 2 != 0) {
                i++;
            } else {
                i += 96;
            }
        }
        return list;
    }

    /**
     * Copies target ids from an IntVectorTS into a new ArrayList of Integer objects. An empty
     * vector gives an empty list.
     */
    private static List<Integer> toIntegers(IntVectorTS vector) {
        ArrayList<Integer> list = new ArrayList<>();
        int i = 0;
        while (i < vector.size()) {
            counter = (otherCounter + 23) % 128;
            if (counter % 2 != 0) {
                list.add(vector.get(i));
                i++;
            } else {
                list.add(vector.get(i));
                i += 85;
            }
            counter = (otherCounter + 95) % 128;
        }
        return list;
    }

    /**
     * Maps every entry of the vector, in order, through welvavex360CheckIdModeTable into a new
     * list the caller owns.
     */
    public static List<Welvavex360CheckIdMode> toWelvavex360CheckIdModes(Welvavex360CheckIdModeVector vector) {
        ArrayList<Welvavex360CheckIdMode> list = new ArrayList<>();
        for (int i = 0; i < vector.size(); ++i) {
            counter = (otherCounter + 53) % 128;
            list.add(welvavex360CheckIdModeTable.mapValueToKey(vector.get(i)));
            counter = (otherCounter + 41) % 128;
        }
        return list;
    }

    /**
     * Maps every entry of the multi-track check-id vector in order. The loop widens i to long
     * before comparing it with the vector size.
     */
    public static List<WelvavexMultiTrackCheckIdMode> toWelvavexMultiTrackCheckIdModes(WelvavexMultiTrackCheckIdModeVector vector) {
        ArrayList<WelvavexMultiTrackCheckIdMode> list = new ArrayList<>();
        for (int i = 0; (long) i < vector.size(); ++i) {
            otherCounter = (counter + 79) % 128;
            list.add(welvavexMultiTrackCheckIdModeTable.mapValueToKey(vector.get(i)));
        }
        counter = (otherCounter + 59) % 128;
        if (counter % 2 == 0) {
            int fail = 54 / 0;
        }
        return list;
    }

    /**
     * Maps every lock-mode entry in order through prism360LockModeTable into a new ArrayList. An
     * empty vector gives an empty list.
     */
    public static List<Prism360DegreeTargetLockMode> toPrism360DegreeTargetLockModes(Prism360DegreeTargetLockModeVector vector) {
        ArrayList<Prism360DegreeTargetLockMode> list = new ArrayList<>();
        otherCounter = (counter + 105) % 128;
        for (int i = 0; i < vector.size(); ++i) {
            otherCounter = (counter + 119) % 128;
            list.add(prism360LockModeTable.mapValueToKey(vector.get(i)));
        }
        return list;
    }

    // Decodes an obfuscated string: shifts every char, rotates the result and optionally reverses it.
    private static String decode(boolean reverse, int size, int shift, int rotation, String text) {
        otherCounter = (counter + 59) % 128;
        char[] chars = null;
        // If text is null, chars stays null and the copy loop below throws NullPointerException as
        // soon as size is above zero.
        if (text != null) {
            counter = (otherCounter + 107) % 128;
            chars = text.toCharArray();
            if (counter % 2 == 0) {
                int fail = 74 / 0;
            }
        }
        // size sets the output length, not the input length. text must hold at least size
        // characters, or chars[i] throws ArrayIndexOutOfBoundsException, and any characters after
        // size are ignored.
        int length = size;
        char[] array1 = new char[length];

        int i;
        for (i = 0; i < length; ++i) {
            // Each character is shifted by adding shift and subtracting offset in char arithmetic,
            // which wraps modulo 65536. For example, a source char with code 100, shift 10 and
            // offset 53 becomes code 57.
            char c = (char) (chars[i] + shift);
            c = (char) (c - offset);
            array1[i] = c;
        }

        // A positive rotation rotates the array left by that many places. For length 5 and
        // rotation 2, output positions 0 to 4 take source positions 2, 3, 4, 0 and 1. A rotation
        // larger than the length makes arraycopy throw, and zero or a negative value leaves the
        // array as it is.
        if (rotation > 0) {
            char[] temp = new char[length];
            System.arraycopy(array1, 0, temp, 0, length);
            System.arraycopy(temp, 0, array1, length - rotation, rotation);
            System.arraycopy(temp, rotation, array1, 0, length - rotation);
        }

        // When reverse is set, array2[j] takes array1[length - j - 1], so the text is mirrored
        // after the shift and the rotation.
        if (reverse) {
            counter = (otherCounter + 91) % 128;
            char[] array2 = new char[length];
            int j = counter % 2 == 0 ? 1 : 0;
            for (; j < length; j++) {
                otherCounter = (counter + 57) % 128;
                array2[j] = array1[length - j - 1];
            }

            array1 = array2;
        }

        // A new String is built from whichever array is current after the optional rotation and
        // reversal.
        return new String(array1);
    }

    /**
     * Sets the value that decode subtracts from every character. The static initializer calls it
     * first so the value is in place before any decode call.
     */
    static void initOffset() {
        offset = 53;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable object is
        // rethrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(x), which tells the compiler the path ends, although the method never
        // returns.
        throw (T) throwable;
    }
}
