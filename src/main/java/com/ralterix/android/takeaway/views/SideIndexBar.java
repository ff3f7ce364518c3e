/*
 * Vertical A–Z index strip, with "#" first, for jumping through a list. onSizeChanged splits the
 * height into equal slots. onDraw centres each label in its slot and bolds the selected one.
 * Touches map a y position to a slot, show the letter in an optional hint TextView and tell the
 * listener. The selection is cleared when the finger lifts.
 */
package com.ralterix.android.takeaway.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 右侧字母索引栏
 */
public class SideIndexBar extends View {

    /** 索引项 */
    public static final String[] INDEX_LABELS =
            {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                    "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    /**
     * Labels in drawing and hit-test order; filled from INDEX_LABELS in initPaints.
     */
    public List<String> items;
    public int navigationBarHeight;
    public Paint normalPaint;
    public Paint highlightPaint;
    /**
     * -1 means no slot is pressed, so no label is highlighted.
     */
    public int selectedIndex = -1;
    public SideIndexListener listener;
    public float itemHeight;
    public int viewHeight;
    public int viewWidth;
    public float topOffset;
    /**
     * Text size in pixels; the field initializer runs before the constructor calls initPaints, so
     * both paints get 26.
     */
    public int textSize = 26;

    public TextView hintView;

    public SideIndexBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /** 初始化画笔 */
    public final void initPaints(Context context) {
        items = new ArrayList<>();
        items.addAll(Arrays.asList(INDEX_LABELS));

        normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        normalPaint.setColor(Color.parseColor("#663D3D3D"));
        highlightPaint.setColor(Color.parseColor("#3D3D3D"));
        highlightPaint.setFakeBoldText(true);

        normalPaint.setTextSize(textSize);
        highlightPaint.setTextSize(textSize);
    }

    /** 设置导航栏高度 */
    public void setNavigationBarHeight(int height) {
        this.navigationBarHeight = height;
    }

    /** 设置选择监听 */
    public SideIndexBar setListener(SideIndexListener listener) {
        this.listener = listener;
        return this;
    }

    /** 设置提示视图 */
    public SideIndexBar attachTo(TextView hintView) {
        this.hintView = hintView;
        return this;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < items.size(); i++) {
            String label = items.get(i);
            Paint.FontMetrics fm = normalPaint.getFontMetrics();
            float x = (viewWidth - normalPaint.measureText(label)) / 2;
            // The font-metrics term centres the text vertically in its slot; slot i then starts
            // itemHeight * i below topOffset.
            float y = itemHeight / 2 + (fm.bottom - fm.top) / 2 - fm.bottom + itemHeight * i + topOffset;
            Paint paint = (i == selectedIndex) ? highlightPaint : normalPaint;
            canvas.drawText(label, x, y, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getWidth();

        // A height change equal to the navigation bar height is taken as real and used. Any other
        // change keeps the larger of the current and old height, so other shrinks do not compress
        // the slots.
        if (Math.abs(h - oldh) == navigationBarHeight) {
            viewHeight = h;
        } else {
            viewHeight = Math.max(getHeight(), oldh);
        }

        // 整数除法，余下的高度由 topOffset 居中分配
        itemHeight = viewHeight / items.size();
        // For example, a height of 1000 with 27 labels gives itemHeight 37, which fills 999 pixels
        // and leaves topOffset 0.5.
        topOffset = (viewHeight - itemHeight * items.size()) / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reports every touch as a click, for accessibility.
        performClick();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                int count = items.size();
                int index = (int) (y / itemHeight);
                // Clamps touches above or below the strip to the first or last label. For example,
                // y 400 with itemHeight 37 gives index 10, which is "J".
                index = Math.max(0, Math.min(index, count - 1));

                // Nothing is selected or reported while there is no listener. Moving within the
                // same slot does not notify again.
                if (listener != null && index >= 0 && index < count && index != selectedIndex) {
                    selectedIndex = index;
                    if (hintView != null) {
                        hintView.setVisibility(VISIBLE);
                        hintView.setText(items.get(index));
                    }
                    listener.onLetterSelected(items.get(index), selectedIndex);
                    invalidate();
                }
                return true;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing to -1 lets the next press on the same letter notify the listener again.
                selectedIndex = -1;
                if (hintView != null) {
                    hintView.setVisibility(GONE);
                }
                invalidate();
                return true;
        }
        // Consumes every event so the view keeps receiving the MOVE and UP events of the gesture.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** 索引变化监听 */
    public interface SideIndexListener {
        /**
         * position is the slot index, where 0 is "#" and 1 is "A".
         */
        void onLetterSelected(String letter, int position);
    }
}
