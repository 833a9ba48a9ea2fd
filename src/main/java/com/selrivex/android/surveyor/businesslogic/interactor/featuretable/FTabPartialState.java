/*
 * Partial states for the feature table screen, each one a reducer step that takes the previous
 * FTabViewState and returns the next. Most go through previous.builder(), which copies every
 * field, and then overwrite only the fields they own, so unrelated data carries over between
 * steps. ErrorOccur instead builds a fresh state from its message, dropping lists, headers and
 * flags. DoNothing returns the previous instance itself.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.featuretable;

import java.util.List;

public interface FTabPartialState {

  /**
   * No implementation here modifies previous; each returns either previous itself or a newly built
   * state.
   */
  FTabViewState computeNewState(FTabViewState previous);

  final class ErrorOccur implements FTabPartialState {
    private String errorMsg;

    ErrorOccur(String errorMsg) {
      this.errorMsg = errorMsg;
    }

    @Override public FTabViewState computeNewState(FTabViewState previous) {
      // Does not read previous, so the result holds only isError true and the message, with empty
      // lists and default flags.
      return new FTabViewState.Builder(errorMsg).build();
    }
  }

  final class BrowserState implements FTabPartialState {
    private final String selectedColName;
    int recordPosition;

    BrowserState(String selectedColName, int recordPosition) {
      this.selectedColName = selectedColName;
      this.recordPosition = recordPosition;
    }

    /**
     * Sets both restore flags to true together with the name and position to restore;
     * NeedRestoreColState and NeedRestorePosState are the steps that can set them back.
     */
    @Override public FTabViewState computeNewState(FTabViewState previous) {
      return previous.builder()
          .selectedColName(selectedColName)
          .needRestoreColState(true)
          .listScrolledPosition(recordPosition)
          .needRestorePosState(true)
          .build();
    }
  }

  final class NeedRestoreColState implements FTabPartialState {
    private final boolean needRestore;

    NeedRestoreColState(boolean needRestore) {
      this.needRestore = needRestore;
    }

    @Override public FTabViewState computeNewState(FTabViewState previous) {
      return previous.builder()
          .needRestoreColState(needRestore)
          .build();
    }
  }

  final class NeedRestorePosState implements FTabPartialState {
    private final boolean needRestore;

    NeedRestorePosState(boolean needRestore) {
      this.needRestore = needRestore;
    }

    @Override public FTabViewState computeNewState(FTabViewState previous) {
      return previous.builder()
          .needRestorePosState(needRestore)
          .build();
    }
  }

  final class DoNothing implements FTabPartialState {
    @Override
    public FTabViewState computeNewState(FTabViewState previous) {
      return previous;
    }
  }

  final class Loading implements FTabPartialState {
    @Override
    public FTabViewState computeNewState(FTabViewState previous) {
      // Changes only loading, so earlier headers and lists stay in the state while a load runs.
      return previous.builder().loading(true).build();
    }
  }

  final class IsProjectedCrs implements FTabPartialState {
    /**
     * true for a projected CRS, as mapped from Type.ProjectedCrs in FTabInteractor.
     */
    private final boolean needAlert;

    IsProjectedCrs(boolean needAlert) {
      this.needAlert = needAlert;
    }

    @Override
    public FTabViewState computeNewState(FTabViewState previous) {
      return previous.builder()
          .needAlertCoorSysType(needAlert)
          .build();
    }
  }

  final class TableHead implements FTabPartialState {
    private final List<String> colNames;
    private final boolean isOneColSelected;

    TableHead(List<String> colNames, boolean isOneColSelected) {
      this.colNames = colNames;
      this.isOneColSelected = isOneColSelected;
    }

    @Override
    public FTabViewState computeNewState(FTabViewState previous) {
      // loading follows isOneColSelected. With a selected column, the state stays loading until
      // its values arrive as ValueListForOneCol type 0; without one, loading ends here.
      return previous.builder().tableHead(colNames)
          .hasSelectedOneCol(isOneColSelected)
          .loading(isOneColSelected)
          .build();
    }
  }

  final class ValueListForOneCol implements FTabPartialState {
    private final List<String> valueList;
    /**
     * 0 means selected column values, 1 checked flags and 2 primary keys; any other value only
     * rebuilds a copy.
     */
    private final int dataType;

    ValueListForOneCol(List<String> valueList, int dataType) {
      this.valueList = valueList;
      this.dataType = dataType;
    }

    @Override
    public FTabViewState computeNewState(FTabViewState previous) {
      FTabViewState.Builder stateBuilder = previous.builder();
      switch (dataType) {
        case 0:
          // Only type 0 clears loading and marks a column as selected.
          return stateBuilder.loading(false).valLstForSelectedCol(valueList).hasSelectedOneCol(true).build();
        case 1:
          return stateBuilder.valLstForCheckedState(valueList).build();
        case 2:
          return stateBuilder.valLstForPrimaryKey(valueList).build();
        default:
          return stateBuilder.build();
      }
    }
  }

  final class RowInfo implements FTabPartialState {
    private final String rowInfo;
    private final boolean isSinglePoint;

    RowInfo(String rowInfo, boolean isSinglePoint) {
      this.rowInfo = rowInfo;
      this.isSinglePoint = isSinglePoint;
    }

    @Override
    public FTabViewState computeNewState(FTabViewState previous) {
      // A null rowInfo, as sent for negative row ids, clears any earlier row details.
      return previous.builder().rowInfo(rowInfo).isSinglePoint(isSinglePoint).build();
    }
  }
}
