package com.pelvatix.base.widgets.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Swipe-back for an activity: dragging the page to the right from the left edge and letting go
 * past the threshold closes it; back (see BaseActivity.onBackPressed) goes through
 * {@link #backward()}.
 *
 * The helper is created before the activity's onCreate (BaseActivity.initSwipeBack), so it waits
 * for the activity's first onStart, when the content view exists, and then wraps the content in a
 * frame that tracks the drag. The page itself slides (with an optional shadow on its left edge);
 * the screen below it is not shown through.
 */
public class SwipeBackHelper {

    /** Implemented by the activity (BaseActivity). */
    public interface SwipeListener {
        /** Whether this page can be closed by a swipe at all. */
        boolean isSupportSwipeBack();

        /** The page is being dragged; slideOffset runs from 0 (in place) to 1 (fully out). */
        void onSwipeBackLayoutSlide(float slideOffset);

        /** The drag was released before the threshold; the page went back in place. */
        void onSwipeBackLayoutCancel();

        /** The drag passed the threshold; the page should close (BaseActivity calls swipeBackward()). */
        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;
    private final SwipeListener mListener;

    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private boolean mIsWeChatStyle = true;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private boolean mIsNavigationBarOverlap = false;
    private int mShadowResId;
    /**
     * By default the page must slide 30% of the width, for example 324px on a 1080px screen.
     */
    private float mSwipeBackThreshold = 0.3f;

    private SwipeFrame mSwipeFrame;

    public SwipeBackHelper(Activity activity, SwipeListener listener) {
        mActivity = activity;
        mListener = listener;
        // The callbacks go through the application because the helper exists before the activity's
        // onCreate, when there is no content to wrap yet.
        final Application application = activity.getApplication();
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                    // The wrap happens on the first start with content. If the content was still
                    // empty, attach leaves mSwipeFrame null and the next start tries again.
                    if (a == mActivity && mSwipeFrame == null) {
                        attach();
                    }
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    if (a == mActivity) {
                        // Unregistering on destroy stops the application from holding this helper
                        // and its activity.
                        application.unregisterActivityLifecycleCallbacks(this);
                    }
                }
            });
        }
    }

    /** Moves the activity's content views into the swipe frame. */
    private void attach() {
        ViewGroup content = (ViewGroup) mActivity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        mSwipeFrame = new SwipeFrame(mActivity);
        // Child 0 is always taken, because removal shifts the rest. Each child is removed before
        // being re-added, since a view can have only one parent, and its layout params are reused.
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            mSwipeFrame.addView(child, lp);
        }
        content.addView(mSwipeFrame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
    }

    // the names some screens turn swiping off by
    public void setEnable(boolean enable) {
        setSwipeBackEnable(enable);
    }

    public void setEnabled(boolean enable) {
        setSwipeBackEnable(enable);
    }

    public void setEnableGesture(boolean enable) {
        setSwipeBackEnable(enable);
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    /** Kept for the callers; the page below is not moved along in this implementation. */
    public void setIsWeChatStyle(boolean isWeChatStyle) {
        mIsWeChatStyle = isWeChatStyle;
    }

    /** Drawable drawn to the left of the sliding page. */
    public void setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        if (mSwipeFrame != null) {
            // The cached drawable is dropped so the next draw loads the new resource.
            mSwipeFrame.mShadow = null;
        }
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
    }

    /** The shadow fades out as the page slides away. */
    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
    }

    /** Fraction of the width (0..1) the page must be dragged past to close. */
    public void setSwipeBackThreshold(float threshold) {
        // Values outside the open range 0..1 are ignored, and the previous threshold stays.
        if (threshold > 0f && threshold < 1f) {
            mSwipeBackThreshold = threshold;
        }
    }

    /** Kept for the callers; the content is never laid out under the navigation bar here. */
    public void setIsNavigationBarOverlap(boolean overlap) {
        mIsNavigationBarOverlap = overlap;
    }

    /** True while the page is being dragged or is animating after the drag. */
    public boolean isSliding() {
        return mSwipeFrame != null && mSwipeFrame.mSliding;
    }

    /** Closes the page (back button / back arrow). */
    public void backward() {
        // The soft keyboard is hidden using the focused view's window token before finishing.
        View focus = mActivity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        mActivity.finish();
    }

    /** Closes the page after a completed swipe; it has already slid out, so no exit animation. */
    public void swipeBackward() {
        mActivity.finish();
        // Passing 0 and 0 right after finish() turns off the exit animation.
        mActivity.overridePendingTransition(0, 0);
    }

    /** Holds the activity's content and moves it with a drag that starts at the left edge. */
    private final class SwipeFrame extends FrameLayout {
        private final int mTouchSlop;
        private final int mEdgeSize;
        private float mDownX;
        private float mDownY;
        private boolean mTracking;
        private boolean mDragging;
        boolean mSliding;
        Drawable mShadow;

        SwipeFrame(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            mEdgeSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics()));
            setWillNotDraw(false);
        }

        private boolean canStart(float x) {
            // This is checked only on ACTION_DOWN: swipe is enabled, no release animation is
            // running, the activity allows it, and the touch is within 24dp of the left edge when
            // edge-only tracking is on.
            return mSwipeBackEnable && !mSliding && mListener.isSupportSwipeBack()
                    && (!mIsOnlyTrackingLeftEdge || x <= mEdgeSize);
        }

        /** Decides whether a move turns into a horizontal drag to the right. */
        private void checkStartDrag(MotionEvent ev) {
            float dx = ev.getX() - mDownX;
            float dy = ev.getY() - mDownY;
            // The drag starts on a rightward move past the slop that is more horizontal than
            // vertical. A vertical move past the slop first gives up tracking for the rest of the
            // gesture.
            if (dx > mTouchSlop && dx > Math.abs(dy)) {
                mDragging = true;
                mSliding = true;
                // mDownX is reset so the page starts at offset 0 instead of jumping by the slop.
                mDownX = ev.getX();
                // Ancestors are stopped from taking the gesture once the page is dragging.
                getParent().requestDisallowInterceptTouchEvent(true);
            } else if (Math.abs(dy) > mTouchSlop) {
                mTracking = false;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    mDownY = ev.getY();
                    mDragging = false;
                    mTracking = canStart(mDownX);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mTracking && !mDragging) {
                        checkStartDrag(ev);
                    }
                    break;
                default:
                    break;
            }
            // Once the drag starts, the touch is taken from the children, which then receive
            // ACTION_CANCEL.
            return mDragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // This is reached when no child took the down; the gesture is kept only if a
                    // swipe could start.
                    return mTracking;
                case MotionEvent.ACTION_MOVE:
                    if (mTracking && !mDragging) {
                        checkStartDrag(ev);
                    }
                    if (mDragging) {
                        // The page is never moved left of its place.
                        moveTo(Math.max(0f, ev.getX() - mDownX));
                    }
                    return mTracking;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mDragging) {
                        release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    }
                    mTracking = false;
                    mDragging = false;
                    return true;
                default:
                    return mTracking;
            }
        }

        private void moveTo(float offset) {
            int width = getWidth();
            // All children move together; child 0's translation is the offset read by
            // currentOffset.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setTranslationX(offset);
            }
            invalidate();
            if (width > 0) {
                // Nothing is reported before layout (width 0). The fraction is capped at 1.
                mListener.onSwipeBackLayoutSlide(Math.min(1f, offset / width));
            }
        }

        private float currentOffset() {
            return getChildCount() > 0 ? getChildAt(0).getTranslationX() : 0f;
        }

        private void release(boolean allowClose) {
            final int width = getWidth();
            // ACTION_CANCEL always returns the page. For example, at width 1080 and threshold 0.3,
            // an offset of 324 or more closes the page.
            final boolean close = allowClose && width > 0 && currentOffset() / width >= mSwipeBackThreshold;
            // With no children there is nothing to animate, so the release finishes at once.
            if (getChildCount() == 0) {
                finishRelease(close);
                return;
            }
            for (int i = 1; i < getChildCount(); i++) {
                getChildAt(i).animate().translationX(close ? width : 0f).setDuration(200).start();
            }
            // Only child 0's animation redraws the shadow and ends the release, so the listener is
            // called once. mSliding stays true until then, so canStart refuses new swipes.
            getChildAt(0).animate().translationX(close ? width : 0f).setDuration(200)
                    .setUpdateListener(a -> invalidate())
                    .withEndAction(() -> finishRelease(close))
                    .start();
        }

        private void finishRelease(boolean close) {
            mSliding = false;
            if (close) {
                // The page stays slid out; the listener is expected to close it with
                // swipeBackward().
                mListener.onSwipeBackLayoutExecuted();
            } else {
                mListener.onSwipeBackLayoutCancel();
            }
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float offset = currentOffset();
            if (!mIsNeedShowShadow || offset <= 0f || mShadowResId == 0) {
                return;
            }
            if (mShadow == null) {
                try {
                    mShadow = getResources().getDrawable(mShadowResId);
                } catch (Resources.NotFoundException e) {
                    // A missing resource turns the shadow off until setShadowResId is called
                    // again.
                    mShadowResId = 0;
                    return;
                }
            }
            // When the drawable has no intrinsic width (for example a plain colour), half the edge
            // size (12dp) is used.
            int shadowWidth = mShadow.getIntrinsicWidth() > 0 ? mShadow.getIntrinsicWidth() : mEdgeSize / 2;
            int left = (int) offset;
            // The shadow ends exactly at the page's left edge.
            mShadow.setBounds(left - shadowWidth, 0, left, getHeight());
            if (mIsShadowAlphaGradient && getWidth() > 0) {
                // The alpha falls as the page slides, for example 127 at half the width.
                mShadow.setAlpha((int) (255 * (1f - Math.min(1f, offset / getWidth()))));
            }
            mShadow.draw(canvas);
        }
    }
}
