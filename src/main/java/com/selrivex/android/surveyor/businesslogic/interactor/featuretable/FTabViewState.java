/*
 * Immutable snapshot of the feature table screen, made only through its Builder and handed from
 * one partial state to the next. A Builder starts empty, as a copy of a previous state, or as an
 * error state, and build() passes all fifteen values to the private constructor. Most setters are
 * package-private, so code outside this package can change only loading.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.featuretable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FTabViewState {

  /**
   * Set true by Loading and by TableHead with a selected column; cleared by TableHead without one,
   * by type 0 values, and in error states.
   */
  private final boolean loading;
  private final boolean hasSelectedOneCol;
  /**
   * This and the three value lists below start as empty lists in every Builder constructor.
   */
  private final List<String> tableHead;
  private final List<String> valLstForSelectedCol;
  private final List<String> valLstForCheckedState;
  private final List<String> valLstForPrimaryKey;
  /**
   * BrowserState sets this flag and needRestorePosState to true together; NeedRestoreColState and
   * NeedRestorePosState then switch each one separately.
   */
  private final boolean needRestoreColState;
  private final String colNameSelected;
  private final boolean needRestorePosState;
  /**
   * Scroll position taken from the stored selection; 0 when none was set.
   */
  private final int positionListScrolled;
  private final String rowInfo;
  private final boolean isSinglePoint;
  private final boolean needAlertCrsType;
  /**
   * Once true, every state derived through builder() keeps it, since the copy constructor carries
   * it forward and no setter changes it; only Builder() starts without it.
   */
  private final boolean isError;
  private final String errorMsg;

  private FTabViewState(boolean loading, boolean hasSelectedOneCol,
                        List<String> tableHead, List<String> valLstForSelectedCol, List<String> valLstForCheckedState, List<String> valLstForPrimaryKey,
                        boolean needRestoreColState, String colNameSelected,
                        boolean needRestorePosState, int positionListScrolled,
                        String rowInfo, boolean isSinglePoint, boolean needAlertCrsType,
                        boolean isError, String errorMsg) {
    this.loading = loading;
    this.hasSelectedOneCol = hasSelectedOneCol;
    this.tableHead = tableHead;
    this.valLstForSelectedCol = valLstForSelectedCol;
    this.valLstForCheckedState = valLstForCheckedState;
    this.valLstForPrimaryKey = valLstForPrimaryKey;
    this.needRestoreColState = needRestoreColState;
    this.colNameSelected = colNameSelected;
    this.needRestorePosState = needRestorePosState;
    this.positionListScrolled = positionListScrolled;
    this.rowInfo = rowInfo;
    this.isSinglePoint = isSinglePoint;
    this.needAlertCrsType = needAlertCrsType;
    this.isError = isError;
    this.errorMsg = errorMsg;
  }

  public boolean isLoading() {
    return loading;
  }

  public boolean isHasSelectedOneCol() {
    return hasSelectedOneCol;
  }

  public List<String> getTableHead() {
    return tableHead;
  }

  public List<String> getValLstForSelectedCol() {
    return valLstForSelectedCol;
  }

  public List<String> getValLstForCheckedState() {
    return valLstForCheckedState;
  }

  public List<String> getValLstForPrimaryKey() {
    return valLstForPrimaryKey;
  }

  public boolean isNeedRestoreColState() {
    return needRestoreColState;
  }

  public String getColNameSelected() {
    return colNameSelected;
  }

  public boolean isNeedRestorePosState() {
    return needRestorePosState;
  }

  public int getPositionListScrolled() {
    return positionListScrolled;
  }

  public String getRowInfo() {
    return rowInfo;
  }

  public boolean isSinglePoint() {
    return isSinglePoint;
  }

  public boolean isNeedAlertCrsType() {
    return needAlertCrsType;
  }

  public boolean isError() {
    return isError;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  /**
   * Starts a Builder seeded with a copy of this state; the state itself is left unchanged.
   */
  public Builder builder() {
    return new Builder(this);
  }

  public static final class Builder {
    private boolean needRestoreColState;
    private List<String> valLstForSelectedCol;
    private List<String> valLstForCheckedState;
    private List<String> valLstForPrimaryKey;
    private List<String> tableHead;
    private boolean loading;
    private boolean hasSelectedOneCol;
    private boolean needRestorePosState;
    private String colNameSelected;
    private int positionListScrolled;
    private String rowInfo;
    private boolean isSinglePoint;
    private boolean needAlertCrsType;
    private boolean isError;
    private String errorMsg;

    /**
     * Empty starting state: lists empty, flags false, strings null and the position 0.
     */
    public Builder() {
      valLstForSelectedCol = Collections.emptyList();
      valLstForCheckedState = Collections.emptyList();
      valLstForPrimaryKey = Collections.emptyList();
      tableHead = Collections.emptyList();
    }

    /**
     * Each list is copied into a new ArrayList of the same size, so changes to the builder's lists
     * never reach previous. size() is called on every list, so previous must hold non-null lists.
     */
    public Builder(FTabViewState previous) {
      loading = previous.isLoading();
      hasSelectedOneCol = previous.isHasSelectedOneCol();
      tableHead = new ArrayList<>(previous.getTableHead().size());
      tableHead.addAll(previous.getTableHead());
      valLstForSelectedCol = new ArrayList<>(previous.getValLstForSelectedCol().size());
      valLstForSelectedCol.addAll(previous.getValLstForSelectedCol());
      valLstForCheckedState = new ArrayList<>(previous.getValLstForCheckedState().size());
      valLstForCheckedState.addAll(previous.getValLstForCheckedState());
      valLstForPrimaryKey = new ArrayList<>(previous.getValLstForPrimaryKey().size());
      valLstForPrimaryKey.addAll(previous.getValLstForPrimaryKey());
      needRestoreColState = previous.isNeedRestoreColState();
      colNameSelected = previous.getColNameSelected();
      needRestorePosState = previous.isNeedRestorePosState();
      positionListScrolled = previous.getPositionListScrolled();
      rowInfo = previous.getRowInfo();
      isSinglePoint = previous.isSinglePoint();
      needAlertCrsType = previous.isNeedAlertCrsType();
      isError = previous.isError();
      errorMsg = previous.getErrorMsg();
    }

    /**
     * Every field not set here keeps its default, so headers, values, selection and row details
     * are all dropped.
     */
    public Builder(String errorMsg) {
      loading = false;
      isError = true;
      this.errorMsg = errorMsg;

      valLstForSelectedCol = Collections.emptyList();
      valLstForCheckedState = Collections.emptyList();
      valLstForPrimaryKey = Collections.emptyList();
      tableHead = Collections.emptyList();
    }

    public Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }

    Builder hasSelectedOneCol(boolean hasSelectedOneCol) {
      this.hasSelectedOneCol = hasSelectedOneCol;
      return this;
    }

    Builder tableHead(List<String> tableHead) {
      // Stores the given list itself, replacing the copy made by the copy constructor rather than
      // adding to it; the value-list setters below work the same way.
      this.tableHead = tableHead;
      return this;
    }

    Builder valLstForSelectedCol(List<String> valLstForSelectedCol) {
      this.valLstForSelectedCol = valLstForSelectedCol;
      return this;
    }

    Builder valLstForCheckedState(List<String> valLstForCheckedState) {
      this.valLstForCheckedState = valLstForCheckedState;
      return this;
    }

    Builder valLstForPrimaryKey(List<String> valLstForPrimaryKey) {
      this.valLstForPrimaryKey = valLstForPrimaryKey;
      return this;
    }

    /**
     * Sets whether the selected column state should be restored.
     *
     * @param need true if we should restore current column's state, false otherwise.
     * @return The builder.
     */
    Builder needRestoreColState(boolean need) {
      this.needRestoreColState = need;
      return this;
    }

    Builder selectedColName(String selectedColName) {
      this.colNameSelected = selectedColName;
      return this;
    }

    /**
     * Sets whether the scrolled list position should be restored.
     *
     * @param need true if we should restore the list position state, false otherwise.
     * @return The Builder.
     */
    Builder needRestorePosState(boolean need) {
      this.needRestorePosState = need;
      return this;
    }

    Builder listScrolledPosition(int iRecord) {
      // iRecord is the scroll position that FTabInteractor parsed from the stored selection.
      this.positionListScrolled = iRecord;
      return this;
    }

    Builder rowInfo(String rowInfo) {
      this.rowInfo = rowInfo;
      return this;
    }

    Builder isSinglePoint(boolean isPoint) {
      this.isSinglePoint = isPoint;
      return this;
    }

    Builder needAlertCoorSysType(boolean needAlert) {
      // Set from IsProjectedCrs, so it is true for a projected CRS.
      this.needAlertCrsType = needAlert;
      return this;
    }

    /**
     * Builds a new state on each call; two calls on one builder give states that share the same
     * list instances.
     */
    public FTabViewState build() {
      return new FTabViewState(loading, hasSelectedOneCol,
          tableHead, valLstForSelectedCol, valLstForCheckedState, valLstForPrimaryKey,
          needRestoreColState, colNameSelected,
          needRestorePosState, positionListScrolled,
          rowInfo, isSinglePoint, needAlertCrsType,
          isError, errorMsg);
    }
  }
}
