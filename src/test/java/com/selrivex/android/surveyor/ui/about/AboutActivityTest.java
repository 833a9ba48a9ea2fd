/*
 * Drives the About screen against a local HTTP server that may publish a version file and that
 * takes activation requests. The first test reaches About through the main screen's menu and
 * checks the licence text, the version offer and two activation submissions. The second test opens
 * About on its own over an empty server. It checks that nothing is offered, checks the policy and
 * licence dialogs, and checks the failure toast once the server is stopped. submitForm is shared
 * by both tests and returns the toast text each submission ends with.
 */
package com.selrivex.android.surveyor.ui.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.selrivex.android.surveyor.MainScreen;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.service.DlBgNotificationService;
import com.selrivex.android.surveyor.ui.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SurveyorApiServer;

/**
 * About, opened from the main screen's menu, shows the version, the licence state the main
 * screen got from the stand-in (needs activation), the newer version the stand-in publishes, and
 * sends the activation request (accepted, then refused as too frequent); the update card starts
 * the APK download service.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
  private SurveyorApiServer server;

  @After
  public void tearDown() {
    System.clearProperty("surveyor.api.base");
    server.stop();
  }

  private static String submitForm(AboutActivity about, String employer) throws InterruptedException {
    // Opens the activation form, which is the latest dialog right after this click.
    about.findViewById(R.id.ll_card_about_apply_activation).performClick();
    MaterialDialog form = (MaterialDialog) ShadowDialog.getLatestDialog();
    ((EditText) form.findViewById(R.id.edit_text_employer)).setText(employer);
    ((EditText) form.findViewById(R.id.edit_text_contact)).setText("Li");
    ((EditText) form.findViewById(R.id.edit_text_phone)).setText("123");
    // Clearing the toasts first makes the wait below end on this submission's toast, not an older
    // one.
    ShadowToast.reset();
    form.getActionButton(DialogAction.POSITIVE).performClick();
    // The toast is awaited rather than read at once, because it appears only after the request
    // returns.
    assertTrue(MainScreen.waitUntil(() -> ShadowToast.getLatestToast() != null));
    return ShadowToast.getTextOfLatestToast();
  }

  @Test
  public void aboutShowsStateAndSendsTheActivationRequest() throws Exception {
    File data = Files.createTempDirectory("api").toFile();
    // Publishes a newer version than the installed 2.0.1, so About shows the update card.
    Files.write(new File(data, "version.properties").toPath(),
        "version_code=2000200\nversion_name=2.1.0\n".getBytes(StandardCharsets.US_ASCII));
    server = SurveyorApiServer.start(0, data);
    System.setProperty("surveyor.api.base", server.getBaseUrl());
    MainActivity main = MainScreen.start().get();
    main.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_about));
    Intent open = shadowOf(main).getNextStartedActivity();
    // About is built from the intent the main screen's menu started, so it gets whatever the main
    // screen passed along.
    AboutActivity about = Robolectric.buildActivity(AboutActivity.class, open).setup().get();

    TextView license = about.findViewById(R.id.tv_about_license);
    // The card appears once the version check answers; the licence text is read only after that.
    assertTrue(MainScreen.waitUntil(() -> about.findViewById(R.id.card_about_new_version).getVisibility() == View.VISIBLE));
    assertEquals(about.getString(R.string.about_license) + ": " + about.getString(R.string.inactivated),
        license.getText().toString());
    assertTrue(((TextView) about.findViewById(R.id.text_new_version_prompt)).getText().toString().contains("2.1.0"));
    assertTrue(((TextView) about.findViewById(R.id.tv_about_version)).getText().toString().contains("2.0.1"));

    assertEquals(about.getString(R.string.toast_submit_success), submitForm(about, "Survey Co"));
    // The second request, with a slightly different employer, is refused with 403; only the
    // accepted one is kept, leaving one file under requests.
    assertTrue(submitForm(about, "Survey Co.").endsWith("(403)"));
    assertTrue(new File(data, "requests").list().length == 1);

    // Empties the queue of started services, so the next one read below belongs to the update
    // card.
    while (shadowOf(about).getNextStartedService() != null) {
      // the services the main screen started
    }
    about.findViewById(R.id.rl_card_about_new_version).performClick();
    Intent download = shadowOf(about).getNextStartedService();
    assertEquals(DlBgNotificationService.class.getName(), download.getComponent().getClassName());
    // The extra names the package whose APK the service fetches.
    assertEquals("com.selrivex.android.surveyor", download.getStringExtra("download_task_key"));
  }

  @Test
  public void withoutACheckOrAPublishedVersionNothingIsOfferedAndAnUnreachableServerIsReported()
      throws Exception {
    server = SurveyorApiServer.start(0, Files.createTempDirectory("api").toFile());
    System.setProperty("surveyor.api.base", server.getBaseUrl());

    AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
    TextView license = about.findViewById(R.id.tv_about_license);
    // Without the main screen there is no licence state to pass, so the text shows the unknown
    // state.
    assertTrue(MainScreen.waitUntil(() -> license.getText().length() > 0));
    assertEquals(about.getString(R.string.about_license) + ": " + about.getString(R.string.unknown),
        license.getText().toString());
    // Waiting and then running the main looper gives a version check time to answer; otherwise
    // GONE could only mean that no answer had arrived yet.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, about.findViewById(R.id.card_about_new_version).getVisibility());

    about.findViewById(R.id.ll_card_about_privacy_policy).performClick();
    assertTrue(((TextView) ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()
        .findViewById(R.id.md_text)).getText().toString().contains("TCP"));
    about.findViewById(R.id.ll_card_about_source_licenses).performClick();
    // The WebView's last URL points into the assets; removing that prefix gives the asset path to
    // open and search.
    String page = shadowOf((WebView) ShadowDialog.getLatestDialog().findViewById(R.id.web_source_licenses))
        .getLastLoadedUrl().replace("file:///android_asset/", "");
    assertTrue(new String(about.getAssets().open(page).readAllBytes(), StandardCharsets.UTF_8).contains("Retrofit"));

    // With the server stopped, the next submission cannot connect, and the toast reports a network
    // failure.
    server.stop();
    String failed = submitForm(about, "Survey Co");
    assertEquals(String.format(about.getString(R.string.toast_submit_failed),
        about.getString(R.string.failed_network)), failed);
  }
}
