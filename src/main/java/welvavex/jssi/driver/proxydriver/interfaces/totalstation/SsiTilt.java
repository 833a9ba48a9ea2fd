/*
 * Adapts the ISsiTilt API onto the object held in the inherited ApplicationId_2 field. Synchronous
 * calls forward to it directly and translate TiltState values to and from TiltStateProxy through
 * one static mapping table. Listener add and remove calls go to two per-instance registry objects
 * that the constructor builds, each given this instance. Each begin method creates a new thread
 * object reflectively, passes it this instance and the callback, starts it and returns at once.
 * The static table and both registries must exist before any method runs, and a failure while
 * building any of them propagates out.
 */
package welvavex.jssi.driver.proxydriver.interfaces.totalstation;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.writeToParcel;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ISsiTiltProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.ITiltStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.LevelTiltProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TiltStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.totalstation.TiltStateVector;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.totalstation.tilt.ISsiTilt;
import welvavex.jssi.interfaces.totalstation.tilt.ITiltChangedListener;
import welvavex.jssi.interfaces.totalstation.tilt.ITiltStateChangedListener;
import welvavex.jssi.interfaces.totalstation.tilt.LevelTilt;
import welvavex.jssi.interfaces.totalstation.tilt.TiltState;

/**
 * Interface for the ISsiTilt in the proxy architecture.
 */
public class SsiTilt extends SsiInterfaceBase<ISsiTiltProxy> implements ISsiTilt {

  /**
   * Shared by all instances and used in both directions: mapKeyToValue turns a public TiltState
   * into its proxy value before a delegate call, and mapValueToKey turns a proxy value back into a
   * TiltState afterwards.
   */
  private static final MappingTable<TiltState, TiltStateProxy> tiltStateMapping;
  
  /**
   * Takes this instance's tilt-changed listener calls: its writeToParcel method receives additions
   * and its ApplicationId method receives removals.
   */
  private writeToParcel<ITiltChangedListener, ITiltChangedListenerProxy> tiltChangedListenerRegistry;
  /**
   * Same role as the field above, for tilt-state-changed listeners.
   */
  private writeToParcel<ITiltStateChangedListener, ITiltStateChangedListenerProxy> tiltStateListenerRegistry;

