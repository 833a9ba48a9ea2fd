/*
 * Adapts the ISsiTracking API onto the object held in the inherited ApplicationId_2 field. It
 * translates TrackingState and TrackingMode values through two static mapping tables and passes
 * targets through as ITargetProxy. Observation and state-change listener calls go to two registry
 * objects that the constructor builds with this instance. Each begin method constructs and starts
 * a new thread object reflectively, passing this instance, the callback and, for the mode
 * overload, the tracking mode. Both tables are built during class initialization and both
 * registries in the constructor, and a failure in any of these steps makes initialization or
 * construction throw.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.writeToParcel;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiTrackingProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITargetProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITrackingObservationsListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITrackingStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TrackingModeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TrackingModeVector;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TrackingStateProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.observations.ISsiTracking;
import welvavex.jssi.interfaces.totalstation.observations.ITrackingObservationsListener;
import welvavex.jssi.interfaces.totalstation.observations.ITrackingStateChangedListener;
import welvavex.jssi.interfaces.totalstation.observations.TrackingMode;
import welvavex.jssi.interfaces.totalstation.observations.TrackingState;
import welvavex.jssi.interfaces.totalstation.targets.ITarget;

/**
 * Interface for the ISsiTracking in the proxy architecture.
 */
public class SsiTracking extends SsiInterfaceBase<ISsiTrackingProxy> implements ISsiTracking {

  /**
   * Converts between TrackingState (keys) and TrackingStateProxy (values); in this class it is
   * only read through mapValueToKey, in getTrackingState.
   */
  private static final MappingTable<TrackingState, TrackingStateProxy> trackingStateMapping;
  /**
   * Converts between TrackingMode (keys) and TrackingModeProxy (values) in both directions: into
   * the delegate for queries and startTracking, and back out for listSupportedTrackingModes.
   */
  private static final MappingTable<TrackingMode, TrackingModeProxy> trackingModeMapping;
  
  /**
   * Takes tracking-observation listener calls: its writeToParcel method receives additions and its
   * ApplicationId method receives removals.
   */
  private writeToParcel<ITrackingObservationsListener, ITrackingObservationsListenerProxy> trackingObservationsListenerRegistry;
  /**
   * Same role as the field above, for tracking-state-changed listeners.
   */
  private writeToParcel<ITrackingStateChangedListener, ITrackingStateChangedListenerProxy> trackingStateListenerRegistry;

