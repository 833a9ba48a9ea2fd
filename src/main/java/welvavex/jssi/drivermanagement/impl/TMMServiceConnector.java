/*
 * Connects to a remote license and geoid service over Android binding and forwards each licensing
 * or geoid query to it. Every public query first calls ensureServiceConnected, which pings the
 * current binder, rebinds through bindService when needed and waits on the serviceConnected
 * semaphore. onServiceConnected stores the binder proxy and releases a permit.
 * onServiceDisconnected takes a permit back, clears the proxy and binding flag, then hands a
 * reflectively built Runnable to the executor. tmmService, isBinding and the semaphore are shared
 * between the binder callbacks and the calling threads.
 */
package welvavex.jssi.drivermanagement.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioTrack;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import welvavex.jssi.interfaces.LicenseException;
import welvavex.jssi.util.Log;
import welvavex.licensing.v2.wrapper.ILicenseGroup;
import welvavex.licensing.v2.wrapper.ILicenseInfo;
import welvavex.tmm.ITMMService;
import welvavex.tmm.LicenseFeatureInfoParcelable;
import welvavex.tmm.LicenseGroupParcelable;
import welvavex.tmm.LicenseInfoParcelable;

public class TMMServiceConnector implements ServiceConnection, ITMMLicenseServiceConnector {

    /**
     * Upper bound for one wait for the binder inside ensureServiceConnected, so a caller blocks at
     * most about 10 seconds before getting a LicenseException.
     */
    private final int TIMEOUT = 10000; // milliseconds
    /**
     * Set from the result of Context.bindService and cleared only on disconnect; while true,
     * bindService does not issue another bind request.
     */
    private boolean isBinding;
    private Context context;
    /**
     * Starts with one permit; onServiceConnected adds a permit, onServiceDisconnected removes one,
     * and waitForService waits for one with a timeout.
     */
    private final Semaphore serviceConnected = new Semaphore(1);

    // State counters whose parity selects the branches taken below
    private static int counterA = 1;

    /**
     * Both counters are updated as (other + constant) % 128 with non-negative operands, so they
     * stay in 0..127; for example, from counterA = 1, access$000 sets counterB to (1 + 75) % 128 =
     * 76.
     */
    private static int counterB;

    /**
     * Runs the Runnable built in onServiceDisconnected, so that work is not done on the thread
     * that delivered the disconnect.
     */
    private ExecutorService executorService;

    /**
     * Binder proxy for the remote service; null before the first connection and again after each
     * disconnect, which is what waitForService checks.
     */
    private ITMMService tmmService;

    // Accessors for code outside this class
    public static Context access$000(TMMServiceConnector connector) {
        counterB = (counterA + 75) % 128;
        Context connectorContext = connector.context;
        counterA = (counterB + 31) % 128;
        return connectorContext;
    }

    /**
     * Lets code outside this class start a bind through the private, synchronized bindService.
     */
    public static boolean access$100(TMMServiceConnector connector, Context context) {
        counterB = (counterA + 109) % 128;
        if (counterB % 2 == 0) {
            return connector.bindService(context);
        }
        connector.bindService(context);
        throw null;
    }

    /**
     * The bind is started at once so a connection may already exist by the first query; a failed
     * bind does not throw here, because later queries retry it through waitForService.
     */
    public TMMServiceConnector(final Context context) {
        this.context = context;
        this.isBinding = false;
        bindService(context);
        executorService = Executors.newCachedThreadPool();
    }

    @Override
    public String getDeviceIdentifier() throws LicenseException, RemoteException {
        counterB = (counterA + 67) % 128;
        ensureServiceConnected();
        String dn = tmmService.getDeviceIdentifier();
        counterB = (counterA + 41) % 128;
        if (counterB % 2 == 0) {
            return dn;
        }
        throw null;
    }

