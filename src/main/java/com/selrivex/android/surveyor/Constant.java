/*
 * Holds app-wide static values: storage paths, notification and intent identifiers, package and
 * class names, and network endpoints. The storage paths are computed once, when the class is first
 * loaded, from the external storage root. They nest: the app folder holds Pictures, Download and
 * Databases, and Tasks sits inside Databases. Endpoint constants are built by appending relative
 * paths to a base address.
 */
package com.selrivex.android.surveyor;

import android.os.Environment;

import java.io.File;

/**
 * 静态常量类
 */

public final class Constant {
  /**
   * Not final, unlike most members here, so any code can reassign it at runtime and later readers
   * see the new value.
   */
  public static String EMAIL = "mailto:contact@vendor.example";
  private static String DESIGNED_BY = "Designed by Acme in China";

  /*
   * General Constant
   */
  public static final String SDCARD_PUBLIC_DIR = Environment
      .getExternalStorageDirectory().getAbsolutePath();
  /**
   * Evaluated once in the static initializer, so a later change to the storage root does not
   * update this or the paths derived from it.
   */
  public static final String APP_PUBLIC_DIR = new File(
      Environment.getExternalStorageDirectory(), "Surveyor")
      .getAbsolutePath();
  public static final String APP_PICTURES_DIR = new File(APP_PUBLIC_DIR, "Pictures")
          .getAbsolutePath();
  public static final String APP_DOWNLOAD_DIR = new File(APP_PUBLIC_DIR, "Download")
          .getAbsolutePath();
  public static final String APP_DATABASE_DIR = new File(APP_PUBLIC_DIR, "Databases")
          .getAbsolutePath();
  /**
   * Nested one level deeper than its siblings, under the databases folder, giving a path such as
   * external root, then Surveyor, then Databases, then Tasks.
   */
  public static final String APP_TASKS_DIR = new File(APP_DATABASE_DIR, "Tasks")
          .getAbsolutePath();

  //AES256加密解密盐
  public static final String AES256_KEY_SALT = "YOUR_AES256_KEY_SALT";

  //Bluetooth
  public static final String INTENT_ACTION_DISCONNECT = "com.selrivex.android.surveyor.Disconnect";

  //Notification
  public static final String NOTIFICATION_CHANNEL_TCP_CLIENT = "com.selrivex.android.surveyor.tcp_client";
  /**
   * Fixed numeric id, so every use of this constant refers to the same notification slot.
   */
  public static final int NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001;

  //Package Name
  public static String APP_PACKAGE_NAME = "com.selrivex.android.surveyor";
  /**
   * Holds the same text as the non-final package-name field above, but this one cannot be
   * reassigned.
   */
  public static final String PKG_NAME_SURVEYOR = "com.selrivex.android.surveyor";
  public static final String PKG_NAME_BLUEBOTTLE = "com.welvavex.bluebottle";
  public static final String PKG_NAME_TMM = "com.welvavex.trimblemobilemanager";
  public static final String PKG_NAME_PLAY_STORE = "com.android.vending";
  /**
   * Fully qualified class name, in the form an explicit component intent expects.
   */
  public static final String INTENT_CLASS_MAIN_ACTIVITY = "com.selrivex.android.surveyor.ui.main.MainActivity";

  /*
   * Download Constant
   */
  private static final File SDCARD_PUBLIC_DOWNLOAD_DIR = Environment
          .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
  /**
   * Full path of the downloaded file in the public Downloads folder.
   */
  public static final String BLUEBOTTLE_SAVED_PATH = new File(
          SDCARD_PUBLIC_DOWNLOAD_DIR, "bluebottle_latest.apk")
          .getAbsolutePath();
  /**
   * Each saved-path constant combines one fixed file name with the shared Downloads folder, so
   * each kind of download always gets the same target path.
   */
  public static final String SURVEYOR_SAVED_PATH = new File(
          SDCARD_PUBLIC_DOWNLOAD_DIR, "surveyor_latest.apk")
          .getAbsolutePath();
  public static final String TMM_SAVED_PATH = new File(
          SDCARD_PUBLIC_DOWNLOAD_DIR, "tmm_latest.apk")
          .getAbsolutePath();


  /*
   * Network Constant
   */
  public static final String BASE_URL = "https://api.vendor.example/";
  public static final String BASE_MYIR_URL = "http://sn.partner.example:58082/";
  public static final String MYIR_TOKEN = "YOUR_MYIR_TOKEN";
  public static final String DL_URL_EXTRA = "http://file.vendor.example/";
  //发送申请表单
  public static final String API_URL_POST_APPLY_FORM = BASE_URL + "surveyor/v1/telegram/forward";
  //获取授权
  public static final String API_URL_QUERY_AUTH = BASE_URL + "surveyor/v1/device/auth/";
}
