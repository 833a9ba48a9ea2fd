/*
 * Shows a help page. BaseActivity's onCreate calls findViews, which sets the layout and finds the
 * WebView, then initData, which reads the "helpFileName" extra and loads it as a URL with
 * JavaScript enabled. Without extras, nothing is loaded.
 */
package com.example.customview.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.example.customview.R;

/**
 * 帮助界面
 *
 */
public class AtvHelp extends BaseBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    WebView webv_content;

    @Override
    protected void findViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help);
        webv_content = findViewById(R.id.webv_content);
    }

    @Override
    protected void setListener(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            String filepath = bundle.getString("helpFileName");
            webv_content.getSettings().setJavaScriptEnabled(true);
            webv_content.loadUrl(filepath);
        }
    }
}
