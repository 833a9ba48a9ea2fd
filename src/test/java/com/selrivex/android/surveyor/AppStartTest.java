/*
 * Starts the app as the launcher would and checks the main screen's two fragments. It then waits
 * for the licence dialog that the local web API's refusal causes, prints every visible text and
 * saves a PNG of the window. The class rule runs that server for the whole class. MainScreen does
 * the resolving, binding and waiting.
 */
package com.selrivex.android.surveyor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.selrivex.android.surveyor.ui.main.MainActivity;
import com.selrivex.android.surveyor.ui.main.surveypanel.SurveyPanelFragment;
import com.selrivex.android.surveyor.ui.main.surveyormap.SurveyorMapFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start and licence check, as the system does it: Robolectric creates App from the manifest, the
 * launcher activity is resolved from the manifest and started. The screen's texts are printed and
 * a PNG of it is saved as target/app-start.png. The app's web API is the stand-in on loopback.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
  /**
   * The server starts once before this class's tests and stops after them.
   */
  @ClassRule
  public static final ExternalResource SERVER = MainScreen.server();

  @Test
  public void launcherStartsTheMainScreenAndTheLicenceCheckRefuses() throws Exception {
    App app = (App) RuntimeEnvironment.getApplication();
    // The class name resolved from the manifest labels the printed output.
    String launcher = MainScreen.launcherIntent().getComponent().getClassName();
    ActivityController<MainActivity> controller = MainScreen.start();
    MainActivity main = controller.get();
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.map_container)
        instanceof SurveyorMapFragment);
    assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.survey_panel_container)
        instanceof SurveyPanelFragment);

    // The licence server refuses this new device: the screen asks for activation.
    MainScreen.waitUntil(() -> MainScreen.lastDialogText() != null);
    assertEquals(app.getString(R.string.license_need_activation), MainScreen.lastDialogText());

    // The decor view is the window's root, so both the texts and the PNG cover the whole window,
    // dialogs aside.
    View root = main.getWindow().getDecorView();
    StringBuilder texts = new StringBuilder();
    collectTexts(root, texts);
    System.out.println("Screen of " + launcher + ":\n" + texts
        + "Dialog: " + MainScreen.lastDialogText());
    // The relative path resolves against the test's working directory.
    File png = new File("target/app-start.png");
    saveScreen(root, png);
    assertTrue(png.length() > 0);
  }

  /**
   * Walks the tree depth first and skips invisible views with all their children. Each non-empty
   * TextView's text is added on its own line, indented by two spaces.
   */
  private static void collectTexts(View view, StringBuilder out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.append("  ").append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collectTexts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }

  private static void saveScreen(View root, File png) throws Exception {
    // The size is at least 1×1, because Bitmap.createBitmap rejects zero width or height before
    // layout has sized the root.
    int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality argument of 100 does not change the output.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
