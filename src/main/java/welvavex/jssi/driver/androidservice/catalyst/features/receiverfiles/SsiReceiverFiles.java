/*
 * Lists, copies and deletes files held on a receiver sensor; all three operations take one shared
 * lock. readFileList asks the sensor for file names, dates and sizes and caches the result in
 * fileList. importFile and deleteFile fail unless fileList is set, and they look up the requested
 * file in it with fileComparator. Calls to the sensor go through classes and methods resolved by
 * reflection at runtime, and the exceptions they throw are unwrapped and rethrown unchecked.
 * importFile copies a file in chunks of up to 4096 bytes, reports progress as a percentage, and
 * stops early if cancelImport sets cancelled from another thread.
 */
package welvavex.jssi.driver.androidservice.catalyst.features.receiverfiles;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Process;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import welvavex.jssi.driver.androidservice.catalyst.newArray;
import welvavex.jssi.driver.androidservice.catalyst.writeToParcel;
import welvavex.jssi.drivercommon.interfaces.gnss.files.SsiReceiverFilesBase;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.gnss.files.IReceiverFileInfo;
import welvavex.jssi.interfaces.gnss.files.ReceiverFileListContainer;

public class SsiReceiverFiles extends SsiReceiverFilesBase {
    // key of the xor string decoder
    private static final long XOR_KEY = 3693899671326848842L;
    // character shift of the rotating string decoder
    private static final int CHAR_SHIFT = 125;
    /**
     * Receives every reflective sensor call in this class.
     */
    private final ISensor receiverSensor;
    /**
     * Lets only one of importFile, deleteFile and readFileList run at a time. cancelImport does
     * not take it, so it can flag a running import without waiting for it.
     */
    private final Lock lock = new ReentrantLock();
    /**
     * Set by cancelImport and checked before each chunk in importFile. importFile sets it back to
     * false when it starts, so a cancel issued before an import begins has no effect on that
     * import.
     */
    boolean cancelled = false;
    /**
     * Null until readFileList runs. deleteFile also removes entries from it so it stays in step
     * with the sensor.
     */
    ReceiverFileListContainer fileList = null;
    /**
     * Orders IReceiverFileInfo entries for Collections.binarySearch. The search result can be
     * trusted only when the list is sorted by this comparator.
     */
    private Comparator<IReceiverFileInfo> fileComparator;

