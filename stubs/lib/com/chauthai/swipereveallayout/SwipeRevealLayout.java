// Stand-in for SwipeRevealLayout: a row whose first child is the secondary view, kept at the right edge, and whose
// second child is the main view on top of it. Dragging the main view to the left reveals the secondary view; on
// release the row opens when more than half is revealed, else closes. open()/close() set the end states at once.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    /** Lets ViewBinderHelper follow the open state of the rows it binds. */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout view, boolean opened);
    }

    private final int touchSlop;
    private SwipeListener swipeListener;
    StateListener stateListener;
    private boolean opened;
    private boolean dragLocked;
    private boolean dragging;
    private float downX, downY;
    private int offset, downOffset;

    public SwipeRevealLayout(Context context) { this(context, null); }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeListener(SwipeListener listener) { swipeListener = listener; }

    public void setLockDrag(boolean lock) { dragLocked = lock; }

    public boolean isDragLocked() { return dragLocked; }

    public boolean isOpened() { return opened; }

    public boolean isClosed() { return !opened; }

    /**
     * The animation argument is ignored in this stub, and the row jumps to its end state at once.
     * SwipeRevealLayout slides the row there when animation is true.
     */
    public void open(boolean animation) { setOpened(true); }

    public void close(boolean animation) { setOpened(false); }

    private View secondary() { return getChildCount() > 1 ? getChildAt(0) : null; }

    private View main() { return getChildCount() > 1 ? getChildAt(1) : null; }

    private int revealWidth() { return secondary() == null ? 0 : secondary().getWidth(); }

    private void setOpened(boolean open) {
        dragging = false;
        offset = open ? revealWidth() : 0;
        requestLayout();
        placeMain();
        if (open == opened) return;
        opened = open;
        if (stateListener != null) stateListener.onStateChanged(this, open);
        if (swipeListener != null) {
            if (open) swipeListener.onOpened(this);
            else swipeListener.onClosed(this);
        }
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondary();
        if (secondary == null) return;
        int width = right - left;
        secondary.layout(width - secondary.getMeasuredWidth(), secondary.getTop(), width, secondary.getBottom());
        if (!dragging) offset = opened ? revealWidth() : 0;
        placeMain();
    }

    private void placeMain() {
        View main = main();
        if (main != null) main.offsetLeftAndRight(-offset - main.getLeft() + getPaddingLeft());
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent event) {
        if (dragLocked || main() == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                return Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY);
            default:
                return false;
        }
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        if (dragLocked || main() == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                offset = Math.max(0, Math.min(revealWidth(), downOffset - Math.round(event.getX() - downX)));
                placeMain();
                if (swipeListener != null && revealWidth() > 0) swipeListener.onSlide(this, offset / (float) revealWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return true;
                // In this stub, release decides only by whether more than half is revealed.
                // SwipeRevealLayout also opens or closes the row on a fast enough fling.
                setOpened(offset > revealWidth() / 2);
                return true;
            default:
                return true;
        }
    }
}
