package com.selrivex.android.surveyor.ui.common;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.mosby3.ActivityMviDelegate;
import com.hannesdorfmann.mosby3.ActivityMviDelegateImpl;
import com.hannesdorfmann.mosby3.MviDelegateCallback;
import com.hannesdorfmann.mosby3.mvi.MviPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.selrivex.android.surveyor.R;

/**
 * A {@link SingleFragmentActivity} that is also a mosby MVI view: the presenter comes from
 * {@link #createPresenter()} and is bound to the activity's lifecycle through mosby's delegate,
 * as in mosby's MviActivity. The layout holds the toolbar {@code toolbar_sub} that subclasses set
 * as their action bar, above the fragment container.
 */
public abstract class MviBaseSubActivity<V extends MvpView, P extends MviPresenter<V, ?>>
    extends SingleFragmentActivity implements MvpView, MviDelegateCallback<V, P> {

  private ActivityMviDelegate<V, P> mvpDelegate;
  private boolean isRestoringViewState = false;

  @Override
  protected abstract Fragment createFragment();

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_sub_toolbar;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The toolbar of the layout becomes the action bar, so the window must not have one.
    setTheme(R.style.SurveyorSubTheme);
    super.onCreate(savedInstanceState);
    getMvpDelegate().onCreate(savedInstanceState);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    getMvpDelegate().onDestroy();
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    getMvpDelegate().onSaveInstanceState(outState);
  }

  @Override
  protected void onPause() {
    super.onPause();
    getMvpDelegate().onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    getMvpDelegate().onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    getMvpDelegate().onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    getMvpDelegate().onStop();
  }

  @Override
  protected void onRestart() {
    super.onRestart();
    getMvpDelegate().onRestart();
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    getMvpDelegate().onContentChanged();
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getMvpDelegate().onPostCreate(savedInstanceState);
  }

  @NonNull
  @Override
  public abstract P createPresenter();

  protected ActivityMviDelegate<V, P> getMvpDelegate() {
    if (mvpDelegate == null) {
      mvpDelegate = new ActivityMviDelegateImpl<V, P>(this, this);
    }
    return mvpDelegate;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  @Override
  public V getMvpView() {
    return (V) this;
  }

  @Override
  public void setRestoringViewState(boolean restoringViewState) {
    this.isRestoringViewState = restoringViewState;
  }

  protected boolean isRestoringViewState() {
    return isRestoringViewState;
  }
}
