package android.support.v4.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the support library's android.support.v4.widget.DrawerLayout. The first child
 * without a horizontal layout_gravity is the content; a child with layout_gravity left/start or
 * right/end is a drawer that slides in over it from that edge. Drawers open and close by gravity,
 * from code or by the user (a drag from the edge opens, a tap beside an open drawer closes, unless
 * the lock mode forbids it), and each listener hears the slide, the open, the close and the drag
 * state.
 */
public class DrawerLayout extends ViewGroup {

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_SETTLING = 2;

    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;

    private static final int MIN_DRAWER_MARGIN_DP = 64;
    private static final int EDGE_SIZE_DP = 20;
    private static final int SCRIM_COLOR = 0x99000000;
    private static final long SETTLE_DURATION = 250;

    /**
     * Hears a drawer's movement and state.
     */
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> mListeners = new ArrayList<>();
    private final int mMinDrawerMargin;
    private final int mEdgeSize;
    private final int mTouchSlop;
    private int mLockMode = LOCK_MODE_UNLOCKED;
    private int mDrawerState = STATE_IDLE;

    private View mDraggedDrawer;
    private float mDownX;
    private float mDownY;
    private boolean mTapOutside;

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        mMinDrawerMargin = (int) (MIN_DRAWER_MARGIN_DP * density + 0.5f);
        mEdgeSize = (int) (EDGE_SIZE_DP * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void addDrawerListener(DrawerListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void removeDrawerListener(DrawerListener listener) {
        mListeners.remove(listener);
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED closes the drawers and keeps the user from opening them;
     * LOCK_MODE_UNLOCKED lets the user open and close them again. Code can open them either way.
     */
    public void setDrawerLockMode(int lockMode) {
        mLockMode = lockMode;
        if (lockMode == LOCK_MODE_LOCKED_CLOSED) {
            closeDrawers();
        }
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) {
            throw new IllegalArgumentException("No drawer view found with gravity " + gravityToString(gravity));
        }
        settle(drawer, 1f);
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && ((LayoutParams) child.getLayoutParams()).onScreen > 0f) {
                settle(child, 0f);
            }
        }
    }

    public boolean isDrawerOpen(int drawerGravity) {
        View drawer = findDrawerWithGravity(drawerGravity);
        return drawer != null && ((LayoutParams) drawer.getLayoutParams()).isOpen;
    }

    // ---- drawers ----