    public SsiReceiverFiles(ISensor sensor) {
        Comparator comp;
        try {
            long uptimeMillis = SystemClock.uptimeMillis();
            // Resolves the comparator class at runtime from computed arguments.
            Class<?> cls = (Class<?>) describeContents.writeToParcel((char) (-16751278 - Color.rgb(0, 0, 0)), (Process.myPid() >> 22) + 85, 1 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)));
            // The resolved class must declare a constructor that takes an SsiReceiverFiles. It
            // receives this instance before receiverSensor is assigned.
            Constructor<?> c = cls.getDeclaredConstructor(SsiReceiverFiles.class);
            comp = (Comparator) c.newInstance(this);
        } catch (Throwable t) {
            // unwrap removes the reflection wrapper, so callers of the constructor see the
            // target's own exception, unchecked.
            throw sneakyThrow(unwrap(t));
        }
        this.fileComparator = comp;
        this.receiverSensor = sensor;
    }

    @Override
    public void importFile(IReceiverFileInfo targetFile, String subFolderFile) {
        // The lock is taken before the try so that the finally block's unlock always pairs with a
        // lock the thread actually holds.
        lock.lock();
        try {
            try {
                try {
                    // A sensor call with no arguments that runs before any checks. Its result is
                    // discarded, but any exception it throws aborts the import.
                    Class<?> clazz5 = (Class<?>) writeToParcel.ApplicationId$1(60 - (Process.myPid() >> 22), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 180, (char) (TextUtils.indexOf("", "") + 42985));
                    Method method2 = clazz5.getMethod("", null);
                    method2.invoke(receiverSensor, null);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                // Clears any earlier cancel so this import runs until it finishes or is cancelled
                // again.
                this.cancelled = false;
                if (this.fileList == null) {
                    String str = decodeText("", 20 - View.getDefaultSize(0, 0), false, View.MeasureSpec.makeMeasureSpec(0, 0) + 216, 21 - Color.blue(0));
                    throw new SsiException(str.intern(), -1);
                }
                float minVolume = AudioTrack.getMinVolume();
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class<?> clazz8 = (Class<?>) newArray.writeToParcel(304 - (minVolume > 0.0F ? 1 : (minVolume == 0.0F ? 0 : -1)), 80 - (Process.myPid() >> 22), (char) ((fraction > 0.0F ? 1 : (fraction == 0.0F ? 0 : -1)) + 4636));
                // targetFile must be an instance of a class resolved at runtime; any other
                // IReceiverFileInfo is rejected before the lookup.
                if (!clazz8.isInstance(targetFile)) {
                    String str = decodeText("", 30 - (ViewConfiguration.getScrollBarSize() >> 8), true, TextUtils.getCapsMode("", 0, 0) + 224, 33 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern();
                    throw new SsiException(str, -1);
                }
                // A negative result means the file is not in the cached list. The list is not
                // changed here.
                if (Collections.binarySearch(fileList.getReceiverFiles(), targetFile, fileComparator) < 0) {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    String str = decodeText("", 22434 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))).intern();
                    throw new SsiException(str, -1);
                }
                String sensorPath;
                try {
                    Class<?> clazz18 = (Class<?>) writeToParcel.ApplicationId$1(TextUtils.lastIndexOf("", '0', 0, 0) + 61, TextUtils.getTrimmedLength("") + 180, (char) (TextUtils.lastIndexOf("", '0', 0, 0) + 42986));
                    Method method10 = clazz18.getMethod("", null);
                    sensorPath = (String) method10.invoke(receiverSensor, null);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                // For example, a sensor path /data/s, subfolder logs and file name a.bin give
                // /data/s/logs/a.bin.
                String s2if = sensorPath + File.separator + subFolderFile + File.separator + targetFile.getFileName();
                File file = new File(s2if);
                // Compares canonical paths. A subfolder such as ../x, which resolves outside the
                // sensor path, is rejected before any directory is created.
                if (!isWithin(new File(sensorPath + File.separator), file)) {
                    throw new SsiException("File path is outside the sensor folder", -1);
                }
                // The parent is never null here, because the path always contains at least two
                // separators.
                if (!file.getParentFile().exists()) {
                    boolean xVar = file.getParentFile().mkdirs();
                    if (!xVar) {
                        String str = decodeText("", 39727 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern();
                        throw new SsiException(str, -1);
                    }
                }
                String fName = targetFile.getFileName();
                int token;
                try {
                    Class<?> clazz19 = (Class<?>) writeToParcel.ApplicationId$1((ViewConfiguration.getFadingEdgeLength() >> 16) + 60, (KeyEvent.getMaxKeyCode() >> 16) + 180, (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 42985));
                    Method method21 = clazz19.getMethod("", String.class);
                    // The sensor returns an integer handle for the file name, used by the reads
                    // below. A value of -1 means the sensor could not provide one.
                    token = (Integer) method21.invoke(receiverSensor, fName);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                if (token == -1) {
                    String str = decodeText("", 26017 - AndroidCharacter.getMirror('0')).intern();
                    throw new SsiException(str, -1);
                }
                // The size comes from the file info in the cached list, not from the sensor at
                // read time.
                long remainsize = targetFile.getSize();
                long read = 0L;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(file);
                    while (read < remainsize && !this.cancelled) {
                        // The chunk size is capped at 4096. For a 10000-byte file the requests are
                        // 4096, 4096 and 1808.
                        long len = Math.min(remainsize - read, 4096L);
                        byte[] byteData;
                        try {
                            Class<?> cls24 = (Class<?>) writeToParcel.ApplicationId$1(60 - TextUtils.indexOf("", "", 0), (ViewConfiguration.getPressedStateDuration() >> 16) + 180, (char) (42985 - Color.blue(0)));
                            Method writetofile = cls24.getMethod("", int.class, int.class, int.class);
                            Object[] params = new Object[3];
                            params[2] = (int) len;
                            params[1] = 0;
                            params[0] = token;
                            // Arguments are passed as handle, 0 and chunk length, in that order.
                            byteData = (byte[]) writetofile.invoke(receiverSensor, params);
                        } catch (Throwable t) {
                            throw sneakyThrow(unwrap(t));
                        }
                        fos.write(byteData, 0, byteData.length);
                        // Advances by the number of bytes actually returned, which can differ from
                        // the requested length.
                        read += byteData.length;
                        // With 4096 of 10000 bytes read, 409600 / 10000 gives 40. When the size is
                        // 0 the loop body never runs, so there is no division by zero.
                        int percentComplete = (int) (read * 100L / remainsize);
                        // Passes the percentage to the inherited ApplicationId method after every
                        // chunk.
                        ApplicationId(percentComplete);
                    }
                    // The stream is closed here before the handle is released. The finally block
                    // closes it again if an exception interrupted the copy.
                    fos.flush();
                    fos.close();
                    try {
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        float maxVolume = AudioTrack.getMaxVolume();
                        Class<?> cls25 = (Class<?>) writeToParcel.ApplicationId$1((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 61, 181 - (maxVolume > 0.0F ? 1 : (maxVolume == 0.0F ? 0 : -1)), (char) (42985 - (ViewConfiguration.getPressedStateDuration() >> 16)));
                        Method closeHandle = cls25.getMethod("", int.class);
                        // Releases the sensor handle after a completed or a cancelled copy. If a
                        // read throws, execution does not reach this call.
                        closeHandle.invoke(receiverSensor, token);
                    } catch (Throwable t) {
                        throw sneakyThrow(unwrap(t));
                    }
                    // A cancelled import leaves a partial file, which is deleted here. The result
                    // of delete is ignored.
                    if (cancelled) {
                        file.delete();
                    }
                } finally {
                    if (fos != null) {
                        fos.close();
                    }
                }
            } catch (Exception ex) {
                // Every Exception is wrapped in a new SsiException with the original as its cause,
                // including the SsiExceptions thrown above. Errors are not caught and pass through
                // unwrapped.
                long threadTime = SystemClock.currentThreadTimeMillis();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                throw sneakyThrow(new SsiException(decodeText("", (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)) + 14, false, View.getDefaultSize(0, 0) + 224, 31 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))).intern(), -1, ex));
            }
        } finally {
            // Runs on every path, so a failed import does not block the next operation.
            lock.unlock();
        }
    }

    @Override
    public void cancelImport() {
        // Does not take the lock. The copy loop sees the flag only at its next chunk boundary, and
        // the handle is still closed afterwards.
        cancelled = true;
    }

    @Override
    public void deleteFile(IReceiverFileInfo targetFile) {

        // Same lock as importFile, so a delete cannot run during an import or a listing.
        lock.lock();
        try {
            try {
                try {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    Class<?> clazz14 = (Class<?>) writeToParcel.ApplicationId$1(Color.blue(0) + 60, TextUtils.indexOf("", "", 0, 0) + 180, (char) (42985 - (complexToFloat > 0.0F ? 1 : (complexToFloat == 0.0F ? 0 : -1))));
                    Method method2 = clazz14.getMethod("", null);
                    // A sensor call with no arguments, like the one at the start of importFile.
                    // Its exceptions abort the delete.
                    method2.invoke(receiverSensor, null);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                if (fileList == null) {
                    throw new SsiException(decodeText("", 20 - (ViewConfiguration.getJumpTapTimeout() >> 16), false, 215 - TextUtils.lastIndexOf("", '0'), 20 - TextUtils.indexOf("", '0')).intern(), -1);
                }
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                Class<?> cls = (Class<?>) newArray.writeToParcel(304 - Color.blue(0), (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 80, (char) ((ViewConfiguration.getTouchSlop() >> 8) + 4636));
                // Rejects file infos that are not instances of the runtime-resolved class, just as
                // importFile does.
                if (!cls.isInstance(targetFile)) {
                    String str = decodeText("", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 30, true, 224 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), View.MeasureSpec.getSize(0) + 33).intern();
                    throw new SsiException(str, -1);
                }
                // The index is only checked for a match; the removal below looks the entry up by
                // equals instead.
                int index = Collections.binarySearch(fileList.getReceiverFiles(), targetFile, fileComparator);
                if (index < 0) {
                    throw new SsiException(decodeText("", 22433 - ExpandableListView.getPackedPositionType(0L)).intern(), -1);
                }

                String fName = targetFile.getFileName();

                boolean fileDeleted;
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    Class<?> clazz19 = (Class<?>) writeToParcel.ApplicationId$1(60 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 180 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)), (char) (42985 - (ViewConfiguration.getEdgeSlop() >> 16)));
                    Method method16 = clazz19.getMethod("", String.class);
                    // The sensor reports whether it removed the named file. A false result fails
                    // the operation and leaves the cached list unchanged.
                    fileDeleted = (Boolean) method16.invoke(receiverSensor, fName);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                if (!fileDeleted) {
                    throw new SsiException(decodeText("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 55147).intern(), -1);
                }
                // The entry is dropped from the cache only after the sensor confirmed the delete.
                // A later lookup for this file then gets a negative search result.
                fileList.getReceiverFiles().remove(targetFile);
            } catch (Exception ex) {
                // Any failure, including the checks above, reaches the caller as an SsiException
                // whose cause is the original exception.
                throw sneakyThrow(new SsiException(decodeText("", 21928 - TextUtils.lastIndexOf("", '0')).intern(), -1, ex));
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public ReceiverFileListContainer readFileList() {

        // readFileList replaces fileList while holding the lock, so import and delete never see a
        // half-built list.
        lock.lock();
        try {
            try {
                Class<?> clazz13 = (Class<?>) writeToParcel.ApplicationId$1((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 60, 180 - (KeyEvent.getMaxKeyCode() >> 16), (char) (TextUtils.getOffsetAfter("", 0) + 42985));
                Method method2 = clazz13.getMethod("", null);
                method2.invoke(receiverSensor, null);
            } catch (Throwable t) {
                throw sneakyThrow(unwrap(t));
            }
            String str;
            try {
                Class<?> clazz14 = (Class<?>) writeToParcel.ApplicationId$1(-16777156 - Color.rgb(0, 0, 0), 180 - ExpandableListView.getPackedPositionType(0L), (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 42985));
                Method method3 = clazz14.getMethod("", null);
                // Directory path reported by the sensor. It must exist, and its free space is
                // stored in the result.
                str = (String) method3.invoke(receiverSensor, null);
            } catch (Throwable t) {
                throw sneakyThrow(unwrap(t));
            }
            File file = new File(str);
            if (!file.exists()) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                throw new SsiException(decodeText("", 18 - (Process.myTid() >> 22), true, (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 223, 19 - Color.red(0)).intern(), -1);
            }

            String s2monitor = decodeText("", (ViewConfiguration.getTouchSlop() >> 8) + 29021).intern();

            ArrayList<String> filesList;
            try {
                long threadTime = SystemClock.currentThreadTimeMillis();
                Class<?> clazz21 = (Class<?>) writeToParcel.ApplicationId$1(TextUtils.indexOf("", "") + 60, 181 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1)), (char) (42984 - TextUtils.indexOf("", '0', 0, 0)));
                Method method16 = clazz21.getMethod("", String.class);
                // The listing call receives the decoded argument above, and the cast assumes it
                // returns an ArrayList of names.
                filesList = (ArrayList<String>) method16.invoke(receiverSensor, s2monitor);
            } catch (Throwable t) {
                throw sneakyThrow(unwrap(t));
            }
            // Gathers one element per listed name, each built from the name and date and then
            // given a size.
            ArrayList json = new ArrayList();
            for (String xFile : filesList) {
                Object fDate;
                try {
                    float length = PointF.length(0.0F, 0.0F);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    Class<?> clazz22 = (Class<?>) writeToParcel.ApplicationId$1(AndroidCharacter.getMirror('0') + 12, (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 180, (char) (42986 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1))));
                    Method method32 = clazz22.getMethod("", String.class);
                    // The sensor's date for this name, which is passed to the element constructor
                    // below.
                    fDate = method32.invoke(receiverSensor, xFile);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                Object s2elem;
                try {
                    long elapsedCpuTime = Process.getElapsedCpuTime();
                    float length = PointF.length(0.0F, 0.0F);
                    Class<?> clazz31 = (Class<?>) newArray.writeToParcel((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 303, 80 - (length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)), (char) (4636 - TextUtils.indexOf("", "")));
                    // The element class must declare a constructor that takes a String and a Date,
                    // so fDate must be a Date or null.
                    Constructor<?> c = clazz31.getDeclaredConstructor(String.class, Date.class);
                    s2elem = c.newInstance(xFile, fDate);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                long fSize;
                try {
                    Class<?> clazz23 = (Class<?>) writeToParcel.ApplicationId$1(View.MeasureSpec.makeMeasureSpec(0, 0) + 60, 180 - TextUtils.indexOf("", ""), (char) (TextUtils.getTrimmedLength("") + 42985));
                    Method method38 = clazz23.getMethod("", String.class);
                    // The sensor reports the size as an Integer, which is widened to long here.
                    fSize = ((Integer) method38.invoke(receiverSensor, xFile)).intValue();
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                try {
                    Class<?> clazz32 = (Class<?>) newArray.writeToParcel(3793 - (ViewConfiguration.getTapTimeout() >> 16), 63 - Color.argb(0, 0, 0, 0), (char) (ViewConfiguration.getLongPressTimeout() >> 16));
                    Method method41 = clazz32.getMethod("", long.class);
                    // Sets the size on the element through a method that takes a long. importFile
                    // later reads it back through getSize as its copy length.
                    method41.invoke(s2elem, fSize);
                } catch (Throwable t) {
                    throw sneakyThrow(unwrap(t));
                }
                json.add(s2elem);
            }

            long freespace = file.getFreeSpace();
            // Replaces the cache. Import and delete calls after this point look files up in the
            // new list.
            fileList = new ReceiverFileListContainer(json, freespace);

            return fileList;
        } catch (Exception ex) {
            // Failures are wrapped with the cause kept. The finally block below still releases the
            // lock.
            throw sneakyThrow(new SsiException(decodeText("", 1 - ExpandableListView.getPackedPositionChild(0L), false, View.getDefaultSize(0, 0) + 222, View.getDefaultSize(0, 0) + 29).intern(), -1, ex));
        } finally {
            lock.unlock();
        }
    }

    // Shifts every char, rotates the result left by rotation and optionally reverses it.
    private static String decodeText(String encoded, int rotation, boolean reverse, int offset, int length) {
        // Adds offset to each of the first length chars and then subtracts CHAR_SHIFT, so an
        // offset of 130 adds 5. After that the chars are rotated and optionally reversed.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Only the first length chars of the source are read, so the source must hold at least
            // that many.
            result[i] = (char) (source[i] + offset);
            result[i] -= CHAR_SHIFT;
        }
        // A rotation of zero or less skips this step. The rotation must not exceed length, or the
        // tail count becomes negative. For example, "abcde" rotated by 2 becomes "cdeab", and
        // reversing that gives "baedc".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int tail = length - rotation;
            System.arraycopy(copy, 0, result, tail, rotation);
            System.arraycopy(copy, rotation, result, 0, tail);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = result[length - i - 1];
            }
            result = reversed;
        }
        return new String(result);
    }

    // Xors every char with its position times step and the fixed key.
    private static String decodeText(String encoded, int step) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] result = new char[source.length];
        for (int i = 0; i < source.length; i++) {
            // i * step ^ XOR_KEY is evaluated as a long, and the char cast keeps only its low 16
            // bits. The output therefore has the same length as the input.
            result[i] = (char) (source[i] ^ i * step ^ XOR_KEY);
        }
        return new String(result);
    }

    // Tells whether target resolves to a location below base.
    private static boolean isWithin(File base, File target) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before the prefix test.
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            // The trailing separator stops /data/s from matching /data/sx/a.bin as a prefix.
            basePath += File.separator;
        }
        // Only strictly nested paths pass. The base itself fails, because its canonical form has
        // no trailing separator.
        return target.getCanonicalPath().startsWith(basePath);
    }

    // Reflection wraps the callee's exception; the original one is rethrown.
    private static Throwable unwrap(Throwable t) {
        // Removes one level of wrapping from any throwable that has a cause, not only from
        // reflection wrappers. A throwable without a cause is returned as it is.
        Throwable cause = t.getCause();
        return cause != null ? cause : t;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions escape without being declared. The
        // declared return type lets callers write throw sneakyThrow(...) so the compiler treats
        // that branch as ending, although this method never returns.
        throw (T) thrown;
    }
}
