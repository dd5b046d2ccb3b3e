/*
 * Gives activities a fixed startup order: inflate the layout, bind ButterKnife views, fill the
 * shared context fields, then call initData. Helper getters also read intent extras with fixed
 * defaults.
 */
package com.valmetec.mobile.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import butterknife.ButterKnife;

public abstract class BaseActivity extends AppCompatActivity {

    protected Context context;
    protected Context mContext;
    protected Activity activity;
    protected String logTag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before binding so ButterKnife can find the views it injects.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // context, mContext and activity all point to this same activity.
        context = mContext = activity = this;
        logTag = getClass().getSimpleName();
        // Runs last, so subclasses can use bound views and the context fields inside initData.
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public String getIntentString(String key) {
        // Returns null when the extra is missing.
        return getIntent().getStringExtra(key);
    }

    /**
     * Alias of getIntentString.
     */
    public String getStringExtra(String key) {
        return getIntentString(key);
    }

    public int getIntentInt(String key) {
        // A missing extra yields 0, which cannot be told apart from a stored 0.
        return getIntent().getIntExtra(key, 0);
    }

    /**
     * Alias of getIntentInt.
     */
    public int getIntExtra(String key) {
        return getIntentInt(key);
    }

    public boolean getIntentBoolean(String key) {
        // A missing extra yields false.
        return getIntent().getBooleanExtra(key, false);
    }

    public ArrayList<String> getIntentStringList(String key) {
        // Returns null when the extra is missing.
        return getIntent().getStringArrayListExtra(key);
    }
}
