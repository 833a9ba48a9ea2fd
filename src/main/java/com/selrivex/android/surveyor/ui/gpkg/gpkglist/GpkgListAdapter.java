package com.selrivex.android.surveyor.ui.gpkg.gpkglist;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.widget.CustomPopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists GeoPackage names. A tap reports the name, and a long press opens a popup menu at the
 * finger's position that can ask for the package to be deleted. A touch listener on every row
 * writes the raw screen coordinates into the shared touchPoint before click handling, and
 * showPopup places the menu there. setItems keeps the caller's list itself, so removeItem changes
 * that same list and getItems returns it. The menu field points to the most recently opened popup,
 * which is the one dismissPopup closes.
 */
public class GpkgListAdapter extends RecyclerView.Adapter {

    private List<String> items = new ArrayList<>();
    private OnAdapterClickListener adapterClickListener;
    private CustomPopupMenu menu;
    /**
     * Shared by all rows, it holds only the latest touch, and it is read when the long press
     * fires.
     */
    private Point touchPoint = new Point();
    /**
     * Returns false so the touch is not consumed and the row's own click and long-click listeners
     * still fire.
     */
    private View.OnTouchListener handleTouch = (view, event) -> {
        // Save the X,Y coordinates
        touchPoint.x = (int) event.getRawX();
        touchPoint.y = (int) event.getRawY();
        if (event.getAction() == -1) {
            view.performClick();
        }
        return false;
    };

    GpkgListAdapter(OnAdapterClickListener listener) {
        this.adapterClickListener = listener;
    }

    /**
     * Keeps the list reference without copying it. The list must support remove(int) for
     * removeItem to work, and a null list makes getItemCount report zero.
     */
    void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    List<String> getItems() {
        return items;
    }

    /**
     * Removes by index, so an out-of-range position throws, and later rows shift up by one.
     */
    void removeItem(int position) {
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    void dismissPopup() {
        if (menu != null && menu.isShowing()) menu.dismiss();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_gpkg, viewGroup, false);
        v.setOnTouchListener(handleTouch);
        return new RecyclerViewHolder(v, new OnHolderClickListener() {
            @Override
            public void onWholeClick(int position) {
                // The name is read from items at click time, so it matches the current list
                // contents.
                String gpkgName = items.get(position);
                adapterClickListener.onViewGpkg(gpkgName);
            }

            @Override
            public void onLongClick(View itemView, int position) {
                showPopup(context, itemView, position);
            }
        });
    }

    private void showPopup(Context context, View itemView, int position) {
        String title = items.get(position);
        // Each long press builds a new menu and overwrites the field.
        menu = new CustomPopupMenu(context);
        menu.setPopupTitle(title);
        menu.inflate(R.menu.item_geo_package_opts);
        menu.showPopup(itemView, touchPoint.x, touchPoint.y);
        // position and title are captured when the popup opens, so the delete report uses the row
        // as it was at that moment.
        menu.setCustomPopupItemClickListener(itemId -> {
            if (itemId == R.id.opt_geo_package_delete)
                adapterClickListener.onDeleteGpkg(position, title);
            // The menu closes after any item is chosen, including items other than delete.
            menu.dismiss();
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((RecyclerViewHolder) viewHolder).bindName(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    private interface OnHolderClickListener {
        void onWholeClick(int position);
        void onLongClick(View itemView, int position);
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {

        private TextView mTitleTextView;
        private OnHolderClickListener mHolderListener;

        RecyclerViewHolder(View itemView, OnHolderClickListener listener) {
            super(itemView);
            mHolderListener = listener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            ImageView headImageView = itemView.findViewById(R.id.iv_head);
            // Every row gets the same head image, set once when the holder is created.
            headImageView.setImageResource(R.mipmap.geopackage_b_120);
            mTitleTextView = itemView.findViewById(R.id.geo_package_title);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) mHolderListener.onWholeClick(position);
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) mHolderListener.onLongClick(view, position);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        private void bindName(String gpkgName) {
            mTitleTextView.setText(gpkgName);
        }
    }

    public interface OnAdapterClickListener {
        void onViewGpkg(String gpkgName);
        void onDeleteGpkg(int position, String itemName);
    }
}
