/*
 * Runs the app's web API decorator against a SurveyorApiServer whose data directory is a fresh
 * temporary folder. setUp sets the "surveyor.api.base" system property to that server's URL before
 * building the Retrofit instance from the network-module factories, and tearDown clears the
 * property and stops the server. The tests cover the licence lookup and the activation request
 * posted through the forward endpoint, and the version check driven by a version.properties file
 * in the data folder. They also cover DXF conversion into features with layer colours, and the
 * error response for a DXF the server cannot read.
 */
package com.selrivex.android.surveyor.businesslogic.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrivex.android.surveyor.businesslogic.interactor.LicenseStateSingleton;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutInteractor_Factory;
import com.selrivex.android.surveyor.businesslogic.interactor.about.AboutViewState;
import com.selrivex.android.surveyor.businesslogic.model.response.ApiResponse;
import com.selrivex.android.surveyor.businesslogic.model.response.AuthResponse;
import com.selrivex.android.surveyor.businesslogic.model.response.Features;
import com.selrivex.android.surveyor.di.NetworkModule_Proxy;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideGsonFactory;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideSurveyorRetrofitFactory;
import com.selrivex.android.surveyor.utils.EncodeUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;

import stubs.server.SurveyorApiServer;

/** The app's web API: licence, DXF convert, version check and activation request. */
@RunWith(RobolectricTestRunner.class)
public class SurveyorApiDecoratorTest {
  private SurveyorApiServer server;
  private File data;
  private SurveyorApiDecorator api;

  @Before
  public void setUp() throws Exception {
    // The server reads files from this folder, so tests publish a version or supply a DXF simply
    // by writing into it.
    data = Files.createTempDirectory("api").toFile();
    server = SurveyorApiServer.start(0, data);
    // The property is set before the API is built below, and tearDown clears it so later tests do
    // not inherit this server's URL.
    System.setProperty("surveyor.api.base", server.getBaseUrl());
    api = SurveyorApiDecorator_Factory.newInstance(
        NetworkModule_ProvideSurveyorRetrofitFactory.provideSurveyorRetrofit(NetworkModule_Proxy.newInstance(),
            NetworkModule_ProvideGsonFactory.create(NetworkModule_Proxy.newInstance()).get(),
            NetworkModule_ProvideHttpLoggingInterceptorFactory.create(NetworkModule_Proxy.newInstance()).get()));
  }

  @After
  public void tearDown() {
    System.clearProperty("surveyor.api.base");
    server.stop();
  }

  /**
   * Posts the JSON as UTF-8 bytes, base64-encoded, in a text/plain body to the forward endpoint
   * and returns only the HTTP status; the try block closes the response. A complete first request
   * returns 201, and a repeat for the same uuid returns 403.
   */
  private int forward(String json) throws Exception {
    Request request = new Request.Builder()
        .url(server.getBaseUrl() + "surveyor/v1/telegram/forward")
        .post(RequestBody.create(EncodeUtils.base64Encode2String(json.getBytes(StandardCharsets.UTF_8)),
            MediaType.parse("text/plain; charset=utf-8")))
        .build();
    try (Response response = new OkHttpClient().newCall(request).execute()) {
      return response.code();
    }
  }

  @Test
  public void licenceServerAnswers404ThenRefusesAfterTheActivationRequest() throws Exception {
    // An unknown device is not an error in the stream: the lookup emits an ApiResponse.Exception
    // wrapping Retrofit's HttpException with code 404.
    ApiResponse unknown = api.mapAuthGetResponse("dev-1").blockingFirst();
    assertEquals(404, ((HttpException) ((ApiResponse.Exception) unknown).getThrowable()).code());

    // The first activation request carries every field and is accepted; the second, for the same
    // uuid, is refused.
    assertEquals(201, forward("{\"uuid\":\"dev-1\",\"employer\":\"E\",\"contact\":\"C\",\"phone\":\"1\"}"));
    assertEquals(403, forward("{\"uuid\":\"dev-1\"}"));

    // Once a request exists the lookup succeeds as an Auth response, yet the licence is not valid
    // and carries no auth code.
    AuthResponse auth = ((ApiResponse.Auth) api.mapAuthGetResponse("dev-1").blockingFirst()).getAuthResponse();
    assertFalse(auth.isValid());
    assertNull(auth.getAuthCode());
  }