    @Override
    public String getUserName(final String product, final String baseUrl) throws LicenseException, RemoteException {
        counterB = (counterA + 71) % 128;
        ensureServiceConnected();
        String ug = tmmService.getUserName(product, baseUrl);
        counterA = (counterB + 55) % 128;
        return ug;
    }

    @Override
    public ILicenseGroup getLicenseGroup(final String product, final String baseUrl) throws LicenseException, RemoteException {
        counterA = (counterB + 39) % 128;
        if (counterA % 2 == 0) {
            ensureServiceConnected();
            tmmService.getLicenseGroup(product, baseUrl);
            throw null;
        }
        ensureServiceConnected();
        LicenseGroupParcelable licGroup = tmmService.getLicenseGroup(product, baseUrl);

        if (licGroup != null) {

            // Each call of this callback re-checks the connection first, so it still works after
            // the service has been restarted since the group was fetched.
            licGroup.setIsAppKnownFunc(appKey -> {
                counterA = (counterB + 63) % 128;
                ensureServiceConnected();
                Boolean known = tmmService.isAppKnown(product, baseUrl, appKey, "");
                counterA = (counterB + 25) % 128;
                if (counterA % 2 != 0) {
                    return known;
                }
                throw new ArithmeticException("/ by zero");
            });
            counterB = (counterA + 81) % 128;
            // Each license gets its own feature lookup that passes that license's getSource()
            // value along with the requested feature id.
            for (ILicenseInfo licInfo : licGroup.getLicenses()) {
                counterA = (counterB + 95) % 128;
                ((LicenseInfoParcelable) licInfo).setLicenseFeatureInfoFunc(featureId -> {
                    counterB = (counterA + 17) % 128;
                    ensureServiceConnected();
                    LicenseFeatureInfoParcelable feature = tmmService.getLicenseFeature(product, baseUrl, licInfo.getSource(), featureId);
                    counterA = (counterB + 73) % 128;
                    if (counterA % 2 != 0) {
                        return feature;
                    }
                    throw null;
                });
                if (counterA % 2 == 0) {
                    throw null;
                }
            }
        }
        return licGroup;
    }

    @Override
    public String getLicenseString(String product, String baseUrl) throws LicenseException, RemoteException {
        counterA = (counterB + 1) % 128;
        ensureServiceConnected();
        String l = tmmService.getEncryptedLicense(product, baseUrl);
        counterA = (counterB + 37) % 128;
        return l;
    }

    @Override
    public boolean isAppKnown(String product, String baseUrl, String key) throws LicenseException, RemoteException {
        counterA = (counterB + 45) % 128;
        ensureServiceConnected();
        boolean ia = tmmService.isAppKnown(product, baseUrl, key, "");
        counterB = (counterA + 5) % 128;
        if (counterB % 2 == 0) {
            return ia;
        }
        throw null;
    }

    @Override
    public boolean downloadLicense(final String product, final String baseUrl) throws LicenseException, RemoteException {
        counterA = (counterB + 87) % 128;
        ensureServiceConnected();
        boolean dl = tmmService.downloadLicense(product, baseUrl);
        counterA = (counterB + 17) % 128;
        return dl;
    }