    private int getDrawerEdge(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawerView(View child) {
        int edge = getDrawerEdge(child);
        return edge == Gravity.LEFT || edge == Gravity.RIGHT;
    }

    private View findDrawerWithGravity(int gravity) {
        int edge = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && getDrawerEdge(child) == edge) {
                return child;
            }
        }
        return null;
    }

    private String gravityToString(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }

    private int drawerLeft(View drawer, float onScreen) {
        int width = drawer.getMeasuredWidth();
        if (getDrawerEdge(drawer) == Gravity.LEFT) {
            return -width + (int) (width * onScreen);
        }
        return getWidth() - (int) (width * onScreen);
    }

    /** moves a drawer to the given share of its width on screen and tells the listeners */
    private void moveDrawer(View drawer, float onScreen) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.onScreen == onScreen) {
            return;
        }
        lp.onScreen = onScreen;
        drawer.offsetLeftAndRight(drawerLeft(drawer, onScreen) - drawer.getLeft());
        drawer.setVisibility(onScreen > 0f ? VISIBLE : INVISIBLE);
        invalidate();
        for (DrawerListener l : new ArrayList<>(mListeners)) {
            l.onDrawerSlide(drawer, onScreen);
        }
    }

    private void setDrawerState(int state) {
        if (mDrawerState != state) {
            mDrawerState = state;
            for (DrawerListener l : new ArrayList<>(mListeners)) {
                l.onDrawerStateChanged(state);
            }
        }
    }

    /** animates a drawer fully open (1) or closed (0) */
    private void settle(final View drawer, final float target) {
        final LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (lp.animator != null) {
            lp.animator.cancel();
        }
        if (lp.onScreen == target) {
            finishSettle(drawer, target);
            return;
        }
        setDrawerState(STATE_SETTLING);
        ValueAnimator animator = ValueAnimator.ofFloat(lp.onScreen, target);
        animator.setDuration((long) (SETTLE_DURATION * Math.abs(target - lp.onScreen)));
        animator.addUpdateListener(a -> moveDrawer(drawer, (Float) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mCancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                mCancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (lp.animator == animation) {
                    lp.animator = null;
                }
                if (!mCancelled) {
                    moveDrawer(drawer, target);
                    finishSettle(drawer, target);
                }
            }
        });
        lp.animator = animator;
        animator.start();
    }

    private void finishSettle(View drawer, float target) {
        LayoutParams lp = (LayoutParams) drawer.getLayoutParams();
        if (target == 1f && !lp.isOpen) {
            lp.isOpen = true;
            for (DrawerListener l : new ArrayList<>(mListeners)) {
                l.onDrawerOpened(drawer);
            }
        } else if (target == 0f && lp.isOpen) {
            lp.isOpen = false;
            for (DrawerListener l : new ArrayList<>(mListeners)) {
                l.onDrawerClosed(drawer);
            }
        }
        setDrawerState(STATE_IDLE);
    }

    private View findOpenDrawer() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawerView(child) && ((LayoutParams) child.getLayoutParams()).onScreen > 0f) {
                return child;
            }
        }
        return null;
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isDrawerView(child)) {
                int maxWidth = width - mMinDrawerMargin;
                int childWidthSpec;
                if (lp.width >= 0) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.width, maxWidth), MeasureSpec.EXACTLY);
                } else if (lp.width == LayoutParams.MATCH_PARENT) {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
                } else {
                    childWidthSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
                child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin, lp.height));
            } else {
                child.measure(
                        MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (isDrawerView(child)) {
                int left = drawerLeft(child, lp.onScreen);
                child.layout(left, lp.topMargin, left + child.getMeasuredWidth(),
                        lp.topMargin + child.getMeasuredHeight());
                child.setVisibility(lp.onScreen > 0f ? VISIBLE : INVISIBLE);
            } else {
                child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + child.getMeasuredWidth(),
                        lp.topMargin + child.getMeasuredHeight());
            }
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (!isDrawerView(child)) {
            // the scrim dims the content while a drawer is out
            View open = findOpenDrawer();
            if (open != null) {
                float onScreen = ((LayoutParams) open.getLayoutParams()).onScreen;
                int alpha = (int) (((SCRIM_COLOR & 0xff000000) >>> 24) * onScreen);
                canvas.drawColor(alpha << 24 | (SCRIM_COLOR & 0xffffff));
            }
        }
        return result;
    }

    // ---- touch ----

    /** starts dragging a closed drawer out when a move from its edge passes the touch slop */
    private boolean tryStartDrag(MotionEvent ev) {
        if (mLockMode != LOCK_MODE_UNLOCKED || findOpenDrawer() != null) {
            return false;
        }
        float dx = ev.getX() - mDownX;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
            View drawer = null;
            if (mDownX < mEdgeSize && dx > 0) {
                drawer = findDrawerWithGravity(Gravity.LEFT);
            } else if (mDownX > getWidth() - mEdgeSize && dx < 0) {
                drawer = findDrawerWithGravity(Gravity.RIGHT);
            }
            if (drawer != null) {
                mDraggedDrawer = drawer;
                setDrawerState(STATE_DRAGGING);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDraggedDrawer = null;
                mTapOutside = false;
                View open = findOpenDrawer();
                if (open != null) {
                    // a touch beside an open drawer closes it
                    if (ev.getX() < open.getLeft() || ev.getX() >= open.getRight()) {
                        mTapOutside = true;
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                if (tryStartDrag(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                boolean atEdge = mLockMode == LOCK_MODE_UNLOCKED
                        && (mDownX < mEdgeSize && findDrawerWithGravity(Gravity.LEFT) != null
                        || mDownX > getWidth() - mEdgeSize && findDrawerWithGravity(Gravity.RIGHT) != null);
                return mTapOutside || atEdge || findOpenDrawer() != null;
            case MotionEvent.ACTION_MOVE:
                if (mDraggedDrawer == null) {
                    tryStartDrag(ev);
                }
                if (mDraggedDrawer != null) {
                    int width = mDraggedDrawer.getMeasuredWidth();
                    float pulled = getDrawerEdge(mDraggedDrawer) == Gravity.LEFT
                            ? ev.getX() : getWidth() - ev.getX();
                    moveDrawer(mDraggedDrawer, Math.max(0f, Math.min(1f, pulled / width)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDraggedDrawer != null) {
                    View drawer = mDraggedDrawer;
                    mDraggedDrawer = null;
                    settle(drawer, ((LayoutParams) drawer.getLayoutParams()).onScreen > .5f ? 1f : 0f);
                } else if (mTapOutside) {
                    mTapOutside = false;
                    closeDrawers();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDraggedDrawer != null) {
                    View drawer = mDraggedDrawer;
                    mDraggedDrawer = null;
                    settle(drawer, ((LayoutParams) drawer.getLayoutParams()).isOpen ? 1f : 0f);
                }
                mTapOutside = false;
                return true;
            default:
                return true;
        }
    }

    // ---- layout params ----

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {

        private static final int[] LAYOUT_ATTRS = {android.R.attr.layout_gravity};

        public int gravity = Gravity.NO_GRAVITY;
        float onScreen;
        boolean isOpen;
        ValueAnimator animator;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            TypedArray a = c.obtainStyledAttributes(attrs, LAYOUT_ATTRS);
            gravity = a.getInt(0, Gravity.NO_GRAVITY);
            a.recycle();
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            gravity = source.gravity;
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
