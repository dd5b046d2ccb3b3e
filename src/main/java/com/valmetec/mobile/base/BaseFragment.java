/*
 * Gives fragments a fixed flow. The context is kept on attach. The layout is inflated and bound in
 * onCreateView. initViews and then loadData run once the view exists.
 */
package com.valmetec.mobile.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected Context context;
    protected String logTag;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set on attach, so the context is ready before any view callback below.
        this.context = context;
        logTag = getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself; the
        // container only supplies layout params.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before loadData, so data loading can rely on views already set up.
        initViews();
        loadData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    public String getArgumentString(String key) {
        // The fragment must have arguments, because getArguments() returns null when none were set
        // and this call would then throw.
        return getArguments().getString(key);
    }
}
