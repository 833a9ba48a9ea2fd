/*
 * Base for satellite interfaces: the support checks ask the lists of supported types, listeners
 * live in a shared list, and each begin call builds a worker Thread by reflection, starts it and
 * returns at once. Each worker constructor takes this instance, the callback and one operation
 * argument: the mask, a holder for the enable request, or null typed as Void. When construction
 * fails, the exception is unwrapped to its cause and, like a failure in start, rethrown unchecked
 * through rethrow. Subclasses report data through notifySatelliteUpdate, which sends one event to
 * each registered listener.
 */
package welvavex.jssi.drivercommon.interfaces.gnss.satellites;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import welvavex.jssi.drivercommon.interfaces.gnss.rtk.ClassLookup;
import welvavex.jssi.interfaces.AsyncCallback;
import welvavex.jssi.interfaces.gnss.satellites.ISatellite;
import welvavex.jssi.interfaces.gnss.satellites.ISatelliteUpdateListener;
import welvavex.jssi.interfaces.gnss.satellites.ISsiSatellites;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteContainer;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteMask;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteMaskParameterType;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteType;
import welvavex.jssi.interfaces.gnss.satellites.SatelliteUpdateEvent;

public abstract class SsiSatellitesBase implements ISsiSatellites {
    
    /**
     * Guarded by synchronizing on the list itself; as an ArrayList, a listener added twice is
     * notified twice, and each remove drops one occurrence.
     */
    private Collection<ISatelliteUpdateListener> listeners = new ArrayList<ISatelliteUpdateListener>();
        
   
    
    
   

    @Override
    public boolean isSupported(SatelliteType st) {
	// True only when the returned list contains st according to equals.
	return this.listSupportedSatelliteTypes().contains(st);
    }

    @Override
    public boolean isSupported(SatelliteMaskParameterType smpt) {
	return this.listSupportedSatelliteMaskParameterTypes().contains(smpt);
    }

    @Override
    public void addSatelliteUpdateListener(ISatelliteUpdateListener listener) {
	synchronized (listeners) {
	    listeners.add(listener);
	}
    }

    @Override
    public void removeSatelliteUpdateListener(ISatelliteUpdateListener listener) {
	synchronized (listeners) {
	    listeners.remove(listener);
	}
    }

    // The worker thread classes are resolved at runtime
    @Override
    public void beginSetSatelliteMask(final SatelliteMask satelliteMask, final AsyncCallback<Void> callback) {
	try {
	    Thread thread;
	    try {
		// The array order must match the constructor parameter order: owner, callback, mask.
		Object[] args = new Object[3];
		args[2] = satelliteMask;
		args[1] = callback;
		args[0] = this;
		// The class comes from ClassLookup, and the constructor is found by its exact parameter
		// types.
		thread = (Thread) ((Class) ClassLookup.resolveClass(72, '\u53cc', 326))
			.getDeclaredConstructor(SsiSatellitesBase.class, AsyncCallback.class, SatelliteMask.class)
			.newInstance(args);
	    } catch (Throwable e) {
		// Reflective construction wraps a constructor's exception in InvocationTargetException, so
		// the cause is thrown to surface the real error; errors with no cause are rethrown as they
		// are.
		Throwable cause = e.getCause();
		if (cause != null) {
		    throw cause;
		}
		throw e;
	    }
	    // Runs the operation on its own thread, so this method does not wait for the result; the
	    // worker receives the callback.
	    thread.start();
	} catch (Throwable thrown) {
	    throw rethrow(thrown);
	}
    }

    @Override
    public void beginGetSatelliteMask(final AsyncCallback<SatelliteMask> callback) {
	try {
	    Thread thread;
	    try {
		Object[] args = new Object[3];
		// Null fills the third constructor parameter, which is declared as Void.
		args[2] = null;
		args[1] = callback;
		args[0] = this;
		thread = (Thread) ((Class) ClassLookup.resolveClass(72, '\0', 470))
			.getDeclaredConstructor(SsiSatellitesBase.class, AsyncCallback.class, Void.class)
			.newInstance(args);
	    } catch (Throwable e) {
		Throwable cause = e.getCause();
		if (cause != null) {
		    throw cause;
		}
		throw e;
	    }
	    thread.start();
	} catch (Throwable thrown) {
	    throw rethrow(thrown);
	}
    }
    

