package com.selrivex.android.surveyor;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mapzen.android.lost.api.LocationServices;
import com.mapzen.android.lost.internal.FusedLocationProviderApiImpl;
import com.mapzen.android.lost.internal.FusedLocationProviderService;
import com.mapzen.android.lost.internal.LostClientManager;
import com.selrivex.android.surveyor.ui.main.MainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import sdk.gartator.com.bluetoothlibrary.BluetoothLeService;

import stubs.server.SurveyorApiServer;

/**
 * Starts the main screen as the system would: the app's web API (stand-in) on loopback, the
 * launcher activity resolved from the manifest, the services it binds run by Robolectric.
 */
public final class MainScreen {

  private MainScreen() {
  }

  /** Starts the stand-in web API and points the app's base URL at it. */
  public static SurveyorApiServer startServer() throws Exception {
    File data = Files.createTempDirectory("api").toFile();
    SurveyorApiServer server = SurveyorApiServer.start(0, data);
    System.setProperty("surveyor.api.base", server.getBaseUrl());
    System.setProperty("surveyor.api.data", data.getPath());
    return server;
  }

  /** The stand-in web API's data folder (the class rule runs outside the test's class loader). */
  public static File serverData() {
    return new File(System.getProperty("surveyor.api.data"));
  }

  /** The stand-in web API for one test class (see startServer), stopped after it. */
  public static ExternalResource server() {
    return new ExternalResource() {
      private SurveyorApiServer server;

      @Override
      protected void before() throws Exception {
        server = startServer();
      }

      @Override
      protected void after() {
        server.stop();
      }
    };
  }

  /** The launcher intent as the package manager resolves it from the manifest. */
  public static Intent launcherIntent() {
    App app = (App) RuntimeEnvironment.getApplication();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(app.getPackageName());
    List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
    if (found.size() != 1) {
      throw new IllegalStateException("launcher activities: " + found.size());
    }
    return launcher.setClassName(app, found.get(0).activityInfo.name);
  }

  /**
   * Binds the services the screen binds and starts the launcher activity through its lifecycle;
   * returns once the licence check has answered (the stand-in server refuses: a dialog asks for
   * activation).
   */
  public static ActivityController<MainActivity> start() throws InterruptedException {
    App app = (App) RuntimeEnvironment.getApplication();
    resetLocationLibrary();
    installProviders(app);
    // The app's folders are resolved once per class loader; the test's storage root follows them.
    ShadowEnvironment.setExternalStorageDirectory(
        new File(Constant.APP_PUBLIC_DIR).getParentFile().toPath());
    Intent launcher = launcherIntent();
    bindService(app, FusedLocationProviderService.class,
        Robolectric.setupService(FusedLocationProviderService.class).onBind(new Intent()));
    bindService(app, BluetoothLeService.class,
        Robolectric.setupService(BluetoothLeService.class).onBind(new Intent()));
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, launcher).setup();
    waitUntil(() -> lastDialogText() != null);
    return controller;
  }


  /**
   * LOST keeps its clients and its service connection in static fields, which outlive a test's
   * app and its location manager: a fresh phone starts with none.
   */
  private static void resetLocationLibrary() {
    try {
      Method clear = LostClientManager.class.getDeclaredMethod("clearClients");
      clear.setAccessible(true);
      clear.invoke(LostClientManager.shared());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    ((FusedLocationProviderApiImpl) LocationServices.FusedLocationApi).disconnect();
  }

  /** The system creates the content providers the manifest declares as the app starts. */
  private static void installProviders(App app) {
    try {
      for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
          PackageManager.GET_PROVIDERS).providers) {
        Robolectric.buildContentProvider(
            Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
      }
    } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  private static void bindService(App app, Class<?> service, IBinder binder) {
    ComponentName name = new ComponentName(app, service);
    Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
        new Intent(app, service), name, binder);
  }

  /** Runs the main looper, letting background threads work, until the condition holds (10 s). */
  public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
    for (int i = 0; i < 100; i++) {
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return true;
      }
      Thread.sleep(100);
    }
    return false;
  }

  /** The message of the dialog showing last, or null. */
  public static String lastDialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    if (dialog == null || !dialog.isShowing()) {
      return null;
    }
    TextView message = dialog.findViewById(android.R.id.message);
    return message == null ? null : message.getText().toString();
  }

  /** The shown view whose text is the given one, or null. */
  public static View findText(View view, CharSequence text) {
    if (view.getVisibility() != View.VISIBLE) {
      return null;
    }
    if (view instanceof TextView && text.toString().equals(((TextView) view).getText().toString())) {
      return view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = findText(((ViewGroup) view).getChildAt(i), text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** The texts shown under a view, one a line. */
  public static String texts(View view) {
    StringBuilder out = new StringBuilder();
    if (view == null || view.getVisibility() != View.VISIBLE) {
      return "";
    }
    if (view instanceof TextView) {
      out.append(((TextView) view).getText()).append('\n');
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        out.append(texts(((ViewGroup) view).getChildAt(i)));
      }
    }
    return out.toString();
  }

  /** The app's public folder, where the user's files are picked from. */
  public static File publicDir() {
    File dir = new File(Constant.APP_PUBLIC_DIR);
    dir.mkdirs();
    return dir;
  }
}
