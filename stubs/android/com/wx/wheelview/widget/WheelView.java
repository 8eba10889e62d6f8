// Stand-in for the WheelView widget library (com.wx.wheelview, not served by any registry): a
// vertical wheel that shows ROWS items with the selected one in the middle. Drag, fling or tap
// to move it; it settles on an item. Each selection (including setWheelData and setSelection)
// is reported later on the main thread to onItemSelected, after a joined wheel has been loaded
// from the join map with the text of the selected item.
package com.wx.wheelview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This stub's WheelView is a plain View that draws its own rows and handles its own touches,
 * unlike the library's WheelView, which extends ListView; ListView methods are not available on
 * it.
 */
public class WheelView<T> extends View {
    /**
     * The number of visible rows is fixed at five here, whereas the library lets callers set it
     * with setWheelSize.
     */
    private static final int ROWS = 5;
    private static final int HOLO_LINE = 0xFF33B5E5;

    /**
     * This stub's Skin has only Holo, unlike the library's, which also offers Common and None; any
     * other skin value draws no selection lines.
     */
    public enum Skin { Holo }

    /** Colours, and the selected item's text size in sp (the others are drawn 15% smaller). */
    public static class WheelViewStyle {
        public int textColor = Color.GRAY;
        public int selectedTextColor = Color.BLACK;
        public int selectedTextSize = 16;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private ArrayWheelAdapter<T> adapter;
    private Skin skin;
    private WheelViewStyle style = new WheelViewStyle();
    private OnWheelItemSelectedListener<T> listener;
    private WheelView<T> joined;
    private HashMap<String, List<T>> joinDatas;
    private String extraText;
    private int extraColor, extraSize, extraMargin;
    private int selected;
    private float position; // the item at the middle, fractional while moving
    private float downY, lastY;
    private VelocityTracker velocity;
    private ValueAnimator settling;
    private boolean reportPending;
    private final Runnable report = () -> {
        reportPending = false;
        if (count() == 0) return;
        T item = adapter.getItem(selected);
        if (joined != null && joinDatas != null) joined.setWheelData(joinDatas.get(String.valueOf(item)));
        if (listener != null) listener.onItemSelected(selected, item);
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.adapter = adapter;
        select(0);
        requestLayout();
    }

    /** Shows data, keeping the selection when the items are the same, otherwise selecting the first. */
    public void setWheelData(List<T> data) {
        if (adapter == null) adapter = new ArrayWheelAdapter<>(getContext());
        List<T> old = new ArrayList<>();
        for (int i = 0; i < count(); i++) old.add(adapter.getItem(i));
        adapter.setData(data);
        select(old.equals(data) ? selected : 0);
        requestLayout();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        if (style != null) this.style = style;
        requestLayout();
        invalidate();
    }

    public void setSelection(int index) {
        select(index);
    }

    public int getSelection() {
        return selected;
    }

    /** The item now at the middle, also while the wheel moves. */
    public int getCurrentPosition() {
        return clamp(Math.round(position));
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** The wheel to load from the join map whenever this wheel's selection is reported. */
    public void join(WheelView<T> wheel) {
        joined = wheel;
    }

    public void joinDatas(HashMap<String, List<T>> datas) {
        joinDatas = datas;
    }

    /** Text drawn right of the selected item: colour, size in px, gap in px. */
    public void setExtraText(String text, int textColor, int textSize, int margin) {
        extraText = text;
        extraColor = textColor;
        extraSize = textSize;
        extraMargin = margin;
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int clamp(int index) {
        return Math.max(0, Math.min(count() - 1, index));
    }

    private float textSize() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.selectedTextSize,
                getResources().getDisplayMetrics());
    }

    private float rowHeight() {
        return Math.max(1, textSize() * 2.4f);
    }

    private void select(int index) {
        if (settling != null) settling.cancel();
        selected = clamp(index);
        position = selected;
        invalidate();
        if (!reportPending) {
            reportPending = true;
            main.post(report);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        paint.setTextSize(textSize());
        float width = 0;
        for (int i = 0; i < count(); i++) width = Math.max(width, paint.measureText(adapter.getText(i)));
        if (extraText != null) {
            paint.setTextSize(extraSize);
            width += 2 * (extraMargin + paint.measureText(extraText));
        }
        int w = (int) width + getPaddingLeft() + getPaddingRight() + (int) rowHeight();
        int h = (int) (ROWS * rowHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight(), middle = getHeight() / 2f, x = getWidth() / 2f;
        int current = getCurrentPosition();
        for (int i = 0; i < count(); i++) {
            float y = middle + (i - position) * row;
            if (y < -row || y > getHeight() + row) continue;
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(i == current ? textSize() : textSize() * 0.85f);
            paint.setColor(i == current ? style.selectedTextColor : style.textColor);
            canvas.drawText(adapter.getText(i), x, y - (paint.ascent() + paint.descent()) / 2, paint);
            if (i == current && extraText != null) {
                float right = x + paint.measureText(adapter.getText(i)) / 2 + extraMargin;
                paint.setTextAlign(Paint.Align.LEFT);
                paint.setTextSize(extraSize);
                paint.setColor(extraColor);
                canvas.drawText(extraText, right, middle - (paint.ascent() + paint.descent()) / 2, paint);
            }
        }
        if (skin == Skin.Holo) {
            paint.setColor(HOLO_LINE);
            float line = Math.max(1, getResources().getDisplayMetrics().density);
            canvas.drawRect(0, middle - row / 2 - line, getWidth(), middle - row / 2, paint);
            canvas.drawRect(0, middle + row / 2, getWidth(), middle + row / 2 + line, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0 || !isEnabled()) return false;
        if (velocity == null) velocity = VelocityTracker.obtain();
        velocity.addMovement(event);
        float row = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settling != null) settling.cancel();
                downY = lastY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                position = Math.max(0, Math.min(count() - 1, position - (event.getY() - lastY) / row));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocity.computeCurrentVelocity(1000);
                float target = position - velocity.getYVelocity() / row * 0.25f;
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    target = position + (event.getY() - getHeight() / 2f) / row; // a tap
                }
                velocity.recycle();
                velocity = null;
                settle(clamp(Math.round(target)));
                break;
        }
        return true;
    }

    private void settle(final int target) {
        settling = ValueAnimator.ofFloat(position, target).setDuration(200);
        settling.addUpdateListener(animator -> {
            position = (float) animator.getAnimatedValue();
            invalidate();
            if (animator.getAnimatedFraction() >= 1f) {
                settling = null;
                if (target != selected) select(target);
            }
        });
        settling.start();
    }
}
