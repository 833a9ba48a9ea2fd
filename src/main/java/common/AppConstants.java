/*
 * Exposes DEFAULT_MODE, assigned 0 once in the static initializer when the class is first loaded.
 */
package common;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

public final class AppConstants {//使用final防止扩展类
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;
        Environment.getExternalStorageDirectory().getAbsolutePath();
        String fileSeparator = File.separator;
        new SimpleDateFormat("yyyy-MM-dd");
        new SimpleDateFormat("yyyy-MM-dd");
    }
}
