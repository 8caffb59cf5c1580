/*
 * Detects a drag in one configured direction on a RecyclerView and reports it to an
 * OnPullListener. On attach it becomes the RecyclerView's touch listener, and onTouch passes each
 * MOVE's raw position to a per-direction DirectionDetector, which decides edge, direction and
 * offset. startX/startY hold the gesture origin, with 0,0 meaning unset, and startPull records
 * whether onPullStart was sent. A pull therefore gets one onPullStart, a stream of onPulling calls
 * and one onRelease. Touches are never consumed.
 */
package com.tornenor.client.widgets.recyclerview.pull;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 滑动的时候，可能是recyclerview滚动，也可能用户手动拉动，因此需要一个Detector来区分
 *
 */
final class PullDetector implements View.OnTouchListener {

    /**
     * True from the onPullStart call until the next release; makes onPullStart fire once per pull
     * and onRelease only for a started pull.
     */
    private boolean startPull;

    /**
     * 手动拉动的监听
     */
    public interface OnPullListener {

        void onPullStart();

        /**
         * 不停触发，距离在变
         */
        void onPulling(float distance);

        void onRelease();
    }

    private OnPullListener listener;
    private DirectionDetector directionDetector;
    private RecyclerView recyclerView;
    /**
     * Raw screen coordinates of the pull origin; both being zero is the unset sentinel that
     * onTouch checks.
     */
    private float startX;
    private float startY;
    /**
     * Only read while no origin is recorded, so turning it off mid-pull does not end a pull
     * already running.
     */
    private boolean enableDetect;
    /**
     * onPulling reports offset divided by this, e.g. a 100 px drag at 5.0 reports 20.
     */
    private float rate = 5.0f; //阻力（取值通常>1）
    private int mTouchSlop;

    public PullDetector(Direction direction) {
        directionDetector = createDirectionDetector(direction);
    }

