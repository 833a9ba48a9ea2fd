/*
 * Reserves headerOffset pixels above each section's first item and paints a header text into that
 * gap over the list. One off-screen TextView is reused for every header. getItemOffsets creates
 * the gaps. onDrawOver then walks the visible children from top to bottom, rebinding the shared
 * TextView and drawing it wherever the title changes or a section starts. The SectionCallback is
 * the only source of section boundaries and titles, and it is asked by adapter position.
 */
package com.selrivex.android.surveyor.ui.main.views;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a section header of headerOffset pixels above every item that starts a section. With
 * sticky set, the header of the section whose items are at the top of the list stays pinned at
 * the top.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    public interface SectionCallback {
        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;

    /**
     * Created in the first onDrawOver because it needs the list's context and width. It is sized
     * once, from the width the list has at that moment.
     */
    private TextView headerView;

    public RecyclerSectionItemDecoration(int headerOffset, boolean sticky,
            @NonNull SectionCallback sectionCallback) {
        this.headerOffset = headerOffset;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
            @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION is reported for a view that is being removed or is not yet bound; such views
        // get no gap.
        if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (headerView == null) {
            headerView = inflateHeaderView(parent);
            fixLayoutSize(headerView, parent);
        }

        // Starting empty means the first visible child draws a header even when it sits
        // mid-section, as long as its title is non-empty. With sticky set, that is the header
        // pinned at the top.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CharSequence title = sectionCallback.getSectionHeader(position);
            // The text must be set before the check, because drawHeader draws whatever the shared
            // view currently holds.
            headerView.setText(title);
            // A header is drawn once per change of title between consecutive children. It is also
            // drawn at every section start, even when that title repeats the one above.
            if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                drawHeader(c, child, headerView);
                previousHeader = title;
            }
        }
    }

    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        if (sticky) {
            // Clamping at 0 keeps the header pinned at the top while its child scrolls above it.
            // For example, a child top of 10 with a header height of 40 gives max(0, -30) = 0
            // instead of -30.
            c.translate(0, Math.max(0, child.getTop() - headerView.getHeight()));
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    private TextView inflateHeaderView(RecyclerView parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        // Horizontal padding is a quarter of the header height, e.g. 12 px for a 48 px offset.
        int padding = headerOffset / 4;
        textView.setPadding(padding, 0, padding, 0);
        textView.setBackgroundColor(Color.LTGRAY);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    /**
     * The header is never attached to a window, so it is measured and laid out by hand: as wide as
     * the list, headerOffset high.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(headerOffset, View.MeasureSpec.EXACTLY);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
