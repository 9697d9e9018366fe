/*
 * Reads all bubble attributes once in the constructor, then uses them in three passes. Measuring
 * and layout add arrowHeight to the padding of the arrow's side, so children sit inside the bubble
 * body. Drawing unites a rounded rectangle with a triangle and fills it, with an optional stroke.
 * Press colours are chosen per draw, and drawableStateChanged forces a redraw when the press state
 * flips.
 */
package com.torverix.zemalia.activity.remote.chat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torverix.sva.R;

/**
 * 聊天气泡: a ViewGroup that draws a rounded bubble with an arrow on one side (R.styleable.chat)
 * and lays its children out inside it.
 */
public class ChatView extends ViewGroup {
    /**
     * The values that arrow_direction is read as through getInt; arrowSpace and onDraw compare
     * against these numbers.
     */
    public static final int LEFT = 0;
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int BOTTOM = 3;

    private final int arrowDirection;
    private final float arrowHeight;
    private final float arrowUpDistance;
    private final float arrowWidth;
    private final float connerRadius;
    private final int fillColor;
    private final boolean hasStroke;
    private final boolean isArrowCenter;
    private final int pressFillColor;
    private final int pressStrokeColor;
    private final int strokeColor;
    private final float strokeWidth;

    /**
     * Created once and reused by every onDraw call; path and rect are reset and set again on each
     * draw.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turns the dp defaults into pixels: at density 2.0 the default arrow height of 8 becomes
        // 16 px.
        float density = getResources().getDisplayMetrics().density;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chat);
        arrowDirection = array.getInt(R.styleable.chat_arrow_direction, LEFT);
        arrowHeight = array.getDimension(R.styleable.chat_arrow_height, 8 * density);
        arrowUpDistance = array.getDimension(R.styleable.chat_arrow_up_distance, 12 * density);
        arrowWidth = array.getDimension(R.styleable.chat_arrow_width, 8 * density);
        connerRadius = array.getDimension(R.styleable.chat_conner_radius, 8 * density);
        fillColor = array.getColor(R.styleable.chat_fill_color, Color.WHITE);
        hasStroke = array.getBoolean(R.styleable.chat_has_stroke, false);
        isArrowCenter = array.getBoolean(R.styleable.chat_is_arrow_center, false);
        // Defaults to the normal colour, so without a press attribute a pressed bubble looks the
        // same; fillColor must be read before this line.
        pressFillColor = array.getColor(R.styleable.chat_press_fill_color, fillColor);
        strokeColor = array.getColor(R.styleable.chat_stroke_color, Color.GRAY);
        pressStrokeColor = array.getColor(R.styleable.chat_press_stroke_color, strokeColor);
        strokeWidth = array.getDimension(R.styleable.chat_stroke_width, density);
        array.recycle();

        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        // A ViewGroup skips onDraw by default, so without this the bubble would never be painted.
        setWillNotDraw(false);
    }

    /** Room the arrow takes on its side, added to the padding of that side. */
    private int arrowSpace(int side) {
        // The cast truncates the arrow height, so 8.7 px of arrow reserves 8 px. Only the side
        // equal to arrowDirection gets any room.
        return side == arrowDirection ? (int) arrowHeight : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight() + arrowSpace(LEFT) + arrowSpace(RIGHT);
        int padV = getPaddingTop() + getPaddingBottom() + arrowSpace(TOP) + arrowSpace(BOTTOM);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The padding plus the arrow room is taken off the space offered to each child by the
            // parent's spec.
            child.measure(getChildMeasureSpec(widthMeasureSpec, padH, child.getLayoutParams().width),
                    getChildMeasureSpec(heightMeasureSpec, padV, child.getLayoutParams().height));
            width = Math.max(width, child.getMeasuredWidth());
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The size is the largest visible child plus padding and arrow room. For a 100×40 child,
        // 10 px padding all round and an 8 px LEFT arrow, that is 128×60 before resolveSize
        // applies the parent's limits.
        setMeasuredDimension(resolveSize(width + padH, widthMeasureSpec), resolveSize(height + padV, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every visible child is placed at this same corner, so several children overlap rather
        // than stack.
        int left = getPaddingLeft() + arrowSpace(LEFT);
        int top = getPaddingTop() + arrowSpace(TOP);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Needed so that pressing or releasing repaints with the press colours chosen in onDraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insets the body by half the stroke, so the stroke's outer half stays inside the view and
        // is not clipped.
        float half = hasStroke ? strokeWidth / 2 : 0;
        rect.set(half + arrowSpace(LEFT), half + arrowSpace(TOP),
                getWidth() - half - arrowSpace(RIGHT), getHeight() - half - arrowSpace(BOTTOM));
        path.reset();
        path.addRoundRect(rect, connerRadius, connerRadius, Path.Direction.CW);

        // The arrow's base sits on the bubble's edge, arrowUpDistance from the start of that edge
        // (or centred), and its tip points outward by arrowHeight.
        boolean vertical = arrowDirection == LEFT || arrowDirection == RIGHT;
        float length = vertical ? rect.height() : rect.width();
        // Offset of the arrow base along its edge. With a 100 px edge and a 16 px arrow, centring
        // gives 42. Otherwise a 24 px distance stays 24. On a 30 px edge, min(24, 14) gives 14,
        // which keeps the arrow on the edge.
        float start = isArrowCenter ? (length - arrowWidth) / 2 : Math.min(arrowUpDistance, length - arrowWidth);
        Path arrow = new Path();
        switch (arrowDirection) {
            case LEFT:
                arrow.moveTo(rect.left, rect.top + start);
                arrow.lineTo(rect.left - arrowHeight, rect.top + start + arrowWidth / 2);
                arrow.lineTo(rect.left, rect.top + start + arrowWidth);
                break;
            case RIGHT:
                arrow.moveTo(rect.right, rect.top + start);
                arrow.lineTo(rect.right + arrowHeight, rect.top + start + arrowWidth / 2);
                arrow.lineTo(rect.right, rect.top + start + arrowWidth);
                break;
            case TOP:
                arrow.moveTo(rect.left + start, rect.top);
                arrow.lineTo(rect.left + start + arrowWidth / 2, rect.top - arrowHeight);
                arrow.lineTo(rect.left + start + arrowWidth, rect.top);
                break;
            // Covers BOTTOM and any other value the attribute may carry.
            default:
                arrow.moveTo(rect.left + start, rect.bottom);
                arrow.lineTo(rect.left + start + arrowWidth / 2, rect.bottom + arrowHeight);
                arrow.lineTo(rect.left + start + arrowWidth, rect.bottom);
                break;
        }
        arrow.close();
        // The union forms one outline, so the stroke does not draw a line across the arrow's base.
        path.op(arrow, Path.Op.UNION);

        fillPaint.setColor(isPressed() ? pressFillColor : fillColor);
        canvas.drawPath(path, fillPaint);
        if (hasStroke) {
            strokePaint.setColor(isPressed() ? pressStrokeColor : strokeColor);
            canvas.drawPath(path, strokePaint);
        }
    }
}
