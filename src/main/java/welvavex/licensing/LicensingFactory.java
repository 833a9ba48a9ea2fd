/*
 * Creates licensing objects by resolving their implementation classes at run time and calling a
 * constructor through reflection. V1 and V2 licensing take an external-files directory path and an
 * Android ID, while the TIM connector takes the Context itself. V2 first needs a native library,
 * loaded on the main thread and coordinated through a static flag and a one-permit semaphore.
 * Exceptions are unwrapped to their cause and rethrown unchecked through sneakyThrow.
 */
package welvavex.licensing;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.concurrent.Semaphore;

import welvavex.licensing.internal.V1ClassResolver;
import welvavex.licensing.internal.V2ClassResolver;
import welvavex.licensing.v1.ILicensing;
import welvavex.licensing.v1.ITIMLicenseServiceConnector;

public final class LicensingFactory {
    /**
     * Set only after System.loadLibrary succeeds, so a failed load leaves it false and the next
     * createV2Licensing call tries again.
     */
    private static boolean nativeLoaded;
    /**
     * A background caller drains this and then blocks until the runnable posted to the main thread
     * releases a permit.
     */
    private static Semaphore nativeLock = new Semaphore(1);

    public static ILicensing createV1Licensing(Context context) {
        try {
            String cachePath = (context != null) ? context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() : "";
            // The ID is read only on API 29 and above; older devices, or a null context, get an
            // empty string.
            String id = (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : "";
            try {
                // The implementation class is resolved at run time.
                return (ILicensing) ((Class<?>) V1ClassResolver.resolve(43 - TextUtils.indexOf("", '0'),
                        Drawable.resolveOpacity(0, 0) + 36,
                        (char) (10571 - (ViewConfiguration.getJumpTapTimeout() >> 16))))
                        .getDeclaredConstructor(String.class, String.class).newInstance(new Object[]{cachePath, id});
            } catch (Throwable e) {
                // Reflective constructor failures arrive wrapped in InvocationTargetException, so
                // the cause is rethrown to surface the constructor's own exception.
                Throwable c = e.getCause();
                if (c != null)
                    throw c;
                else
                    throw e;
            }
        } catch (Throwable t) {
            // sneakyThrow never returns normally; the throw keyword only satisfies the compiler's
            // need for the method to end.
            throw sneakyThrow(t);
        }
    }

    public static ITIMLicenseServiceConnector createV1TIMLicensing(Context context) throws Exception {
        try {
            try {
                int first = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 315;
                long uptime = SystemClock.uptimeMillis();
                return (ITIMLicenseServiceConnector) ((Class<?>) V1ClassResolver.resolve(first,
                        (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 36,
                        (char) ((KeyEvent.getMaxKeyCode() >> 16) + 23570)))
                        .getDeclaredConstructor(Context.class).newInstance(new Object[]{context});
            } catch (Throwable e) {
                Throwable c = e.getCause();
                if (c != null)
                    throw c;
                else
                    throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void loadNativeLib() {
        try {
            // The platform maps the bare name to its library file name; an UnsatisfiedLinkError is
            // swallowed and the flag stays false.
            System.loadLibrary("Welvavex.Licensing.CSWrapped");
            nativeLoaded = true;
        } catch (UnsatisfiedLinkError ex) {
        }
    }

    public static welvavex.licensing.v2.wrapper.ILicensing createV2Licensing(Context context) {
        try {
            if (!nativeLoaded) {
                // On the main thread the library is loaded directly, because posting and then
                // blocking on acquire would deadlock: the runnable could never run.
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    loadNativeLib();
                } else {
                    // Load the library on the main thread and wait for it.
                    nativeLock.drainPermits();
                    // Removing the initial permit first makes acquire wait for this runnable's
                    // release rather than return at once.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public final void run() {
                            loadNativeLib();
                            nativeLock.release();
                        }
                    });
                    try {
                        // An interrupt ends the wait early without rethrowing, and the
                        // nativeLoaded check below then decides the result.
                        nativeLock.acquire();
                    } catch (InterruptedException ex) {
                    }
                }
            }
            // Returns null rather than throwing when the library could not be loaded.
            if (!nativeLoaded)
                return null;
            String cachePath = (context != null) ? context.getApplicationContext().getExternalFilesDir(null).getAbsolutePath() : "";
            String id = (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ? Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) : "";
            try {
                char first = (char) (35843 - TextUtils.indexOf("", "", 0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                float complexValue = TypedValue.complexToFloat(0);
                return (welvavex.licensing.v2.wrapper.ILicensing) ((Class<?>) V2ClassResolver.resolve(first,
                        1234 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                        46 - (complexValue > 0.0F ? 1 : complexValue == 0.0F ? 0 : -1)))
                        .getDeclaredConstructor(String.class, String.class).newInstance(new Object[]{cachePath, id});
            } catch (Throwable e) {
                Throwable c = e.getCause();
                if (c != null)
                    throw c;
                else
                    throw e;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static String getVersion() {
        return "v3.00";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, and the erased cast lets any
        // Throwable, checked ones included, propagate undeclared.
        throw (T) thrown;
    }
}
