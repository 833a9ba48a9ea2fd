/*
 * Hands out IDriverManager instances and the SDK version string through reflective static calls on
 * classes obtained from ClassLookup. The four getInstance overloads share two target signatures,
 * one taking IIsvDetails and one taking IWelvavexUser plus String, and pass null for any argument
 * a caller leaves out. Every method unwraps a failed call's cause and rethrows it through rethrow.
 */
package welvavex.jssi.interfaces;

import welvavex.jssi.driver.androidservice.catalyst.ClassLookup;
import welvavex.licensing.v2.IWelvavexUser;

// Each factory resolves the implementing class at runtime and invokes it reflectively;
// the cause of a failed invocation is rethrown unchanged.
public class DriverManagerInstance {
  public static IDriverManager getInstance() throws Exception {
    try {
      try {
        // Wrapping null in an array passes one null argument; a bare null would mean no arguments
        // and would not fit the one-parameter call.
        return (IDriverManager) ((Class<?>) ClassLookup.resolve(6512, 24, '\0')).getMethod("", IIsvDetails.class)
            .invoke(null, new Object[] { null });
      } catch (Throwable e) {
        Throwable cause;
        // InvocationTargetException carries the target's own exception as its cause, so callers
        // see that exception; errors with no cause propagate as they are.
        if ((cause = e.getCause()) != null) {
          throw cause;
        } else {
          throw e;
        }
      }
    } catch (Throwable undeclared) {
      // rethrow throws by itself; the leading throw only tells the compiler that the method cannot
      // continue past this point.
      throw rethrow(undeclared);
    }
  }

  public static IDriverManager getInstance(IIsvDetails details) throws Exception {
    try {
      try {
        return (IDriverManager) ((Class<?>) ClassLookup.resolve(6512, 24, '\0')).getMethod("", IIsvDetails.class)
            .invoke(null, new Object[] { details });
      } catch (Throwable e) {
        Throwable cause;
        if ((cause = e.getCause()) != null) {
          throw cause;
        } else {
          throw e;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static IDriverManager getInstance(IWelvavexUser user, String s) throws Exception {
    try {
      try {
        return (IDriverManager) ((Class<?>) ClassLookup.resolve(6512, 24, '\0'))
            .getMethod("", IWelvavexUser.class, String.class).invoke(null, new Object[] { user, s });
      } catch (Throwable e) {
        Throwable cause;
        if ((cause = e.getCause()) != null) {
          throw cause;
        } else {
          throw e;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static IDriverManager getInstance(String s) throws Exception {
    try {
      try {
        // Same signature as the user overload, with the user left null.
        return (IDriverManager) ((Class<?>) ClassLookup.resolve(6512, 24, '\0'))
            .getMethod("", IWelvavexUser.class, String.class).invoke(null, new Object[] { null, s });
      } catch (Throwable e) {
        Throwable cause;
        if ((cause = e.getCause()) != null) {
          throw cause;
        } else {
          throw e;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  public static String getSDKVersion() {
    try {
      try {
        // A null parameter-type array selects a zero-parameter method, and null arguments suit
        // that call.
        return (String) ((Class<?>) ClassLookup.resolve(6744, 24, '\u5dc3')).getMethod("", (Class<?>[]) null)
            .invoke(null, (Object[]) null);
      } catch (Throwable e) {
        Throwable cause;
        if ((cause = e.getCause()) != null) {
          throw cause;
        } else {
          throw e;
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Throws any throwable without it having to be declared.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is erased and never fails, and T is inferred as RuntimeException at the call sites,
    // so checked throwables pass through undeclared.
    throw (T) thrown;
  }
}
