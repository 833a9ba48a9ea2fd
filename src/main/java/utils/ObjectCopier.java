/*
 * Deep-copies an object by writing it with Java serialization into an in-memory byte array and
 * reading it back, so every object in the graph must be Serializable. Any failure, such as
 * NotSerializableException or ClassNotFoundException, is rethrown wrapped in a RuntimeException,
 * and a null input comes back as null.
 */
package utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class ObjectCopier {
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T oldObj) {
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);

            oos.writeObject(oldObj);
            // Flushing pushes buffered data into bos before toByteArray() snapshots it.
            oos.flush();

            ByteArrayInputStream bin = new ByteArrayInputStream(bos.toByteArray());
            ois = new ObjectInputStream(bin);
            return (T) ois.readObject();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // A close failure is also wrapped and thrown, replacing any exception already in
            // flight.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }

            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
