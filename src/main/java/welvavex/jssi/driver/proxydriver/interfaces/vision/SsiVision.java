/*
 * Adapts a sensor's vision interface to the public ISsiVision API by listing cameras, checking and
 * fetching single cameras, and creating frame decoders, with each native call going through
 * ApplicationId_2. CAMERA_MAPPING translates between the public CameraInformation and
 * CameraInformationProxy in both directions. Camera and decoder wrappers are built reflectively
 * through constructors that take the native proxy, and cameras are wrapped once and then cached
 * per instance by name. The static fields counter and guard are shared by every instance and
 * rewritten by most methods.
 */
package welvavex.jssi.driver.proxydriver.interfaces.vision;

import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import welvavex.jssi.driver.proxydriver.interfaces.BlueBottleCallbacksHandler;
import welvavex.jssi.driver.proxydriver.interfaces.SsiInterfaceBase;
import welvavex.jssi.driver.proxydriver.interfaces.totalstation.targets.onLicenseCheckComplete;
import welvavex.jssi.driver.proxydriver.wrapped.vision.CameraInformationProxy;
import welvavex.jssi.driver.proxydriver.wrapped.vision.CameraInformationVector;
import welvavex.jssi.driver.proxydriver.wrapped.vision.FrameDecoderTypeProxy;
import welvavex.jssi.driver.proxydriver.wrapped.vision.ICameraProxy;
import welvavex.jssi.driver.proxydriver.wrapped.vision.IFrameDecoderProxy;
import welvavex.jssi.driver.proxydriver.wrapped.vision.ISsiVisionProxy;
import welvavex.jssi.interfaces.ISensor;
import welvavex.jssi.interfaces.MappingTable;
import welvavex.jssi.interfaces.SsiException;
import welvavex.jssi.interfaces.vision.ISsiVision;
import welvavex.jssi.interfaces.vision.camera.CameraInformation;
import welvavex.jssi.interfaces.vision.camera.ICamera;
import welvavex.jssi.interfaces.vision.decoder.FrameDecoderType;
import welvavex.jssi.interfaces.vision.decoder.IFrameDecoder;
import welvavex.jssi.internal.onUsbTransferFailure;

public class SsiVision extends SsiInterfaceBase<ISsiVisionProxy> implements ISsiVision {
    /**
     * Set only by initKey during static initialisation and read by decryptString, so it is in
     * place before any instance method can run.
     */
    private static long key;
    /**
     * Together with guard, this is rewritten as some value modulo 128 by most methods, so after
     * each assignment it lies in 0..127; both fields are static and shared across instances.
     */
    private static int counter = 1;
    /**
     * Built once in the static initialiser; mapKeyToValue turns a public CameraInformation into
     * its proxy and mapValueToKey does the reverse.
     */
    public static final MappingTable<CameraInformation, CameraInformationProxy> CAMERA_MAPPING;
    private static int guard;
    /**
     * Replaced with a fresh list on every listAvailableCameras call, and that same list object is
     * what the call returns.
     */
    private ArrayList<CameraInformation> cameras;
    /**
     * Keyed by CameraInformation.name(), so two descriptors with equal names share one wrapper for
     * the life of this instance.
     */
    private HashMap<String, ICamera> cameraCache;

    /**
     * The cache starts empty, and cameras stays null until the first listAvailableCameras call.
     */
    public SsiVision(ISensor sensor) {
        super(sensor);
        this.cameraCache = new HashMap<>();
    }

