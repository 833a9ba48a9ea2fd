/*
 * Checks that the cloud task interactor turns a day's CSV, served over HTTP, into a task list, and
 * that it reports no data for a day without a file. The test writes the CSV into a temporary
 * directory and starts a local HTTP server over it. It then points the Retrofit base URL property
 * at that server and builds the interactor through its generated factories before asking for two
 * days. tearDown clears the property and stops the server.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selrivex.android.surveyor.businesslogic.model.tasklist.TaskCloud;
import com.selrivex.android.surveyor.di.NetworkModule_Proxy;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideGsonFactory;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.selrivex.android.surveyor.di.NetworkModule_ProvideMyirRetrofitFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.SurveyorApiServer;

/** The cloud task list of a day, fetched from the stand-in cloud task API. */
@RunWith(RobolectricTestRunner.class)
public class CloudListInteractorTest {
  private SurveyorApiServer server;

  @After
  public void tearDown() {
    System.clearProperty("surveyor.myir.base");
    server.stop();
  }

  @Test
  public void tasksOfThePickedDayAreListedAndOtherDaysHaveNone() throws Exception {
    File data = Files.createTempDirectory("cloud").toFile();
    // The file name is the picked day in yyyyMMdd form; the day requested below must produce this
    // name, or no rows are found.
    File day = new File(data, "tasks/20240105.csv");
    day.getParentFile().mkdirs();
    Files.write(day.toPath(), ("t-1,1704412800000,Road A,RA-01,North,Team 1\n"
        + "t-2,1704416400000,Road B,RB-02,South,Team 2\n").getBytes(StandardCharsets.UTF_8));
    // Port 0 lets the server take any free port; getBaseUrl reports the port chosen.
    server = SurveyorApiServer.start(0, data);
    System.setProperty("surveyor.myir.base", server.getBaseUrl());
    CloudListInteractor interactor = CloudListInteractor_Factory.newInstance(
        NetworkModule_ProvideMyirRetrofitFactory.provideMyirRetrofit(NetworkModule_Proxy.newInstance(),
            NetworkModule_ProvideGsonFactory.create(NetworkModule_Proxy.newInstance()).get(),
            NetworkModule_ProvideHttpLoggingInterceptorFactory.create(NetworkModule_Proxy.newInstance()).get()));

    // Calendar months are zero-based, so 0 is the first month; blockingFirst waits for the first
    // state the Observable emits.
    CloudListViewState state = interactor.anotherDay(new GregorianCalendar(2024, 0, 5).getTime()).blockingFirst();

    TaskCloud second = ((CloudListViewState.TaskList) state).getTaskClouds().get(1);
    assertEquals("t-2", second.getId());
    assertEquals(1704416400000L, second.getTime());
    assertEquals("Road B", second.getProjectName());
    // The CSV row has no date column, so this value is not copied from the file.
    assertEquals("2024/01/05", second.getDate());
    assertEquals("Team 2", second.getTeamName());
    // A day whose CSV file is absent yields NoData, not an empty TaskList.
    assertTrue(interactor.anotherDay(new GregorianCalendar(2024, 0, 6).getTime()).blockingFirst()
        instanceof CloudListViewState.NoData);
  }
}
