/*
 * The thumb, a circle as wide as the view is high, sits at offset within 0 to width minus height.
 * A drag starts only on a press left of the thumb's right edge, and it finishes on release at 90%
 * of that range (width 300, height 48: range 252, so release at 226.8 or more), while a cancel
 * springs back.
 */
package cheekiat.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small replacement for SlideView (not served): a slide-to-confirm bar. Dragging the thumb to the
 * right end calls the OnFinishListener once; the thumb stays there until reset(). Let go earlier,
 * it springs back.
 */
public class SlideView extends View {
    public interface OnFinishListener {
        void onFinish();
    }

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String slideText = "";
    private float offset;
    private float grabX;
    private boolean dragging;
    private boolean finished;
    private OnFinishListener onFinishListener;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xFFE0E0E0);
        thumbPaint.setColor(0xFFFFB300);
        textPaint.setColor(0xFF424242);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setSlideText(String slideText) {
        this.slideText = slideText == null ? "" : slideText;
        invalidate();
    }

    public void reset() {
        offset = 0;
        dragging = false;
        finished = false;
        invalidate();
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (48 * getResources().getDisplayMetrics().density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float maxOffset() {
        return Math.max(0, getWidth() - getHeight());
    }

    @Override protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, trackPaint);
        canvas.drawText(slideText.trim(), getWidth() / 2f, radius - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.drawCircle(offset + radius, radius, radius, thumbPaint);
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = isEnabled() && !finished && event.getX() <= offset + getHeight();
                grabX = event.getX() - offset;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), event.getX() - grabX));
                    invalidate();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && offset >= maxOffset() * 0.9f) {
                    offset = maxOffset();
                    finished = true;
                    if (onFinishListener != null) {
                        onFinishListener.onFinish();
                    }
                } else {
                    offset = 0;
                }
                invalidate();
                return true;
        }
        return false;
    }
}
