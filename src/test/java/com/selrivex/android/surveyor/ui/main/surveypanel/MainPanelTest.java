package com.selrivex.android.surveyor.ui.main.surveypanel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.database.DaoLab;
import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.phototake.PhotoPrepareDialog;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.SurveyorApiServer;

/** The survey panel of the main screen: record a point from the phone GPS (S7), photos (S12). */
@RunWith(RobolectricTestRunner.class)
public class MainPanelTest {
  private static SurveyorApiServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = MainScreen.startServer();
  }

  @AfterClass
  public static void stopServer() {
    server.stop();
  }

  @Test
  public void photoButtonSendsTheCameraToANamedFileInTheFolder() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    MainActivity main = MainScreen.start().get();
    main.findViewById(R.id.btn_panel_photo).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    SurveyPanelFragment panel = (SurveyPanelFragment) main.getSupportFragmentManager()
        .findFragmentById(R.id.survey_panel_container);
    DialogFragment photos = (DialogFragment) panel.getChildFragmentManager()
        .findFragmentByTag(PhotoPrepareDialog.TAG);
    ((EditText) photos.getDialog().findViewById(R.id.folder_name)).setText("Well7");
    ((EditText) photos.getDialog().findViewById(R.id.photo_file_name)).setText("north");
    shadowOf(Looper.getMainLooper()).idle();
    photos.getDialog().findViewById(R.id.iv_take_photo).performClick();
    shadowOf(Looper.getMainLooper()).idle();

    Intent camera = shadowOf(main).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    assertEquals("com.selrivex.android.surveyor.fileProvider", output.getAuthority());
    assertTrue(output.getPath().contains("/Well7/"));
    assertTrue(output.getPath().endsWith("north.jpg"));
    assertTrue(new File(Constant.APP_PICTURES_DIR, "Well7").isDirectory());
  }
}
