/*
 * Checks that the download service fetches the APK for the device's first supported ABI from a
 * local HTTP server and writes it to the app's saved-APK path. Robolectric creates the service,
 * and onHandleIntent is called directly on the test thread, so the download finishes before the
 * asserts run. onDestroy then runs, after which the running flag must read false.
 */
package com.selrivex.android.surveyor.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Build;

import com.selrivex.android.surveyor.Constant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SurveyorApiServer;

/** Background download of the app's newest APK from the stand-in file server. */
@RunWith(RobolectricTestRunner.class)
public class DlBgNotificationServiceTest {
  private SurveyorApiServer server;

  @After
  public void tearDown() {
    System.clearProperty("surveyor.api.base");
    server.stop();
  }

  @Test
  public void newestApkIsSavedToTheDownloadsFolder() throws Exception {
    File data = Files.createTempDirectory("files").toFile();
    // The path includes Build.SUPPORTED_ABIS[0], so the file sits under the name asked for on this
    // device.
    File apk = new File(data, "apk/surveyor/surveyor-" + Build.SUPPORTED_ABIS[0] + "-release-latest.apk");
    apk.getParentFile().mkdirs();
    byte[] content = "PK fake apk bytes".getBytes(StandardCharsets.US_ASCII);
    Files.write(apk.toPath(), content);
    server = SurveyorApiServer.start(0, data);
    System.setProperty("surveyor.api.base", server.getBaseUrl());
    // Creates the folder of the saved path first, so the file can be written there.
    new File(Constant.SURVEYOR_SAVED_PATH).getParentFile().mkdirs();

    // The extra carries the package name whose newest APK is fetched.
    Intent intent = new Intent().putExtra("download_task_key", "com.selrivex.android.surveyor");
    DlBgNotificationService service = Robolectric.buildIntentService(DlBgNotificationService.class, intent).create().get();
    service.onHandleIntent(intent);
    service.onDestroy();

    // The saved bytes must equal the served file byte for byte.
    assertArrayEquals(content, Files.readAllBytes(new File(Constant.SURVEYOR_SAVED_PATH).toPath()));
    assertFalse(DlBgNotificationService.isIntentServiceRunning);
  }
}