  // The mapping table, listener registries and worker threads are instantiated reflectively
  // from class names resolved at runtime.
  static {
    // Runs once, when the class is initialized; if the table cannot be built, the throwable leaves
    // the initializer, class initialization fails and every later use of SsiTilt fails with it.
    try {
      MappingTable table;
      try {
        // The value returned by describeContents.describeContents is cast to Class and its
        // no-argument constructor is invoked; the arguments are computed from platform calls at
        // run time rather than written as constants.
        table = (MappingTable) ((Class) describeContents.describeContents(TextUtils.indexOf("", "", 0) + 65,
            637 - Color.blue(0), (char) Color.green(0))).getDeclaredConstructor(null).newInstance(null);
      } catch (Throwable e) {
        // Reflective construction wraps an exception thrown inside the constructor in an
        // InvocationTargetException, so the underlying cause is rethrown when there is one; a
        // throwable without a cause, such as a failed cast, is rethrown as it is.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      tiltStateMapping = table;
    } catch (Throwable thrown) {
      // sneakyThrow lets checked throwables leave the static initializer without being declared or
      // wrapped.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * These static accessors hand the delegate field and the registries to code outside the
   * instance; four of them return the same ApplicationId_2 object.
   */
  public static ISsiInterfaceProxy ApplicationId(SsiTilt tilt) {
    return tilt.ApplicationId_2;
  }

  public static ISsiInterfaceProxy ApplicationId$1(SsiTilt tilt) {
    return tilt.ApplicationId_2;
  }

  public static ISsiInterfaceProxy describeContents(SsiTilt tilt) {
    return tilt.ApplicationId_2;
  }

  public static ISsiInterfaceProxy onBlueBottleCallBackReceived(SsiTilt tilt) {
    return tilt.ApplicationId_2;
  }

  public static writeToParcel readFromParcel(SsiTilt tilt) {
    return tilt.tiltChangedListenerRegistry;
  }

  /**
   * Takes no instance because the mapping table is static and shared.
   */
  public static MappingTable readFromParcel() {
    return tiltStateMapping;
  }

  public static writeToParcel writeToParcel(SsiTilt tilt) {
    return tilt.tiltStateListenerRegistry;
  }
  
  /**
   * Public constructor for SsiTilt
   * @param ssiInstance instance
   */
  public SsiTilt(ISensor ssiInstance) {
    super(ssiInstance);
    // Each registry is built through a constructor that takes an SsiTilt and receives this
    // instance; the changed-listener registry is built and stored before the state-listener
    // registry, and if either construction fails the constructor throws instead of returning.
    try {
      writeToParcel changedRegistry;
      try {
        Object[] args = {this};
        changedRegistry = (writeToParcel) ((Class) ApplicationId.ApplicationId(TextUtils.getCapsMode("", 0, 0),
            (char) KeyEvent.getDeadChar(0, 0), 65 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
            .getDeclaredConstructor(SsiTilt.class).newInstance(args);
      } catch (Throwable e) {
        // Same unwrapping as in the static block: the constructor's own exception is rethrown when
        // present.
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      tiltChangedListenerRegistry = changedRegistry;
      writeToParcel stateRegistry;
      try {
        Object[] args = {this};
        stateRegistry = (writeToParcel) ((Class) ApplicationId.ApplicationId(131 - TextUtils.indexOf("", '0'),
            (char) View.MeasureSpec.makeMeasureSpec(0, 0), 65 - Color.blue(0)))
            .getDeclaredConstructor(SsiTilt.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      tiltStateListenerRegistry = stateRegistry;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }
  
  @Override
  public void addTiltStateChangedListener(ITiltStateChangedListener listener) {
    // Adding and removing are delegated entirely, so null and duplicate listeners are handled, or
    // not, by the registry alone.
    tiltStateListenerRegistry.writeToParcel(listener);
  }

  @Override
  public void removeTiltStateChangedListener(ITiltStateChangedListener listener) {
    tiltStateListenerRegistry.ApplicationId(listener);
  }

  @Override
  public void addTiltChangedListener(ITiltChangedListener listener) {
    tiltChangedListenerRegistry.writeToParcel(listener);
  }

  @Override
  public void removeTiltChangedListener(ITiltChangedListener listener) {
    tiltChangedListenerRegistry.ApplicationId(listener);
  }

  @Override
  public boolean isTiltStateSupported(TiltState state) {
    // The public state is translated to its proxy value before the query, and the answer comes
    // straight from the delegate.
    return ApplicationId_2.isTiltStateSupported(tiltStateMapping.mapKeyToValue(state));
  }

  @Override
  public Collection<TiltState> listSupportedTiltStates() {
    // Each proxy state is mapped back to a TiltState in the delegate's order, and a new list is
    // built on every call: a vector of two proxy states gives a two-element ArrayList, and an
    // empty vector gives an empty one.
    TiltStateVector results = ApplicationId_2.listSupportedTiltStates();
    List<TiltState> retVal = new ArrayList<TiltState>();
    for(int i = 0; i < results.size(); ++i) {
      TiltStateProxy current = results.get(i);
      retVal.add(tiltStateMapping.mapValueToKey(current));
    }
    return retVal;
  }

  @Override
  public LevelTilt getTilt() {
    // Only the tilt state needs translating; the trunnion and sighting values are copied from the
    // proxy result into a new LevelTilt.
    LevelTiltProxy tmpTilt = ApplicationId_2.getTilt();
    TiltState state = tiltStateMapping.mapValueToKey(tmpTilt.getTiltState());
    LevelTilt retVal = new LevelTilt(state, tmpTilt.getTrunnion(), tmpTilt.getSighting());
    return retVal;
  }

  @Override
  public void beginGetTilt(AsyncCallback<LevelTilt> callback) {
    // The thread object is built through a constructor taking (SsiTilt, AsyncCallback, Void), so
    // this method returns without waiting for the tilt; the third argument is always null because
    // Void has no instances.
    try {
      Thread thread;
      try {
        Object[] args = new Object[3];
        args[2] = null;
        args[1] = callback;
        args[0] = this;
        thread = (Thread) ((Class) ApplicationId.ApplicationId(264 - View.MeasureSpec.getSize(0),
            (char) (10906 - View.getDefaultSize(0, 0)), 113 - AndroidCharacter.getMirror('0')))
            .getDeclaredConstructor(SsiTilt.class, AsyncCallback.class, Void.class).newInstance(args);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw cause;
        }
        throw e;
      }
      // start runs only after construction succeeded, and each call creates its own thread, so
      // concurrent requests carry no ordering relative to one another.
      thread.start();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void startStreamingTiltValues() {
    // Forwarded unchanged; this class keeps no record of whether streaming is active.
    ApplicationId_2.startStreamingTiltValues();
  }

  @Override
  public void beginStartStreamingTiltValues(AsyncCallback<Void> callback) {
    // Same pattern as beginGetTilt, with a class obtained from different arguments and an
    // AsyncCallback<Void>.
    try {
      Thread thread;
      try {
        Object[] args = new Object[3];
        args[2] = null;
        args[1] = callback;
        args[0] = this;
        thread = (Thread) ((Class) ApplicationId.ApplicationId(329
            - (ViewConfiguration.getDoubleTapTimeout() >> 16),
            (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 49813),
            TextUtils.getOffsetAfter("", 0) + 65))
            .getDeclaredConstructor(SsiTilt.class, AsyncCallback.class, Void.class).newInstance(args);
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
  public void stopStreamingTiltValues() {
    ApplicationId_2.stopStreamingTiltValues();
  }

  @Override
  public void beginStopStreamingTiltValues(AsyncCallback<Void> callback) {
    try {
      Thread thread;
      try {
        Object[] args = new Object[3];
        args[2] = null;
        args[1] = callback;
        args[0] = this;
        // The ternary below yields the sign (-1, 0 or 1) of the packed position, and all three
        // computed values go to ApplicationId.ApplicationId as they are.
        int first = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 394;
        char second = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        thread = (Thread) ((Class) ApplicationId.ApplicationId(first, second,
            66 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)))
            .getDeclaredConstructor(SsiTilt.class, AsyncCallback.class, Void.class).newInstance(args);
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
    // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
    // RuntimeException return type only lets callers write throw sneakyThrow(...), and no value is
    // ever returned.
    throw (T) thrown;
  }

}
