package com.selrivex.android.surveyor.ui.sub;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.selrivex.android.surveyor.ui.common.SingleFragmentActivity;

/**
 * Base of the sub screens opened from the main screen: one fragment in the container of
 * {@link SingleFragmentActivity}, with an up arrow in the action bar that closes the screen.
 */
public abstract class BaseSubActivity extends SingleFragmentActivity {

  @Override
  protected abstract Fragment createFragment();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