  // The mapping tables, listener registries and worker threads are instantiated reflectively
  // from class names resolved at runtime.
  static {
    // Runs once, at class initialization; the state table is stored before the mode table is
    // built, and a throwable from either step makes initialization fail, so every later use of
    // SsiTracking fails too.
    try {
      MappingTable stateTable;
      try {
        // The value from createFromParcel.writeToParcel is cast to Class and instantiated through
        // its no-argument constructor; the arguments are computed from platform calls at run time.
        stateTable = (MappingTable) ((Class) createFromParcel.writeToParcel((ViewConfiguration.getWindowTouchSlop()
            >> 8) + 69, (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
            View.getDefaultSize(0, 0) + 422)).getDeclaredConstructor(null).newInstance(null);
      } catch (Throwable e) {
        // An exception thrown inside the constructor arrives wrapped by reflection, so its cause
        // is rethrown when present; otherwise the caught throwable itself is rethrown.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      trackingStateMapping = stateTable;
      MappingTable modeTable;
      try {
        // Same construction as the state table, with different arguments to
        // createFromParcel.writeToParcel.
        modeTable = (MappingTable) ((Class) createFromParcel.writeToParcel(69 - (KeyEvent.getMaxKeyCode() >> 16),
            (char) Color.blue(0), TextUtils.indexOf("", "") + 491)).getDeclaredConstructor(null)
            .newInstance(null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      trackingModeMapping = modeTable;
    } catch (Throwable thrown) {
      // sneakyThrow lets checked throwables leave the static initializer without being declared or
      // wrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * These static accessors expose the delegate and the registries to code outside the instance;
   * four of them return the same ApplicationId_2 object.
   */
  public static ISsiInterfaceProxy ApplicationId(SsiTracking tracking) {
    return tracking.ApplicationId_2;
  }

  public static writeToParcel ApplicationId$1(SsiTracking tracking) {
    return tracking.trackingStateListenerRegistry;
  }

  public static ISsiInterfaceProxy describeContents(SsiTracking tracking) {
    return tracking.ApplicationId_2;
  }

  /**
   * Takes no instance because the state mapping table is static and shared.
   */
  public static MappingTable describeContents() {
    return trackingStateMapping;
  }

  public static ISsiInterfaceProxy newArray(SsiTracking tracking) {
    return tracking.ApplicationId_2;
  }

  public static ISsiInterfaceProxy readFromParcel(SsiTracking tracking) {
    return tracking.ApplicationId_2;
  }

  public static writeToParcel writeToParcel(SsiTracking tracking) {
    return tracking.trackingObservationsListenerRegistry;
  }
  
  /**
   * Public constructor for the SsiTracking
   * @param ssiInstance instance
   */
  public SsiTracking(ISensor ssiInstance) {
    super(ssiInstance);
    // Each registry is built through a constructor taking an SsiTracking and receives this
    // instance; the observations registry is built and stored first, and a failure in either
    // construction makes the constructor throw.
    try {
      writeToParcel observationsRegistry;
      try {
        Object[] args = {this};
        // The class comes from createFromParcel.writeToParcel, with arguments taken from thread
        // and process queries at run time.
        observationsRegistry = (writeToParcel) ((Class) createFromParcel.writeToParcel(KeyEvent.getDeadChar(0, 0) + 69,
            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
            (android.os.Process.myTid() >> 22) + 142)).getDeclaredConstructor(SsiTracking.class)
            .newInstance(args);
      } catch (Throwable e) {
        // Rethrows the constructor's own exception when reflection wrapped it, otherwise the
        // caught throwable.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      trackingObservationsListenerRegistry = observationsRegistry;
      writeToParcel stateRegistry;
      try {
        Object[] args = {this};
        stateRegistry = (writeToParcel) ((Class) createFromParcel.writeToParcel(69 - Color.alpha(0),
            (char) (15235 - AndroidCharacter.getMirror('0')), TextUtils.indexOf("", '0') + 283))
            .getDeclaredConstructor(SsiTracking.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      trackingStateListenerRegistry = stateRegistry;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public Collection<TrackingMode> listSupportedTrackingModes() {
    // Results are mapped back one by one in the delegate's order into a new list on every call; an
    // empty vector gives an empty list, and a vector of three modes gives three TrackingMode
    // entries.
    AbstractCollection<TrackingMode> retVal = new ArrayList<TrackingMode>();
    TrackingModeVector results = ApplicationId_2.listSupportedTrackingModes();
    for(int i = 0; i < results.size(); ++i) {
      TrackingMode current = trackingModeMapping.mapValueToKey(results.get(i));
      retVal.add(current);
    }
    return retVal;
  }

  @Override
  public boolean isTrackingModeSupported(TrackingMode trackingMode) {
    // The public mode is translated before the query, and the delegate's answer is returned
    // unchanged.
    TrackingModeProxy tmpMode = trackingModeMapping.mapKeyToValue(trackingMode);
    boolean retVal = ApplicationId_2.isTrackingModeSupported(tmpMode); 
    return retVal;
  }

  @Override
  public boolean isTargetSupported(ITarget target, TrackingMode trackingMode) {
    // The cast requires the target to be an ITargetProxy implementation; any other ITarget raises
    // ClassCastException here before the delegate is reached, while null passes the cast.
    ITargetProxy tmpTar = (ITargetProxy)target;
    TrackingModeProxy tmpMode = trackingModeMapping.mapKeyToValue(trackingMode);
    boolean retVal = ApplicationId_2.isTargetSupported(tmpTar, tmpMode);
    return retVal;
  }

  @Override
  public boolean isTargetSupported(ITarget target) {
    // Same cast rule as the two-argument overload; no tracking mode is passed, so the delegate
    // decides without one.
    ITargetProxy tmpTarget = (ITargetProxy)target;
    boolean retVal = ApplicationId_2.isTargetSupported(tmpTarget);
    return retVal;
  }

  @Override
  public void startTracking() {
    // This overload passes no mode to the delegate, while the overload below translates the given
    // mode first.
    ApplicationId_2.startTracking();
  }

  @Override
  public void startTracking(TrackingMode trackingMode) {
    ApplicationId_2.startTracking(trackingModeMapping.mapKeyToValue(trackingMode));
  }

  @Override
  public void stopTracking() {
    ApplicationId_2.stopTracking();
  }

  @Override
  public void addTrackingObservationsListener(ITrackingObservationsListener listener) {
    // Registration is delegated entirely, so null and duplicate listeners are handled, or not, by
    // the registry.
    trackingObservationsListenerRegistry.writeToParcel(listener);
  }

  @Override
  public void removeTrackingObservationsListener(ITrackingObservationsListener listener) {
    trackingObservationsListenerRegistry.ApplicationId(listener);
  }

  @Override
  public void addTrackingStateChangedListener(ITrackingStateChangedListener listener) {
    trackingStateListenerRegistry.writeToParcel(listener);
  }

  @Override
  public void removeTrackingStateChangedListener(ITrackingStateChangedListener listener) {
    trackingStateListenerRegistry.ApplicationId(listener);
  }

  @Override
  public TrackingState getTrackingState() {
    // The delegate's proxy state is converted back to the public TrackingState before it is
    // returned.
    TrackingState retVal = trackingStateMapping.mapValueToKey(ApplicationId_2.getTrackingState());
    return retVal;
  }

  @Override
  public void beginStartTracking(AsyncCallback<Void> callback) {
    // The thread object is built through a constructor taking (SsiTracking, AsyncCallback, Void)
    // and is started before the method returns; the third argument is always null because Void has
    // no instances.
    try {
      Thread thread;
      try {
        Object[] args = new Object[3];
        args[2] = null;
        args[1] = callback;
        args[0] = this;
        // Each ternary below takes the sign (-1, 0 or 1) of a platform value, and the computed
        // values go to createFromParcel.writeToParcel as they are.
        int first = 69 - (ViewConfiguration.getEdgeSlop() >> 16);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        thread = (Thread) ((Class) createFromParcel.writeToParcel(first,
            (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 43829),
            559 - TextUtils.lastIndexOf("", '0', 0)))
            .getDeclaredConstructor(SsiTracking.class, AsyncCallback.class, Void.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      thread.start();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void beginStartTracking(TrackingMode trackingMode, AsyncCallback<Void> callback) {
    try {
      Thread thread;
      try {
        Object[] args = new Object[3];
        // Unlike the other begin methods, the third slot carries the caller's tracking mode,
        // matching a constructor whose third parameter is TrackingMode rather than Void.
        args[2] = trackingMode;
        args[1] = callback;
        args[0] = this;
        // Each ternary below compares its value against -1 or 0 and yields -1, 0 or 1, which is
        // folded into the arguments to createFromParcel.writeToParcel.
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        thread = (Thread) ((Class) createFromParcel.writeToParcel(71
            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
            (char) ((currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1) - 1),
            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 628))
            .getDeclaredConstructor(SsiTracking.class, AsyncCallback.class, TrackingMode.class)
            .newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // A new thread is started on every call, so two concurrent begin calls carry no ordering
      // relative to each other.
      thread.start();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void beginStopTracking(AsyncCallback<Void> callback) {
    try {
      Thread thread;
      try {
        Object[] args = new Object[3];
        args[2] = null;
        args[1] = callback;
        args[0] = this;
        int capsMode = TextUtils.getCapsMode("", 0, 0);
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        float complexToFloat = TypedValue.complexToFloat(0);
        // Here the class comes from
        // BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents rather than from
        // createFromParcel.writeToParcel; the constructor signature is still (SsiTracking,
        // AsyncCallback, Void).
        thread = (Thread) ((Class) BlueBottleCallbacksHandler$IBlueBottleCallBackListener.describeContents(capsMode,
            (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
            69 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
            .getDeclaredConstructor(SsiTracking.class, AsyncCallback.class, Void.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      thread.start();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Empty override: this class adds no behaviour to this base-class method.
   */
  @Override
  protected void ApplicationId$1() {
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable propagates unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }

}
