/*
 * Backs a RecyclerView list of survey points: it holds a list of Point records, binds each to a
 * row showing the name plus either geodetic or local coordinates, and tints manual points light
 * gray. One position can be marked current, which gives that row its own view type so its holder
 * blinks cyan when it is created. Taps go straight to OnAdapterClickListener.onItemClick. Long
 * presses open a popup at the last touch position, recorded by a touch listener shared by all
 * rows, and the popup offers rename or delete through the same listener. The mutation methods
 * change mItems and send the matching fine-grained notification, so their position arguments must
 * be valid indices.
 */
package com.selrivex.android.surveyor.ui.sub.pointmanage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.dao.Point;
import com.selrivex.android.surveyor.ui.widget.CustomPopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PointListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final String TAG = "PointListAdapter";

  /**
   * The row at mCurrentPointPosition uses VIEW_ITEM_SHINE, so RecyclerView never recycles a normal
   * holder into it, and the blink starts when that holder is created.
   */
  private static final int VIEW_ITEM_NORMAL = 0;
  private static final int VIEW_ITEM_SHINE = 1;

  /**
   * Set on the first onCreateViewHolder call and used afterwards for resources, inflation and
   * popups.
   */
  private Context mContext;
  private OnAdapterClickListener mAdapterClickListener;

  private CoordinateType mCoordinateType;

  private List<Point> mItems = new ArrayList<>();

  /**
   * -1 means no row is highlighted.
   */
  private int mCurrentPointPosition;

  // Last raw touch position, used to place the popup menu
  private android.graphics.Point touchPoint = new android.graphics.Point();

  /**
   * Shared by every row view, it stores the raw screen coordinates of each touch so the long-press
   * popup opens where the finger was. Returning false leaves the event to the view's own click and
   * long-click handling.
   */
  private View.OnTouchListener handleTouch = new View.OnTouchListener() {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      touchPoint.x = (int) event.getRawX();
      touchPoint.y = (int) event.getRawY();

      if (event.getAction() == -1) {
        v.performClick();
      }
      return false;
    }
  };

  /**
   * Selects which Point fields bindPoint shows: WGS84 shows latitude, longitude and height, and SH
   * shows local northing, easting and elevation in the same three views.
   */
  public enum CoordinateType {
    WGS84,
    SH
  }

  /**
   * Receives row actions; position is the adapter position at the moment of the tap or long press.
   */
  public interface OnAdapterClickListener {
    void onItemClick(Point item, int position);
    void onItemDelete(Point item, int position);
    void onEditPointName(Point pointRecord, int position);
  }

  /**
   * Starts in WGS84 display with no highlighted row, and mItems stays an empty list until setItems
   * is called.
   */
  public PointListAdapter(OnAdapterClickListener listener) {
    mAdapterClickListener = listener;
    mCoordinateType = CoordinateType.WGS84;
    mCurrentPointPosition = -1;
  }

  /**
   * Keeps a reference to the given list rather than a copy, so later addItem, removeItem and
   * reverse calls change the caller's list too. With reverseConfig the list is reversed in place,
   * so [A, B, C] becomes [C, B, A], and a full refresh follows in either case.
   */
  public void setItems(List<Point> items, boolean reverseConfig) {
    mItems = items;
    if (reverseConfig) reverseItems();
    else notifyDataSetChanged();
  }

  /**
   * position must lie in 0..size; inserting shifts every later row down by one.
   */
  public void addItem(int position, Point pointRecord) {
    mItems.add(position, pointRecord);
    notifyItemInserted(position);
  }

  public void updateItem(int position, Point pointRecord) {
    mItems.set(position, pointRecord);
    notifyItemChanged(position);
  }

  private void reverseItems() {
    // If setItems was given null, the list is left alone and no refresh is sent.
    if (mItems == null) {
      Log.i(TAG, "mItems == null, please init mItems first!");
      return;
    }
    Collections.reverse(mItems);
    notifyDataSetChanged();
  }

  public void removeItem(int position) {
    mItems.remove(position);
    notifyItemRemoved(position);
  }

  /**
   * Only changes the field and sends no notification, so rows already on screen keep their old
   * coordinates until they are rebound.
   */
  public void setCoordinateType(CoordinateType coordinateType) {
    mCoordinateType = coordinateType;
  }

  /**
   * Takes effect through getItemViewType, so only holders created afterwards blink; no
   * notification is sent here.
   */
  public void setCurrentPointPosition(int pointPosition) {
    mCurrentPointPosition = pointPosition;
  }

  @Override
  public int getItemViewType(int position) {
    return position == mCurrentPointPosition ? VIEW_ITEM_SHINE : VIEW_ITEM_NORMAL;
  }

  @Override
  public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflation, string lookups and the shine handler's fallback color all depend on this context.
    if (mContext == null) {
      mContext = parent.getContext();
    }

    View v = LayoutInflater.from(mContext)
        .inflate(R.layout.item_point_list, parent, false);
    v.setOnTouchListener(handleTouch);

    // One listener per holder; it reads mItems at click time using the position the holder
    // reports, so it follows inserts and removals.
    OnHolderClickListener listener = new OnHolderClickListener() {

      @Override
      public void onWholeClick(int position) {
        Point pointRecord = mItems.get(position);
        mAdapterClickListener.onItemClick(pointRecord, position);
      }

      @Override
      public void onLongClick(View view, int position) {
        Point pointRecord = mItems.get(position);

        CustomPopupMenu popup = new CustomPopupMenu(mContext);

        String pointTypeLabel;
        // String.valueOf turns a null type into "null", which falls to the default branch, so
        // untyped points are labelled as survey points.
        switch (String.valueOf(pointRecord.getPointType())) {
          case "ManualPoint":
          case "ManualPoint_Geodetic":
          case "ManualPoint_Gauss":
            pointTypeLabel = mContext.getString(R.string.manual_point);
            break;
          default:
            pointTypeLabel = mContext.getString(R.string.survey_point);
            break;
        }
        popup.setPopupTitle(pointTypeLabel + ": " + pointRecord.getPointName());
        popup.inflate(R.menu.item_point_popup);

        // touchPoint holds the raw coordinates of the touch that started this long press.
        popup.showPopup(view, touchPoint.x, touchPoint.y);
        popup.setCustomPopupItemClickListener(new CustomPopupMenu.OnMenuItemClickListener() {
          @Override
          public void onMenuItemClick(int itemId) {
            // Both known items go to the adapter listener with the record and position captured at
            // long-press time; any other id only closes the popup.
            switch (itemId) {
              case R.id.popup_edit_point_name:
                mAdapterClickListener.onEditPointName(pointRecord, position);
                break;
              case R.id.popup_point_delete:
                mAdapterClickListener.onItemDelete(pointRecord, position);
                break;
              default:
                break;
            }
            popup.dismiss();
          }
        });
      }

    };

    RecyclerViewHolder holder = new RecyclerViewHolder(v, listener);
    // The blink starts here, not in onBindViewHolder, so it runs once for each creation of the
    // highlighted row's holder rather than on every rebind.
    if (viewType == VIEW_ITEM_SHINE) {
      holder.shine();
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Text is bound first and then the background, which ShineRunnable later reads to restore.
    Point pointRecord = mItems.get(position);
    RecyclerViewHolder recordHolder = (RecyclerViewHolder) holder;
    recordHolder.bindPoint(pointRecord);

    // Set different background color for different pointType
    String pointType = pointRecord.getPointType();
    // A switch on a null String throws NullPointerException, so a null type takes the default
    // background and returns early.
    if (pointType == null) {
      holder.itemView.setBackgroundColor(mContext.getResources()
          .getColor(R.color.activity_background));
      return;
    }
    switch (pointRecord.getPointType()) {
      case "ManualPoint":
      case "ManualPoint_Geodetic":
      case "ManualPoint_Gauss":
        holder.itemView.setBackgroundColor(mContext.getResources()
            .getColor(R.color.gray_very_light));
        break;
      default:
        holder.itemView.setBackgroundColor(mContext.getResources()
            .getColor(R.color.activity_background));
        break;
    }
  }

  @Override
  public int getItemCount() {
    return mItems.size();
  }

  /**
   * Lets the holder report clicks by position without knowing about mItems or the outer listener.
   */
  private interface OnHolderClickListener {
    void onWholeClick(int position);
    void onLongClick(View v, int position);
  }

  /**
   * Caches the row's four text views and forwards clicks and long presses by adapter position.
   */
  private class RecyclerViewHolder extends RecyclerView.ViewHolder
      implements View.OnClickListener, View.OnLongClickListener {

    private OnHolderClickListener mHolderListener;

    /**
     * Created lazily on the first shine. Handler() binds to the looper of the thread that creates
     * it, here the thread running onCreateViewHolder.
     */
    private Handler mShineHandler;

    private AppCompatTextView mPointNameTextView;
    private AppCompatTextView mLatTextView;
    private AppCompatTextView mLngTextView;
    private AppCompatTextView mHeiTextView;

    // Blinks the item background a few times
    private class ShineRunnable implements Runnable {
      private int count = 0;
      /**
       * Fallback restore color, used when the row background is not a plain ColorDrawable.
       */
      private int restoreColor = mContext.getResources().getColor(R.color.activity_background);

      @Override
      public void run() {
        // Runs with count 0 to 5. Even counts set cyan and odd counts restore the background, so
        // the row blinks three times. Five 250 ms delays give about 1.25 s, ending on the row's own
        // background.
        if (count++ % 2 == 0) {
          // Read only on the first step, before any cyan is applied, so the blink ends on whatever
          // plain color the row had when it started.
          if (count == 1 && itemView.getBackground() instanceof ColorDrawable) {
            restoreColor = ((ColorDrawable) itemView.getBackground()).getColor();
          }
          itemView.setBackgroundColor(Color.CYAN);
        } else {
          itemView.setBackgroundColor(restoreColor);
        }
        // After the sixth step, any callbacks still queued on this holder's handler are cleared.
        if (count < 6) mShineHandler.postDelayed(this, 250);
        else mShineHandler.removeCallbacksAndMessages(null);
      }
    }

    private RecyclerViewHolder(View v, OnHolderClickListener listener) {
      super(v);

      mHolderListener = listener;
      v.setOnClickListener(this);
      v.setOnLongClickListener(this);

      mPointNameTextView = v.findViewById(R.id.record_point_name);
      mLatTextView = v.findViewById(R.id.record_lat);
      mLngTextView = v.findViewById(R.id.record_lng);
      mHeiTextView = v.findViewById(R.id.record_hei);
    }

    /**
     * Posts the first step at once; the runnable then reschedules itself every 250 ms.
     */
    private void shine() {
      if (mShineHandler == null) {
        mShineHandler = new Handler();
      }
      mShineHandler.post(new ShineRunnable());
    }

    private void bindPoint(Point pointRecord) {
      mPointNameTextView.setText(pointRecord.getPointName());

      if (mCoordinateType == CoordinateType.WGS84) {
        bindWGS84Coordinate(pointRecord);
      } else if (mCoordinateType == CoordinateType.SH) {
        bindLocalCoordinate(pointRecord);
      }
    }

    private void bindWGS84Coordinate(Point pointRecord) {
      mLatTextView.setText(pointRecord.getLatitude());
      mLngTextView.setText(pointRecord.getLongitude());
      mHeiTextView.setText(pointRecord.getHeight());
    }

    private void bindLocalCoordinate(Point pointRecord) {
      mLatTextView.setText(pointRecord.getLocalNorthing());
      mLngTextView.setText(pointRecord.getLocalEasting());
      mHeiTextView.setText(pointRecord.getLocalElevation());
    }

    @Override
    public void onClick(View v) {
      // NO_POSITION is reported while the row is being removed or before layout, and such clicks
      // are ignored.
      int position = getAdapterPosition();
      if (position == RecyclerView.NO_POSITION) return;
      mHolderListener.onWholeClick(position);
    }

    @Override
    public boolean onLongClick(View v) {
      int position = getAdapterPosition();
      // Returns true even when the press is ignored, so the long press is consumed and no ordinary
      // click follows.
      if (position == RecyclerView.NO_POSITION) return true;
      mHolderListener.onLongClick(v, position);
      return true;
    }
  }
}
