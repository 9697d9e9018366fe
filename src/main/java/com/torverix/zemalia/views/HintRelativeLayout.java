/*
 * Adds a temporary text badge at the bottom centre on each call and animates it away. Every hint
 * is a new TextView that rises by half the layout's height while fading, then removes itself.
 */
package com.torverix.zemalia.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torverix.sva.R;

/**
 * Shows short hints that float up and fade out on their own.
 */
public class HintRelativeLayout extends RelativeLayout {

    public HintRelativeLayout(Context context) {
        this(context, null);
    }

    public HintRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addHintTextStr(String str) {
        TextView hint = new TextView(getContext());
        hint.setText(str);
        hint.setTextColor(getResources().getColor(R.color.white_color, null));
        hint.setBackgroundResource(R.drawable.dialog_color_bg);
        // Padding is 8 dp vertically and 16 dp horizontally; at density 2 that is 16 px and 32 px.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        hint.setPadding(pad * 2, pad, pad * 2, pad);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        hint.setGravity(Gravity.CENTER);
        addView(hint, lp);
        // The rise uses the current height, so before layout it is 0 and the hint only fades in
        // place; hints added close together overlap at the same spot.
        hint.animate().translationY(-getHeight() / 2f).alpha(0f).setDuration(1500)
                .withEndAction(() -> removeView(hint)).start();
    }
}
