/*
 * Adapts a wrapped multi-target search proxy to the public ISsiMultiTargetSearch interface by
 * translating enums, search parameters and observations between the proxy types and the public
 * types. Five static mapping tables are built once during class initialization and shared by every
 * instance. Each instance then creates three listener holders bound to itself. search converts
 * public parameters into new proxy parameters and sends them to the proxy in one call, while
 * createParameter works the other way. The begin* methods start a reflectively built thread and
 * return at once, and readFromParcel turns an observation container proxy into public observation
 * objects.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation.search;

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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.totalstation.BlueBottleCallbacksHandler$IBlueBottleCallBackListener;
import welvavex.jssi.driver.proxydriver.interfaces.writeToParcel;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAngleObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IAnglePrecisionObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.IObservationVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISearchObservationsListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISearchParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISearchProgressListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISearchStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiMultiTargetSearchProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITSObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltObservationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchParameterVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.SearchViewProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TSObservationContainerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TSObservationTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TargetModeProxy;
import welvavex.jssi.drivercommon.interfaces.totalstation.observations.ApplicationId;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.InvalidParameterException;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.observations.ISearchObservationsListener;
import welvavex.jssi.interfaces.totalstation.observations.TSObservationContainer;
import welvavex.jssi.interfaces.totalstation.search.ISearchParameter;
import welvavex.jssi.interfaces.totalstation.search.ISearchProgressListener;
import welvavex.jssi.interfaces.totalstation.search.ISearchStateChangedListener;
import welvavex.jssi.interfaces.totalstation.search.ISsiMultiTargetSearch;
import welvavex.jssi.interfaces.totalstation.search.SearchMode;
import welvavex.jssi.interfaces.totalstation.search.SearchParameterType;
import welvavex.jssi.interfaces.totalstation.search.SearchState;
import welvavex.jssi.interfaces.totalstation.search.SearchView;
import welvavex.jssi.interfaces.totalstation.search.TargetMode;

/**
 * Most calls go straight to the inherited ApplicationId_2 proxy. Enum values cross the boundary
 * only through the static MappingTable instances. Every reflective call unwraps the cause of a
 * thrown exception and rethrows it through sneakyThrow, so callers see the underlying throwable
 * unchecked rather than a reflection wrapper.
 */
public class SsiMultiTargetSearch extends SsiInterfaceBase<ISsiMultiTargetSearchProxy> implements ISsiMultiTargetSearch {

    // State of the string cipher used by decodeString.
    private static boolean cipherUsesChars;
    /**
     * Selects the byte-code path in decodeString. That path is checked before the char path, so it
     * wins whenever both flags are set.
     */
    private static boolean cipherUsesBytes;
    /**
     * Lookup table indexed by the shifted codes in decodeString. It is filled only by initCipher.
     */
    private static char[] cipherTable;
    /**
     * Subtracted from every table entry in decodeString to give the output character.
     */
    private static int cipherOffset;

    /**
     * Translates between public SearchParameterType values and their proxy counterparts.
     * mapKeyToValue goes from public to proxy, and mapValueToKey goes from proxy to public.
     */
    private static final MappingTable<SearchParameterType, SearchParameterTypeProxy> searchParameterTypes;
    private static final MappingTable<SearchState, SearchStateProxy> searchStates;
    private static final MappingTable<TargetMode, TargetModeProxy> targetModes;
    private static final MappingTable<SearchMode, SearchModeProxy> searchModes;
    private static final MappingTable<SearchView, SearchViewProxy> searchViews;

    /**
     * Holds the proxy parameters built by the most recent search call. Each call replaces the list
     * with a new one, so it never holds parameters from earlier searches.
     */
    private ArrayList<ISearchParameterProxy> searchParameterProxies;
    /**
     * Listener holder for observation listeners. It is built in the constructor with this instance
     * as its only constructor argument and exposed to other classes through the static
     * writeToParcel(SsiMultiTargetSearch) accessor.
     */
    private writeToParcel<ISearchObservationsListener, ISearchObservationsListenerProxy> searchObservationsListeners;
    private writeToParcel<ISearchStateChangedListener, ISearchStateChangedListenerProxy> searchStateChangedListeners;
    private writeToParcel<ISearchProgressListener, ISearchProgressListenerProxy> searchProgressListeners;

