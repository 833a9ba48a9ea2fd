/*
 * Loads the native fitting library from the app's private files and exposes its native methods.
 * get creates one shared instance through the Context constructor, which runs these steps in
 * order: load the .so, Init, read the activation file into SetActiveCode, then ReadPublicData on
 * the .Gep file. If the .so is missing, or reading the activation file throws IOException, get
 * returns null and tries again on the next call. testSo copies a chosen .so into a test folder and
 * loads it there with Init only. It reports an UnsatisfiedLinkError as false.
 */
package com.meldara.sopackage;

import android.content.Context;

import com.selrivex.android.surveyor.utils.IOUtils;

import java.io.File;
import java.io.IOException;

public class GeoidModal {

  /**
   * Shared instance. It stays null until a Context construction finishes without IOException.
   */
  private static GeoidModal sGeoidModal;

  // todo: 找个地方提前调用测试看看so文件是否OK，可以放download界面做个提示
  public static boolean testSo(Context context, String selectSoFilePath) {
    boolean succeed = true;

    // 复制so文件到测试文件夹加载
    File tempTestRoot = new File(context.getFilesDir(), GeoidModalUtils.TEST_FOLDER);
    // The return value of copy is ignored. If the copy fails, the file is absent and System.load
    // throws UnsatisfiedLinkError, which is reported as false.
    GeoidModalUtils.copy(new String[] { selectSoFilePath }, tempTestRoot.getAbsolutePath());
    File tempTestSoFile = new File(context.getFilesDir(),
        GeoidModalUtils.TEST_FOLDER + File.separator + GeoidModalUtils.LIB_SO);

    try {
      // Only UnsatisfiedLinkError is caught here. Any other error raised by loading or Init
      // propagates out of testSo.
      new GeoidModal(tempTestSoFile);
    } catch (UnsatisfiedLinkError e) {
      succeed = false;
      e.printStackTrace();
    } finally {

      // Runs in finally, so the test copy is removed whether loading succeeded or failed.
      if (tempTestSoFile.exists()) {
        tempTestSoFile.delete(); // 删除临时测试的so文件
      }
    }

    return succeed;
  }

  private GeoidModal(File libFile) throws UnsatisfiedLinkError {
    System.load(libFile.getAbsolutePath());
    Init(); // 用外面待测试的so加载进来测试一下，结果交由外面去捕获
  }

  public static GeoidModal get(Context context) {
    try {
      if (sGeoidModal == null) {
        // A null from a failed attempt is not stored as a result. Each later call retries the full
        // load.
        sGeoidModal = new GeoidModal(context);
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return sGeoidModal;
  }

  private GeoidModal(Context context) throws IOException {
    // 加载so文件
    File libFile = new File(context.getFilesDir(), GeoidModalUtils.DATA_FOLDER + File.separator + GeoidModalUtils.LIB_SO);
    if (libFile.exists()) {
      System.load(libFile.getAbsolutePath());
      // 拟合的基础方法，必须首先调用Init()
      Init();

      // 读取激活码并设置激活
      String activateCode = getActivateCodeFromFile(context);
      // Must follow Init and come before ReadPublicData. Without it, the native comments say, the
      // fitting methods are unusable.
      SetActiveCode(activateCode);

      // 读取拟合数据并同步到数据层
      File publicDataFile =
          new File(context.getFilesDir(), GeoidModalUtils.DATA_FOLDER + File.separator + GeoidModalUtils.PUBLIC_DATA);
      ReadPublicData(publicDataFile.getAbsolutePath());
    } else {
      // This is raised when the private .so file is absent. get catches it.
      throw new IOException("so file not found: " + libFile.getAbsolutePath());
    }
  }

  private String getActivateCodeFromFile(Context context) throws IOException {
    File file =
        new File(context.getFilesDir(), GeoidModalUtils.DATA_FOLDER + File.separator + GeoidModalUtils.ACTIVATE_CODE);
    return IOUtils.readSingleLineFile(file);
  }

  // 初始化，须在其他拟合方法之前调用
  public native int Init();

  // 设置激活码
  // 读取激活码之后再调用此方法，否则拟合方法不可用
  public native int SetActiveCode(String activeCode);

  // 公用部分，必须读取Gep文件，注意放在数据文件夹位置，然后读取公用区数据
  // note:放置在总文件夹下面，与激活码一致
  public native int ReadPublicData(String geoFileFullFilePath);

  // 拟合过程，将经纬度坐标拟合转换为平面坐标
  public native double[] BLH2XYH(String DeviceSn, String HandSn, int[] date, double[] LatLngHeight);

  // 拟合过程，将平面坐标转为经纬度高程
  public native double[] XYH2BLH(String DeviceSn, String HandSn, int[] date, double[] XYHeight);
}
