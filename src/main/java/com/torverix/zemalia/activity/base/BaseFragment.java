/*
 * Base for fragments that build their own view: onCreateView ignores the inflater and container,
 * takes the view from getBindRootView, and passes it to initViews before returning it.
 */
package com.torverix.zemalia.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Because the inflater is unused, getBindRootView must supply a view without a parent each
        // time.
        View view = getBindRootView();
        initViews(view);
        return view;
    }


    public abstract View getBindRootView();

    /**
     * 初始化 View
     *
     * @param view 布局转换后的 View
     */
    public abstract void initViews(View view);

}
