/*
 * Shows a list of remarks in a RecyclerView. Position 0 is the buried depth, position 1 is the
 * layer number, the last position is a null entry that renders the add button, and every position
 * in between is a custom remark. The constructor prepends the remarks from
 * RemarkRepo.getOthersRemark to the caller's own list and appends the null entry, so the caller's
 * list is changed in place and is later read back through getItems or getRemarkFieldJson. Taps and
 * long taps on rows open dialogs whose callbacks edit that shared list and then notify the
 * RecyclerView of the changed position. Layer lookups, layer changes and toasts are passed to the
 * Callbacks host.
 */
package com.selrivex.android.surveyor.ui.main.views;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.afollestad.materialdialogs.internal.ThemeSingleton;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.models.Remark;
import com.selrivex.android.surveyor.models.repo.RemarkRepo;

import java.util.List;

/**
 * Adapter 类，管理 MetaRemark 中的 Remark 集合
 *
 * 其中的记录项:
 * - 第 1 项 埋深: 固定项
 * - 第 2 项 层号: 固定项，保存字符串类型
 * - 最后一项 添加栏: 只用来添加新项
 * - 其余 记录项: 自定义的数据项，可以编辑和删除
 *
 */

public class RemarksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType. Only VIEW_ITEM_ADD gets its own layout; the other
     * three share item_meta_remark and differ only in the click listener they are given.
     */
    private static final int VIEW_ITEM_BURIED_DEPTH = 0;
    private static final int VIEW_ITEM_LAYER = 1;
    private static final int VIEW_ITEM_ADD = 2;
    private static final int VIEW_ITEM_REMARK = 3;

    /**
     * Shared with the caller. Index 0 is the depth, index 1 is the layer, and the last index is
     * null for the add row, with custom remarks in between.
     */
    private List<Remark> mItems;
    /**
     * Set lazily from the first parent seen in onCreateViewHolder. The dialog methods that use it
     * are reached only from row clicks, which need a created holder.
     */
    private Context mContext;
    private Callbacks mCallbacks;
    /**
     * Views of the add-remark dialog, looked up again each time createMetaRemark builds a dialog.
     * The positive callback and the text watcher read them back from these fields.
     */
    private EditText remarkTagInput;
    private Spinner dataTypeSpinner;
    private View positiveAction;


    /**
     * Mutates the passed list in place: the getOthersRemark entries go in at index 0 and a null is
     * appended as the add row. The position rules in getItemViewType expect the depth and layer
     * remarks to be the first two entries. mContext is not set here.
     */
    public RemarksAdapter(@NonNull List<Remark> repository, Callbacks callbacks, @NonNull Context context) {
        this.mItems = repository;
        mItems.addAll(0, new RemarkRepo().getOthersRemark(context));
        this.mItems.add(null);
        this.mCallbacks = callbacks;
    }

    /**
     * 获取数据集
     *
     * @return mItems
     */
    public List<Remark> getItems() {
        // Returns the live list, including the fixed rows and the trailing null.
        return mItems;
    }


    /**
     * 将 remark items 序列化到 json 字段中
     *
     * @return json entry object
     */
    public String getRemarkFieldJson() {
        // Builds a JSON array by hand from custom remarks only. The loop starts at 2 to skip depth
        // and layer, and it skips the null add row and any remark with no body. Each element is
        // followed by a comma, and the last comma is then overwritten with ']'. For example, two
        // filled remarks give "[A,B]", where A and B are their toJson output, and no filled remark
        // gives "[]".
        StringBuilder jsonBuilder = new StringBuilder();
        jsonBuilder.append('[');
        for (int i = 2; i < mItems.size(); i++) {
            Remark remark = mItems.get(i);
            if (remark != null && remark.getRemarkBody() != null) {
                jsonBuilder.append(remark.toJson());
                jsonBuilder.append(",");
            }
        }
        if (jsonBuilder.length() == 1) {
            jsonBuilder.append(']');
        } else {
            jsonBuilder.setCharAt(jsonBuilder.length() - 1, ']');
        }
        return jsonBuilder.toString();
    }

    /**
     * 检查 remark tag 是否存在
     *
     * @param tag remark tag
     * @return 存在结果
     */
    private boolean isRemarkTagExists(String tag) {
        // Compares against every non-null entry, fixed rows included, so a new tag equal to the
        // depth or layer tag is also refused. The match is exact, with no trimming or case
        // folding.
        for (Remark remark : mItems) {
            // 跳过添加栏
            if (remark == null) {
                continue;
            }
            if (remark.getRemarkTag().equals(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 插入单条 remark
     */
    private void addItem(Remark remark) {
        // size()-1 is the index of the null add row, and inserting there pushes that row down so
        // it stays last. For example, with 4 entries the new remark lands at 3 and the add row
        // moves to 4.
        int position = mItems.size() - 1;
        mItems.add(position, remark); // 插入到添加栏之前
        notifyItemInserted(position);
    }

    /**
     * 设置单条 remark
     *
     * @param position 视图位置
     * @param remark   替换的 remark item
     */
    private void setItem(int position, Remark remark) {
        mItems.set(position, remark);
        notifyItemChanged(position);
    }

    /**
     * 移除单条 remark
     */
    private void removeItem(int position) {
        mItems.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 与 removeItem 一样，有删除提示框
     */
    private void removeItemWithPrompt(final int position) {
        // Deletion happens only from the Delete button; the message names the remark's tag, and
        // Cancel leaves the list as it is.
        String prompt = mContext.getString(
                R.string.prompt_remove_meta_remark_item, mItems.get(position).getRemarkTag());

        new AlertDialog.Builder(mContext)
                .setMessage(prompt)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeItem(position);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * 初始化 remark 的值，一般用来新建 metaRemark
     */
    public void initRemarkViewsBody() {
        // Resets the depth to the string "0" and clears every custom body from index 2 on, then
        // redraws all rows. The layer at index 1 is left as it is; initLayerRemarkViewBody resets
        // that one.
        Remark remark = mItems.get(0);
        remark.setRemarkBody("0"); // 这里将埋深初始化为 0 m
        // 清除掉自定义记录项的值
        for (int i = 2; i < mItems.size(); i++) {
            remark = mItems.get(i);
            if (remark != null && remark.getRemarkBody() != null) {
                remark.setRemarkBody(null);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 初始化层号 remark 的值
     */
    public void initLayerRemarkViewBody() {
        // Clears only the layer body, so the bound row then shows the text_null placeholder in
        // italics.
        Remark remark = mItems.get(1);
        remark.setRemarkBody(null);
        notifyItemChanged(1);
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 entries, positions 0 and 1 are depth and layer, positions 2 and 3
        // are custom remarks, and position 4 (size-1) is the add row.
        switch (position) {
            case 0:
                return VIEW_ITEM_BURIED_DEPTH;
            case 1:
                return VIEW_ITEM_LAYER;
            default:
                if (position == mItems.size() - 1) {
                    return VIEW_ITEM_ADD;
                }
                return VIEW_ITEM_REMARK;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if (mContext == null)
            mContext = parent.getContext();

        // The add row's only action is opening the new-remark dialog.
        if (viewType == VIEW_ITEM_ADD) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_meta_remark_add, parent, false);
            return new RemarkAddHolder(itemView, new OnAddHolderClickListener() {
                @Override
                public void onAddViewClick() {
                    createMetaRemark();
                }
            });
        }
        // if viewType == VIEW_ITEM_BURIED_DEPTH
        // or viewType == VIEW_ITEM_LAYER
        // or viewType > VIEW_ITEM_ADD
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_meta_remark, parent, false);
        // Depth, layer and custom rows share one layout. The viewType is captured in the listener
        // so that clicks branch without looking it up again.
        return new RecyclerViewHolder(itemView, getRecyclerViewHolderClickListener(itemView, viewType));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row holds null and has its own holder type, so only non-null entries are cast
        // and bound.
        Remark currRemark = mItems.get(position);
        if (currRemark != null) {
            ((RecyclerViewHolder) holder).bindRemarkView(mContext, currRemark);
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }


    /**
     * Passes a tap on the add image to createMetaRemark.
     */
    private interface OnAddHolderClickListener {
        void onAddViewClick();
    }

    /**
     * 添加栏 holder
     */
    private class RemarkAddHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private ImageView mAddImageView;
        private OnAddHolderClickListener mAddHolderListener;

        RemarkAddHolder(View itemView, OnAddHolderClickListener listener) {
            super(itemView);
            mAddHolderListener = listener;

            mAddImageView = itemView.findViewById(R.id.img_remark_add);
            mAddImageView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Only the add image has the listener, so the rest of the add row does not respond to
            // taps.
            if (view.getId() == R.id.img_remark_add) {
                mAddHolderListener.onAddViewClick();
            }
        }
    }

    /**
     * 接口，用来给 holder 实现的接口
     */
    private interface OnHolderClickListener {
        void onWholeClick(int position);

        void onLongClick(int position);
    }

    /**
     * On the layer row, a tap opens the layer picker and a long tap opens the new-layer menu, both
     * anchored to the captured item view. On any other row, a tap opens editRemark, and a long tap
     * offers deletion only for non-fixed remarks, so the depth row cannot be deleted.
     */
    private OnHolderClickListener getRecyclerViewHolderClickListener(final View view, final int viewType) {
        return new OnHolderClickListener() {
            @Override
            public void onWholeClick(int position) {
                if (viewType == VIEW_ITEM_LAYER) {
                    selectLayer(view);
                } else {
                    Remark remark = mItems.get(position);
                    editRemark(position, remark);
                }
            }

            @Override
            public void onLongClick(int position) {
                if (viewType == VIEW_ITEM_LAYER) {
                    layerLongClickPopup(view);
                } else {
                    Remark remark = mItems.get(position);
                    if (!remark.isFixed()) {
                        removeItemWithPrompt(position);
                    }
                }
            }
        };
    }


    /**
     * holder 对象
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener, View.OnLongClickListener {
        private TextView mTagTextView;
        private TextView mBodyTextView;
        private OnHolderClickListener mHolderListener;

        /**
         * Click and long click are set on the whole item view, and both hand the current adapter
         * position to the listener.
         */
        RecyclerViewHolder(View view, OnHolderClickListener listener) {
            super(view);
            mHolderListener = listener;
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);

            mTagTextView = view.findViewById(R.id.list_item_remark_tag_text_view);
            mBodyTextView = view.findViewById(R.id.list_item_remark_body_text_view);
        }

        /**
         * 绑定 remark 到 View
         *
         * @param remark 需要填充到视图中的 remark 对象
         */
        private void bindRemarkView(Context context, Remark remark) {
            mTagTextView.setText(remark.getRemarkTag());

            // Fixed rows get a trailing icon chosen by position: a pin at 0 and a drop-down arrow
            // at 1. Non-fixed rows leave the compound drawable as it is.
            if (remark.isFixed()) { // 是固定项则加入图标
                Drawable cDrawable = null;
                if (getAdapterPosition() == 0) {
                    cDrawable = mContext.getResources().getDrawable(R.drawable.vector_drawable_pin_14dp);
                } else if (getAdapterPosition() == 1) {
                    cDrawable = mContext.getResources().getDrawable(R.drawable.vector_drawable_arrow_down_drop_circle_outline);
                }
                mTagTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, cDrawable, null);
            }

            String remarkBody = remark.getRemarkBody();
            // A null body is shown as the text_null string in italics. The typeface is set in both
            // branches because holders are reused for other rows.
            if (remarkBody == null) {
                mBodyTextView.setText(context.getText(R.string.text_null));
                mBodyTextView.setTypeface(null, Typeface.ITALIC);
            } else {
                mBodyTextView.setText(remarkBody);
                mBodyTextView.setTypeface(null, Typeface.NORMAL);
            }
        }


        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION occurs while a holder is being removed or is not yet laid out, and such
            // clicks are dropped.
            if (position != RecyclerView.NO_POSITION) mHolderListener.onWholeClick(position);
        }

        @Override
        public boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) mHolderListener.onLongClick(position);
            // Returns true even for a dropped event, so the long press is always consumed and no
            // ordinary click follows it.
            return true;
        }
    }

    private void selectLayer(View anchorView) {
        // Asks the host for the layer names each time the picker opens. An empty list only shows a
        // toast.
        final List<String> layers = mCallbacks.onQueryLayerBase();
        if (layers.isEmpty()) {
            mCallbacks.onMakeToast(mContext.getString(R.string.msg_there_is_no_layer));
        } else {
            final ListPopupWindow listPop = new ListPopupWindow(mContext);

            ArrayAdapter<String> listAdaper = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, layers);
            listPop.setAdapter(listAdaper);

            // 设置对话驻在位置
            listPop.setWidth(ListPopupWindow.WRAP_CONTENT);
            listPop.setHeight(ListPopupWindow.WRAP_CONTENT);
            listPop.setAnchorView(anchorView);
            listPop.setModal(true);

            // 对话栏项目点击监听
            listPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 选择改变相应的 remark
                    Remark layerRemark = mItems.get(1);
                    layerRemark.setRemarkBody(layers.get(position));
                    notifyItemChanged(1);
                    listPop.dismiss();
                }
            });
            // ListPopupWindow only has a list view after show, so the long-click listener is
            // attached after the popup is shown.
            listPop.show();

            // 长点击移除层号项目
            ListView view = listPop.getListView();
            if (view != null) {
                view.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                        final String layerName = layers.get(position);

                        // 关闭列表框
                        listPop.dismiss();

                        String prompt = mContext.getString(R.string.prompt_remove_layer_item, layerName);
                        new AlertDialog.Builder(mContext)
                                .setMessage(prompt)
                                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Remark layerRemark = mItems.get(1);
                                        // If the deleted layer is the one currently selected, the
                                        // layer row is reset to null first. The host is told to
                                        // remove the layer in either case.
                                        if (layerName.equals(layerRemark.getRemarkBody())) { // 如果正是同一个则重置
                                            layerRemark.setRemarkBody(null);
                                            setItem(1, layerRemark); // 触发 notifyItemChanged
                                        }
                                        // 通知上一层移除
                                        mCallbacks.onRemoveLayer(layerName);
                                    }
                                }).setNegativeButton(R.string.cancel, null)
                                .show();
                        return true;
                    }
                });
            }
        }
    }

    private void layerLongClickPopup(View anchorView) {
        PopupMenu popup = new PopupMenu(mContext, anchorView);
        popup.getMenuInflater()
                .inflate(R.menu.item_remark_layer_popup, popup.getMenu());
        popup.show();
        // Only popup_new_layer acts; any other menu item is consumed with no effect.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int itemId = item.getItemId();
                if (itemId == R.id.popup_new_layer) {
                    createLayer();
                }
                return true;
            }
        });
    }

    /**
     * 新建层号对话框
     */
    private void createLayer() {
        String dialogTitle = mContext.getString(R.string.title_create_new_layer);
        // The name must be 1 to 7 characters of text, and empty input is refused (third input
        // argument false). On submit, the new name becomes the layer body at once and the host is
        // told to add the layer.
        new MaterialDialog.Builder(mContext)
                .title(dialogTitle)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 7)
                .positiveText(R.string.submit)
                .input(null, null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String layerName = input.toString();
                        Remark layerRemark = mItems.get(1);
                        layerRemark.setRemarkBody(layerName);
                        setItem(1, layerRemark); // 更新视图
                        // 通知上层有了新层
                        mCallbacks.onCreateLayer(layerName);
                    }
                })
                .build().show();
    }

    /**
     * 编辑 remark，对 remark 进行修改
     *
     * @param position 点击位置
     * @param remark   显示的 remark item
     */
    private void editRemark(final int position, final Remark remark) {
        String dialogTitle;
        CharSequence textHint = null;
        // Position 0 is the depth row and gets a meter hint; other rows put their own tag in the
        // dialog title.
        if (position == 0) { // 埋深为第 1 列
            dialogTitle = mContext.getString(R.string.title_input_buried_depth);
            textHint = mContext.getText(R.string.unit_meter);
        } else {
            dialogTitle = mContext.getString(R.string.title_input_some_remark, remark.getRemarkTag());
        }

        // 数据类型 1 为数字
        int inputType;
        int textRangeMin;
        int textRangeMax;
        // Data type 1 means numeric: a signed decimal of 1 to 5 characters. Any other type is free
        // text of up to 32 characters and may be empty.
        if (remark.getDataType() == 1) {
            textRangeMin = 1;
            textRangeMax = 5;
            inputType = InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL
                    | InputType.TYPE_NUMBER_FLAG_SIGNED;
        } else {
            textRangeMin = 0;
            textRangeMax = 32;
            inputType = InputType.TYPE_CLASS_TEXT;
        }

        // 如果当前是 0 m，则将输入源设置为空，这样比较方便
        String prefillInput;
        // A depth still at its reset value "0" opens with an empty box, so the user does not have
        // to delete the zero first.
        if (position == 0 && "0".equals(remark.getRemarkBody())) {
            prefillInput = "";
        } else {
            prefillInput = remark.getRemarkBody();
        }

        new MaterialDialog.Builder(mContext)
                .title(dialogTitle)
                .inputType(inputType)
                .inputRange(textRangeMin, textRangeMax)
                .positiveText(R.string.submit)
                .input(textHint, prefillInput, true, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String remarkBody = input.toString();
                        // An empty submission is stored as null. A cleared custom remark is then
                        // left out of getRemarkFieldJson and is shown as text_null.
                        if ("".equals(remarkBody)) {
                            remarkBody = null;
                        }
                        remark.setRemarkBody(remarkBody);
                        setItem(position, remark);
                    }
                })
                .build().show();
    }

    /**
     * 点击添加按钮后新建 remark 项对话框
     */
    private void createMetaRemark() {
        // The dialog is built first, and its custom views are then looked up into fields so that
        // the positive callback reads the tag and spinner selection when the button is pressed. A
        // tag that already exists only raises a toast. Otherwise a non-fixed remark with a null
        // body is inserted before the add row, with the spinner index as its data type, where 1
        // means numeric as in editRemark.
        MaterialDialog dialog = new MaterialDialog.Builder(mContext)
                .title(R.string.title_add_custom_remark)
                .customView(R.layout.dialog_custom_remark, true)
                .positiveText(R.string.submit)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // 检查一下 remark 名是否存在
                        String remarkTag = remarkTagInput.getText().toString();
                        if (isRemarkTagExists(remarkTag)) {
                            mCallbacks.onMakeToast(mContext.getString(R.string.msg_remark_tag_exists));
                        } else {
                            // 给个新 remark 对象然后装进去
                            Remark extraRemark = new Remark(
                                    remarkTag, dataTypeSpinner.getSelectedItemPosition(), false, null);
                            addItem(extraRemark);
                        }
                    }
                }).build();

        // 限制提交的条件
        positiveAction = dialog.getActionButton(DialogAction.POSITIVE);
        View customView = dialog.getCustomView();
        remarkTagInput = customView.findViewById(R.id.remark_tag);
        // 设置为空时不能点击确认按钮
        remarkTagInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button is enabled only when the tag has a non-blank character, so a tag of
                // only spaces cannot be submitted; the stored tag itself is not trimmed.
                positiveAction.setEnabled(s.toString().trim().length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        dataTypeSpinner = customView.findViewById(R.id.data_type);

        // 设置输入框的主题颜色，未设置时用默认强调色
        int currThemeColor = ThemeSingleton.get().widgetColor;
        // A widgetColor of 0 means no theme colour was set, so the app accent colour is used
        // instead.
        if (currThemeColor == 0) { // no specific theme color
            currThemeColor = ContextCompat.getColor(mContext, R.color.colorAccent);
        }
        MDTintHelper.setTint(remarkTagInput, currThemeColor);

        dialog.show();
        // Disabled after show because the tag box starts empty and the watcher runs only when the
        // text changes.
        positiveAction.setEnabled(false);
    }


    /**
     * 回调 metaremark 活动主界面
     */
    public interface Callbacks {
        /**
         * onQueryLayerBase supplies the names for the layer picker, onCreateLayer and
         * onRemoveLayer report layer changes made here, and onMakeToast shows messages.
         */
        void onRemoveLayer(String layerName);

        void onCreateLayer(String layerName);

        List<String> onQueryLayerBase();

        void onMakeToast(String message);
    }
}
