/*
 * An Android screen that places a text note at a map point, with a chosen height and color, and
 * keeps a history of used texts. The point arrives as intent extras. The user either types new
 * text and presses OK, or taps a history row. Either path ends in saveText, which sends the text
 * to JniAndroid.createText, updates the history and closes the screen. Height and color go to
 * MapConfigure. A long press switches the history list into a multi-select mode used for deletion.
 * The back key leaves that mode before it can close the screen.
 */
package com.jalmebex.XiangCunHui.MyActivity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.example.customview.Activity.BaseBackActivity;
import com.example.customview.ClearEditText.ClearEditTextNotBoder;
import com.example.customview.dialog.IdialogCallback;
import com.example.customview.dialog.MyYesNoDialog;
import com.jalmebex.XiangCunHui.AddText.HistoryText;
import com.jalmebex.XiangCunHui.AddText.TextLibrary;
import com.jalmebex.XiangCunHui.DrawView.JniAndroid;
import com.jalmebex.XiangCunHui.Entities.GcGePoint3d;
import com.jalmebex.XiangCunHui.GsMapModuleUtil;
import com.jalmebex.XiangCunHui.MySetting.MapConfigure;
import com.jalmebex.XiangCunHui2.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class AtvAddText extends BaseBackActivity {

    /**
     * Positions of rows picked in multi-select mode. Because reloadList builds dataList in the
     * same order as the TextLibrary list, each value is an index into both lists. getView reads
     * these positions, and deleteChecked uses them.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();// 选择的列表
    public ClearEditTextNotBoder etText, etTextHeight;
    public CheckBox cbTextBase;
    public Button btnOk;
    public Button btnClear,btnDelete;
    public ListView listView;
    public TextView tvColorName;

    /**
     * A long press sets this to true. The back key, deleteChecked, or a tap made while
     * selectedPositions is empty sets it back to false.
     */
    public boolean multiSelectMode = false;
    /**
     * Last tapped or long-pressed row, with -1 meaning none. Outside multi-select mode this row is
     * drawn yellow.
     */
    public int selectedIndex = -1;

    public SimpleAdapter adapter = null;
    public ArrayList<HashMap<String, Object>> dataList = new ArrayList<>();
    /**
     * Target point for the note, filled only when the intent carries extras. saveText reads its x,
     * y and z.
     */
    public GcGePoint3d pendingPoint = null;

    // 颜色图片
    public ImageView ivYellow, ivGreen, ivCyan, ivBlue, ivMagenta, ivWhite, ivRed;
    public RadioButton radioYellow, radioGreen, radioCyan, radioBlue, radioMagenta, radioWhite, radioRed;
    public RadioButton[] radioButtons;
    public ImageView[] imageViews;
    /**
     * Parallel to colorNames, radioButtons and imageViews by position. For example, position 3 is
     * blue, so choosing blue stores and passes color index 5.
     */
    public int[] colorIndexes = {2, 3, 4, 5, 6, 7, 1};
    public String[] colorNames = {"黄色", "绿色", "青色", "蓝色", "紫色", "黑白", "红色"};

    @Override
    public void findViews(Bundle savedInstanceState) {
        this.setContentView(R.layout.atv_add_text);
        etText = findViewById(R.id.txt_text);
        etTextHeight = findViewById(R.id.txt_textHeight);
        cbTextBase = findViewById(R.id.cbox_txtBase);

        btnOk = findViewById(R.id.btn_ok);
        listView = findViewById(R.id.listv);
        btnClear = findViewById(R.id.button_clear);
        btnDelete = findViewById(R.id.button_delete);
        btnDelete.setVisibility(View.GONE);
        tvColorName = findViewById(R.id.tv_color_name);

        radioYellow = findViewById(R.id.rbtnyellow);
        radioGreen = findViewById(R.id.rbtngreen);
        radioCyan = findViewById(R.id.rbtncyan);
        radioBlue = findViewById(R.id.rbtnblue);
        radioMagenta = findViewById(R.id.rbtnmagenta);
        radioWhite = findViewById(R.id.rbtnwhite);
        radioRed = findViewById(R.id.rbtnred);

        radioButtons = new RadioButton[]{radioYellow, radioGreen, radioCyan, radioBlue, radioMagenta, radioWhite, radioRed};

        try {
            // Blue is the default. The loop below checks the button whose entry in colorIndexes
            // equals the stored color index; if none matches, blue stays checked.
            radioBlue.setChecked(true);

            for(int i = 0; i<colorIndexes.length; i++) {
                if(MapConfigure.getInstance().getTextColorIndex()== colorIndexes[i])
                    radioButtons[i].setChecked(true);
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        ivYellow = findViewById(R.id.btnYellow);
        ivGreen = findViewById(R.id.btnGreen);
        ivCyan = findViewById(R.id.btnCyan);
        ivBlue = findViewById(R.id.btnBlue);
        ivMagenta = findViewById(R.id.btnMagenta);
        ivWhite = findViewById(R.id.btnWhite);
        ivRed = findViewById(R.id.btnRed);

        imageViews = new ImageView[]{ivYellow, ivGreen, ivCyan, ivBlue, ivMagenta, ivWhite, ivRed};
        //初始颜色样式
        ivYellow.setBackground(createColorBackground(Color.YELLOW));
        ivGreen.setBackground(createColorBackground(Color.GREEN));
        ivCyan.setBackground(createColorBackground(Color.CYAN));
        ivBlue.setBackground(createColorBackground(Color.BLUE));
        ivMagenta.setBackground(createColorBackground(Color.MAGENTA));
        ivWhite.setBackground(createColorBackground(Color.WHITE));
        ivRed.setBackground(createColorBackground(Color.RED));

        try {
            // Marks the image for the stored color index through selectColor. If no entry matches,
            // no image is tagged.
            for(int i = 0; i<colorIndexes.length; i++) {
                if(MapConfigure.getInstance().getTextColorIndex()== colorIndexes[i]){
                    selectColor(imageViews[i]);
                    break;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // 设置颜色点击监听
        ivYellow.setOnClickListener(this::selectColor);
        ivGreen.setOnClickListener(this::selectColor);
        ivCyan.setOnClickListener(this::selectColor);
        ivBlue.setOnClickListener(this::selectColor);
        ivMagenta.setOnClickListener(this::selectColor);
        ivWhite.setOnClickListener(this::selectColor);
        ivRed.setOnClickListener(this::selectColor);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvHead.setText("添加注记");

        Bundle bun = this.getIntent().getExtras();
        if(bun!=null) {
            pendingPoint = new GcGePoint3d();
            pendingPoint.x = bun.getDouble("x");
            pendingPoint.y = bun.getDouble("y");
            pendingPoint.z = bun.getDouble("h");
        }

         // Each row shows the "txt" value of its dataList map in tv_txt.
         adapter = new SimpleAdapter(this, dataList,
                R.layout.draw_add_text_library_item,
                new String[]{"txt"},
                new int[]{R.id.tv_txt}) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                // 单选状态
                if (selectedIndex == position) {
                    view.setBackgroundColor(Color.YELLOW);
                } else {
                    view.setBackgroundColor(Color.WHITE);
                }
                // 多选状态（优先级更高）
                if (multiSelectMode) {
                    view.setBackgroundColor(Color.WHITE);
                }
                // Rows whose positions are in selectedPositions get a gold background.
                for (Integer p : selectedPositions) {
                    if (position == p) {
                        view.setBackgroundColor(Color.rgb(255, 215, 0));
                        break;
                    }
                }
                return view;
            }
        };
        listView.setAdapter(adapter);

        // Stops row children from taking focus, so a touch on a row reaches the list's item
        // listeners.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                // The tap is dropped when isFastClick reports true.
                if(isFastClick())
                    return;

                selectedIndex = arg2;

                // Once toggling has emptied the selection, this tap is handled as a normal pick.
                // For example: long press row 1 gives [1], tapping row 1 gives [], and tapping row
                // 4 then uses row 4's text and closes.
                if (selectedPositions.size() == 0) {
                    multiSelectMode = false;
                }

                if (multiSelectMode) {
                    boolean isDup = false;
                    int num = 0;

                    // On a match, num stays at the index of the matching entry.
                    for (num = 0; num< selectedPositions.size(); num++) {
                        if (selectedPositions.get(num) == selectedIndex) {
                            isDup = true;
                            break;
                        }
                    }

                    if (isDup) {
                        // remove(int) removes by index, so the entry found by the loop is the one
                        // removed, not a value.
                        selectedPositions.remove(num);
                    } else {
                        selectedPositions.add(selectedIndex);
                    }
                    // 刷新列表
                    adapter.notifyDataSetChanged();
                }else {

                    // The height is checked and saved before the history text is used, so a bad
                    // height keeps the screen open.
                    if (!GsMapModuleUtil.CheckTextViewValue(etTextHeight, GsMapModuleUtil.getString(R.string.AtvAddText_Character_height), true))
                        return;

                    double textHeight = GsMapModuleUtil.GetDoubleFormText(etTextHeight);

                    MapConfigure.getInstance().setTextHeight(textHeight);
                    MapConfigure.saveAppSet();

                    // arg2 indexes the library list directly, which relies on dataList mirroring
                    // it row for row.
                    HistoryText history = TextLibrary.getInstance().getTextLibraryList().get(arg2);
                    GsMapModuleUtil.myToast(GsMapModuleUtil.getString(R.string.AtvAddText_chosen) + history.text);
                    saveText(history.text, textHeight);

                    Intent data = new Intent();
                    AtvAddText.this.setResult(RESULT_CANCELED, data);
                    AtvAddText.this.finish();
                    adapter.notifyDataSetChanged();
                }
            }

        });

        listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int pos, long id) {
                // The row is drawn yellow only if multi-select mode is off at the next redraw.
                // Multi-select mode is switched on below, so gold from selectedPositions is what
                // shows.
                selectedIndex = pos;
                adapter.notifyDataSetChanged();

                // This check keeps positions unique, so a second long press on the same row does
                // not add it twice.
                if (!selectedPositions.contains(pos)) {
                    selectedPositions.add(pos);
                }

                multiSelectMode = true;

                // In multi-select mode the delete button replaces the clear button. onKeyDown and
                // deleteChecked swap them back.
                btnClear.setVisibility(View.GONE);
                btnDelete.setVisibility(View.VISIBLE);

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });

        reloadList();

        // Shows the stored text height. The conversion uses string concatenation on the stored
        // number.
        etTextHeight.setText(MapConfigure.getInstance().getTextHeight() + "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // A repeat count of 0 ignores auto-repeat from a held key. In multi-select mode, Back
        // clears the selection and restores the buttons instead of closing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (multiSelectMode) {
                multiSelectMode = false;
                btnClear.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);

                selectedPositions.clear();
                adapter.notifyDataSetChanged();
            } else {
                finish();
            }

            return true;

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Returning false leaves the menu key unhandled by this screen.
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setListener(Bundle savedInstanceState) {
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The height is validated and saved before the text is checked, so a blank text
                // still persists a valid height.
                if (!GsMapModuleUtil.CheckTextViewValue(etTextHeight, GsMapModuleUtil.getString(R.string.AtvAddText_Character_height), true))
                    return ;

                double textHeight = GsMapModuleUtil.GetDoubleFormText(etTextHeight);

                MapConfigure.getInstance().setTextHeight(textHeight);

                MapConfigure.saveAppSet();

                // The text is trimmed, so input made only of spaces counts as blank.
                String text = etText.getText().toString().trim();
                if (text.equals("")) {
                    GsMapModuleUtil.myToast(GsMapModuleUtil.getString(R.string.AtvAddText_the_content_can_not_be_blank));
                    return;
                }

                saveText(text, textHeight);
            }

        });
        btnClear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                (new MyYesNoDialog()).openDialog(AtvAddText.this, GsMapModuleUtil.getString(R.string.AtvAddText_prompt),
                        GsMapModuleUtil.getString(R.string.AtvAddText_Are_you_sure_you_want_to_clear_the_font),
                        GsMapModuleUtil.getString(R.string.AtvAddText_determine), GsMapModuleUtil.getString(R.string.AtvAddText_cancel), new IdialogCallback() {
                            @Override
                            public void yesButtonClick() {
                                // Empties the whole history, writes it out and rebuilds the list
                                // view. This runs only after the user confirms.
                                TextLibrary.getInstance().getTextLibraryList().clear();
                                TextLibrary.saveTextLibrary();
                                reloadList();
                            }

                            @Override
                            public void NoButtonClick() {

                            }
                        });
            }

        });
        btnDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // An empty selection shows a prompt, and no dialog opens.
                if (selectedPositions.size() == 0) {
                    GsMapModuleUtil.myToast(GsMapModuleUtil.getString(R.string.AtvAddText_Please_choose_to_delete_the_item));
                    return;
                }

                (new MyYesNoDialog()).openDialog(AtvAddText.this, GsMapModuleUtil.getString(R.string.AtvAddText_Delete_prompt),
                        GsMapModuleUtil.getString(R.string.AtvAddText_You_sure_you_want_to_delete_it),
                        GsMapModuleUtil.getString(R.string.AtvAddText_determine), GsMapModuleUtil.getString(R.string.AtvAddText_cancel), new IdialogCallback() {
                            @Override
                            public void yesButtonClick() {
                                deleteChecked();
                            }

                            @Override
                            public void NoButtonClick() {

                            }
                        });
            }

        });
    }

    /**
     * Rebuilds dataList from the TextLibrary list with one "txt" map per entry, then redraws. If
     * the library list is null, the view becomes empty.
     */
    public void reloadList() {
        dataList.clear();

        HashMap<String,Object> hashMap=new HashMap<>();

        if(TextLibrary.getInstance().getTextLibraryList()!=null){
            for(HistoryText history:TextLibrary.getInstance().getTextLibraryList()) {
                hashMap = new HashMap<String, Object>();
                hashMap.put("txt", history.text);
                dataList.add(hashMap);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Builds a gray-outlined rounded rectangle filled with the given color. The corner radius is
     * the my_textsize dimension, and the stroke is 2 pixels wide.
     */
    public final Drawable createColorBackground(int color) {
        final android.graphics.drawable.GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(this.getResources().getDimension(R.dimen.my_textsize));
        drawable.setStroke(2, Color.GRAY);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Shows the check icon and sets tag true on the image that equals view, and clears the icon
     * and sets tag false on all others. When view is one of the images, exactly one ends tagged
     * true. tvColorName then reads "已选" plus that color's name. Exceptions are printed, not
     * rethrown.
     */
    public final void selectColor(View view){

        try {

            for(int i = 0; i<imageViews.length; i++) {
                ImageView img = imageViews[i];
                if (view == img) {
                    // 显示对钩图标
                    Bitmap checkBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_selected);
                    imageViews[i].setImageBitmap(checkBitmap);
                    imageViews[i].setTag(true); // 标记为已选

                    // 更新颜色名称
                    tvColorName.setText("已选"+ colorNames[i]);
                } else {
                    // 取消其他颜色（移除对钩图标）
                    img.setImageBitmap(null);
                    imageViews[i].setTag(false); // 标记为未选
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void saveText(String text, double textHeight) {


        // The color is taken from the first image tagged true and mapped through colorIndexes. The
        // result is stored in MapConfigure before the note is drawn.
        int colorIndex = 0;

        for(int i = 0; i<imageViews.length; i++) {
            // A tag may be unset when selectColor has not been called; only a tag of true counts. If
            // no view is tagged true, colorIndex stays 0.
            if(Boolean.TRUE.equals(imageViews[i].getTag())) {
               colorIndex = colorIndexes[i];
                break;
            }
        }

        MapConfigure.getInstance().setTextColorIndex(colorIndex);
        MapConfigure.saveAppSet();

        // pendingPoint.z carries the "h" extra from the intent.
        JniAndroid.createText(pendingPoint.x, pendingPoint.y, pendingPoint.z, text, textHeight, colorIndex, 0);

        boolean have = false;

        // If the text is already in the history, its useNumber goes up by one. The text is added
        // as a new entry only if it is new and cbTextBase is checked. Matching uses exact string
        // equality.
        for (HistoryText hist : TextLibrary.getInstance().getTextLibraryList()) {
            if (text.equals(hist.text)) {
                hist.useNumber++;
                have = true;
                break;
            }
        }
        if (have == false && cbTextBase.isChecked()) {
            HistoryText history = new HistoryText();
            history.text = text;
            TextLibrary.getInstance().getTextLibraryList().add(history);
        }
        // The list is re-sorted with HistoryText's own comparator and saved, so later row
        // positions follow that order.
        Collections.sort(TextLibrary.getInstance().getTextLibraryList(), new HistoryText().new Comparator());
        TextLibrary.saveTextLibrary();

        // Both the typed path and the history path close the screen here with RESULT_CANCELED and
        // an empty intent.
        Intent data = new Intent();
        this.setResult(RESULT_CANCELED, data);

        finish();
    }

    /**
     * Removes the selected rows from the library, saves it, and resets the screen to single-select
     * mode.
     */
    public final void deleteChecked() {

        // Sorts ascending. Comparing through Double gives the same numeric order as the integers.
        Collections.sort(selectedPositions, new Comparator<Integer>() {
            @Override
            public int compare(Integer arg0, Integer arg1) {
                return new Double(arg0).compareTo(new Double(arg1));
            }
        });

        // Removing from the highest index down keeps the lower indices valid. For [1, 4], index 4
        // goes first; removing 1 first would shift the old index 4 to 3 and delete the wrong
        // entry. order is an int, so remove works by index.
        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            int order = selectedPositions.get(i);
            TextLibrary.getInstance().getTextLibraryList().remove(order);
        }
        TextLibrary.saveTextLibrary();

        reloadList();

        adapter.notifyDataSetChanged();

        selectedPositions.clear();

        multiSelectMode = false;

        btnClear.setVisibility(View.VISIBLE);

        btnDelete.setVisibility(View.GONE);

    }
}
