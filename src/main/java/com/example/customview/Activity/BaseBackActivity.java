/*
 * Adds a header bar with back and help buttons to BaseActivity's template. findViewsFinish runs
 * right after the subclass's findViews; it looks up the header views, colors the bar, makes back
 * finish the activity and wires help to start AtvHelp. The help button stays hidden until
 * setHelpFilePath supplies a path, which the click handler passes on under the "helpFileName" key.
 */
package com.example.customview.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.customview.R;

public abstract class BaseBackActivity extends BaseActivity {
    public ImageView ivBack;// 返回按钮
    public ImageView getIvBack() {
        return ivBack;
    }

    protected TextView tvHead;// 标题栏
    private LinearLayout layout_Head;
    ImageView igv_help;

    /**
     * 帮助文件的地址
     */
    private String helpFilePath = "";
    public String getHelpFilePath() {
        return helpFilePath;
    }
    /**
     * igv_help is used here without a null check, so call this only after findViewsFinish has run
     * and only with a layout that contains igv_help, for example from initData.
     */
    public void setHelpFilePath(String CustomhelpFilePath) {
        this.helpFilePath = CustomhelpFilePath;
        igv_help.setVisibility(View.VISIBLE);//当调用了此函数设置了帮助内容之后，帮助按钮才显示
    }

    /**
     * 设置标题显示内容
     * @param CustomTitle
     */
    public void setCustomTitle(String CustomTitle) {
        if (tvHead != null) {
            this.tvHead.setText(CustomTitle);
        }
    }

    // 初始化控件
    @Override
    protected void findViewsFinish() {
        super.findViewsFinish();
        this.ivBack = this.findViewById(R.id.iv_Back);
        this.tvHead = this.findViewById(R.id.tv_Head);
        this.layout_Head = this.findViewById(R.id.layout_Head);
        this.igv_help = this.findViewById(R.id.igv_help);
        // Each header view is optional in the subclass layout, so every use below is guarded
        // against null.
        if (layout_Head!=null){
            int custom_main_color = ContextCompat.getColor(this,R.color.custom_main_color);
            layout_Head.setBackgroundColor(custom_main_color);
        }

        if (ivBack != null) {
            ivBack.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    BaseBackActivity.this.finish();
                }
            });
        }
        if (igv_help!=null){
            igv_help.setVisibility(View.GONE);//默认不要显示帮助按钮，只有当调用了相关函数才显示
            igv_help.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动帮助类
                    Intent intent = new Intent();
                    intent.setClass(BaseBackActivity.this, AtvHelp.class);
                    Bundle bundle = new Bundle();
                    // The field is read at click time, so a later setHelpFilePath call changes
                    // which page opens.
                    bundle.putString("helpFileName",helpFilePath);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }


    }
}
