package android.support.v4.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for the support library's android.support.v4.widget.SwipeRefreshLayout: a layout
 * around one scrolling child. Pulling down while that child is at its top and the layout is
 * enabled shows a spinning indicator; letting go past the trigger distance starts a refresh and
 * calls the OnRefreshListener. setRefreshing shows or hides the indicator without calling the
 * listener.
 */
public class SwipeRefreshLayout extends ViewGroup {

    /**
     * Called when a pull gesture starts a refresh.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int INDICATOR_SIZE_DP = 40;
    private static final int TRIGGER_DISTANCE_DP = 64;
    private static final float DRAG_RATE = .5f;

    private final ProgressBar mProgress;
    private final int mIndicatorSize;
    private final int mTriggerDistance;
    private final int mRefreshingOffset;
    private final int mTouchSlop;

    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mBeingDragged;
    private float mInitialDownY;
    private int mActivePointerId = -1;
    /** top of the indicator, relative to this layout's top; hidden above it when negative */
    private int mIndicatorTop;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorSize = (int) (INDICATOR_SIZE_DP * density);
        mTriggerDistance = (int) (TRIGGER_DISTANCE_DP * density);
        mRefreshingOffset = (int) (16 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        int pad = (int) (8 * density);
        mProgress.setPadding(pad, pad, pad, pad);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.WHITE);
        mProgress.setBackground(circle);
        mProgress.setElevation(4 * density);
        mProgress.setVisibility(View.GONE);
        mIndicatorTop = -mIndicatorSize;
        addView(mProgress);
        // the indicator is drawn over the content
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /**
     * Shows or hides the refresh indicator. The listener is not called.
     */
    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        mBeingDragged = false;
        if (refreshing) {
            moveIndicator(mRefreshingOffset);
        } else {
            moveIndicator(-mIndicatorSize);
        }
    }

    /**
     * The colours of the indicator, as colour resources; the first one is used.
     */
    public void setColorSchemeResources(int... colorResIds) {
        int[] colors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            colors[i] = getContext().getResources().getColor(colorResIds[i], getContext().getTheme());
        }
        setColorSchemeColors(colors);
    }

    /**
     * The colours of the indicator, as ARGB values; the first one is used.
     */
    public void setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
    }

    /**
     * Whether the content child can still scroll up, in which case a pull scrolls the child
     * instead of refreshing.
     */
    public boolean canChildScrollUp() {
        View target = getTarget();
        return target != null && target.canScrollVertically(-1);
    }

    private View getTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mProgress) {
                return child;
            }
        }
        return null;
    }

    private void moveIndicator(int top) {
        mIndicatorTop = top;
        mProgress.setVisibility(top > -mIndicatorSize ? View.VISIBLE : View.GONE);
        mProgress.offsetTopAndBottom(top - mProgress.getTop());
        invalidate();
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int progressIndex = indexOfChild(mProgress);
        if (progressIndex < 0) {
            return i;
        }
        if (i == childCount - 1) {
            return progressIndex;
        }
        return i >= progressIndex ? i + 1 : i;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = getTarget();
        if (target != null) {
            target.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mProgress.measure(MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mIndicatorSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        View target = getTarget();
        if (target != null) {
            target.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + target.getMeasuredWidth(), getPaddingTop() + target.getMeasuredHeight());
        }
        int left = (width - mIndicatorSize) / 2;
        mProgress.layout(left, mIndicatorTop, left + mIndicatorSize, mIndicatorTop + mIndicatorSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                if (ev.getY(index) - mInitialDownY > mTouchSlop) {
                    mBeingDragged = true;
                    mInitialDownY += mTouchSlop;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mActivePointerId = -1;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mRefreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                mInitialDownY = ev.getY();
                mBeingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return false;
                }
                float pulled = ev.getY(index) - mInitialDownY;
                if (!mBeingDragged && pulled > mTouchSlop) {
                    mBeingDragged = true;
                    mInitialDownY += mTouchSlop;
                    pulled -= mTouchSlop;
                }
                if (mBeingDragged) {
                    float distance = Math.max(0f, Math.min(pulled * DRAG_RATE, mTriggerDistance * 1.5f));
                    moveIndicator((int) distance - mIndicatorSize);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int index = ev.findPointerIndex(mActivePointerId);
                boolean trigger = mBeingDragged && index >= 0
                        && (ev.getY(index) - mInitialDownY) * DRAG_RATE > mTriggerDistance;
                mBeingDragged = false;
                mActivePointerId = -1;
                if (trigger) {
                    setRefreshing(true);
                    if (mListener != null) {
                        mListener.onRefresh();
                    }
                } else {
                    moveIndicator(-mIndicatorSize);
                }
                return false;
            }
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                mActivePointerId = -1;
                moveIndicator(-mIndicatorSize);
                return false;
        }
        return true;
    }
}
