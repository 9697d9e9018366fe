/*
 * WebView that reapplies AutoSize's global density conversion each time its over-scroll mode is
 * set, including any call the framework makes while constructing the view.
 */
package com.torverix.zemalia.activity.game;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import me.jessyan.autosize.AutoSize;

public class H5WebView extends WebView {

    public H5WebView(@NonNull Context context) {
        super(context);
    }

    public H5WebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public H5WebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);
        // The cast requires the view's context to be an Activity.
        AutoSize.autoConvertDensityOfGlobal((Activity) getContext());
    }

}
