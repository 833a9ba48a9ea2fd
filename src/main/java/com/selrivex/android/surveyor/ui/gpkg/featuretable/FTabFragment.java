/*
 * Mosby MVI view that shows a GeoPackage feature table one column at a time. The column names from
 * the view state become checkable chips, and checking one sends that column's index to the
 * presenter, whose values the RecyclerView then lists. User actions are pushed into
 * PublishSubjects that the presenter reads through the *Intent methods, and results return through
 * render, which shows an error page, the progress bar or the data. On onStop the scroll position
 * is saved and a column restore is flagged; the next data render applies both and clears each flag
 * by emitting false. Row taps open a dialog filled by a later state, and the host, which must
 * implement Callbacks, is told the table name and asked to show rows on the map.
 */
package com.selrivex.android.surveyor.ui.gpkg.featuretable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.featuretable.FTabViewState;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FTabFragment extends MviFragment<FTabView, FTabPresenter> implements FTabView {

    private static final String TAG = "FTabFragment";
    
    final static String ARGS_GPKG_NAME = "com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragment.gpkg_name";
    
    @Inject FTabPresenter mPresenter;
    /**
     * Taken from the fragment arguments by FTabFragmentModule.provideGpkgName.
     */
    @Inject String mGpkgName;
    
    private Callbacks mCallbacks;
    
    private HorizontalScrollView mColumnChipsHSV;
    private ChipGroup mChipGroup;
    private LinearLayout mNoColumnSelectedLayout;
    private ProgressBar mProgressBar;
    private RecyclerView mRecyclerView;
    private FeatureListAdapter mFeatureListAdapter;
    private MaterialDialog mRowInfoDialog;
    private boolean isCurrentRowSinglePoint;
    private LinearLayout mErrorFrameLayout;
    private TextView mErrorTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Column name to its index in the table head; the index is what is sent to the presenter to
     * load a column.
     */
    private Map<String, Integer> mColumnsMap = new HashMap<>();
    /**
     * Chip for each column name, used to re-check the remembered column on restore.
     */
    private Map<String, Chip> mColumnChips= new HashMap<>();

    /**
     * Lets the chip listener tell a re-check of the current column (only hide the placeholder)
     * from a new choice (reload).
     */
    private String mSelectedColumn;
    private Context mContext;
    
    /**
     * PublishSubject only delivers to current subscribers, so events emitted before the presenter
     * subscribes are not seen by it.
     */
    private PublishSubject<Integer> mFTabUpdateRelay = PublishSubject.create();
    private PublishSubject<String> mColSelectedRelay = PublishSubject.create();
    private PublishSubject<long[]> mRecordCheckRelay = PublishSubject.create();
    private PublishSubject<Integer> mListScrolledPosRelay = PublishSubject.create();
    private PublishSubject<Boolean> mNeedRestorePosStateRelay = PublishSubject.create();
    private PublishSubject<Boolean> mNeedRestoreColStateRelay = PublishSubject.create();
    private PublishSubject<Long> mRowInfoLoadRelay = PublishSubject.create();
    /**
     * Row whose details the dialog shows; set to -1 when the dialog is dismissed.
     */
    private long mCurrentRowInfoId;
    private CompoundButton.OnCheckedChangeListener mChipCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String colName = buttonView.getText().toString();

            // Checking a new column records it, emits its name and loads its index. Checking the
            // current column only hides the placeholder. Unchecking the current column shows the
            // placeholder without clearing mSelectedColumn.
            if (isChecked) {
                if (colName.equals(mSelectedColumn)) {
                    if (mNoColumnSelectedLayout.getVisibility() != View.GONE) {
                        mNoColumnSelectedLayout.setVisibility(View.GONE);
                    }
                } else {
                    mSelectedColumn = colName;
                    Integer integer = mColumnsMap.get(colName);
                    // A name missing from the map falls back to column 0.
                    int column = integer != null ? integer : 0;

                    mColSelectedRelay.onNext(colName);
                    rxUpdateFeatureTable(column);
                }

            } else if (colName.equals(mSelectedColumn)) {
                mNoColumnSelectedLayout.setVisibility(View.VISIBLE);
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        // Fills mPresenter and mGpkgName before they are used; createPresenter returns the
        // injected presenter.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        this.mContext = context;
        // Throws ClassCastException if the host does not implement Callbacks.
        mCallbacks = (Callbacks) context;
    }

    /**
     * The name stored here is read back by FTabFragmentModule.provideGpkgName.
     */
    public static FTabFragment newInstance(String gpkgName) {
        Bundle args = new Bundle();
        args.putString(ARGS_GPKG_NAME, gpkgName);

        FTabFragment fragment = new FTabFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gpkg_feature, container, false);

        mColumnChipsHSV = view.findViewById(R.id.sv_column_chips);
        mChipGroup = view.findViewById(R.id.choice_chip_group);
        mNoColumnSelectedLayout = view.findViewById(R.id.ll_no_column_selected);
        mProgressBar = view.findViewById(R.id.progress_gpkg_feature);
        mRecyclerView = view.findViewById(R.id.rv_gpkg_feature);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mFeatureListAdapter = new FeatureListAdapter(new FeatureListAdapter.OnAdapterClickListener() {
            @Override
            public void onWholeItemClick(long id) {
                // The dialog opens at once with empty content; the emitted id makes the presenter
                // load the row, and renderShowData sets the content when getRowInfo is non-null.
                // mRowInfoDialog is built further down, but it is read only when a row is clicked.
                mRowInfoDialog.show();
                mRowInfoLoadRelay.onNext(id);
                mCurrentRowInfoId = id;
            }

            @Override
            public void onCheckItemClick(int position, long id) {
                // A single change is wrapped in one-element arrays for rxCheckRecord.
                rxCheckRecord(new int[]{position}, new long[]{id});
            }
        });
        mRecyclerView.setAdapter(mFeatureListAdapter);

        mRowInfoDialog = new MaterialDialog.Builder(mContext)
                .content("")
                .positiveText(R.string.show_on_map)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) ->
                        mCallbacks.showOnMap(mCurrentRowInfoId, isCurrentRowSinglePoint))
                .dismissListener(dialog -> {
                    // Emits -1 so the presenter stops treating any row as open, and clears the id
                    // used by the positive button.
                    mRowInfoLoadRelay.onNext(-1L);
                    mCurrentRowInfoId = -1;
                })
                .build();

        mErrorFrameLayout = view.findViewById(R.id.error_page);
        mErrorTextView = view.findViewById(R.id.error_msg);
        
        return view;
    }

    @Override
    public void render(FTabViewState state) {
        // Error takes precedence over loading, and loading over data.
        if (state.isError()) {
            renderErrorPage(state);
        } else if (state.isLoading()) {
            mProgressBar.setVisibility(View.VISIBLE);
        } else {
            renderShowData(state);
        }
    }

    private void renderErrorPage(FTabViewState state) {
        if (mProgressBar.getVisibility() != View.GONE) {
            mProgressBar.setVisibility(View.GONE);
        }

        mErrorFrameLayout.setVisibility(View.VISIBLE);
        mErrorTextView.setText(state.getErrorMsg());
    }

    private void renderShowData(FTabViewState state) {
        if (mProgressBar.getVisibility() != View.GONE) {
            mProgressBar.setVisibility(View.GONE);
        }

        // Chips are built only once: setupColumnChips makes the scroll view visible, so later
        // states do not add duplicates. It is skipped while the head is empty.
        if (mColumnChipsHSV.getVisibility() != View.VISIBLE && !state.getTableHead().isEmpty()) {
            setupColumnChips(state.getTableHead());
        }
        
        // Every data render tells the host either about a projected CRS or the target table name.
        if (state.isNeedAlertCrsType()) {
            mCallbacks.onDetectProjectedCrs(mGpkgName);
        } else {
            mCallbacks.emitTargetGpkgName(mGpkgName);
        }

        if (!state.isHasSelectedOneCol()) {
            mNoColumnSelectedLayout.setVisibility(View.VISIBLE);
        } else {
            // The check-state and primary-key lists are handed to the adapter only the first time.
            if (!mFeatureListAdapter.hasSetCheckAndPkItems()) {
                mFeatureListAdapter.setCheckAndPkItems(state.getValLstForCheckedState(),
                        state.getValLstForPrimaryKey());
            }

            if (mNoColumnSelectedLayout.getVisibility() != View.GONE) {
                mNoColumnSelectedLayout.setVisibility(View.GONE);
            }

            mFeatureListAdapter.setItems(state.getValLstForSelectedCol());
            
            // mSelectedColumn is set before setChecked, so the listener that setChecked fires
            // takes the equal-name branch and only hides the placeholder instead of reloading the
            // column.
            if (state.isNeedRestoreColState()) {
                String colNameSelected = state.getColNameSelected();
                Chip chip = mColumnChips.get(colNameSelected);
                if (chip != null) {
                    mSelectedColumn = colNameSelected;
                    chip.setChecked(true);
                }

                // Clears the flag so later states do not restore the column again.
                mNeedRestoreColStateRelay.onNext(false);
            }

            if (state.isNeedRestorePosState()) {
                // Scrolls to the first visible row saved in onStop.
                rvScrollToPosition(state.getPositionListScrolled());

                mNeedRestorePosStateRelay.onNext(false);
            }

            // The single-point flag is kept for the dialog's positive button, which passes it to
            // showOnMap.
            if (state.getRowInfo() != null) {
                mRowInfoDialog.setContent(state.getRowInfo());
                if (!mRowInfoDialog.isShowing()) {
                    mRowInfoDialog.show();
                }

                isCurrentRowSinglePoint = state.isSinglePoint();
            }
        }
    }

    private void rvScrollToPosition(int position) {
        mRecyclerView.scrollToPosition(position);
    }

    private void rxUpdateFeatureTable(Integer column) {
        // INVISIBLE hides the placeholder but keeps its space while the progress bar shows.
        if (mNoColumnSelectedLayout.getVisibility() == View.VISIBLE) {
            mNoColumnSelectedLayout.setVisibility(View.INVISIBLE);
        }
        mProgressBar.setVisibility(View.VISIBLE);
        mFTabUpdateRelay.onNext(column);
    }
    
    private void rxCheckRecord(int[] changedPositions, long[] rowIds) {
        mRecordCheckRelay.onNext(rowIds);
        // The adapter flips the check marks locally right after the presenter is told which row
        // ids changed.
        mFeatureListAdapter.changeCheckStatus(changedPositions);
    }

    /**
     * Each chip's index i is its position in the table head, stored in mColumnsMap as the column
     * number.
     */
    private void setupColumnChips(List<String> tableHead) {
        int i = 0;
        for (String colName : tableHead) {
            Chip chip = new Chip(mContext);
            chip.setText(colName);
            chip.setClickable(true);
            chip.setCheckable(true);
            chip.setOnCheckedChangeListener(mChipCheckListener);
            mChipGroup.addView(chip);
            mColumnChips.put(colName, chip);
            mColumnsMap.put(colName, i);
            i++;
        }

        mColumnChipsHSV.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStop() {
        // Saves the first visible row and flags a column restore for when the view is rendered
        // again.
        mListScrolledPosRelay.onNext(mLayoutManager.findFirstVisibleItemPosition());
        mNeedRestoreColStateRelay.onNext(true);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public FTabPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public Observable<Boolean> loadFTabIntent() {
        // Emits one true per subscription to trigger the initial load.
        return Observable.just(true);
    }

    @Override
    public Observable<Integer> updateFTabIntent() {
        return mFTabUpdateRelay;
    }

    @Override
    public Observable<String> rmbColNameSelectedIntent() {
        return mColSelectedRelay;
    }

    @Override
    public Observable<long[]> changeRecordCheckedIntent() {
        return mRecordCheckRelay;
    }

    @Override
    public Observable<Integer> rmbListScrolledPosIntent() {
        return mListScrolledPosRelay;
    }

    @Override
    public Observable<Boolean> setNeedRestorePosIntent() {
        return mNeedRestorePosStateRelay;
    }

    @Override
    public Observable<Boolean> setNeedRestoreColIntent() {
        return mNeedRestoreColStateRelay;
    }
    
    @Override
    public Observable<Long> loadRowInfoIntent() {
        return mRowInfoLoadRelay;
    }

    /**
     * Implemented by the host context; onAttach casts to it.
     */
    public interface Callbacks {
        void onDetectProjectedCrs(String gpkgName);
        void emitTargetGpkgName(String gpkgName);
        void showOnMap(long rowId, boolean singleSelected);
    }
}
