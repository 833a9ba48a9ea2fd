/*
 * Screen that lists GeoPackages as a Mosby MVI fragment. User actions become events on
 * PublishSubjects that the presenter reads as intents: imported files, the selected package name
 * with its coordinate converter, and removal requests. The list-retrieval intent emits once per
 * subscription. render replaces the list, asks for confirmation before a removal, warns about a
 * duplicate import, shows import progress and scrolls to an imported item. Tapping a package opens
 * a child FTabFragment in the child container, and back presses pop it. The host must be a Context
 * and implement both Callbacks and IFileChooser.
 */
package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.selrivex.android.surveyor.Constant;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.gpkglist.GpkgListViewState;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GpkgItem;
import com.selrivex.android.surveyor.convert.Converter;
import com.selrivex.android.surveyor.ui.common.FragmentBackHandler;
import com.selrivex.android.surveyor.ui.common.IFileChooser;
import com.selrivex.android.surveyor.ui.gpkg.featuretable.FTabFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

public class GpkgListFragment extends MviFragment<GpkgListView, GpkgListPresenter>
        implements HasAndroidInjector, GpkgListView, FragmentBackHandler {

    @Inject
    DispatchingAndroidInjector<Object> childFragmentInjector;

    @Inject
    @Named("BaseFragmentModule.childFragmentManager")
    FragmentManager childFragmentManager;

    @Inject
    GpkgListPresenter mPresenter;

    /**
     * PublishSubjects hand events only to current subscribers, so anything emitted before the
     * presenter binds its intents is lost.
     */
    private PublishSubject<File> mGpkgImportRelay = PublishSubject.create();
    private PublishSubject<String> mGpkgSelectedRelay = PublishSubject.create();
    private PublishSubject<GpkgItem> mGpkgRemoveRelay = PublishSubject.create();
    private PublishSubject<Converter> mGpkgCoordConverterRelay = PublishSubject.create();
    private RecyclerView mRecyclerView;
    private GpkgListAdapter mGpkgListAdapter;
    private ProgressDialog mImportProgress;
    /**
     * Non-null once a child feature fragment has been added, and cleared by clearSubFragment, so
     * openFeatureFragment knows whether to add a child or show the existing one.
     */
    private FTabFragment mChildFragment;
    private AlertDialog mRemoveAlert;
    private Callbacks mCallbacks;

    @Override
    public void onAttach(Context context) {
        // Injection runs before anything else, so mPresenter is set before the base class asks
        // createPresenter for it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement Callbacks. The same object is
        // later cast to Context and IFileChooser.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return childFragmentInjector;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_gpkg_list, container, false);
        FloatingActionButton fab = v.findViewById(R.id.fab_geo_package);
        fab.setOnClickListener(clicked -> showFileChooser());

        mRecyclerView = v.findViewById(R.id.rv_geo_package);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        mGpkgListAdapter = new GpkgListAdapter(new GpkgListAdapter.OnAdapterClickListener() {
            @Override
            public void onViewGpkg(String gpkgName) {
                openFeatureFragment(gpkgName);
            }

            @Override
            public void onDeleteGpkg(int position, String itemName) {
                // First step of removal: the item, built from name and position, goes to the
                // presenter. A RemoveGpkgItem state that needs a prompt then opens the
                // confirmation dialog in alertToRemoveItem.
                mGpkgRemoveRelay.onNext(new GpkgItem(itemName, position));
            }
        });
        mRecyclerView.setAdapter(mGpkgListAdapter);

        mImportProgress = new ProgressDialog(v.getContext());
        // The dialog cannot be cancelled, so it stays up until render hides it when a GpkgList
        // state arrives.
        mImportProgress.setCancelable(false);
        mImportProgress.setMessage(getString(R.string.dialog_msg_importing));
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed together with the view so the dialog does not outlive the window it is
        // attached to.
        mImportProgress.dismiss();
    }

    @Override
    public void onStop() {
        // The popup menu and the delete alert are closed whenever the fragment stops.
        mGpkgListAdapter.dismissPopup();
        if (mRemoveAlert != null && mRemoveAlert.isShowing())
            mRemoveAlert.dismiss();
        super.onStop();
    }

    @Override
    public boolean onBackPressed() {
        return clearSubFragment();
    }

    public void openFeatureFragment(String gpkgName) {
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // Only the first open creates the child and tells the host. Later opens show the existing
        // child as it is, and gpkgName is not passed to it.
        if (mChildFragment == null) {
            mChildFragment = FTabFragment.newInstance(gpkgName);
            transaction.add(R.id.child_fragment_container, mChildFragment);
            mCallbacks.onAddFeatureFragment(gpkgName);
        } else {
            transaction.show(mChildFragment);
        }
        // Every open adds a back-stack entry, and clearSubFragment pops all of them at once.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showFileChooser() {
        FileChooserDialog.Builder builder = new FileChooserDialog.Builder((Context) mCallbacks)
                .initialPath(Constant.APP_PUBLIC_DIR)
                .mimeType("application/gpkg")
                .extensionsFilter(".gpkg")
                .tag("optional-identifier");
        ((IFileChooser) mCallbacks).onShowFileChooserDialog(builder, IFileChooser.FILE_FLAG_GEOPACKAGE);
    }

    /**
     * Called by the host with the chosen file, which feeds importGpkgItemIntent.
     */
    public void emitImportedGpkgPath(File selectedFile) {
        mGpkgImportRelay.onNext(selectedFile);
    }

    public boolean clearSubFragment() {
        // try pop a fragment
        if (childFragmentManager.getFragments().size() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the child back stack.
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            mChildFragment = null;
            mCallbacks.onSubFragmentRemoved();
            mGpkgSelectedRelay.onNext(""); // clear emitted value
            return true;
        }
        return false;
    }

    /**
     * The name is emitted before the converter, so subscribers receive them in that order.
     */
    public void emitTargetGpkgName(String gpkgName, Converter converter) {
        mGpkgSelectedRelay.onNext(gpkgName);
        mGpkgCoordConverterRelay.onNext(converter);
    }

    public List<String> getGeoPackageNames() {
        return mGpkgListAdapter.getItems();
    }

    @Override
    public void render(GpkgListViewState state) {
        if (state instanceof GpkgListViewState.GpkgList) {
            // The progress shown for an Importing state is hidden as soon as a list state arrives.
            if (mImportProgress.isShowing()) mImportProgress.hide();
            renderList(((GpkgListViewState.GpkgList) state).getGpkgList());
        }
        if (state instanceof GpkgListViewState.RemoveGpkgItem) {
            renderItemRemoved((GpkgListViewState.RemoveGpkgItem) state);
        }
        if (state instanceof GpkgListViewState.ImportedGpkgExist) {
            String geoName = ((GpkgListViewState.ImportedGpkgExist) state).getName();
            String msg = getString(R.string.dialog_msg_is_exists, "GeoPackage", geoName);
            // show alert to prompt gpkg exists
            new AlertDialog.Builder((Context) mCallbacks)
                    .setMessage(msg)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
        if (state instanceof GpkgListViewState.Importing) {
            mImportProgress.show();
        }
        if (state instanceof GpkgListViewState.ImportComplete) {
            // scroll to position
            int position = ((GpkgListViewState.ImportComplete) state).getPosition();
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void renderList(List<String> gpkgNames) {
        mGpkgListAdapter.setItems(gpkgNames);
    }

    private void renderItemRemoved(GpkgListViewState.RemoveGpkgItem itemState) {
        GpkgItem gpkgItem = itemState.getGpkgItem();
        // When no prompt is needed, this render does nothing.
        if (gpkgItem.needPromptBeforeRemoving()) {
            alertToRemoveItem(gpkgItem);
        }
    }

    private void alertToRemoveItem(GpkgItem gpkgItem) {
        if (this.mCallbacks == null) return;

        // show alert to prompt whether or not delete the gpkg
        String msg = getString(R.string.dialog_msg_delete, "GeoPackage", gpkgItem.getName());
        mRemoveAlert = new AlertDialog.Builder((Context) this.mCallbacks)
                .setMessage(msg)
                .setPositiveButton(R.string.delete, (dialogInterface, which) -> {
                    // The row is removed from the adapter at the position captured at long-press
                    // time, and only then is the confirmed removal sent to the presenter.
                    mGpkgListAdapter.removeItem(gpkgItem.getPosition());
                    mGpkgRemoveRelay.onNext(GpkgItem.okToRemove(gpkgItem));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public GpkgListPresenter createPresenter() {
        return mPresenter;
    }

    @Override
    public Observable<File> importGpkgItemIntent() {
        return mGpkgImportRelay;
    }

    @Override
    public Observable<Boolean> retrieveGpkgListIntent() {
        // Emits true once for each subscriber, so every binding of intents asks for the list
        // again.
        return Observable.just(true);
    }

    @Override
    public Observable<GpkgItem> removeGpkgItemIntent() {
        return mGpkgRemoveRelay;
    }

    @Override
    public Observable<String> setTargetGpkgNameIntent() {
        return mGpkgSelectedRelay;
    }

    @Override
    public Observable<Converter> setTargetGpkgCoordConverterIntent() {
        return mGpkgCoordConverterRelay;
    }

    /**
     * Must be implemented by the hosting Context. It is told when a feature fragment is added and
     * when the child fragments are cleared.
     */
    public interface Callbacks {
        void onAddFeatureFragment(String gpkgName);
        void onSubFragmentRemoved();
    }
}