    @Override
    public void beginStartSatelliteStreaming(final AsyncCallback<Void> callback) {
	try {
	    Thread thread;
	    try {
		Object[] args = new Object[3];
		args[2] = null;
		args[1] = callback;
		args[0] = this;
		thread = (Thread) ((Class) ClassLookup.resolveClass(72, '\0', 542))
			.getDeclaredConstructor(SsiSatellitesBase.class, AsyncCallback.class, Void.class)
			.newInstance(args);
	    } catch (Throwable e) {
		Throwable cause = e.getCause();
		if (cause != null) {
		    throw cause;
		}
		throw e;
	    }
	    thread.start();
	} catch (Throwable thrown) {
	    throw rethrow(thrown);
	}
    }

    @Override
    public void beginStopSatelliteStreaming(final AsyncCallback<Void> callback) {
	try {
	    Thread thread;
	    try {
		Object[] args = new Object[3];
		args[2] = null;
		args[1] = callback;
		args[0] = this;
		thread = (Thread) ((Class) ClassLookup.resolveClass(72, '\0', 614))
			.getDeclaredConstructor(SsiSatellitesBase.class, AsyncCallback.class, Void.class)
			.newInstance(args);
	    } catch (Throwable e) {
		Throwable cause = e.getCause();
		if (cause != null) {
		    throw cause;
		}
		throw e;
	    }
	    thread.start();
	} catch (Throwable thrown) {
	    throw rethrow(thrown);
	}
    }

     @Override
	public void beginSetSatelliteEnabled(final ISatellite satellite, final boolean enable,
	     final AsyncCallback<Void> callback) {
	 try {
	     // Holder for the satellite and the requested enabled state
	     Object trySetEnabledData;
	     try {
		 Object[] args = {this};
		 // The holder is built first, then its fields are set to the satellite and the flag, and
		 // then it becomes the worker's third argument.
		 trySetEnabledData = ((Class) ClassLookup.resolveClass(72, '\u23d6', 398))
			 .getDeclaredConstructor(SsiSatellitesBase.class).newInstance(args);
	     } catch (Throwable e) {
		 Throwable cause = e.getCause();
		 if (cause != null) {
		     throw cause;
		 }
		 throw e;
	     }
	     ((Class) ClassLookup.resolveClass(72, '\u23d6', 398)).getField("").set(trySetEnabledData, satellite);
	     ((Class) ClassLookup.resolveClass(72, '\u23d6', 398)).getField("").setBoolean(trySetEnabledData, enable);
	     Thread thread;
	     try {
		 Object[] args = new Object[3];
		 args[2] = trySetEnabledData;
		 args[1] = callback;
		 args[0] = this;
		 // The third parameter type here is the holder's class, resolved with the same arguments
		 // as above.
		 thread = (Thread) ((Class) ClassLookup.resolveClass(72, '\0', 686))
			 .getDeclaredConstructor(SsiSatellitesBase.class, AsyncCallback.class,
				 (Class) ClassLookup.resolveClass(72, '\u23d6', 398))
			 .newInstance(args);
	     } catch (Throwable e) {
		 Throwable cause = e.getCause();
		 if (cause != null) {
		     throw cause;
		 }
		 throw e;
	     }
	     thread.start();
	 } catch (Throwable thrown) {
	     throw rethrow(thrown);
	 }
     }

    
    // Notifies all listeners of a satellite update
    protected void notifySatelliteUpdate(SatelliteContainer container) {
	synchronized (listeners) {
	    // Iterating under the lock makes add and remove on other threads wait until every listener
	    // has been called; each listener gets a new event.
	    Iterator<ISatelliteUpdateListener> iter = listeners
		    .iterator();
	    while (iter.hasNext()) {
		iter.next()
			.onSatelliteUpdate(new SatelliteUpdateEvent(this, container));
	    }
	}
    }

	 @Override
	 public void beginResetSatelliteTracking(final AsyncCallback<Void> callback) {
	     try {
		 Thread thread;
		 try {
		     Object[] args = new Object[3];
		     args[2] = null;
		     args[1] = callback;
		     args[0] = this;
		     // This worker class is resolved through SatelliteClassLookup rather than ClassLookup.
		     thread = (Thread) ((Class) SatelliteClassLookup.resolveClass(0, '\u342f', 72))
			     .getDeclaredConstructor(SsiSatellitesBase.class, AsyncCallback.class, Void.class)
			     .newInstance(args);
		 } catch (Throwable e) {
		     Throwable cause = e.getCause();
		     if (cause != null) {
			 throw cause;
		     }
		     throw e;
		 }
		 thread.start();
	     } catch (Throwable thrown) {
		 throw rethrow(thrown);
	     }
	 }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
	// The cast to T is unchecked and erased, so any Throwable, checked or not, is thrown
	// unchanged; the RuntimeException return type only lets callers write throw rethrow(...), and
	// the method never returns.
	throw (T) thrown;
    }

}