    /**
     * Must run before onViewDetachedFromWindow, which uses the recyclerView stored here; setting
     * the listener replaces any touch listener the RecyclerView had, and the system touch slop
     * becomes the minimum travel for isDirection.
     */
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        recyclerView = (RecyclerView) holder.itemView.getParent();
        recyclerView.setOnTouchListener(this);
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        directionDetector.setTouchSlop(mTouchSlop);
    }

    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        recyclerView.setOnTouchListener(null);
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    public boolean isEnableDetect() {
        return enableDetect;
    }

    public void setEnableDetect(boolean enableDetect) {
        this.enableDetect = enableDetect;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    private DirectionDetector createDirectionDetector(Direction direction) {
        DirectionDetector directionDetector = null;
        switch (direction) {
            case UP:
                directionDetector = new UpDetector();
                break;
            case DOWN:
                directionDetector = new DownDetector();
                break;
            case LEFT:
                directionDetector = new LeftDetector();
                break;
            case RIGHT:
                directionDetector = new RightDetector();
                break;
        }
        return directionDetector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no origin and detection off the event is ignored; once an origin exists the gesture
        // carries on regardless of enableDetect.
        if (startX == 0 && startY == 0 && !enableDetect) {
            /**
             * startX和startY需要重置
             */
            return false;
        }
        if (listener == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float rawX = event.getRawX();
                float rawY = event.getRawY();

                // The pull continues only while isEdge holds and either no origin is set or the
                // move from the origin matches the direction; anything else goes to the reset
                // branch.
                if (directionDetector.isEdge(v)
                        && (
                        (startX == 0 && startY == 0)
                                || directionDetector.isDirection(startX, startY, rawX, rawY)
                )
                        ) {

                    // The first qualifying MOVE only records the origin, and zero travel fails
                    // isDirection. If the next MOVE has not covered touchSlop, the else branch
                    // clears the origin and the following MOVE records a new one, e.g. DOWN with
                    // slop 8: origin y=100, y=104 resets, y=110 becomes the origin.
                    if (startX == 0 && startY == 0) {
                        /**
                         * 初始化一下
                         */
                        startX = rawX;
                        startY = rawY;
                    }

                    /**
                     * 监听
                     */
                    if (directionDetector.isDirection(startX, startY, rawX, rawY)) {
                        if (!startPull) {
                            startPull = true;
                            listener.onPullStart();
                        }
                        if (startPull) {
                            // Travel toward the pull direction, at least touchSlop here because
                            // isDirection passed.
                            float offset = directionDetector.offset(startX, startY, rawX, rawY);
                            listener.onPulling(offset / rate);
                        }

                    }
                } else {
                    // Leaving the condition ends the pull and reports onRelease.
                    if (startPull) {
                        listener.onRelease();
                    }
                    // Clearing the origin lets the next qualifying MOVE begin a fresh gesture.
                    startPull = false;
                    startX = 0;
                    startY = 0;
                }
                break;
            // Finger lifted or gesture cancelled: ends any started pull and clears the origin.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (startPull) {
                    listener.onRelease();
                }
                startPull = false;
                startX = 0;
                startY = 0;
                break;
        }
        // Returning false leaves every event to the RecyclerView's own handling, so it still
        // scrolls while pulls are detected.
        return false;
    }

    /**
     * Per-direction rules: isEdge gates on the RecyclerView's scroll state, isDirection needs the
     * pull axis to dominate and the travel toward the direction to reach touchSlop, and offset
     * returns that travel.
     */
    static abstract class DirectionDetector {

        protected int touchSlop;

        public void setTouchSlop(int touchSlop) {
            this.touchSlop = touchSlop;
        }

        abstract boolean isEdge(View v);

        abstract boolean isDirection(float startX, float startY, float movingX, float movingY);

        abstract float offset(float startX, float startY, float movingX, float movingY);
    }

    static class UpDetector extends DirectionDetector {

        @Override
        boolean isEdge(View v) {
            // Passes while the view can still scroll toward its top.
            return v.canScrollVertically(-1);
        }

        @Override
        boolean isDirection(float startX, float startY, float movingX, float movingY) {
            // Zero or negative origins never match; e.g. slop 8, startY 300, movingY 290 passes if
            // horizontal travel is under 10.
            return startX > 0 && startY > 0 // 需要初始化
                    && Math.abs(movingX - startX) < Math.abs(movingY - startY)
                    && startY - movingY >= touchSlop;
        }

        @Override
        float offset(float startX, float startY, float movingX, float movingY) {
            return startY - movingY;
        }
    }

    static class DownDetector extends DirectionDetector {

        @Override
        boolean isEdge(View v) {
            // Passes while the view can still scroll toward its bottom.
            return v.canScrollVertically(1);
        }

        @Override
        boolean isDirection(float startX, float startY, float movingX, float movingY) {
            // Vertical travel must dominate and the finger must move down by at least touchSlop.
            return startX > 0 && startY > 0 // 需要初始化
                    && Math.abs(movingX - startX) < Math.abs(movingY - startY)
                    && movingY - startY >= touchSlop;
        }

        @Override
        float offset(float startX, float startY, float movingX, float movingY) {
            return movingY - startY;
        }
    }

    static class LeftDetector extends DirectionDetector {

        @Override
        boolean isEdge(View v) {
            return v.canScrollHorizontally(-1);
        }

        @Override
        boolean isDirection(float startX, float startY, float movingX, float movingY) {
            // Horizontal travel must dominate and the finger must move left by at least touchSlop.
            return startX > 0 && startY > 0 // 需要初始化
                    && Math.abs(movingX - startX) > Math.abs(movingY - startY)
                    && startX - movingX >= touchSlop;
        }

        @Override
        float offset(float startX, float startY, float movingX, float movingY) {
            return startX - movingX;
        }
    }

    static class RightDetector extends DirectionDetector {

        @Override
        boolean isEdge(View v) {
            return v.canScrollHorizontally(1);
        }

        @Override
        boolean isDirection(float startX, float startY, float movingX, float movingY) {
            // Horizontal travel must dominate and the finger must move right by at least
            // touchSlop.
            return startX > 0 && startY > 0 // 需要初始化
                    && Math.abs(movingX - startX) > Math.abs(movingY - startY)
                    && movingX - startX >= touchSlop;
        }

        @Override
        float offset(float startX, float startY, float movingX, float movingY) {
            return movingX - startX;
        }
    }
}
