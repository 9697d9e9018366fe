/*
 * Places its children evenly around a circle centred in the layout. onMeasure measures every child
 * against the parent's own specs, and onLayout then uses those sizes to centre each child on its
 * point of the circle and turn most of them to follow it. Angles start at the right-hand side and
 * grow clockwise, because screen y grows downward.
 */
package com.torverix.zemalia.activity.game;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircleLayout extends ViewGroup {
    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        if (childCount == 0) return;

        // The radius is the smaller side divided by 2.5; for example, 500 by 800 px gives min(200,
        // 320) = 200.
        final float radius = Math.min((r - l) / 2.5f, (b - t) / 2.5f); // 圆的半径
        // With 10 children each step is 36°, so child 3 sits at 108°.
        final float angle = 360f / childCount; // 每个子视图的角度

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            float x = getWidth() / 2f + (float) Math.cos(Math.toRadians(angle * i)) * radius;
            float y = getHeight() / 2f + (float) Math.sin(Math.toRadians(angle * i)) * radius;

            // 计算子视图的位置
            int childLeft = (int) (x - child.getMeasuredWidth() / 2f);
            int childTop = (int) (y - child.getMeasuredHeight() / 2f);
            int childRight = (int) (x + child.getMeasuredWidth() / 2f);
            int childBottom = (int) (y + child.getMeasuredHeight() / 2f);
            child.layout(childLeft, childTop, childRight, childBottom);

            // 应用旋转角度，但跳过特定视图
            if (i != 0 && i != 5) {
                if (i < 5) {
                    child.setRotation(angle * i - 90);
                } else {
                    child.setRotation(angle * i + 90);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }
    }
}
