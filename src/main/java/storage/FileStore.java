package storage;

import com.example.mygnss.GPS.Software.Initialization;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * Files of the GNSS module: the root path and app folder given to Initialization.init, serialized
 * lists under them (settings, server list), and text read from raw resources.
 */
public final class FileStore {
    public static String rootPath = "";
    public static String appDirectory = "";

    /** Reads a list written by saveObjectList; null when the file can't be read. */
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> readObjectList(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return (ArrayList<T>) in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean saveObjectList(String path, ArrayList<?> list) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The whole text (UTF-8) of a raw resource of the app; "" when it can't be read. */
    public static String readRawResource(int rawId) {
        try (InputStream in = Initialization.getsInstances().getResources().openRawResource(rawId)) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            return buf.toString("UTF-8");
        } catch (java.io.IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