    @Override
    public Date getLastModified(String product, String baseUrl) throws LicenseException, RemoteException, ParseException {
        // Called outside the try block, so a LicenseException or RemoteException still reaches the
        // caller; only date parsing failures are absorbed below.
        ensureServiceConnected();
        Date date;
        try {
            // Locale.US keeps month and day names parsed the same way whatever the device locale
            // is.
            SimpleDateFormat sdf = new SimpleDateFormat(decode("", View.MeasureSpec.getSize(0) + 3593).intern(), Locale.US);
            String lastModified = tmmService.getLastModified(product, baseUrl);
            date = sdf.parse(lastModified);
        }
        catch (ParseException e) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Log.e(decode("", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 16878).intern(), e.getMessage());
            return new Date();
        }
        counterA = (counterB + 91) % 128;
        if (counterA % 2 != 0) {
            return date;
        }
        throw new ArithmeticException("/ by zero");
    }

    @Override
    public String getCorrectionSettings(final String product, final String baseUrl) throws LicenseException, RemoteException {
        counterA = (counterB + 121) % 128;
        ensureServiceConnected();
        String set = tmmService.getCorrectionSettings(product, baseUrl);
        counterA = (counterB + 41) % 128;
        if (counterA % 2 != 0) {
            return set;
        }
        throw null;
    }

    @Override
    public int openGeoidFile(String product, String baseUrl, String location) throws LicenseException, RemoteException {
        counterA = (counterB + 53) % 128;
        if (counterA % 2 != 0) {
            ensureServiceConnected();
            return tmmService.openGeoidFile(product, baseUrl, location);
        }
        else {
            ensureServiceConnected();
            tmmService.openGeoidFile(product, baseUrl, location);
            throw null;
        }
    }

    @Override
    public byte[] getGeoidFileData(int i, int num, long location) throws LicenseException, RemoteException {
        counterA = (counterB + 111) % 128;
        ensureServiceConnected();
        byte[] gf = tmmService.getGeoidFileData(i, num, location);
        counterA = (counterB + 115) % 128;
        if (counterA % 2 != 0) {
            return gf;
        }
        throw null;
    }

    @Override
    public void closeGeoidFile(int i) throws LicenseException, RemoteException {
        counterA = (counterB + 113) % 128;
        ensureServiceConnected();
        tmmService.closeGeoidFile(i);
        counterB = (counterA + 123) % 128;
    }

    @Override
    public long getGeoidFileSize(int i) throws LicenseException, RemoteException {
        counterA = (counterB + 71) % 128;
        ensureServiceConnected();
        long ss = tmmService.getGeoidFileSize(i);
        counterA = (counterB + 91) % 128;
        return ss;
    }

    @Override
    public byte[] getGeoidFileChecksum(int i) throws LicenseException, RemoteException {
        counterB = (counterA + 5) % 128;
        if (counterB % 2 == 0) {
            ensureServiceConnected();
            byte[] checksum = tmmService.getGeoidFileChecksum(i);
            counterA = (counterB + 69) % 128;
            return checksum;
        }
        else {
            ensureServiceConnected();
            tmmService.getGeoidFileChecksum(i);
            throw null;
        }
    }

    /**
     * Throws LicenseException when no usable binder is available after at most one TIMEOUT wait;
     * otherwise tmmService is non-null on return.
     */
    private void ensureServiceConnected() throws LicenseException {
        counterA = (counterB + 47) % 128;
        if (counterA % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        try {
            if (tmmService != null) {
                // A ping on a binder whose process has died throws, which is the only way a stale
                // non-null proxy is detected before use.
                tmmService.ping();
            }
            counterB = (counterA + 37) % 128;
        } catch (DeadObjectException e) {
            onServiceDisconnected(null);
        } catch (RemoteException e) {
            onServiceDisconnected(null);
        }

        if (!waitForService(TIMEOUT)) {
            throw new LicenseException(decode("", View.MeasureSpec.getMode(0) + 8779).intern());
        }
        // Covers a wait that succeeded without a binder having been stored, turning it into a
        // LicenseException instead of a NullPointerException in the caller.
        if (tmmService == null) {
            throw new LicenseException(decode("", TextUtils.indexOf("", "") + 15349).intern());
        }
    }

    /**
     * Synchronized so two threads cannot both see isBinding false and issue two bind requests;
     * returns whether a bind is in progress or done.
     */
    private synchronized boolean bindService(final Context context) {
        counterB = (counterA + 79) % 128;
        if (!isBinding) {
            Intent intent = new Intent();
            float minVolume = AudioTrack.getMinVolume();
            // setClassName takes a package name and a class name, so the bind targets one explicit
            // service component.
            intent.setClassName(decode("", 47057 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(),
                    decode("", 8537 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
            try {
                // BIND_AUTO_CREATE starts the service if it is not running; a false result or a
                // thrown exception leaves isBinding false so the next call retries.
                isBinding = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                // binding failed, isBinding stays false
            }
        }
        boolean bound = isBinding;
        counterB = (counterA + 55) % 128;
        return bound;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        counterB = (counterA + 43) % 128;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String tag = decode("", 16880 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        Log.i(tag, decode("", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 20962).intern());
        // asInterface wraps the raw binder in the AIDL interface, returning a local object when
        // the service runs in the same process.
        tmmService = ITMMService.Stub.asInterface(service);
        // Stored before releasing so a thread woken by the permit finds tmmService already set.
        serviceConnected.release();
        counterA = (counterB + 49) % 128;
        if (counterA % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {

        counterB = (counterA + 111) % 128;
        if (counterB % 2 != 0) {
            String tag = decode("", 21058 >> android.os.Process.getGidForName("")).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Log.i(tag, decode("", 22362 << (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern());
        } else {
            String tag = decode("", 16878 - android.os.Process.getGidForName("")).intern();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Log.i(tag, decode("", (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 12756).intern());
        }

        try {
            // Removes the permit added by the last connect, so the next waitForService blocks
            // until a new onServiceConnected releases one.
            serviceConnected.acquire();
        } catch (InterruptedException e) {
            Log.e(decode("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16879).intern(),
                    decode("", (android.os.Process.myTid() >> 22) + 49057).intern() + e.getMessage());
        }

        // Clearing both fields makes the next ensureServiceConnected call go through bindService
        // and issue a fresh bind request.
        tmmService = null;
        isBinding = false;

        Runnable r;

        try {
            // The Runnable's class comes from ApplicationId.ApplicationId$1 and is built through
            // its constructor taking this connector.
            r = (Runnable) ((Class) ApplicationId.ApplicationId$1(TextUtils.indexOf("", '0') + 1,
                    56 - (ViewConfiguration.getTouchSlop() >> 8),
                    (char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
                    .getDeclaredConstructor(new Class[] {TMMServiceConnector.class}).newInstance(new Object[] {this});
        } catch (Throwable throwable) {
            // Reflective construction wraps constructor failures, so the underlying cause is
            // rethrown when present and the raw throwable otherwise.
            Throwable throwable2 = throwable.getCause();
            if (throwable2 == null) {
                throw sneakyThrow(throwable);
            }
            else {
                throw sneakyThrow(throwable2);
            }
        }

        executorService.execute(r);

        counterB = (counterA + 103) % 128;
        if (counterB % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Returns true without waiting when a binder exists; otherwise it binds and waits up to
     * timeout milliseconds for a permit, and an interrupt counts as a failed wait.
     */
    private boolean waitForService(int timeout) {
        if (tmmService == null) {
            if (bindService(this.context)) {
                counterB = (counterA + 101) % 128;
                try {
                    return serviceConnected.tryAcquire(timeout, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    // interrupted while waiting, treated as not connected
                }
            }
            counterA = (counterB + 45) % 128;
            return false;
        }
        else {
            counterA = (counterB + 41) % 128;
            return true;
        }
    }

    // Decodes an obfuscated string
    private static String decode(String str, int n) {
        // Each output character is the input character XORed with i * n and with the long key,
        // cast to char so only the low 16 bits are kept.
        counterB = (counterA + 31) % 128;
        char[] cArr = null;
        if (str != null) {
            counterA = (counterB + 39) % 128;
            cArr = str.toCharArray();
        }
        char[] cArr2 = new char[cArr.length];
        int i = 0;
        while (i < cArr.length) {
            counterA = (counterB + 19) % 128;
            if (counterA % 2 != 0) {
                cArr2[i] = (char) (int) (cArr[i] ^ i * n ^ stringKey);
                i++;
            }
            else {
                cArr2[i] = (char) (int) (cArr[i] & i / n & stringKey);
                i += 4;
            }
        }
        return new String(cArr2);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static long stringKey = 1851619217012404534L;
}
