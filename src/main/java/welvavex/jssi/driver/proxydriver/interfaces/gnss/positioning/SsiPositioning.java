/*
 * Adapts the sensor's GNSS positioning proxy to the public ISsiPositioning interface. Two static
 * mapping tables translate parameter types and streaming states between public and proxy forms.
 * The constructor creates two listener holders, one for streaming-state changes and one for
 * positions. Starting collects each parameter's proxy into a fresh PositioningSettingsProxy and
 * records the settings, so a later stop is forwarded only after a start has succeeded. The begin*
 * methods run the work on Thread subclasses built by reflection, and several static accessors
 * expose the proxy, the state table and the streaming holder outside the class.
 */
package welvavex.jssi.driver.proxydriver.interfaces.gnss.positioning;

import java.util.ArrayList;
import java.util.Collection;

import welvavex.jssi.driver.androidservice.catalyst.ClassLookup;
import welvavex.jssi.driver.proxydriver.interfaces.ListenerHolder;
import welvavex.jssi.driver.proxydriver.interfaces.ProxyWrapper;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.gnss.nmeaoutput.NmeaClassLookup;
import welvavex.jssi.driver.proxydriver.wrapped.ISsiInterfaceProxy;
import welvavex.jssi.driver.proxydriver.wrapped.IStreamingStateChangedListenerProxy;
import welvavex.jssi.driver.proxydriver.wrapped.StreamingStateProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.IPositioningParameterProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.ISsiPositioningProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.PositioningParameterTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.PositioningParameterTypeVector;
import welvavex.jssi.driver.proxydriver.wrapped.gnss.PositioningSettingsProxy;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.IStreamingStateChangedListener;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.StreamingState;
import welvavex.jssi.interfaces.gnss.positioning.IPositionListener;
import welvavex.jssi.interfaces.gnss.positioning.IPositioningParameter;
import welvavex.jssi.interfaces.gnss.positioning.ISsiPositioning;
import welvavex.jssi.interfaces.gnss.positioning.PositioningParameterType;
import welvavex.jssi.interfaces.gnss.positioning.PositioningSettings;