    @Override
    public Collection<CameraInformation> listAvailableCameras() {
        // A new list on each call keeps repeated calls from piling up duplicate entries.
        this.cameras = new ArrayList<>();
        CameraInformationVector informationVector = ApplicationId_2.listAvailableCameras();
        int index = 0;
        while (true) {
            // The loop ends once index reaches the vector size, so an empty native vector yields
            // an empty list.
            if ((index < informationVector.size() ? 0 : 40) != 0) {
                ArrayList<CameraInformation> result = this.cameras;
                int state = counter + 87;
                guard = state % 128;
                if ((state % 2 != 0 ? 97 : 4) != 97) {
                    return result;
                }
                try {
                    ((SsiVision) null).super$hashCode();
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            int state = guard + 9;
            counter = state % 128;
            int parity = state % 2;
            // Each native entry is mapped back to the public type and kept in vector order.
            this.cameras.add(CAMERA_MAPPING.mapValueToKey(informationVector.get(index)));
            index++;
        }
    }

    @Override
    public boolean hasCamera(CameraInformation cameraInformation) {
        int state = guard + 21;
        int next = state % 128;
        counter = next;
        int parity = state % 2;
        int one = 1;
        check: {
            if (parity == 0) {
                // instanceof is false for null, so a null argument reaches the SsiException at the
                // end of the method.
                boolean isMappable = cameraInformation instanceof CameraInformation;
                try {
                    int unused = 21 / 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (!isMappable) {
                    break check;
                }
            } else if ((cameraInformation instanceof CameraInformation ? 0 : 1) == 1) {
                break check;
            }
            next += 9;
            guard = next % 128;
            if ((next % 2 == 0 ? 0 : one) == 0) {
                // The answer comes straight from the native side after the descriptor is mapped to
                // its proxy form.
                return ApplicationId_2.hasCamera(CAMERA_MAPPING.mapKeyToValue(cameraInformation));
            }
            ApplicationId_2.hasCamera(CAMERA_MAPPING.mapKeyToValue(cameraInformation));
            try {
                ((SsiVision) null).super$hashCode();
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        // Error code -1 marks an argument that is not a CameraInformation, which covers null.
        throw new SsiException(decryptString("",
                ExpandableListView.getPackedPositionGroup(0L)).intern(), -1);
    }

    @Override
    public ICamera getCamera(CameraInformation cameraInformation) {
        try {
            // The name is read before any type check, so a null argument fails here with a
            // NullPointerException, which the outer catch passes on unchanged.
            String name = cameraInformation.name();
            // On a cache hit the stored wrapper is returned and no native call is made.
            int c = this.cameraCache.containsKey(name) ? 27 : 41;
            int one = 1;
            if (c != 41) {
                int state = guard + 75;
                counter = state % 128;
                int parity = state % 2;
                ICamera cached = this.cameraCache.get(name);
                int next = counter + 75;
                guard = next % 128;
                if ((next % 2 != 0 ? 0 : one) != 0) {
                    return cached;
                }
                try {
                    int unused = 62 / 0;
                    return cached;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (!(cameraInformation instanceof CameraInformation)) {
                throw new SsiException(decryptString("",
                        TextUtils.indexOf("", "", 0)).intern(), -1);
            }
            // Only reached on a cache miss; the descriptor is mapped to its proxy before the
            // native lookup.
            ICameraProxy camera = ApplicationId_2.getCamera(CAMERA_MAPPING.mapKeyToValue(cameraInformation));
            ICamera wrapped;
            try {
                Object[] objArr = {camera};
                // Camera wrapper class is resolved reflectively
                wrapped = (ICamera) ((Class) BlueBottleCallbacksHandler.ApplicationId$1((char) (TextUtils.indexOf("",
                        '0', 0, 0) + 1), (ViewConfiguration.getJumpTapTimeout() >> 16) + 2361,
                        33 - (ViewConfiguration.getEdgeSlop() >> 16))).getDeclaredConstructor(ICameraProxy.class)
                        .newInstance(objArr);
            } catch (Throwable th) {
                // Reflective construction wraps constructor failures, so an existing cause is
                // thrown instead of the wrapper and callers see the constructor's own exception.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The entry is stored only after construction succeeds, so a failed lookup leaves no
            // cache entry and a later call tries again.
            this.cameraCache.put(name, wrapped);
            return wrapped;
        } catch (Throwable undeclared) {
            // rethrow$ lets any Throwable, checked ones included, leave a method that declares
            // none.
            throw rethrow$(undeclared);
        }
    }

    @Override
    public IFrameDecoder createFrameDecoder(FrameDecoderType format) {
        try {
            int state = counter + 31;
            guard = state % 128;
            // FDT_H264 maps to FDT_H264 and FDT_JPEG to FDT_JPEG, while any other value, null
            // included, stays FDT_UNKNOWN; for example, FDT_JPEG fails the H264 test, reaches the
            // JPEG test and ends as FDT_JPEG.
            FrameDecoderTypeProxy nativeFormat;
            mapping: {
                if (state % 2 != 0) {
                    nativeFormat = FrameDecoderTypeProxy.FDT_UNKNOWN;
                    FrameDecoderType h264 = FrameDecoderType.FDT_H264;
                    try {
                        int unused = 84 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (format == h264) {
                        nativeFormat = FrameDecoderTypeProxy.FDT_H264;
                        break mapping;
                    }
                } else {
                    nativeFormat = FrameDecoderTypeProxy.FDT_UNKNOWN;
                    if ((format == FrameDecoderType.FDT_H264 ? 0 : 1) != 1) {
                        nativeFormat = FrameDecoderTypeProxy.FDT_H264;
                        break mapping;
                    }
                }
                if (format == FrameDecoderType.FDT_JPEG) {
                    nativeFormat = FrameDecoderTypeProxy.FDT_JPEG;
                    int next = guard + 77;
                    counter = next % 128;
                    int parity = next % 2;
                }
            }
            // If the native side returns no decoder, the method returns null and does not throw.
            IFrameDecoderProxy decoder = ApplicationId_2.CreateFrameDecoder(nativeFormat);
            if (decoder != null) {
                try {
                    // The array order matches the constructor's parameter order
                    // (IFrameDecoderProxy, FrameDecoderType): the native decoder goes at index 0
                    // and the caller's original public format at index 1.
                    Object[] objArr = new Object[2];
                    objArr[1] = format;
                    objArr[0] = decoder;
                    int first = 31 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    char second = (char) View.resolveSize(0, 0);
                    float minVolume = AudioTrack.getMinVolume();
                    // Decoder wrapper class is resolved reflectively
                    return (IFrameDecoder) ((Class) onLicenseCheckComplete.describeContents(first, second,
                            214 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                            .getDeclaredConstructor(IFrameDecoderProxy.class, FrameDecoderType.class).newInstance(objArr);
                } catch (Throwable th) {
                    // Same unwrapping as in getCamera: the constructor's own failure is rethrown
                    // in place of the reflective wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return null;
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    static {
        try {
            // Runs first, so key is set before the mapping table or any method can call
            // decryptString.
            initKey();
            MappingTable table;
            try {
                // Mapping table class is resolved reflectively
                table = (MappingTable) ((Class) onLicenseCheckComplete.describeContents(ImageFormat.getBitsPerPixel(0)
                        + 62, (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 20722),
                        ExpandableListView.getPackedPositionChild(0L) + 154)).getDeclaredConstructor(null)
                        .newInstance(null);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
            // The only assignment of the final mapping table; if construction fails, the class
            // fails to initialise.
            CAMERA_MAPPING = table;
            int state = counter + 17;
            guard = state % 128;
            if ((state % 2 != 0 ? 7 : 60) != 60) {
                try {
                    int unused = 94 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    static void initKey() {
        key = -2487775186932668032L;
    }

    // Decodes an obfuscated string literal
    private static String decryptString(String str, int offset) {
        // Stays null when str is null; otherwise it is replaced by the string's characters.
        Object source = str;
        int state = guard + 11;
        counter = state % 128;
        int parity = state % 2;
        int zero = 0;
        if ((parity == 0 ? 1 : 0) != 0) {
            try {
                int unused = 35 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (str != null) {
                source = str.toCharArray();
            }
        } else if ((str != null ? 1 : zero) == 1) {
            source = str.toCharArray();
        }
        char[] input = (char[]) source;
        // The four chars at indexes 0 to 3 of the returned array serve as a mask for the rest and
        // are not part of the result.
        char[] chars = onUsbTransferFailure.ApplicationId$1(key, input, offset);
        int index = 4;
        while (index < chars.length) {
            int step = counter + 53;
            int next = guard = step % 128;
            int stepParity = step % 2;
            // Each char from index 4 on is XORed with chars[index % 4] and with (index - 4) * key,
            // then truncated to char; at index 4 the key term is 0 * key = 0, so only chars[0]
            // applies, and at index 5 it is chars[1] and key itself.
            chars[index] = (char) (int) (chars[index] ^ chars[index % 4] ^ (index - 4) * key);
            index++;
            int after = next + 65;
            counter = after % 128;
            int afterParity = after % 2;
        }
        // Leaves out the four mask chars, which requires chars to hold at least four entries; a
        // shorter array would make the length negative and throw.
        String result = new String(chars, 4, chars.length - 4);
        int last = counter + 9;
        guard = last % 128;
        int lastParity = last % 2;
        return result;
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown as is,
     * and the RuntimeException return type lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly, skipping any override in this class.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
