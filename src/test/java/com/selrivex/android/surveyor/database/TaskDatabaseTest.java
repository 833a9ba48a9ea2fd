/*
 * Checks the task databases in two ways. Survey points and layers are stored in a per-task
 * database file, found by the task's time and id. The task table updates only the rows that match
 * a template. Queries and updates take an example object whose set fields choose the rows, so the
 * tests build templates holding only a name, an id or a status.
 */
package com.selrivex.android.surveyor.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.dao.Layer;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.dao.PointType;
import com.selrivex.android.surveyor.dao.Task;
import com.selrivex.android.surveyor.dao.TaskState;
import com.selrivex.android.surveyor.utils.AppUtils;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Local tasks and the task database of survey points and layers. */
@RunWith(RobolectricTestRunner.class)
public class TaskDatabaseTest {

  @Test
  public void pointsAndLayersOfATaskAreStoredInItsOwnDatabase() {
    Context context = RuntimeEnvironment.getApplication();
    Task task = new Task(UUID.randomUUID(), new Date());
    // The point and layer DAOs are both keyed by the task's time and id; they lead to the one file
    // whose path is checked at the end.
    IBaseDao<Point> points = DaoLab.getPointDao(context, task.getTime(), task.getId());
    points.insert(new Point("P1", PointType.SurveyPoint.name(), "4", "31.2", "121.4", "12.5",
        "1000.1", "2000.2", "3.3", "0.01", "0.02", "0.05", "0.1", 3, 1L, 2L, "1.8"));
    Layer layer = new Layer();
    layer.layerName = "Road";
    DaoLab.getLayerDao(context, task.getTime(), task.getId()).insert(layer);

    // A Point built from the name alone serves as the query template and matches the single point
    // inserted above.
    List<Point> stored = points.query(new Point("P1"));
    assertEquals(1, stored.size());
    assertEquals("1000.1", stored.get(0).getLocalNorthing());
    // The fourteenth constructor argument comes back as an Integer count of measurements, while
    // the seventh stays a string.
    assertEquals(Integer.valueOf(3), stored.get(0).getNumberOfMeasurements());
    assertEquals("Road", DaoLab.getLayerDao(context, task.getTime(), task.getId())
        .query(new Layer()).get(0).getLayerName());
    // The database sits in the tasks folder, in the date subfolder of the task's time, named task_
    // plus the id plus .db.
    String dbPath = String.format("%s/%s/task_%s.db", Constant.APP_TASKS_DIR,
        AppUtils.getDateDir(new Date(task.getTime())), task.getId());
    assertTrue(new File(dbPath).isFile());
  }

  @Test
  public void applyingATaskUpdatesOnlyTheTaskOfTheTemplate() {
    IBaseDao<Task> tasks = DaoLab.getTaskDao(RuntimeEnvironment.getApplication());
    Task first = new Task(UUID.randomUUID(), new Date());
    Task second = new Task(UUID.randomUUID(), new Date());
    first.setName("A");
    second.setName("B");
    tasks.insert(first);
    tasks.insert(second);

    second.setStatus(TaskState.selected.getState());
    // The second argument is the template: a Task holding only the id, so only that row takes the
    // new status.
    tasks.update(second, new Task(UUID.fromString(second.getId()), null));

    // A status-only template, matching every selected task.
    Task selected = new Task();
    selected.setStatus(TaskState.selected.getState());
    List<Task> result = tasks.query(selected);
    assertEquals(1, result.size());
    assertEquals("B", result.get(0).getName());
    // The first task was never updated and reads back as unselected, the status a newly inserted
    // Task has here.
    assertEquals(Integer.valueOf(TaskState.unselected.getState()),
        tasks.query(new Task(UUID.fromString(first.getId()), null)).get(0).getStatus());
  }
}
