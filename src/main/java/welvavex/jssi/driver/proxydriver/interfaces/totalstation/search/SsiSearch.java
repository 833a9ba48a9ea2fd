/*
 * SsiSearch adapts the public ISsiSearch interface onto the wrapped ISsiSearchProxy held in
 * ApplicationId_2, translating types in both directions. The static initializer builds two mapping
 * tables that convert public search parameter types and search states to and from their proxy
 * forms. Queries map their arguments forward, call the proxy and map the results back. search
 * copies the angles out of a public parameter into a proxy parameter before submitting it. The
 * begin* variants build a Thread from this instance, the callback and an optional parameter, start
 * it, and return without waiting. Listener registration goes to a helper object that the
 * constructor binds to this instance.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation.search;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.writeToParcel;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISearchParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISearchStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiSearchProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchStateProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.search.ISearchParameter;
import welvavex.jssi.interfaces.totalstation.search.ISearchParameterRelativeAngles;
import welvavex.jssi.interfaces.totalstation.search.ISearchStateChangedListener;
import welvavex.jssi.interfaces.totalstation.search.ISsiSearch;
import welvavex.jssi.interfaces.totalstation.search.SearchParameterType;
import welvavex.jssi.interfaces.totalstation.search.SearchParameterTypeGeneric;
import welvavex.jssi.interfaces.totalstation.search.SearchState;
import welvavex.jssi.interfaces.totalstation.targets.ITarget;
import welvavex.jssi.internal.onUsbTransferFailure;

public class SsiSearch extends SsiInterfaceBase<ISsiSearchProxy> implements ISsiSearch {
    /**
     * Static, so it is shared by every instance and thread and updated without synchronization.
     * Most methods step this field and altCounter by a constant and keep them in 0..127 with %
     * 128. The parity of the new value picks between two branches.
     */
    private static int counter = 1;
    /**
     * Set by readFromParcel and read by decodeString, both as an argument to the character
     * transform and as the per-position multiplier. It must be assigned before any decodeString
     * call, which is why the static initializer calls readFromParcel first.
     */
    private static long decodeKey;
    /**
     * Translates public SearchParameterType values to proxy types with mapKeyToValue and back with
     * mapValueToKey. It is used by isParameterSupported, listSupportedParameterTypes and
     * createParameter.
     */
    private static final MappingTable<SearchParameterType, SearchParameterTypeProxy> parameterTypeMap;
    /**
     * Read only in the proxy-to-public direction, by getSearchState. It is also handed out by the
     * static ApplicationId().
     */
    private static final MappingTable<SearchState, SearchStateProxy> searchStateMap;
    private static int altCounter;
    /**
     * Holds the proxy parameter most recently built by search. It is assigned just before
     * ApplicationId_2.search is called, and this instance keeps referencing it after that call
     * returns.
     */
    private ISearchParameterProxy pendingParameter;
    /**
     * Created in the constructor with this instance as its argument. addSearchStateChangedListener
     * delegates to its writeToParcel method and removeSearchStateChangedListener delegates to its
     * ApplicationId method.
     */
    private writeToParcel<ISearchStateChangedListener, ISearchStateChangedListenerProxy> listenerProxy;

    static {
        try {
            // Runs before the tables are built, so decodeKey is in place before any code in this
            // class can decode a message.
            readFromParcel();
            // The mapping tables are instances of classes whose names are resolved at runtime.
            MappingTable parameterTable;
            try {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // The three values given to createFromParcel.ApplicationId$1 are computed from
                // platform calls. The Class it returns is instantiated through its declared
                // no-argument constructor and cast to MappingTable.
                parameterTable = (MappingTable) ((Class) createFromParcel.ApplicationId$1(74
                        - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        86 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                        (char) (View.getDefaultSize(0, 0) + 65370))).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Reflective construction reports a constructor failure as a wrapper whose cause
                // is the real exception, so the cause is rethrown instead. A throwable without a
                // cause is rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The table is stored only after construction succeeds. Because the field is static
            // final, any failure above aborts class initialization and leaves SsiSearch unusable.
            parameterTypeMap = parameterTable;
            MappingTable stateTable;
            try {
                // Built the same way as the parameter table, but from different name arguments.
                stateTable = (MappingTable) ((Class) createFromParcel.ApplicationId$1((ViewConfiguration.getScrollBarSize()
                        >> 8) + 74, TextUtils.indexOf("", '0') + 160,
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 51198)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchStateMap = stateTable;
            int next = counter + 63;
            altCounter = next % 128;
            if ((next % 2 != 0 ? 72 : 80) != 80) {
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // Every failure from the nested blocks, checked or not, leaves the initializer through
            // sneakyThrow without being wrapped first.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Static accessor that returns the wrapped proxy held by the given instance. It lets code
     * outside the instance reach ApplicationId_2, and it steps the shared counters on the way.
     */
    public static ISsiInterfaceProxy ApplicationId(SsiSearch search) {
        int next = counter + 99;
        altCounter = next % 128;
        int parity = next % 2;
        int zero = 0;
        int odd = parity != 0 ? 0 : 1;
        ISsiInterfaceProxy proxy = search.ApplicationId_2;
        if (odd == 1) {
            int next2 = altCounter + 79;
            counter = next2 % 128;
            if ((next2 % 2 == 0 ? 1 : zero) == 0) {
                return proxy;
            }
            try {
                ((SsiSearch) null).superHashCode();
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor for the state mapping table shared by all instances.
     */
    public static MappingTable ApplicationId() {
        int current = altCounter;
        int next = current + 111;
        counter = next % 128;
        int parity = next % 2;
        MappingTable<SearchState, SearchStateProxy> stateMap = searchStateMap;
        int next2 = current + 37;
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 42 : 83) != 42) {
            return stateMap;
        }
        try {
            int unused = 14 / 0;
            return stateMap;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Static accessor that returns the listener helper bound to the given instance.
     */
    public static writeToParcel ApplicationId$1(SsiSearch search) {
        int next = altCounter + 41;
        int current = counter = next % 128;
        int parity = next % 2;
        writeToParcel<ISearchStateChangedListener, ISearchStateChangedListenerProxy> listeners = search.listenerProxy;
        int next2 = current + 99;
        altCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 46 : 36) != 36) {
            try {
                int unused = 5 / 0;
                return listeners;
            } catch (Throwable e) {
                throw e;
            }
        }
        return listeners;
    }

    /**
     * Second static accessor for the given instance's wrapped proxy. It advances only altCounter
     * before reading the field.
     */
    public static ISsiInterfaceProxy writeToParcel(SsiSearch search) {
        int next = counter + 71;
        altCounter = next % 128;
        int marker = next % 2 != 0 ? 64 : 15;
        ISsiInterfaceProxy proxy = search.ApplicationId_2;
        if (marker != 64) {
            return proxy;
        }
        try {
            ((SsiSearch) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * The base class receives the sensor first. Then the listener helper is built through a
     * declared constructor taking SsiSearch, so it is tied to this object. Because this happens
     * during construction, add and remove calls on a finished instance always find listenerProxy
     * assigned.
     */
    public SsiSearch(ISensor oSensor) {
        super(oSensor);
        try {
            writeToParcel listeners;
            try {
                Object[] args = {this};
                int nameOffset = View.MeasureSpec.makeMeasureSpec(0, 0) + 74;
                float length = PointF.length(0.0F, 0.0F);
                listeners = (writeToParcel) ((Class) createFromParcel.ApplicationId$1(nameOffset,
                        233 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), (char) TextUtils.getTrimmedLength("")))
                        .getDeclaredConstructor(SsiSearch.class).newInstance(args);
            } catch (Throwable e) {
                // Unwraps a constructor failure to its cause, the same way the static initializer
                // does.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            listenerProxy = listeners;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void addSearchStateChangedListener(ISearchStateChangedListener listener) {
        int next = counter + 45;
        altCounter = next % 128;
        int parity = next % 2;
        // Registration is left entirely to the helper, so how duplicates or null listeners are
        // handled depends on writeToParcel there.
        listenerProxy.writeToParcel(listener);
        int next2 = counter + 35;
        altCounter = next2 % 128;
        if ((next2 % 2 != 0 ? 71 : 65) != 71) {
            return;
        }
        try {
            ((SsiSearch) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void removeSearchStateChangedListener(ISearchStateChangedListener listener) {
        int next = altCounter + 57;
        counter = next % 128;
        int parity = next % 2;
        // Removal goes through the same helper that registration used, so a listener must have
        // been added through this instance to be found.
        listenerProxy.ApplicationId(listener);
        int next2 = altCounter + 33;
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 24 : 48) == 48) {
            return;
        }
        try {
            ((SsiSearch) null).superHashCode();
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public SearchState getSearchState() {
        int next = altCounter + 1;
        counter = next % 128;
        if ((next % 2 == 0 ? 0 : 1) == 1) {
            // The state is fetched from the proxy on every call, never cached, and then converted
            // back to the public SearchState through searchStateMap.
            return searchStateMap.mapValueToKey(ApplicationId_2.getSearchState());
        }
        SearchState state = searchStateMap.mapValueToKey(ApplicationId_2.getSearchState());
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public boolean isParameterSupported(SearchParameterType type) {
        int next = altCounter + 105;
        counter = next % 128;
        int parity = next % 2;
        // The public type is mapped to its proxy type before the proxy is asked, so only types
        // known to parameterTypeMap can be checked.
        boolean parameterSupported = ApplicationId_2.isParameterSupported(parameterTypeMap.mapKeyToValue(type));
        int next2 = counter + 53;
        altCounter = next2 % 128;
        int parity2 = next2 % 2;
        return parameterSupported;
    }

    @Override
    public Collection<SearchParameterType> listSupportedParameterTypes() {
        // The vector is fetched once. Each call gets a new ArrayList, so callers can change the
        // result without affecting the proxy. An empty vector yields an empty list.
        SearchParameterTypeVector supportedParameterTypes = ApplicationId_2.listSupportedParameterTypes();
        List<SearchParameterType> list = new ArrayList<>();
        int next = counter + 59;
        altCounter = next % 128;
        int parity = next % 2;
        int index = 0;
        while ((index < supportedParameterTypes.size() ? 98 : 7) == 98) {
            int step = counter + 57;
            altCounter = step % 128;
            if ((step % 2 != 0 ? 16 : 14) != 16) {
                // Each proxy type read here is converted back to its public SearchParameterType
                // and appended in vector order.
                list.add(parameterTypeMap.mapValueToKey(supportedParameterTypes.get(index)));
                index++;
            } else {
                list.add(parameterTypeMap.mapValueToKey(supportedParameterTypes.get(index)));
                index += 58;
            }
            int step2 = counter + 7;
            altCounter = step2 % 128;
            int stepParity = step2 % 2;
        }
        int next2 = counter + 47;
        altCounter = next2 % 128;
        int parity2 = next2 % 2;
        return list;
    }

    @Override
    public ISearchParameter createParameter(SearchParameterType type) {
        try {
            int next = altCounter + 105;
            counter = next % 128;
            int parity = next % 2;
            SearchParameterTypeProxy proxyType = parameterTypeMap.mapKeyToValue(type);
            // The proxy creates the parameter with its own initial values. Those values are copied
            // below into a public parameter object.
            ISearchParameterProxy createParameter = ApplicationId_2.createParameter(proxyType);
            SearchParameterTypeProxy searchParameterType = createParameter.getSearchParameterType();
            // The branch is chosen by the type the created proxy parameter reports, not directly
            // by the requested type.
            if (SearchParameterTypeProxy.SPT_RelativeAngles == searchParameterType) {
                // Each value is read through a fresh getSearchParameterRelativeAngles view of the
                // same proxy parameter.
                double horizontalAngle = ISearchParameterProxy.getSearchParameterRelativeAngles(createParameter)
                        .getHorizontalAngle();
                double verticalAngle = ISearchParameterProxy.getSearchParameterRelativeAngles(createParameter)
                        .getVerticalAngle();
                double verticalAngleMinimum = ISearchParameterProxy.getSearchParameterRelativeAngles(createParameter)
                        .getVerticalAngleMinimum();
                double verticalAngleMaximum = ISearchParameterProxy.getSearchParameterRelativeAngles(createParameter)
                        .getVerticalAngleMaximum();
                double horizontalAngleMinimum = ISearchParameterProxy.getSearchParameterRelativeAngles(createParameter)
                        .getHorizontalAngleMinimum();
                double horizontalAngleMaximum = ISearchParameterProxy.getSearchParameterRelativeAngles(createParameter)
                        .getHorizontalAngleMaximum();
                ISearchParameter parameter;
                try {
                    Object[] args = new Object[6];
                    args[5] = horizontalAngleMaximum;
                    args[4] = horizontalAngleMinimum;
                    args[3] = verticalAngleMaximum;
                    args[2] = verticalAngleMinimum;
                    args[1] = verticalAngle;
                    // The array is filled from index 5 down to 0. Its order must match the
                    // six-double constructor: horizontal, vertical, vertical minimum, vertical
                    // maximum, horizontal minimum, horizontal maximum. For example, a proxy
                    // reporting a horizontal angle of 90 and a vertical angle of 45 gives
                    // args[0]=90 and args[1]=45.
                    args[0] = horizontalAngle;
                    // Public relative-angles parameter class, resolved at runtime.
                    parameter = (ISearchParameter) ((Class) welvavex.jssi.driver.proxydriver.interfaces.totalstation.BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(507
                            - TextUtils.getCapsMode("", 0, 0), (char) (48 - AndroidCharacter.getMirror('0')),
                            TextUtils.indexOf("", "") + 78))
                            .getDeclaredConstructor(double.class, double.class, double.class, double.class,
                            double.class, double.class).newInstance(args);
                } catch (Throwable e) {
                    // Unwraps a constructor failure, so an exception thrown by the parameter class
                    // itself reaches the caller.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int next2 = altCounter + 81;
                counter = next2 % 128;
                int parity2 = next2 % 2;
                return parameter;
            }
            // Any created type other than relative angles or horizontal angle ends here with an
            // InvalidParameterException carrying a decoded message and the code -1.
            if (SearchParameterTypeProxy.SPT_HorizontalAngle != searchParameterType) {
                throw new InvalidParameterException(decodeString("",
                        -1 - TextUtils.lastIndexOf("", '0')).intern(), -1);
            }
            // Only the horizontal value and its range exist for this type, read through the
            // horizontal-angle view of the proxy parameter.
            double horizontalAngle = ISearchParameterProxy.getSearchParameterHorizontalAngle(createParameter)
                    .getHorizontalAngle();
            double horizontalAngleMinimum = ISearchParameterProxy.getSearchParameterHorizontalAngle(createParameter)
                    .getHorizontalAngleMinimum();
            double horizontalAngleMaximum = ISearchParameterProxy.getSearchParameterHorizontalAngle(createParameter)
                    .getHorizontalAngleMaximum();
            try {
                Object[] args = new Object[3];
                args[2] = horizontalAngleMaximum;
                args[1] = horizontalAngleMinimum;
                // The order must match the three-double constructor: current horizontal angle,
                // minimum, maximum.
                args[0] = horizontalAngle;
                int nameOffset = Color.green(0) + 352;
                float maxVolume = AudioTrack.getMaxVolume();
                // Public horizontal-angle parameter class, resolved at runtime.
                return (ISearchParameter) ((Class) welvavex.jssi.driver.proxydriver.interfaces.totalstation.BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(nameOffset,
                        (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)), Color.red(0) + 79))
                        .getDeclaredConstructor(double.class, double.class, double.class).newInstance(args);
            } catch (Throwable e) {
                // Same unwrapping as the relative-angles branch.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean isTargetSupported(ITarget target) {
        int next = altCounter + 5;
        counter = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            // The target is cast straight to ITargetProxy, so a target that does not implement it
            // fails with ClassCastException before the proxy is asked.
            return ApplicationId_2.isTargetSupported((ITargetProxy) target);
        }
        ApplicationId_2.isTargetSupported((ITargetProxy) target);
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public void beginSearch(ISearchParameter parameter, AsyncCallback<Void> callback) {
        try {
            Thread thread;
            try {
                Object[] args = new Object[3];
                args[2] = parameter;
                args[1] = callback;
                args[0] = this;
                // The thread class is built through a constructor taking (SsiSearch,
                // AsyncCallback, ISearchParameter). The args array holds this instance, the
                // callback and the parameter in that order.
                thread = (Thread) ((Class) createFromParcel.ApplicationId$1(Color.red(0) + 74,
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 383,
                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 64311)))
                        .getDeclaredConstructor(SsiSearch.class, AsyncCallback.class, ISearchParameter.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The method returns right after start, so the calling thread does not wait for the
            // search.
            thread.start();
            int next = counter + 125;
            altCounter = next % 128;
            int parity = next % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void search(ISearchParameter parameter) {
        try {
            int next = counter + 103;
            altCounter = next % 128;
            int parity = next % 2;
            int one = 1;
            ISearchParameterProxy proxy;
            relativeBranch: {
                if (parity != 0) {
                    // Relative-angles path, selected by the type the caller's parameter reports.
                    SearchParameterTypeGeneric<ISearchParameterRelativeAngles> relativeAngles = SearchParameterType.RelativeAngles;
                    SearchParameterType searchParameterType = parameter.getSearchParameterType();
                    int isRelative;
                    try {
                        int unused = 31 / 0;
                        isRelative = relativeAngles == searchParameterType ? 1 : 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (isRelative == 0) {
                        break relativeBranch;
                    }
                } else if (SearchParameterType.RelativeAngles != parameter.getSearchParameterType()) {
                    break relativeBranch;
                }
                int next2 = altCounter + 87;
                counter = next2 % 128;
                int parity2 = next2 % 2;
                double horizontalAngle;
                try {
                    float maxVolume = AudioTrack.getMaxVolume();
                    // The horizontal angle is read by invoking the public getHorizontalAngle of
                    // the class resolved here on the caller's parameter. If the parameter is not
                    // an instance of that class, Method.invoke throws IllegalArgumentException,
                    // which has no cause and is rethrown as it is.
                    horizontalAngle = (Double) ((Class) welvavex.jssi.driver.proxydriver.interfaces.totalstation.BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents((maxVolume
                            > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 506,
                            (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 78 - Color.argb(0, 0, 0, 0)))
                            .getMethod("getHorizontalAngle", null).invoke(parameter, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                double verticalAngle;
                try {
                    // The vertical angle is read the same way through getVerticalAngle.
                    verticalAngle = (Double) ((Class) welvavex.jssi.driver.proxydriver.interfaces.totalstation.BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents((ViewConfiguration.getMaximumFlingVelocity()
                            >> 16) + 507, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                            78 - View.MeasureSpec.makeMeasureSpec(0, 0))).getMethod("getVerticalAngle", null)
                            .invoke(parameter, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // A fresh proxy parameter is created, and only the two angles are copied into it.
                // Its minimum and maximum values stay as the proxy created them, whatever range
                // the caller's parameter holds.
                proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_RelativeAngles);
                ISearchParameterProxy.getSearchParameterRelativeAngles(proxy).setHorizontalAngle(horizontalAngle);
                ISearchParameterProxy.getSearchParameterRelativeAngles(proxy).setVerticalAngle(verticalAngle);
                // The parameter is stored before submission, so this instance holds it during and
                // after the proxy call.
                pendingParameter = proxy;
                ApplicationId_2.search(pendingParameter);
                return;
            }
            // A type that is neither relative angles nor horizontal angle throws
            // InvalidParameterException with code -1, and nothing is sent to the proxy.
            if ((SearchParameterType.HorizontalAngle != parameter.getSearchParameterType() ? 0 : one) == 0) {
                throw new InvalidParameterException(decodeString("",
                        Color.green(0)).intern(), -1);
            }
            double horizontalAngle;
            try {
                // Horizontal-angle path: only the current horizontal angle is read from the
                // caller's parameter, through a different resolved class than the relative path
                // uses.
                horizontalAngle = (Double) ((Class) welvavex.jssi.driver.proxydriver.interfaces.totalstation.BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(Color.blue(0)
                        + 352, (char) View.MeasureSpec.getSize(0), ExpandableListView.getPackedPositionType(0L) + 79))
                        .getMethod("getHorizontalAngle", null).invoke(parameter, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // As in the relative path, a new proxy parameter receives only the angle value before
            // it is stored and submitted.
            proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_HorizontalAngle);
            ISearchParameterProxy.getSearchParameterHorizontalAngle(proxy).setHorizontalAngle(horizontalAngle);
            pendingParameter = proxy;
            ApplicationId_2.search(pendingParameter);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public void cancelSearch() {
        int next = altCounter + 83;
        counter = next % 128;
        int parity = next % 2;
        // Synchronous delegation, so the caller blocks for as long as the proxy takes to cancel.
        ApplicationId_2.cancelSearch();
        int next2 = altCounter + 119;
        counter = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int unused = 51 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public void beginCancelSearch(AsyncCallback<Void> callback) {
        try {
            Thread thread;
            try {
                Object[] args = new Object[3];
                args[2] = null;
                args[1] = callback;
                args[0] = this;
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                int nameOffset = (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 75;
                int nameLength = 456 - TextUtils.lastIndexOf("", '0', 0);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The thread class is built through a constructor taking (SsiSearch,
                // AsyncCallback, Void). The third argument is the null placed in args[2], since
                // there is no search parameter to pass.
                thread = (Thread) ((Class) createFromParcel.ApplicationId$1(nameOffset, nameLength,
                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 55851)))
                        .getDeclaredConstructor(SsiSearch.class, AsyncCallback.class, Void.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The thread is started and the method returns without waiting for the cancellation.
            thread.start();
            int next = altCounter + 77;
            counter = next % 128;
            int parity = next % 2;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Converts the input to a char array. A null input stays null and is passed on as a null
     * array. The array is then transformed with decodeKey and keyIndex, and positions from 4
     * onward are mixed before the string is built.
     */
    private static String decodeString(String encoded, int keyIndex) {
        Object source = encoded;
        int next = altCounter + 49;
        counter = next % 128;
        toChars: {
            if ((next % 2 == 0 ? 1 : 0) != 1) {
                if (encoded == null) {
                    break toChars;
                }
            } else {
                try {
                    int unused = 34 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (encoded == null) {
                    break toChars;
                }
            }
            source = encoded.toCharArray();
            int next2 = altCounter + 63;
            counter = next2 % 128;
            int parity2 = next2 % 2;
        }
        char[] chars = (char[]) source;
        // The key, the characters and keyIndex are passed together, and the loop below works on
        // the array that comes back.
        char[] decrypted = onUsbTransferFailure.ApplicationId$1(decodeKey, chars, keyIndex);
        int next3 = altCounter + 47;
        counter = next3 % 128;
        int parity3 = next3 % 2;
        // The first four chars are the key block; the rest is xored against it.
        for (int index = 4; (index < decrypted.length ? 1 : 7) != 7; index++) {
            // Each position from 4 onward is xored with one of the first four chars, chosen
            // cyclically, and with (index - 4) times decodeKey. The long result is narrowed to int
            // and then to char, keeping the low 16 bits. For example, index 4 uses decrypted[0]
            // and a multiplier of 0, index 5 uses decrypted[1] and decodeKey once, and index 8
            // wraps to decrypted[0] with 4 times decodeKey.
            decrypted[index] = (char) (int) (decrypted[index] ^ decrypted[index % 4] ^ (index - 4) * decodeKey);
        }
        // The first four chars are dropped from the result. An array shorter than four chars makes
        // the count negative, and the String constructor then throws an index exception.
        String decoded = new String(decrypted, 4, decrypted.length - 4);
        int next4 = altCounter + 21;
        counter = next4 % 128;
        if ((next4 % 2 == 0 ? 79 : 67) != 67) {
            try {
                int unused = 35 / 0;
                return decoded;
            } catch (Throwable e) {
                throw e;
            }
        }
        return decoded;
    }

    /**
     * Assigns decodeKey. It is called from the static initializer before anything else in the
     * class runs.
     */
    static void readFromParcel() {
        decodeKey = -1918262607197054010L;
    }

    /**
     * Generic erasure makes the cast to T unchecked, so any Throwable, checked or not, is rethrown
     * unchanged without a throws clause. The method never returns, and callers write throw
     * sneakyThrow(x) only so the compiler sees their statement as ending the block.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the hash code from the superclass implementation, so any hashCode override in this
     * class does not apply here.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
