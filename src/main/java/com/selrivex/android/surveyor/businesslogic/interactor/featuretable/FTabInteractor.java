/*
 * Reads and updates one GeoPackage's feature table for the table screen, running database work
 * through GeoPackageDaoHelper on RxJava's io scheduler. The package is opened once in the
 * constructor, and every method then uses that one handle. updateFeatureTable turns a series of
 * FeatureTableLoadData items into FTabPartialState values; Loading comes first, and any exception
 * becomes ErrorOccur. Callers reduce these values into an FTabViewState. The other methods write
 * back the chosen column, checked rows or scroll position, emit restore-flag toggles, or look up
 * one row's details. updateFeatureTable also stores the column index it loads on the injected
 * GpkgTarget.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.featuretable;

import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabPartialState.BrowserState;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabPartialState.IsProjectedCrs;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabPartialState.TableHead;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabPartialState.ValueListForOneCol;
import com.selrivex.android.surveyor.businesslogic.managers.GeoPackageDaoHelper;
import com.selrivex.android.surveyor.businesslogic.model.FeatureTableLoadData;
import com.selrivex.android.surveyor.businesslogic.model.FeatureTableLoadData.Type;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageManager;

public class FTabInteractor {

  /**
   * Handle opened once from gpkgName and used by every query and update below, so each call works
   * on the same package.
   */
  private final GeoPackage mGeoPackage;
  /**
   * Receives the column index that updateFeatureTable last loaded; the write happens on the io
   * thread.
   */
  private final GpkgTarget target;

  @Inject
  FTabInteractor(GeoPackageManager manager, String gpkgName, GpkgTarget target) {
    mGeoPackage = manager.open(gpkgName);
    this.target = target;
  }

  /**
   * Always asks for a full load by delegating with -1; the triggered value is not read.
   */
  public Observable<FTabPartialState> loadFeatureTable(Boolean triggered) {
    return updateFeatureTable(-1);
  }

  /**
   * -1 triggers the full load (CRS check, headers, stored selection and values), and any other
   * value loads only that column. Items are emitted on the io thread in the order written, and
   * each maps to one partial state.
   */
  public Observable<FTabPartialState> updateFeatureTable(Integer selectedColIndex) {
    return Observable.<FeatureTableLoadData> create(emitter -> {
      // -1: need to load the whole feature table, including column head and any values
      if (selectedColIndex == -1) {
        // Emitted first with an empty list: GeographicCrs maps to IsProjectedCrs(false) and
        // ProjectedCrs to IsProjectedCrs(true), which sets the alert flag.
        FeatureTableLoadData.Type type =
            GeoPackageDaoHelper.isGeographicCoordinate(mGeoPackage) ? Type.GeographicCrs
                : Type.ProjectedCrs;
        emitter.onNext(new FeatureTableLoadData(type, Collections.emptyList()));

        // Runs first so the check-status column exists when its index is read from allCols below.
        GeoPackageDaoHelper.addColumnForRecordCheckStatusIfNotExists(mGeoPackage);
        List<String> allCols = GeoPackageDaoHelper.retrieveColNamesExceptCheckCol(mGeoPackage);
        // Element 0 carries the check-status column's index as text. parseInt throws on anything
        // non-numeric, and that ends the stream as ErrorOccur. The names follow from index 1; the
        // helper has already taken the check-status column out of them.
        int columnCount = Integer.parseInt(allCols.get(0));
        // For example, if allCols is ["2", "fid", "name"], parseInt gives 2 and colNames becomes
        // the view ["fid", "name"].
        List<String> colNames = allCols.subList(1, allCols.size());
        // Element 0 is the last selected column name (null when none is stored) and element 1 the
        // scroll position as text; both end up in BrowserState.
        String[] lastSelectedCol = GeoPackageDaoHelper.queryContentsForFirstFeatureTable(mGeoPackage);
        if (lastSelectedCol[0] != null) {
          // Headers go out before values; their TableHead keeps loading true until the
          // DataSelectedColumn item below clears it.
          emitter.onNext(new FeatureTableLoadData(Type.ColumnNames, colNames));
          // indexOf gives -1 when the stored name is not among colNames, and that -1 is passed on
          // unchanged to the query and to target.
          int iCol = colNames.indexOf(lastSelectedCol[0]);
          List<List<String>> dataCollection = GeoPackageDaoHelper.retrieveFeatureDataAll(mGeoPackage, iCol, columnCount);
          target.setCurrentSelectedColIndex(iCol);
          // The three lists come in a fixed order: index 0 is the selected column's values, 1 the
          // checked flags and 2 the primary keys. They map to ValueListForOneCol types 0, 1 and 2.
          emitter.onNext(new FeatureTableLoadData(Type.DataSelectedColumn, dataCollection.get(0)));
          emitter.onNext(new FeatureTableLoadData(Type.DataIfChecked, dataCollection.get(1)));
          emitter.onNext(new FeatureTableLoadData(Type.PrimaryKey, dataCollection.get(2)));
          // Sent last, so the restore flags are set only after the headers and values are already
          // in the state.
          emitter.onNext(new FeatureTableLoadData(Type.BrowserState, Arrays.asList(lastSelectedCol)));
        } else {
          // With no stored selection, only the checked flags (index 0) and primary keys (index 1)
          // are loaded, and no column values.
          List<List<String>> dataCollection = GeoPackageDaoHelper.beforeSelectOneCol(mGeoPackage, columnCount);
          emitter.onNext(new FeatureTableLoadData(Type.DataIfChecked, dataCollection.get(0)));
          emitter.onNext(new FeatureTableLoadData(Type.PrimaryKey, dataCollection.get(1)));
          // ColumnNamesNoCheck yields TableHead(false), which clears loading and
          // hasSelectedOneCol; no value list follows in this branch, so this item ends the loading
          // state.
          emitter.onNext(new FeatureTableLoadData(Type.ColumnNamesNoCheck, colNames));
          target.setCurrentSelectedColIndex(0);
        }
      } else {
        // need to load one column data
        List<String> columnValues = GeoPackageDaoHelper.retrieveFeatureData(mGeoPackage, selectedColIndex);
        target.setCurrentSelectedColIndex(selectedColIndex);
        emitter.onNext(new FeatureTableLoadData(Type.DataSelectedColumn, columnValues));
      }
    }).subscribeOn(Schedulers.io())
        .map(featureTableLoadData -> {
          switch (featureTableLoadData.type) {
            case ColumnNames:
              return new TableHead(featureTableLoadData.data, true);
            case ColumnNamesNoCheck:
              return new TableHead(featureTableLoadData.data, false);
            case DataSelectedColumn:
              return new ValueListForOneCol(featureTableLoadData.data, 0);
            case DataIfChecked:
              return new ValueListForOneCol(featureTableLoadData.data, 1);
            case PrimaryKey:
              return new ValueListForOneCol(featureTableLoadData.data, 2);
            case BrowserState:
              List<String> browserState = featureTableLoadData.data;
              // Element 1 must parse as an int; a null or non-numeric position throws here and the
              // stream ends as ErrorOccur.
              return new BrowserState(browserState.get(0), Integer.parseInt(browserState.get(1)));
            case GeographicCrs:
              return new IsProjectedCrs(false);
            case ProjectedCrs:
              return new IsProjectedCrs(true);
            default:
              // Any other Type leaves the state unchanged.
              return new FTabPartialState.DoNothing();
          }
        }).startWith(new FTabPartialState.Loading())
        .onErrorReturn(throwable -> new FTabPartialState.ErrorOccur(throwable.getLocalizedMessage()));
  }

  /**
   * Saves the name of the currently selected column in the database.
   *
   * @param colName The name of current selected column.
   */
  public Observable<Boolean> rememberColSelected(String colName) {
    // observeOn moves the emitted name onto an io thread, so the database write in map runs there.
    // true is emitted once the write returns, and an exception from the write reaches the
    // subscriber as an error.
    return Observable.just(colName)
        .observeOn(Schedulers.io())
        .map(name -> {
          GeoPackageDaoHelper.updateFeatureLastShowContent(mGeoPackage, name);
          return true;
        });
  }

  /**
   * Writes the check status for all given row ids in one helper call on an io thread, then emits
   * true.
   */
  public Observable<Boolean> changeRecordChecked(long[] rids) {
    return Observable.just(rids)
        .observeOn(Schedulers.io()).map(ids -> {
          GeoPackageDaoHelper.updateCheckStatus(mGeoPackage, ids);
          return true;
        });
  }

  public Observable<Boolean> rememberListScrolledPosition(Integer i) {
    return Observable.just(i).subscribeOn(Schedulers.io())
        .map(iAtTop -> {
          // The position is passed to the helper as its decimal string, e.g. 12 becomes "12".
          GeoPackageDaoHelper.updateListScrolledPosition(mGeoPackage, iAtTop.toString());
          return true;
        });
  }

  /**
   * Wraps the flag in a partial state without touching the database; it overwrites only its own
   * flag, so it can clear the flag that BrowserState sets to true.
   */
  public Observable<FTabPartialState> toggleNeedRestoreColState(Boolean b) {
    return Observable.just(new FTabPartialState.NeedRestoreColState(b));
  }

  public Observable<FTabPartialState> toggleNeedRestorePosState(Boolean b) {
    return Observable.just(new FTabPartialState.NeedRestorePosState(b));
  }

  public Observable<FTabPartialState> loadRowInfo(Long rowId) {
    // Negative ids return at once with null info and isSinglePoint false, without any database
    // access; otherwise both lookups run in turn on an io thread.
    if (rowId < 0) {
      return Observable.just(new FTabPartialState.RowInfo(null, false));
    } else {
      return Observable.just(rowId).observeOn(Schedulers.io()).map(id -> {
        boolean isPoint = GeoPackageDaoHelper.isSinglePoint(mGeoPackage, id);
        String rowInfo = GeoPackageDaoHelper.queryRowInfoById(mGeoPackage, id);
        return new FTabPartialState.RowInfo(rowInfo, isPoint);
      });
    }
  }
}