  @Test
  public void newerPublishedVersionIsOffered() throws Exception {
    // The factory takes providers, so each get() builds a new interactor with a fresh
    // LicenseStateSingleton and the same api.
    AboutInteractor_Factory about = AboutInteractor_Factory.create(LicenseStateSingleton::new, () -> api);
    // With no version.properties in the data folder, the query completes without emitting
    // anything.
    assertTrue(about.get().queryLatestVersion(3).isEmpty().blockingGet());

    // Publishing version_code 5 means a query from 3 yields NeedUpdate named "1.5", while a query
    // from 5 is empty again, since 5 is not newer than 5.
    Files.write(new File(data, "version.properties").toPath(),
        "version_code=5\nversion_name=1.5\n".getBytes(StandardCharsets.UTF_8));
    AboutViewState state = about.get().queryLatestVersion(3).blockingFirst();
    assertEquals("1.5", ((AboutViewState.NeedUpdate) state).getVersionName());
    assertTrue(about.get().queryLatestVersion(5).isEmpty().blockingGet());
  }

  @Test
  public void dxfEntitiesComeBackAsFeaturesWithLayerColours() throws Exception {
    // The DXF is written as group-code/value pairs. The layer table gives Pipe colour index 1, and
    // the LINE with handle 2F sits on Pipe without its own colour. The LWPOLYLINE on Wall, which
    // has no table entry, has colour 5, three vertices (90) and the closed flag (70 = 1).
    File dxf = new File(data, "pipes.dxf");
    Files.write(dxf.toPath(), String.join("\n",
        "0", "SECTION", "2", "TABLES", "0", "TABLE", "2", "LAYER",
        "0", "LAYER", "2", "Pipe", "70", "0", "62", "1", "0", "ENDTAB", "0", "ENDSEC",
        "0", "SECTION", "2", "ENTITIES",
        "0", "LINE", "5", "2F", "100", "AcDbEntity", "8", "Pipe", "100", "AcDbLine",
        "10", "100.0", "20", "200.0", "30", "0.0", "11", "110.0", "21", "205.0", "31", "0.0",
        "0", "LWPOLYLINE", "5", "30", "8", "Wall", "62", "5", "90", "3", "70", "1",
        "10", "0", "20", "0", "10", "10", "20", "0", "10", "10", "20", "10",
        "0", "ENDSEC", "0", "EOF", "").getBytes(StandardCharsets.UTF_8));

    Features features = ((ApiResponse.OgrFeatures) api.convertDxfResponse(dxf).blockingFirst()).getFeatures();

    assertEquals(2, features.features.length);
    Features.Feature line = features.features[0];
    assertEquals("2F", line.properties.entityHandle);
    // The two 100 subclass markers come back joined by a colon, in file order.
    assertEquals("AcDbEntity:AcDbLine", line.properties.subClasses);
    // coordinates[1][1] is the y of the line's end point, group 21 = 205.0.
    assertEquals(205.0, line.geometry.coordinates[1][1], 0);
    // Three vertices with the closed flag yield four coordinates: the three vertices plus one
    // closing point.
    assertEquals(4, features.features[1].geometry.coordinates.length);
    // Pipe's colour comes from the layer table, while Wall's comes from the entity's own group 62,
    // because Wall has no table entry.
    assertEquals("#FF0000", features.getLayersColor().get("Pipe"));
    assertEquals("#0000FF", features.getLayersColor().get("Wall"));
  }

  @Test
  public void unreadableDxfIsAnErrorResponse() throws Exception {
    File notDxf = new File(data, "broken.dxf");
    // The LINE's x value is "abc", which is not a number; the server answers 422, and this too
    // reaches the caller as an ApiResponse.Exception rather than as a stream error.
    Files.write(notDxf.toPath(), "0\nSECTION\n2\nENTITIES\n0\nLINE\n10\nabc\n0\nEOF\n".getBytes(StandardCharsets.UTF_8));
    ApiResponse response = api.convertDxfResponse(notDxf).blockingFirst();
    assertEquals(422, ((HttpException) ((ApiResponse.Exception) response).getThrowable()).code());
  }
}
