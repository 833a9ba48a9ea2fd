/*
 * Manages the three fitting files in the app's private storage and builds a 10-digit handset SN.
 * copy stores each source file under a fixed name chosen by its extension. loadFile aims copy at
 * DATA_FOLDER, which GeoidModal reads, and testSo aims it at TEST_FOLDER. isGeoidModalFilesLoaded
 * checks that all three names exist in DATA_FOLDER.
 */
package com.meldara.sopackage;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class GeoidModalUtils {

  static final String TEST_FOLDER = "testGeoidModal";
  static final String DATA_FOLDER = "GeoidModal";
  static final String LIB_SO = "libGeoidModalLib.so";
  static final String PUBLIC_DATA = "publicData.Gep";
  static final String ACTIVATE_CODE = "activateCode";

  public static String getSN() {
    String SN = "0000000000"; // 最后得到的是10位的

    String remote_sn = Build.SERIAL; // 源sn

    // Starts from ten '0' characters. A serial shorter than 10 characters is therefore left-padded
    // with zeros, and a longer one keeps only its last 10 characters.
    char[] zerochars = SN.toCharArray();
    // 从末尾取最多10位，非数字字符映射为数字
    for (int i = 0; i < remote_sn.length(); i++) {
      char c = remote_sn.charAt(remote_sn.length() - 1 - i);
      if (i == 10)
        break;
      if (c >= '0' && c <= '9') {
        zerochars[9 - i] = c;
        continue;
      }
      // A non-digit becomes the last digit of its char code. For example, the serial "AB12" maps
      // '2' and '1' as they are, 'B' (66) to '6' and 'A' (65) to '5', giving "0000005612".
      zerochars[9 - i] = (char) (c % 10 + 48);

    }
    SN = String.valueOf(zerochars);

    return SN;

  }

  /**
   * 从指定sd路径加载拟合的三类文件,并复制到私有空间
   * @param context 用于获取私有空间目录
   * @param srcSDcardFilePaths 源文件路径
   * @return 0 if copied, -1 if the folder can't be created, a source file is missing or a file can't be copied.
   */
  public static int loadFile(Context context, String[] srcSDcardFilePaths) {
    File destDir = new File(context.getFilesDir(), DATA_FOLDER);

    return copy(srcSDcardFilePaths, destDir.getAbsolutePath());
  }

  public static int copy(String[] srcSDcardFilePaths, String destDirPath) {

    // 1.目标文件夹不存在，尝试创建
    File destDir = new File(destDirPath);
    // mkdirs failing returns -1 before any file is copied.
    if (!destDir.exists()) {
      boolean succeed = destDir.mkdirs();
      if (!succeed) {
        return -1;
      }
    }

    // 2. 复制到目标文件夹
    for (String srcSDcardFilePath : srcSDcardFilePaths) {
      File srcFile = new File(srcSDcardFilePath);
      if (!srcFile.exists()) {
        // A missing source stops the loop. Files copied earlier in the array stay in the folder.
        return -1;
      }

      // 3.确定目标文件名
      String fileExtension = getExtension(srcSDcardFilePath);
      String destFileName = null;
      // Matching is case-sensitive: "SO" or "gep" fall to "unknown". Several unrecognised files
      // all map to "unknown" and overwrite one another.
      switch (fileExtension) {
      case "txt":
        destFileName = ACTIVATE_CODE;
        break;
      case "so":
        destFileName = LIB_SO;
        break;
      case "Gep":
        destFileName = PUBLIC_DATA;
        break;
      default:
        destFileName = "unknown";
      }

      // 4.复制到目标文件夹
      copySdcardFile(srcFile.getPath(), destDirPath + File.separator + destFileName);
      if (!new File(destDirPath + File.separator + destFileName).exists()) {
        return -1;
      }
    }

    return 0;
  }

  public static String getExtension(String path) {
    String extension = "";

    int i = path.lastIndexOf('.');
    // Uses the last dot anywhere in the path, including one in a directory name. No dot, or a dot
    // only at index 0 as in ".so", gives "".
    if (i > 0) {
      extension = path.substring(i + 1);
    }

    return extension;
  }

  public static boolean isGeoidModalFilesLoaded(Context context) {
    File destDir = new File(context.getFilesDir(), DATA_FOLDER);
    String[] filePaths = new String[] { destDir.getAbsolutePath() + File.separator + PUBLIC_DATA,
        destDir.getAbsolutePath() + File.separator + LIB_SO, destDir.getAbsolutePath() + File.separator + ACTIVATE_CODE };

    // Checks existence only: an empty or damaged file still counts as loaded.
    for (String filePath : filePaths) {
      File file = new File(filePath);
      if (!file.exists())
        return false;
    }
    return true;
  }

  private static void copySdcardFile(String fromFile, String toFile) {
    try (FileInputStream fosfrom = new FileInputStream(fromFile);
        FileOutputStream fosto = new FileOutputStream(toFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
      // 读取源文件内容
      byte[] bt = new byte[1024];
      int c;
      // The whole source is gathered in memory first, then written to the target in one call.
      while ((c = fosfrom.read(bt)) != -1) {
        baos.write(bt, 0,c);
      }
      fosto.write(baos.toByteArray());

      baos.close();
      fosto.close();
      fosfrom.close();
    } catch (Exception ex) {
      ex.printStackTrace();
      new File(toFile).delete();
    }

  }
}
