/*
 * Deep-copies any object by writing it with Java serialization into an in-memory byte array and
 * reading a new object back from those bytes. The copy therefore shares no mutable objects with
 * the source, but everything reachable from src must be Serializable.
 */
package com.jalmebex.XiangCunHui.GPS;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class BeanUtil {


    /**
     * 深复制
     *
     */
    public static <T> T cloneTo(T src) {
        // Both streams are declared outside the try so the finally block can close whichever ones
        // were opened.
        ObjectOutputStream objectOutputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(src);
            // Flushing pushes buffered bytes into the array before toByteArray reads it; otherwise
            // the reader could see a truncated stream.
            objectOutputStream.flush();

            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            // A null src is written as a null reference, so null comes back.
            @SuppressWarnings("unchecked")
            T dest = (T) objectInputStream.readObject();
            return dest;
        } catch (Exception e) {
            // Checked failures, such as NotSerializableException or ClassNotFoundException, reach
            // the caller wrapped in an unchecked RuntimeException.
            throw new RuntimeException(e);
        } finally {
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
