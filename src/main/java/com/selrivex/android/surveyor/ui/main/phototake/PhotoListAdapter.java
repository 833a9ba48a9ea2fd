/*
 * Shows photo files as RecyclerView rows, each with a Picasso thumbnail, the file name and a
 * size-and-date line. Every row's touch listener writes the raw screen position of the latest
 * touch into a shared point, and showPopup opens its menu at that point when a row is clicked. A
 * tap on the thumbnail passes the file to the image listener. A tap elsewhere on the row opens the
 * popup only if a menu listener is set, and the chosen option goes to that listener with the file.
 * Callers replace, remove or update entries through the package-private mutators, which also
 * notify the adapter.
 */
package com.selrivex.android.surveyor.ui.main.phototake;

import android.content.Context;
import android.graphics.Point;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.ui.widget.CustomPopupMenu;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PhotoListAdapter extends RecyclerView.Adapter {

	private static final String TAG = "PhotoListAdapter";

	private OnImageClickListener imageClickListener;
	private OnMenuClickListener menuClickListener;

	/**
	 * Starts empty; setItems stores the caller's list reference, so removeItem and updateItem
	 * change that same list. getItemCount reports 0 when null has been set.
	 */
	private List<File> items = new ArrayList<>();

	/**
	 * Written by handleTouch on every touch of any row and read by showPopup, so the menu appears
	 * where the finger last landed.
	 */
	private Point touchPoint = new Point();

	/**
	 * Kept in a field so the item-click lambda can dismiss the popup it belongs to.
	 */
	private CustomPopupMenu menu;

	void setOnImageClickListener(OnImageClickListener listener) {
		imageClickListener = listener;
	}

	void setMenuClickListener(OnMenuClickListener listener) {
		menuClickListener = listener;
	}

	void setItems(List<File> files) {
		items = files;
		notifyDataSetChanged();
	}

	/**
	 * The position must be inside the list; notifyItemRemoved lets RecyclerView drop just that row
	 * and shift the later positions.
	 */
	void removeItem(int position) {
		items.remove(position);
		notifyItemRemoved(position);
	}

	void updateItem(int position, File file) {
		items.set(position, file);
		notifyItemChanged(position);
	}

	/**
	 * Evicts this file's bitmap from Picasso's cache so a later bind reads it again from disk.
	 */
	void updateItemThumbnail(File file) {
		Picasso.get().invalidate(file);
		Picasso.get().load(file).memoryPolicy(MemoryPolicy.NO_CACHE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parentView, int viewType) {
		Context context = parentView.getContext();
		View v = LayoutInflater.from(context).inflate(R.layout.item_photo, parentView, false);
		// Set before the holder installs its click listener; the touch listener returns false, so
		// clicks still arrive.
		v.setOnTouchListener(handleTouch);
		return new RecyclerViewHolder(v, new OnHolderClickListener() {
			@Override
			public void onWholeClick(View view, int position) {
				if (menuClickListener != null) {
					showPopup(context, view, position);
				}
			}

			@Override
			public void onImageClick(int position) {
				// Has no null check, unlike the row click, so an image listener must be set before
				// a thumbnail is tapped.
				imageClickListener.onClick(items.get(position));
			}
		});
	}

	private void showPopup(Context context, View view, final int position) {
		final File file = items.get(position);

		menu = new CustomPopupMenu(context);
		menu.setPopupTitle(file.getName());
		menu.inflate(R.menu.item_photo_opts);
		menu.showPopup(view, touchPoint.x, touchPoint.y);
		// Re-capture returns without dismissing the menu, while the other options and any unknown
		// id reach dismiss.
		menu.setCustomPopupItemClickListener(id -> {
			switch (id) {
				case R.id.opt_photo_view:
					menuClickListener.onViewPhoto(file);
					break;
				case R.id.opt_photo_rename:
					menuClickListener.onRenamePhoto(position, file);
					break;
				case R.id.opt_photo_re_capture:
					menuClickListener.onReCapturePhoto(file);
					return;
				case R.id.opt_photo_delete:
					menuClickListener.onRemovePhoto(position, file);
					break;
			}
			menu.dismiss();
		});
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((RecyclerViewHolder) holder).bindView(items.get(position));
	}

	@Override
	public int getItemCount() {
		return (items == null) ? 0 : items.size();
	}

	private class RecyclerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		private OnHolderClickListener mHolderListener;

		private ImageView thumbnail;
		private TextView fileName;
		private TextView fileDetails;

		RecyclerViewHolder(View itemView, OnHolderClickListener listener) {
			super(itemView);
			mHolderListener = listener;
			itemView.setOnClickListener(this);

			thumbnail = itemView.findViewById(R.id.iv_photo_thumbnail);
			thumbnail.setOnClickListener(this);
			fileName = itemView.findViewById(R.id.tv_photo_file_name);
			fileDetails = itemView.findViewById(R.id.tv_photo_file_details);
		}

		@Override
		public void onClick(View v) {
			// NO_POSITION occurs while the row is being removed or rebound, so taps during that
			// change are ignored.
			int position = getAdapterPosition();
			if (position == RecyclerView.NO_POSITION) return;
			// The thumbnail has its own click listener, so its taps are told apart by view id and
			// never open the popup.
			if (v.getId() == R.id.iv_photo_thumbnail) {
				mHolderListener.onImageClick(position);
			} else {
				mHolderListener.onWholeClick(v, position);
			}
		}

		private void bindView(File file) {
			fileName.setText(file.getName());
			fileDetails.setText(retrieveDetail(file));

			// fit() waits until the thumbnail view has been measured, and centerInside scales the
			// whole image to fit inside it.
			Picasso.get().load(file).fit().centerInside().into(thumbnail);
		}

		private String retrieveDetail(File file) {
			String size;
			StringBuilder details = new StringBuilder();

			// Integer division truncates, so files under 1024 bytes show "0K". For example,
			// 3,500,000 bytes is 3417 KB, which is over 1024, so it shows 3417/1024 as "3.3M";
			// 800,000 bytes shows "781K". Exactly 1024 KB stays "1024K" because the test is
			// strict. Locale.US keeps the decimal point a period.
			long kb = file.length() / 1024L;
			if (kb > 1024L) {
				size = String.format(Locale.US, "%.1fM", ((float) kb / 1024F));
			} else {
				size = kb + "K";
			}
			details.append(size);
			details.append(" ");
			details.append(DateFormat.format("yy/MM/dd HH:mm", new Date(file.lastModified())).toString());
			return details.toString();
		}
	}

	private View.OnTouchListener handleTouch = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Raw coordinates are relative to the screen, not the row, which is what showPopup
			// needs to place the menu.
			touchPoint.x = (int) event.getRawX();
			touchPoint.y = (int) event.getRawY();
			if (event.getAction() == -1) {
				v.performClick();
			}
			// Returning false leaves the event unconsumed so the view's normal click handling
			// still runs.
			return false;
		}
	};

	public interface OnImageClickListener {
		void onClick(File file);
	}

	public interface OnMenuClickListener {
		void onViewPhoto(File file);

		void onRenamePhoto(int position, File file);

		void onReCapturePhoto(File file);

		void onRemovePhoto(int position, File file);
	}

	/**
	 * Lets the holder report only a position; the adapter turns that position into the file.
	 */
	private interface OnHolderClickListener {
		void onWholeClick(View v, int position);

		void onImageClick(int position);
	}

}
