/*
 * Base fragment that inflates its layout from getViewId, binds ButterKnife and calls initDialogs
 * and then initViews in onCreateView. It defers initData until the first time setUserVisibleHint
 * reports the fragment as visible. If that hint never arrives, initData never runs. The start
 * helpers launch activities through the fragment's context or its hosting activity, and onDestroy
 * releases the ButterKnife binding.
 */
package com.leon.core.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseFragment extends Fragment {

    private View view;
    private boolean isFirst = true;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params from the XML are dropped.
        view = inflater.inflate(getViewId(), null);
        unbinder = ButterKnife.bind(this, view);
        initDialogs();
        initViews();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirst is cleared before the call, so initData runs at most once per fragment instance
        // even if the hint toggles.
        if (isVisibleToUser && isFirst) {
            isFirst = false;
            initData();
        }
    }

    protected int getViewId() {
        return 0;
    }

    protected void initDialogs() {

    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void startActivity(Class clazz) {
        Intent intent = new Intent(getContext(), clazz);
        // NEW_TASK is set because the launch goes through getContext() instead of the fragment.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    protected void startActivityIntent(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    protected void startActivityForResult(Class clazz, int requestCode) {
        Intent intent = new Intent(getContext(), clazz);
        // Started through the hosting activity, so the result reaches the activity's
        // onActivityResult and not this fragment's.
        getActivity().startActivityForResult(intent, requestCode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in onCreateView; if that never ran, this line throws
        // NullPointerException.
        unbinder.unbind();
        view = null;
    }
}
