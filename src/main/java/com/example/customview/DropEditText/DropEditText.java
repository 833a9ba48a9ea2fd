package com.example.customview.DropEditText;

import android.content.Context;
import android.text.Editable;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;

import com.example.customview.R;

/**
 * An edit text with a drop button: the button opens the list given by setItems, and a picked item
 * becomes the text.
 */
public class DropEditText extends LinearLayout {
    private EditText mEditText;
    private ImageView mDropImage;
    private ListPopupWindow mPopup;
    private String[] mItems = new String[0];

    public DropEditText(Context context) {
        this(context, null);
    }

    public DropEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.drop_edittext_layout, this, true);
        mEditText = findViewById(R.id.dropview_edit);
        mDropImage = findViewById(R.id.dropview_image);
        mDropImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropList();
            }
        });
    }

    public void setItems(String[] items) {
        mItems = items == null ? new String[0] : items;
    }

    /** Only these characters can be typed. */
    public void setDigitsKey(String digits) {
        mEditText.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(CharSequence text) {
        mEditText.setText(text);
    }

    private void showDropList() {
        if (mItems.length == 0) return;
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.drop_edittext_item, mItems));
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mEditText.setText(mItems[position]);
                mPopup.dismiss();
            }
        });
        mPopup.show();
    }
}
