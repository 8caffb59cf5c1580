/*
 * Turns detected pulls into a resize of the list's edge item: the last adapter position for UP and
 * LEFT, position 0 for RIGHT and DOWN. As PullDetector's listener, onPullStart fixes the rest size
 * and limits, and onPulling sets the size to rest size plus pull distance, capped at a maximum.
 * onRelease animates back to the rest size and afterwards calls onAction only if the pull had
 * reached the trigger size. SizeHandler decides whether height or width changes.
 */
package com.tornenor.client.widgets.recyclerview.pull;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class PullHelper implements PullDetector.OnPullListener {

    /**
     * In dp; converted to pixels with the system display density on the first pull.
     */
    private static final int MAX_PULL_DISTANCE = 40;

    /**
     * 默认位移距离时，触发
     */
    private static final int ACTION_DISTANCE = 15;

    public interface OnPullActionListener {

        void onPullStart();

        void onSizeChanged(View itemView, int size, int triggerSize);

        void onAction();

    }

    private OnPullActionListener listener;
    private Direction direction;
    private PullDetector pullDetector;
    /**
     * minSize, maxPullDistance and actionDistance at 0 or below get defaults on the first
     * onPullStart and keep them afterwards.
     */
    private int minSize;
    private int maxPullDistance;
    private int actionDistance;

    private SizeHandler sizeHandler;
    private RecyclerView recyclerView;
    /**
     * Overwritten by every attached holder, so resizing applies to the most recently attached
     * holder's view.
     */
    private View itemView;

    public PullHelper(@NonNull Direction direction, @NonNull OnPullActionListener listener) {
        this.direction = direction;
        this.listener = listener;
        pullDetector = new PullDetector(direction);
        pullDetector.setOnPullListener(this);
        sizeHandler = createSizeHandler(direction);
    }

    private SizeHandler createSizeHandler(Direction direction) {
        SizeHandler sizeHandler;
        switch (direction) {
            case UP:
            case DOWN:
                sizeHandler = new SizeHandler.PullUpOrDownSizeHandler();
                break;
            default:
                sizeHandler = new SizeHandler.PullLeftOrRightSizeHandler();
        }
        return sizeHandler;
    }

    /**
     * Only the holder at the pullable position wires the detector to the RecyclerView.
     */
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        recyclerView = (RecyclerView) holder.itemView.getParent();
        itemView = holder.itemView;
        int pullalbeViewPosition = getPullalbeViewPosition(direction, recyclerView.getAdapter());
        if (holder.getAdapterPosition() == pullalbeViewPosition) {
            pullDetector.onViewAttachedToWindow(holder);
        }
    }

    /**
     * Relies on recyclerView set by an earlier attach.
     */
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        int pullalbeViewPosition = getPullalbeViewPosition(direction, recyclerView.getAdapter());
        if (holder.getAdapterPosition() == pullalbeViewPosition) {
            pullDetector.onViewDetachedFromWindow(holder);
        }

    }

    public void setEnablePull(boolean enablePull) {
        pullDetector.setEnableDetect(enablePull);
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setMaxPullDistance(int maxPullDistance) {
        this.maxPullDistance = maxPullDistance;
    }

    public void setSizeHandler(SizeHandler sizeHandler) {
        this.sizeHandler = sizeHandler;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    public void setRate(float rate) {
        pullDetector.setRate(rate);
    }

    @Override
    public final void onPullStart() {
        // The rest size is the item's size when the first pull starts, e.g. a 150 px high row
        // gives minSize 150.
        if (minSize <= 0) {
            minSize = sizeHandler.getCurrentSize(itemView);
        }

        // At density 3.0 this gives 120 px, and the 15 dp action distance below gives 45 px.
        if (maxPullDistance <= 0) {
            //默认最大允许距离40dp
            maxPullDistance = (int) (Resources.getSystem().getDisplayMetrics().density * MAX_PULL_DISTANCE);
        }

        if (actionDistance <= 0) {
            //默认是位移距离是15dp
            actionDistance = (int) (Resources.getSystem().getDisplayMetrics().density * ACTION_DISTANCE);
        }
        listener.onPullStart();
    }

    @Override
    public final void onPulling(float distance) {
        // The cast drops fractional pixels; the detector has already divided by its rate.
        final int size = ((int) distance) + minSize;
        changeSize(size);
    }

    @Override
    public final void onRelease() {
        release();
    }

    /**
     * Caps at minSize + maxPullDistance, e.g. 150 + 120: a requested 350 becomes 270; listeners
     * get minSize + actionDistance, here 195, as the trigger size.
     */
    private void changeSize(int size) {
        if (size > minSize + maxPullDistance) {
            size = maxPullDistance + minSize;
        }
        sizeHandler.changeSize(itemView, size);
        listener.onSizeChanged(itemView, size, minSize + actionDistance);
    }

    private void release() {

        int currentSize = sizeHandler.getCurrentSize(itemView);

        // Both branches animate back to minSize; only a release at or above the trigger size calls
        // onAction, once the animation ends.
        if (currentSize >= minSize + actionDistance) {
            anim(currentSize, minSize, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onAction();
                }
            });
        } else {
            anim(currentSize, minSize, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
        }

    }

    /**
     * Each frame goes through changeSize, so onSizeChanged keeps reporting during the 300 ms
     * decelerating return.
     */
    private void anim(int from, int end, Animator.AnimatorListener animatorListener) {
        ValueAnimator animator = ValueAnimator.ofInt(from, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final int value = (int) valueAnimator.getAnimatedValue();
                changeSize(value);
            }
        });
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    private int getPullalbeViewPosition(Direction direction, RecyclerView.Adapter adapter) {
        int position = 0;
        switch (direction) {
            case LEFT:
            case UP:
                position = adapter.getItemCount() - 1;
                break;
        }
        return position;
    }
}
