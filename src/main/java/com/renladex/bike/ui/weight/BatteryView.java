/*
 * Draws a battery in code: an outlined body, a solid tip on the right and an inner bar whose
 * length is the charge's share of the body. setBattery stores a clamped percentage and asks for a
 * redraw, and onDraw recomputes every size from the current width, height and padding each time.
 */
package com.renladex.bike.ui.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renladex.bike.R;

/**
 * A battery icon filled to the bike's charge (0 to 100); a low charge is drawn in another colour.
 */
public class BatteryView extends View {
    private static final int LOW_BATTERY = 20;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mBattery = 100;

    public BatteryView(Context context) {
        super(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBattery(int battery) {
        // Clamps to 0..100, so 150 draws full and -5 draws empty.
        mBattery = Math.max(0, Math.min(100, battery));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A 1.5dp line; a stroke is centred on the rect edge, so the body is inset by half of it
        // on every side.
        float stroke = getResources().getDisplayMetrics().density * 1.5f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The tip takes a tenth of the inner width and is drawn in the frame colour over the
        // middle half of the height.
        float head = width / 10f;
        float left = getPaddingLeft() + stroke / 2;
        float top = getPaddingTop() + stroke / 2;
        float right = getPaddingLeft() + width - head - stroke / 2;
        float bottom = getPaddingTop() + height - stroke / 2;

        mPaint.setColor(getResources().getColor(R.color.battery_frame));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mRect.set(left, top, right, bottom);
        canvas.drawRect(mRect, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mRect.set(right, top + height / 4, right + head, bottom - height / 4);
        canvas.drawRect(mRect, mPaint);

        // A charge of 20 or less counts as low.
        mPaint.setColor(getResources().getColor(mBattery <= LOW_BATTERY ? R.color.battery_low : R.color.battery_level));
        float inner = stroke * 1.5f;
        // Example: width 100px, density 2, so stroke 3 and inner 4.5; the body edges are 87 apart,
        // leaving 78px for the bar at full and 39px at 50.
        mRect.set(left + inner, top + inner, left + inner + (right - left - 2 * inner) * mBattery / 100f, bottom - inner);
        canvas.drawRect(mRect, mPaint);
    }
}