    // The mapping table classes are resolved at runtime through the class lookup helpers.
    static {
        try {
            // Runs first, before any table is created, so the cipher state is set before any later
            // use of decodeString.
            initCipher();
            MappingTable parameterTypeTable;
            try {
                // Each comparison below collapses a platform value to -1, 0 or 1 and adds it to a
                // base number. The three resulting arguments pick the class that the lookup call
                // returns.
                float maxVolume = AudioTrack.getMaxVolume();
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                // The looked-up class is instantiated through its no-argument declared
                // constructor. A missing class or constructor therefore fails here, during class
                // initialization.
                parameterTypeTable = (MappingTable) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(779
                        - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 31057),
                        TextUtils.lastIndexOf("", '0', 0) + 86)).getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                // Reflective construction wraps constructor failures in a wrapper exception.
                // Rethrowing the cause surfaces the real error. When there is no cause, the
                // original throwable is rethrown as is.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Each table is assigned only after its construction succeeds, which satisfies the
            // definite assignment rule for the static final fields.
            searchParameterTypes = parameterTypeTable;
            MappingTable stateTable;
            try {
                stateTable = (MappingTable) ((Class) onBlueBottleCallBackReceived.ApplicationId((ViewConfiguration.getScrollDefaultDelay()
                        >> 16) + 85, (char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 85)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchStates = stateTable;
            MappingTable targetModeTable;
            try {
                targetModeTable = (MappingTable) ((Class) onBlueBottleCallBackReceived.ApplicationId((ViewConfiguration.getPressedStateDuration()
                        >> 16) + 170, (char) (39494 - AndroidCharacter.getMirror('0')),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 85)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            targetModes = targetModeTable;
            MappingTable searchModeTable;
            try {
                searchModeTable = (MappingTable) ((Class) onBlueBottleCallBackReceived.ApplicationId(255
                        - (ViewConfiguration.getTouchSlop() >> 8),
                        (char) (ViewConfiguration.getDoubleTapTimeout() >> 16), 85 - TextUtils.indexOf("", "", 0)))
                        .getDeclaredConstructor(null).newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchModes = searchModeTable;
            MappingTable searchViewTable;
            try {
                searchViewTable = (MappingTable) ((Class) onBlueBottleCallBackReceived.ApplicationId(Color.red(0) + 340,
                        (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 85)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchViews = searchViewTable;
        } catch (Throwable thrown) {
            // Any failure while building the cipher state or a table escapes the static
            // initializer. The Java runtime reports that as ExceptionInInitializerError, and the
            // class becomes unusable.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * This and the next several static accessors let code outside the class reach the private
     * state of a given instance. Several of them return the same inherited ApplicationId_2 proxy.
     */
    public static ISsiInterfaceProxy ApplicationId(SsiMultiTargetSearch search) {
        return search.ApplicationId_2;
    }

    public static ISsiInterfaceProxy ApplicationId$1(SsiMultiTargetSearch search) {
        return search.ApplicationId_2;
    }

    /**
     * Returns the progress listener holder of the given instance.
     */
    public static writeToParcel BlueBottleCallbacksHandler(SsiMultiTargetSearch search) {
        return search.searchProgressListeners;
    }

    public static ISsiInterfaceProxy createFromParcel(SsiMultiTargetSearch search) {
        return search.ApplicationId_2;
    }

    public static ISsiInterfaceProxy describeContents(SsiMultiTargetSearch search) {
        return search.ApplicationId_2;
    }

    public static ISsiInterfaceProxy newArray(SsiMultiTargetSearch search) {
        return search.ApplicationId_2;
    }

    public static ISsiInterfaceProxy onBlueBottleCallBackReceived(SsiMultiTargetSearch search) {
        return search.ApplicationId_2;
    }

    /**
     * Returns the state-changed listener holder. The name of the accessor does not match the field
     * it returns, so check the body before using it.
     */
    public static writeToParcel readFromParcel(SsiMultiTargetSearch search) {
        return search.searchStateChangedListeners;
    }

    /**
     * Returns the observations listener holder.
     */
    public static writeToParcel writeToParcel(SsiMultiTargetSearch search) {
        return search.searchObservationsListeners;
    }

    /**
     * Exposes the shared search state table without requiring an instance.
     */
    public static MappingTable writeToParcel() {
        return searchStates;
    }

    /**
     * The base class is constructed first so that the inherited proxy exists before the listener
     * holders are created. Each holder is then built reflectively from a constructor that takes
     * this SsiMultiTargetSearch.
     */
    public SsiMultiTargetSearch(ISensor sensor) {
        super(sensor);
        try {
            writeToParcel observationsListeners;
            try {
                // Passing this during construction hands the holder a reference to an object whose
                // remaining holder fields are still null until the following blocks run.
                Object[] args = {this};
                observationsListeners = (writeToParcel) ((Class) onBlueBottleCallBackReceived.ApplicationId(AndroidCharacter.getMirror('0')
                        + 377, (char) Color.green(0), TextUtils.getOffsetAfter("", 0) + 85))
                        .getDeclaredConstructor(SsiMultiTargetSearch.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The fields are assigned in a fixed order: observations, then state changed, then
            // progress. A failure partway through leaves later fields unset and aborts the
            // constructor through sneakyThrow.
            searchObservationsListeners = observationsListeners;
            writeToParcel stateChangedListeners;
            try {
                Object[] args = {this};
                stateChangedListeners = (writeToParcel) ((Class) onBlueBottleCallBackReceived.ApplicationId((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 597, (char) (TextUtils.indexOf("", "", 0, 0) + 26767),
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 86))
                        .getDeclaredConstructor(SsiMultiTargetSearch.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchStateChangedListeners = stateChangedListeners;
            writeToParcel progressListeners;
            try {
                Object[] args = {this};
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                progressListeners = (writeToParcel) ((Class) onBlueBottleCallBackReceived.ApplicationId((elapsedCpuTime < 0L ? -1
                        : elapsedCpuTime == 0L ? 0 : 1) + 770, (char) (-1 - ImageFormat.getBitsPerPixel(0)),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 85))
                        .getDeclaredConstructor(SsiMultiTargetSearch.class).newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            searchProgressListeners = progressListeners;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Registration delegates to the holder's writeToParcel method, and the matching remove methods
     * delegate to its ApplicationId method. Whether duplicates or nulls are accepted depends on
     * the holder.
     */
    @Override
    public void addSearchObservationsListener(ISearchObservationsListener listener) {
        searchObservationsListeners.writeToParcel(listener);
    }

    @Override
    public void removeSearchObservationsListener(ISearchObservationsListener listener) {
        searchObservationsListeners.ApplicationId(listener);
    }

    @Override
    public void addSearchStateChangedListener(ISearchStateChangedListener listener) {
        searchStateChangedListeners.writeToParcel(listener);
    }

    @Override
    public void removeSearchStateChangedListener(ISearchStateChangedListener listener) {
        searchStateChangedListeners.ApplicationId(listener);
    }

    @Override
    public void addSearchProgressListener(ISearchProgressListener listener) {
        searchProgressListeners.writeToParcel(listener);
    }

    @Override
    public void removeSearchProgressListener(ISearchProgressListener listener) {
        searchProgressListeners.ApplicationId(listener);
    }

    @Override
    public SearchState getSearchState() {
        // Reads the proxy state and maps it back to the public SearchState. A proxy value missing
        // from the table is handled by MappingTable, not here.
        return searchStates.mapValueToKey(ApplicationId_2.getSearchState());
    }

    @Override
    public Collection<SearchParameterType> listSupportedSearchParameterTypes() {
        // Converts every supported proxy type into its public equivalent, keeping the proxy's
        // order and any duplicates. For example, a vector of two entries yields a list of two
        // entries in the same order.
        SearchParameterTypeVector supportedTypes = ApplicationId_2.listSupportedSearchParameterTypes();
        List<SearchParameterType> types = new ArrayList<>();
        for (int index = 0; index < supportedTypes.size(); index++) {
            types.add(searchParameterTypes.mapValueToKey(supportedTypes.get(index)));
        }
        return types;
    }

    @Override
    public boolean isSearchParameterSupported(SearchParameterType type) {
        // The public type is mapped to its proxy value before the proxy is queried. The boolean
        // answer comes entirely from the proxy.
        return ApplicationId_2.isSearchParameterSupported(searchParameterTypes.mapKeyToValue(type));
    }

    @Override
    public ISearchParameter createParameter(SearchParameterType type) {
        try {
            // Asks the proxy to create a parameter of the mapped type. The branches below then
            // switch on the type that the created proxy reports, not on the requested type.
            SearchParameterTypeProxy typeProxy = searchParameterTypes.mapKeyToValue(type);
            ISearchParameterProxy parameterProxy = ApplicationId_2.createParameter(typeProxy);
            SearchParameterTypeProxy createdType = parameterProxy.getSearchParameterType();
            // For relative angles, six values are read from the proxy parameter, with a fresh
            // getSearchParameterRelativeAngles call for each one. They are then passed to a
            // reflectively resolved public parameter class.
            if (SearchParameterTypeProxy.SPT_RelativeAngles == createdType) {
                double horizontalAngle = ISearchParameterProxy.getSearchParameterRelativeAngles(parameterProxy)
                        .getHorizontalAngle();
                double verticalAngle = ISearchParameterProxy.getSearchParameterRelativeAngles(parameterProxy)
                        .getVerticalAngle();
                double verticalAngleMinimum = ISearchParameterProxy.getSearchParameterRelativeAngles(parameterProxy)
                        .getVerticalAngleMinimum();
                double verticalAngleMaximum = ISearchParameterProxy.getSearchParameterRelativeAngles(parameterProxy)
                        .getVerticalAngleMaximum();
                double horizontalAngleMinimum = ISearchParameterProxy.getSearchParameterRelativeAngles(parameterProxy)
                        .getHorizontalAngleMinimum();
                double horizontalAngleMaximum = ISearchParameterProxy.getSearchParameterRelativeAngles(parameterProxy)
                        .getHorizontalAngleMaximum();
                try {
                    // The argument order must match the six-double constructor: horizontal angle,
                    // vertical angle, vertical minimum, vertical maximum, horizontal minimum,
                    // horizontal maximum. Swapping any two would silently mix up the limits.
                    Object[] args = {horizontalAngle, verticalAngle, verticalAngleMinimum, verticalAngleMaximum,
                            horizontalAngleMinimum, horizontalAngleMaximum};
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    return (ISearchParameter) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(508
                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            (char) Drawable.resolveOpacity(0, 0), 77 - TextUtils.lastIndexOf("", '0')))
                            .getDeclaredConstructor(double.class, double.class, double.class, double.class,
                            double.class, double.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // The vertical angle is read first but passed last. The constructor takes the
            // horizontal start angle, then the horizontal stop angle, then the vertical angle.
            if (SearchParameterTypeProxy.SPT_AbsoluteAngles == createdType) {
                double verticalAngle = ISearchParameterProxy.getSearchParameterAbsoluteAngles(parameterProxy)
                        .getVerticalAngle();
                double horizontalStartAngle = ISearchParameterProxy.getSearchParameterAbsoluteAngles(parameterProxy)
                        .getHorizontalStartAngle();
                double horizontalStopAngle = ISearchParameterProxy.getSearchParameterAbsoluteAngles(parameterProxy)
                        .getHorizontalStopAngle();
                try {
                    Object[] args = {horizontalStartAngle, horizontalStopAngle, verticalAngle};
                    return (ISearchParameter) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(ExpandableListView.getPackedPositionGroup(0L)
                            + 275, (char) (59358 - (android.os.Process.myPid() >> 22)), 77 - Color.green(0)))
                            .getDeclaredConstructor(double.class, double.class, double.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (SearchParameterTypeProxy.SPT_SearchMode == createdType) {
                // The proxy search mode is mapped back to the public SearchMode before it is
                // passed to the constructor that takes a SearchMode.
                SearchModeProxy searchModeProxy = ISearchParameterProxy.getSearchParameterMode(parameterProxy).getSearchMode();
                SearchMode searchMode = searchModes.mapValueToKey(searchModeProxy);
                try {
                    Object[] args = {searchMode};
                    return (ISearchParameter) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(431
                            - (ViewConfiguration.getFadingEdgeLength() >> 16),
                            (char) (48 - AndroidCharacter.getMirror('0')), 76 - (android.os.Process.myTid() >> 22)))
                            .getDeclaredConstructor(SearchMode.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            if (SearchParameterTypeProxy.SPT_SearchView == createdType) {
                // The view is translated through the searchViews table, in the same way as the
                // search mode branch.
                SearchViewProxy searchViewProxy = ISearchParameterProxy.getSearchParameterView(parameterProxy).getSearchView();
                SearchView searchView = searchViews.mapValueToKey(searchViewProxy);
                try {
                    Object[] args = {searchView};
                    int classIndex = 661 - TextUtils.getTrimmedLength("");
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    return (ISearchParameter) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(classIndex,
                            (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 116))
                            .getDeclaredConstructor(SearchView.class).newInstance(args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Any created type other than the five handled here ends in an
            // InvalidParameterException with code -1. The message comes from decodeString.
            if (SearchParameterTypeProxy.SPT_TargetMode != createdType) {
                throw new InvalidParameterException(decodeString(null, null,
                        "",
                        127 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern(), -1);
            }
            // Only the target mode case reaches this point. The proxy target mode is mapped to the
            // public TargetMode for the constructor.
            TargetModeProxy targetModeProxy = ISearchParameterProxy.getSearchParameterTargetMode(parameterProxy).getTargetMode();
            TargetMode targetMode = targetModes.mapValueToKey(targetModeProxy);
            try {
                Object[] args = {targetMode};
                return (ISearchParameter) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents((ViewConfiguration.getFadingEdgeLength()
                        >> 16) + 585, (char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        (ViewConfiguration.getFadingEdgeLength() >> 16) + 76)).getDeclaredConstructor(TargetMode.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Covers both reflection failures and the InvalidParameterException above, rethrowing
            // either one unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void beginSearch(Collection<ISearchParameter> collection, AsyncCallback<Void> callback) {
        try {
            Thread thread;
            try {
                // The thread class is resolved at run time and given this instance, the callback
                // and the parameter collection. How and when the callback is invoked depends on
                // that thread class.
                Object[] args = {this, callback, collection};
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                thread = (Thread) ((Class) createFromParcel.ApplicationId$1(85
                        - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1,
                        (char) (android.os.Process.myPid() >> 22)))
                        .getDeclaredConstructor(SsiMultiTargetSearch.class, AsyncCallback.class, Collection.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Starting the thread makes beginSearch return at once. Exceptions raised inside the
            // thread do not reach this caller.
            thread.start();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void search(Collection<ISearchParameter> collection) {
        try {
            SearchParameterVector parameterVector = new SearchParameterVector();
            // The list is replaced before the loop. If a parameter fails partway through, the list
            // holds only the proxies built so far, and the proxy search call is never made.
            searchParameterProxies = new ArrayList<>();
            // Each public parameter is matched by its reported type. Its values are read through
            // getMethod and invoke on a reflectively resolved class, and then copied into a new
            // proxy parameter of the matching proxy type.
            for (ISearchParameter parameter : collection) {
                SearchParameterType parameterType = parameter.getSearchParameterType();
                ISearchParameterProxy proxy;
                if (SearchParameterType.RelativeAngles == parameterType) {
                    double horizontalAngle;
                    try {
                        int classIndex = Color.argb(0, 0, 0, 0) + 507;
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        // The invoke result is unboxed from Double. A null return would fail here
                        // with a NullPointerException, which is then rethrown unchecked.
                        horizontalAngle = (Double) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(classIndex,
                                (char) (1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                (ViewConfiguration.getLongPressTimeout() >> 16) + 78))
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
                        long uptimeMillis = SystemClock.uptimeMillis();
                        verticalAngle = (Double) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(508
                                - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                (char) (android.os.Process.myTid() >> 22), View.MeasureSpec.getMode(0) + 78))
                                .getMethod("getVerticalAngle", null).invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Only the horizontal and vertical angles are copied into the relative-angle
                    // proxy. Its minimum and maximum limits keep whatever values the proxy's
                    // createParameter gave them.
                    proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_RelativeAngles);
                    ISearchParameterProxy.getSearchParameterRelativeAngles(proxy).setHorizontalAngle(horizontalAngle);
                    ISearchParameterProxy.getSearchParameterRelativeAngles(proxy).setVerticalAngle(verticalAngle);
                } else if (SearchParameterType.AbsoluteAngles == parameterType) {
                    double horizontalStartAngle;
                    try {
                        // The three absolute-angle values are read in the order start, stop,
                        // vertical, and then set on the proxy in that same order.
                        horizontalStartAngle = (Double) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(275
                                - View.MeasureSpec.getMode(0), (char) (59357 - TextUtils.indexOf("", '0', 0)),
                                77 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                .getMethod("getHorizontalStartAngle", null).invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    double horizontalStopAngle;
                    try {
                        int classIndex = KeyEvent.getDeadChar(0, 0) + 275;
                        char classKey = (char) (59357 - TextUtils.lastIndexOf("", '0', 0));
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        horizontalStopAngle = (Double) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(classIndex,
                                classKey, 78 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)))
                                .getMethod("getHorizontalStopAngle", null).invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    double verticalAngle;
                    try {
                        verticalAngle = (Double) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(KeyEvent.getDeadChar(0,
                                0) + 275, (char) (Color.red(0) + 59358), ImageFormat.getBitsPerPixel(0) + 78))
                                .getMethod("getVerticalAngle", null).invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The proxy parameter is created only after all three values are read, so a
                    // failed read creates no proxy.
                    proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_AbsoluteAngles);
                    ISearchParameterProxy.getSearchParameterAbsoluteAngles(proxy)
                            .setHorizontalStartAngle(horizontalStartAngle);
                    ISearchParameterProxy.getSearchParameterAbsoluteAngles(proxy)
                            .setHorizontalStopAngle(horizontalStopAngle);
                    ISearchParameterProxy.getSearchParameterAbsoluteAngles(proxy).setVerticalAngle(verticalAngle);
                } else if (SearchParameterType.SearchMode == parameterType) {
                    Object searchMode;
                    try {
                        searchMode = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(431
                                - View.getDefaultSize(0, 0), (char) Drawable.resolveOpacity(0, 0),
                                76 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)))
                                .getMethod("getSearchMode", null).invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_SearchMode);
                    // The raw casts let the Object returned by invoke be passed to mapKeyToValue.
                    // A value that is not a public SearchMode is handled by the table, not by this
                    // code.
                    ISearchParameterProxy.getSearchParameterMode(proxy)
                            .setSearchMode((SearchModeProxy) ((MappingTable) searchModes).mapKeyToValue(searchMode));
                } else if (SearchParameterType.SearchView == parameterType) {
                    Object searchView;
                    try {
                        searchView = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(TextUtils.indexOf("",
                                "", 0, 0) + 661, (char) Color.argb(0, 0, 0, 0),
                                (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 117))
                                .getMethod("getSearchView", null).invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_SearchView);
                    ISearchParameterProxy.getSearchParameterView(proxy)
                            .setSearchView((SearchViewProxy) ((MappingTable) searchViews).mapKeyToValue(searchView));
                } else {
                    // Any unrecognised parameter type aborts the whole search with an
                    // InvalidParameterException with code -1. No proxy search is started in that
                    // case.
                    if (SearchParameterType.TargetMode != parameterType) {
                        throw new InvalidParameterException(decodeString(null, null,
                                "",
                                127 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), -1);
                    }
                    Object targetMode;
                    try {
                        targetMode = ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(585
                                - View.MeasureSpec.getMode(0),
                                (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0)),
                                (android.os.Process.myTid() >> 22) + 76)).getMethod("getTargetMode", null)
                                .invoke(parameter, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    proxy = ApplicationId_2.createParameter(SearchParameterTypeProxy.SPT_TargetMode);
                    ISearchParameterProxy.getSearchParameterTargetMode(proxy)
                            .setTargetMode((TargetModeProxy) ((MappingTable) targetModes).mapKeyToValue(targetMode));
                }
                // Each proxy is added both to the instance list and to the vector sent to the
                // proxy, in the same order as the input collection.
                searchParameterProxies.add(proxy);
                parameterVector.add(proxy);
            }
            // A single call submits all parameters at once. An empty collection sends an empty
            // vector.
            ApplicationId_2.search(parameterVector);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void cancelSearch() {
        // Cancels synchronously through the proxy, with no mapping or state change here.
        ApplicationId_2.cancelSearch();
    }

    @Override
    public void beginCancelSearch(AsyncCallback<Void> callback) {
        try {
            Thread thread;
            try {
                // The third constructor argument is declared as Void and passed as null, because
                // cancelling takes no parameters.
                Object[] args = {this, callback, null};
                thread = (Thread) ((Class) onBlueBottleCallBackReceived.ApplicationId(-1 - TextUtils.indexOf("", '0', 0),
                        (char) (34161 - TextUtils.getOffsetBefore("", 0)), View.MeasureSpec.getMode(0) + 85))
                        .getDeclaredConstructor(SsiMultiTargetSearch.class, AsyncCallback.class, Void.class)
                        .newInstance(args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Like beginSearch, this returns as soon as the thread has started.
            thread.start();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Walks the container's observation vector in order and builds one public observation for each
     * recognised type. Types other than the six handled here are skipped silently. An empty vector
     * yields an empty TSObservationContainer.
     */
    public static TSObservationContainer readFromParcel(TSObservationContainerProxy containerProxy) {
        try {
            IObservationVector observations = containerProxy.getObservations();
            List list = new ArrayList<>();
            for (int index = 0; index < observations.size(); index++) {
                ITSObservationProxy observationProxy = observations.get(index);
                TSObservationTypeProxy observationType = observationProxy.getObservationType();
                // Angle observations carry horizontal and vertical angles, which are passed in
                // that order to a two-double constructor of the resolved class.
                if (TSObservationTypeProxy.OT_AngleObservation == observationType) {
                    IAngleObservationProxy angleObservation = ITSObservationProxy.getAngleObservation(observationProxy);
                    double horizontalAngle = angleObservation.getAngles().getHorizontalAngle();
                    double verticalAngle = angleObservation.getAngles().getVerticalAngle();
                    Object observation;
                    try {
                        Object[] args = {horizontalAngle, verticalAngle};
                        observation = ((Class) ApplicationId.ApplicationId((char) ((ViewConfiguration.getScrollBarSize() >> 8)
                                + 54961), 76 - (ViewConfiguration.getScrollBarSize() >> 8),
                                78 - (android.os.Process.getThreadPriority(0) + 20 >> 6)))
                                .getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // Observations go into the raw list in the order the proxy reported them, so
                    // positions in the result line up with the recognised input entries.
                    list.add(observation);
                } else if (TSObservationTypeProxy.OT_AngleObservationPrecision == observationType) {
                    IAnglePrecisionObservationProxy precisionObservation = ITSObservationProxy.getAnglePrecisionObservation(observationProxy);
                    double horizontalAnglePrecision = precisionObservation.getHorizontalAnglePrecision();
                    double verticalAnglePrecision = precisionObservation.getVerticalAnglePrecision();
                    Object observation;
                    try {
                        Object[] args = {horizontalAnglePrecision, verticalAnglePrecision};
                        float minVolume = AudioTrack.getMinVolume();
                        char classKey = (char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1);
                        int classIndex = 154 - ExpandableListView.getPackedPositionType(0L);
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        // The precision pair keeps the horizontal-then-vertical order of the angle
                        // observation branch.
                        observation = ((Class) ApplicationId.ApplicationId(classKey, classIndex,
                                (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 76))
                                .getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(observation);
                } else if (TSObservationTypeProxy.OT_DistanceObservation == observationType) {
                    // Distance and distance-precision observations each hold a single double and
                    // use one-double constructors.
                    double slopeDistance = ITSObservationProxy.getDistanceObservation(observationProxy).getSlopeDistance();
                    Object observation;
                    try {
                        Object[] args = {slopeDistance};
                        observation = ((Class) ApplicationId.ApplicationId((char) (-16777216 - Color.rgb(0, 0, 0)),
                                android.os.Process.getGidForName("") + 321,
                                91 - ExpandableListView.getPackedPositionType(0L))).getDeclaredConstructor(double.class)
                                .newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(observation);
                } else if (TSObservationTypeProxy.OT_DistanceObservationPrecision == observationType) {
                    double slopeDistancePrecision = ITSObservationProxy.getDistancePrecisionObservation(observationProxy)
                            .getSlopeDistancePrecision();
                    Object observation;
                    try {
                        Object[] args = {slopeDistancePrecision};
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        observation = ((Class) ApplicationId.ApplicationId((char) ((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 1),
                                411 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 117 - Color.argb(0, 0, 0, 0)))
                                .getDeclaredConstructor(double.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(observation);
                } else if (TSObservationTypeProxy.OT_TiltObservation == observationType) {
                    ITiltObservationProxy tiltObservation = ITSObservationProxy.getTiltObservation(observationProxy);
                    // Tilt values are passed as trunnion, then sighting.
                    double trunnion = tiltObservation.getTrunnion();
                    double sighting = tiltObservation.getSighting();
                    Object observation;
                    try {
                        Object[] args = {trunnion, sighting};
                        char classKey = (char) (android.os.Process.getGidForName("") + 60380);
                        int classIndex = ExpandableListView.getPackedPositionGroup(0L) + 599;
                        float length = PointF.length(0.0F, 0.0F);
                        observation = ((Class) ApplicationId.ApplicationId(classKey, classIndex,
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 79))
                                .getDeclaredConstructor(double.class, double.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(observation);
                } else if (TSObservationTypeProxy.OT_TimeObservation == observationType) {
                    // The multiplication happens in double and the cast to long truncates toward
                    // zero. For example, 12.3456 seconds becomes 12345.6, which becomes 12345 ms,
                    // so sub-millisecond parts are lost.
                    double timeUtc = ITSObservationProxy.getTimeObservation(observationProxy).getTimeUtc();
                    // The proxy reports seconds, Date expects milliseconds.
                    Date date = new Date((long) (timeUtc * 1000.0));
                    Object observation;
                    try {
                        Object[] args = {date};
                        observation = ((Class) ApplicationId.ApplicationId((char) Drawable.resolveOpacity(0, 0),
                                View.MeasureSpec.getMode(0) + 678, View.MeasureSpec.getMode(0) + 83))
                                .getDeclaredConstructor(Date.class).newInstance(args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    list.add(observation);
                }
            }
            // The collected list is wrapped as is. Its element order is the order of the
            // recognised observations in the proxy vector.
            return new TSObservationContainer(list);
        } catch (Throwable thrown) {
            // Reflective construction failures for any observation abort the whole conversion, and
            // nothing partial is returned.
            throw sneakyThrow(thrown);
        }
    }

    // Decodes an encrypted string from the cipher table, reading the codes back to front.
    private static String decodeString(String charCodes, int[] intCodes, String byteCodes, int shift) {
        try {
            // ISO-8859-1 maps each char from 0 to 255 to exactly one byte, so the byte array has
            // the same length as the string.
            byte[] bytes = byteCodes != null ? byteCodes.getBytes("ISO-8859-1") : null;
            char[] chars = charCodes != null ? charCodes.toCharArray() : null;
            char[] table = cipherTable;
            int offset = cipherOffset;
            // When the byte path is chosen, the char and int inputs are ignored, and a null
            // byteCodes would fail on bytes.length.
            if (cipherUsesBytes) {
                int length = bytes.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    // The output is built back to front: with length 3, result[0] comes from
                    // bytes[2] and result[2] comes from bytes[0]. The byte path adds the shift,
                    // while the other two paths subtract it.
                    result[index] = (char) (table[bytes[length - 1 - index] + shift] - offset);
                }
                return new String(result);
            }
            // The char path reads code points from charCodes. It is reached only when the byte
            // flag is false.
            if (cipherUsesChars) {
                int length = chars.length;
                char[] result = new char[length];
                for (int index = 0; index < length; index++) {
                    result[index] = (char) (table[chars[length - 1 - index] - shift] - offset);
                }
                return new String(result);
            }
            // This fallback path uses the int array and would fail on a null intCodes.
            int length = intCodes.length;
            char[] result = new char[length];
            for (int index = 0; index < length; index++) {
                result[index] = (char) (table[intCodes[length - 1 - index] - shift] - offset);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets all four cipher fields together. The static initializer calls it before anything else.
     */
    static void initCipher() {
        // With both flags set to true, decodeString always takes its byte path.
        cipherUsesBytes = true;
        cipherOffset = 197;
        cipherTable = new char[]{};
        cipherUsesChars = true;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so checked exceptions pass through without a
        // throws clause. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...), but the method never actually returns.
        throw (T) thrown;
    }
}
