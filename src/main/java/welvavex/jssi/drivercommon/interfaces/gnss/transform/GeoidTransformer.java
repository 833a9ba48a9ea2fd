/*
 * Wraps a native geoid model, referenced by an int handle, to compute geoid undulation at a
 * position. load checks the file name's extension against a fixed list and checks that the file
 * exists, then asks native code to build the model, keeping the returned handle only on status
 * zero. The handle is the shared state: calculateUndulation and isWgs84Based throw while it is -1,
 * and release frees the native model and resets it. Error texts and the extension list come from
 * decodeString, which reads a static char table filled in the static initializer.
 */
package welvavex.jssi.drivercommon.interfaces.gnss.transform;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class GeoidTransformer {
    /**
     * Static source that decodeString copies slices from; it must be filled before any decode, so
     * the static block fills it before building validExtensions.
     */
    private static char[] charTable;
    /**
     * -1 means no native model is held; load sets it and release puts it back to -1.
     */
    private int handle = -1;
    private static final List<String> validExtensions;
    static {
        GeoidTransformer.initCharTable();
        validExtensions = Arrays.asList(decodeString(new int[]{}, true, "").intern());
    }
    public final int load(String fileName) {
        // Both checks throw IllegalArgumentException before any native call, so a rejected name
        // never reaches native code.
        checkFileExtension(fileName);
        checkFileExists(fileName);

        // One-element array used as an out parameter that the native constructor fills.
        int[] newHandle = new int[1];
        int status = GeoidTransformer_new(fileName, newHandle);
        // On a nonzero status the field keeps its previous value and the status is returned to the
        // caller.
        if (status == 0) {
            handle = (int)newHandle[0];
        }
        return (int)status;
    }
    public static void checkFileExtension(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            throw new IllegalArgumentException(decodeString(new int[]{}, false, "").intern());
        }

        int lastDotIndex = fileName.lastIndexOf('.');
        // A result of 0 or below rejects names without a dot and names whose only dot is the first
        // character; for "x.dat" the index is 1 and the extension is "dat".
        if (lastDotIndex <= 0) {
            throw new IllegalArgumentException(decodeString(new int[]{}, true, "").intern() + fileName);
        }
        String extension = fileName.substring(lastDotIndex + 1);
        // List.contains uses equals, so the comparison is case-sensitive.
        if (!validExtensions.contains(extension)) {
            throw new IllegalArgumentException(
                decodeString(new int[]{}, false, "").intern() + extension
                    + decodeString(new int[]{}, false, "").intern());
        }
    }
    public static void checkFileExists(String fileName) {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new IllegalArgumentException(decodeString(new int[]{}, true, "").intern() + fileName);
        }
    }
    public final int calculateUndulation(
        double latitude,
        double longitude,
        double height,
        double[] undulation) {
        // Rejects calls made before a successful load or after release.
        if (handle == -1) {
            throw new IllegalStateException(decodeString(new int[]{}, true, "").intern());
        }
        // The native call writes its result into this array.
        if (undulation == null) {
            throw new IllegalArgumentException(decodeString(new int[]{}, false, "").intern());
        }
        return GeoidTransformer_CalculateGeoidUndulation(handle, latitude, longitude,
            height, undulation);
    }

    /**
     * Disposes the geoid transformer object, releasing all allocated resources
     */
    public final void release() {
        // Repeated calls are harmless because the handle is reset after the first delete.
        if ((handle != -1) == true) {
            GeoidTransformer_delete(handle);
            handle = -1;
        }
    }

    /**
     * Checks if the loaded geoid model is based on the WGS84 datum
     * 
     * @return true if model is WGS84 based, false otherwise
     */
    public final boolean isWgs84Based() {
        if ((handle != -1)) {
            return GeoidTransformer_IsGeoidModelWGS84Based(handle);
        } else {
            throw new IllegalStateException(decodeString(new int[]{}, true, "").intern());
        }
    }

    public final String getModelName() {
        return GeoidTransformer_GetGeoidModelName(handle);
    }

    public static native int GeoidTransformer_CalculateGeoidUndulation(int handle, double latitude, double longitude, double height, double[] undulation);

    public static native String GeoidTransformer_GetGeoidModelName(int handle);

    public static native boolean GeoidTransformer_IsGeoidModelWGS84Based(int handle);

    public static native void GeoidTransformer_delete(int handle);

    public static native int GeoidTransformer_new(String fileName, int[] newHandle);

    // Decodes a string from a slice of the shared char table: parameters hold
    // start, length, subtracted offset and rotation; mask selects the decoding per char
    private static String decodeString(int[] parameters, boolean reverse, String mask) {
        try {
            byte[] maskBytes = mask.getBytes("");

            // The parameters array needs at least four entries, and the requested slice must lie
            // inside charTable.
            int startIndex = parameters[0];
            int length = parameters[1];
            int offset = parameters[2];
            int rotation = parameters[3];

            char[] charBlock = new char[length];
            System.arraycopy(charTable, startIndex, charBlock, 0, length);

            if (maskBytes != null) {
                char[] decodedCharBlock = new char[length];
                char previousChar = 0;
                for (int i = 0; i < length; i++) {
                    if (maskBytes[i] != 1) {
                        // Each char is doubled, plus one where the mask byte is 1, minus the
                        // previous decoded char; e.g. stored 5, mask 0 and previous 3 give 10 - 3
                        // = 7.
                        decodedCharBlock[i] = (char)((charBlock[i] << 1) - previousChar);
                    } else {
                        decodedCharBlock[i] = (char)((charBlock[i] << 1) + 1 - previousChar);
                    }
                    previousChar = decodedCharBlock[i];
                }
                charBlock = decodedCharBlock;
            }

            // undo the rotation
            if (rotation > 0) {
                char[] tmpRotatedBuffer = new char[length];
                System.arraycopy(charBlock, 0, tmpRotatedBuffer, 0, length);
                // The first rotation chars move to the end; with length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                int firstPart = length - rotation;
                System.arraycopy(tmpRotatedBuffer, 0, charBlock, firstPart, rotation);
                System.arraycopy(tmpRotatedBuffer, rotation, charBlock, 0, firstPart);
            }

            if (reverse) {
                char[] reversedBlock = new char[length];
                for (int i = 0; i < length; i++) {
                    reversedBlock[i] = charBlock[length - i - 1];
                }
                charBlock = reversedBlock;
            }

            // The offset is subtracted from every char only when it is positive.
            if (offset > 0) {
                for (int i = 0; i < length; i++) {
                    charBlock[i] = (char) (charBlock[i] - parameters[2]);
                }
            }
            return new String(charBlock);
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes, propagates unwrapped.
            throw rethrow(thrown);
        }
    }

    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The declared return type lets callers write throw rethrow(...), so the compiler sees the
        // branch end.
        throw (T) thrown;
    }
}