public class SsiPositioning
extends SsiInterfaceBase<ISsiPositioningProxy>
implements ISsiPositioning {
   public static final MappingTable<PositioningParameterType, PositioningParameterTypeProxy> parameterTypeMap;
   private static final MappingTable<StreamingState, StreamingStateProxy> streamingStateMap;
   /**
    * Created once in the constructor and bound to this instance. The add and remove methods for
    * streaming listeners delegate here.
    */
   private ListenerHolder<IStreamingStateChangedListener, IStreamingStateChangedListenerProxy> streamingListeners;
   private ListenerHolder positionListeners;
   /**
    * Rebuilt on each start, so parameters from an earlier start are never carried into a new one.
    */
   private PositioningSettingsProxy settingsProxy;
   /**
    * Stays null until a start succeeds, and is never cleared afterwards. stopPositioning relies on
    * this as its only guard.
    */
   private PositioningSettings settings;

   public SsiPositioning(ISensor sensor) {
      super(sensor);
      try {
         ListenerHolder streamingHolder;
         try {
            Object[] arguments = {this};
            // The streaming holder's constructor takes only this instance.
            streamingHolder = (ListenerHolder) ((Class) NmeaClassLookup.resolve('\0', 76, 424))
                  .getDeclaredConstructor(SsiPositioning.class).newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         this.streamingListeners = streamingHolder;
         ListenerHolder positionHolder;
         try {
            Object[] arguments = new Object[2];
            arguments[1] = sensor;
            arguments[0] = this;
            // The position holder's constructor takes this instance and the sensor. The type of
            // its second parameter is itself resolved at run time, so the array order (this, then
            // sensor) must follow that signature.
            positionHolder = (ListenerHolder) ((Class) ClassLookup.resolve(3214, 76, '\0'))
                  .getDeclaredConstructor(SsiPositioning.class, (Class) ClassLookup.resolve(2207, 44, '\u8230')).newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         this.positionListeners = positionHolder;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * This method and the three after it return the same proxy field, so other classes can reach it
    * without a public field.
    */
   public static ISsiInterfaceProxy getProxy(SsiPositioning target) {
      return target.proxy;
   }

   public static ISsiInterfaceProxy proxyOf(SsiPositioning target) {
      return target.proxy;
   }

   public static ISsiInterfaceProxy accessProxy(SsiPositioning target) {
      return target.proxy;
   }

   public static ISsiInterfaceProxy wrappedProxyOf(SsiPositioning target) {
      return target.proxy;
   }

   public static MappingTable getStreamingStateMap() {
      return streamingStateMap;
   }

   @Override
   public Collection<PositioningParameterType> listSupportedPositioningParameterTypes() {
      // Copies the proxy's vector into an ArrayList in the same order, mapping each element back
      // to the public enum. An empty vector gives an empty list.
      PositioningParameterTypeVector proxyResult = ((ISsiPositioningProxy)this.proxy).listSupportedPositioningParameterTypes();
      Collection<PositioningParameterType> result = new ArrayList();
      int index = 0;
      while (index < proxyResult.size()) {
         PositioningParameterTypeProxy proxyElement = (PositioningParameterTypeProxy)proxyResult.get(index);
         PositioningParameterType element = (PositioningParameterType)parameterTypeMap.mapValueToKey(proxyElement);
         result.add(element);
         ++index;
      }
      return result;
   }

   @Override
   public boolean isSupported(PositioningParameterType value) {
      // Converts the public type to its proxy value, then leaves the answer to the proxy.
      return ((ISsiPositioningProxy)this.proxy).isSupported((PositioningParameterTypeProxy)parameterTypeMap.mapKeyToValue(value));
   }

   @Override
   public IPositioningParameter createPositioningParameter(PositioningParameterType parameterType) {
      try {
         // Maps the parameter type's ordinal to the kind of parameter to build
         int kind = ((int[]) ((Class) PositioningClassLookup.resolve('\u75db', 76, 76)).getDeclaredField("").get(null))[parameterType.ordinal()];
         // Only kinds 1 and 2 produce a parameter. Any other kind returns null before the proxy is
         // asked to create anything.
         if (kind != 1) {
            if (kind != 2) {
               return null;
            }
            IPositioningParameterProxy proxyResult = ((ISsiPositioningProxy)this.proxy).createPositioningParameter((PositioningParameterTypeProxy)parameterTypeMap.mapKeyToValue(parameterType));
            try {
               Object[] arguments = {proxyResult};
               // Kind 2 wraps the proxy parameter in the class from NmeaClassLookup, which has a
               // single IPositioningParameterProxy constructor.
               return (IPositioningParameter) ((Class) NmeaClassLookup.resolve('\u33e3', 61, 148))
                     .getDeclaredConstructor(IPositioningParameterProxy.class).newInstance(arguments);
            } catch (Throwable error) {
               Throwable cause = error.getCause();
               if (cause != null) {
                  throw cause;
               }
               throw error;
            }
         }
         IPositioningParameterProxy proxyResult = ((ISsiPositioningProxy)this.proxy).createPositioningParameter((PositioningParameterTypeProxy)parameterTypeMap.mapKeyToValue(parameterType));
         try {
            Object[] arguments = {proxyResult};
            // Kind 1 wraps the proxy parameter in the class from ClassLookup, built through the
            // same constructor shape.
            return (IPositioningParameter) ((Class) ClassLookup.resolve(3090, 61, '\u69c6'))
                  .getDeclaredConstructor(IPositioningParameterProxy.class).newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void startPositioning(PositioningSettings settings) {
      // A null settings argument fails here, before the previous settingsProxy is replaced.
      Collection<IPositioningParameter> parameters = settings.getParameters();
      this.settingsProxy = new PositioningSettingsProxy();
      for (IPositioningParameter parameter : parameters) {
         // Every parameter must implement ProxyWrapper. Otherwise a ClassCastException stops the
         // loop before the proxy is started.
         ProxyWrapper parameterObject = (ProxyWrapper)parameter;
         IPositioningParameterProxy parameterProxy = (IPositioningParameterProxy)parameterObject.getProxy();
         this.settingsProxy.add(parameterProxy);
      }
      ((ISsiPositioningProxy)this.proxy).startPositioning(this.settingsProxy);
      // Recorded only after the proxy call returns, so a failed start leaves the previous value in
      // place.
      this.settings = settings;
   }

   @Override
   public void beginStartPositioning(PositioningSettings settings, AsyncCallback<Void> callback) {
      try {
         Thread thread;
         try {
            // The slots follow the constructor order: this, then the callback, then the settings.
            Object[] arguments = new Object[3];
            arguments[2] = settings;
            arguments[1] = callback;
            arguments[0] = this;
            thread = (Thread) ((Class) NmeaClassLookup.resolve('\0', 76, 578))
                  .getDeclaredConstructor(SsiPositioning.class, AsyncCallback.class, PositioningSettings.class)
                  .newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         thread.start();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void stopPositioning() {
      // A stop before any successful start makes no proxy call. Because settings is never reset,
      // repeated stops after a start are all forwarded.
      if (this.settings != null) {
         ((ISsiPositioningProxy)this.proxy).stopPositioning();
      }
   }

   @Override
   public void beginStopPositioning(AsyncCallback<Void> callback) {
      try {
         Thread thread;
         try {
            Object[] arguments = new Object[3];
            // The thread's constructor has a third parameter of type Void, which can only be
            // filled with null.
            arguments[2] = null;
            arguments[1] = callback;
            arguments[0] = this;
            thread = (Thread) ((Class) PositioningClassLookup.resolve('\uf85b', 0, 76))
                  .getDeclaredConstructor(SsiPositioning.class, AsyncCallback.class, Void.class).newInstance(arguments);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         // The method returns as soon as the thread starts. The stop itself runs on that thread.
         thread.start();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   @Override
   public void addPositionListener(IPositionListener listener) {
      this.positionListeners.addListener(listener);
   }

   @Override
   public synchronized void removePositionListener(IPositionListener listener) {
      this.positionListeners.removeListener(listener);
   }

   @Override
   public void addStreamingStateChangedListener(IStreamingStateChangedListener listener) {
      this.streamingListeners.addListener(listener);
   }

   @Override
   public void removeStreamingStateChangedListener(IStreamingStateChangedListener listener) {
      this.streamingListeners.removeListener(listener);
   }

   @Override
   public StreamingState getStreamingState() {
      // The proxy's state is mapped back through the shared table before it is returned.
      StreamingStateProxy proxyResult = ((ISsiPositioningProxy)this.proxy).getStreamingState();
      StreamingState result = (StreamingState)streamingStateMap.mapValueToKey(proxyResult);
      return result;
   }

   public static ListenerHolder getStreamingListeners(SsiPositioning target) {
      return target.streamingListeners;
   }

   static {
      try {
         MappingTable table;
         try {
            // Both tables are built through no-argument constructors of classes from
            // NmeaClassLookup. They differ only in the numbers passed to the lookup.
            table = (MappingTable) ((Class) NmeaClassLookup.resolve('\0', 76, 272)).getDeclaredConstructor(null).newInstance(null);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         parameterTypeMap = table;
         MappingTable stateTable;
         try {
            stateTable = (MappingTable) ((Class) NmeaClassLookup.resolve('\0', 76, 348)).getDeclaredConstructor(null).newInstance(null);
         } catch (Throwable error) {
            Throwable cause = error.getCause();
            if (cause != null) {
               throw cause;
            }
            throw error;
         }
         streamingStateMap = stateTable;
      } catch (Throwable thrown) {
         // A failure in either table's construction escapes class initialization, so the class
         // cannot be used.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast lets a checked throwable leave methods that don't declare it. The
      // RuntimeException return type exists only so callers can write "throw rethrow(...)".
      throw (T) thrown;
   }
}
