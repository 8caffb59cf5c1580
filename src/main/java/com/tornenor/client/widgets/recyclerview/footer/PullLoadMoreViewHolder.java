/*
 * Footer view holder that loads more data when the list is pulled up past a trigger distance or
 * when the normal prompt is tapped. A PullHelper built for the UP direction reports pull sizes and
 * the final action. onSizeChanged arms enableTrigger once the pull passes the trigger size, and
 * onAction calls performLoadMore. bindView maps each LoadMoreState to the prompt, spinner or end
 * layout, and turns pulling on or off. Attach and detach calls from the delegate start or cancel
 * the spinner and pass the holder to the PullHelper.
 */
package com.tornenor.client.widgets.recyclerview.footer;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.tornenor.client.R;
import com.tornenor.client.widgets.recyclerview.pull.Direction;
import com.tornenor.client.widgets.recyclerview.pull.PullHelper;

public class PullLoadMoreViewHolder extends LoadMoreViewHolder {

    private TextView tipsTv;
    /**
     * Last state given to bindView; onViewAttachedToWindow reads it to restart the spinner when a
     * holder comes back while still loading.
     */
    private int state = LoadMoreState.STATE_SUCCESS;

    private ImageView loadingImg;
    private ObjectAnimator objectAnimator;

    private RelativeLayout endLayout;

    private OnLoadMoreListener listener;

    /**
     * Set by onSizeChanged once the pull passes the trigger size, and cleared only by bindView in
     * the normal, failed and end states, so pulling back below the trigger keeps the release
     * prompt.
     */
    private boolean enableTrigger;

    private PullHelper pullHelper;

    public PullLoadMoreViewHolder(@NonNull ViewGroup parent, @LayoutRes int resourceId) {
        super(parent, resourceId);

        this.tipsTv = itemView.findViewById(R.id.tipsTv);

        this.loadingImg = itemView.findViewById(R.id.loadingImg);

        this.endLayout = itemView.findViewById(R.id.endLayout);

        // mOnPullActionListener is a field initializer, which Java runs before this constructor
        // body, so the helper receives a non-null listener here.
        this.pullHelper = new PullHelper(Direction.UP, mOnPullActionListener);
    }

    private PullHelper.OnPullActionListener mOnPullActionListener = new PullHelper.OnPullActionListener() {
        @Override
        public void onPullStart() {

        }

        @Override
        public void onSizeChanged(View header, int size, int triggerSize) {
            // Example: with a triggerSize of 120, a pull of 130 arms the trigger and a pull of 100 does
            // not.
            if(size > triggerSize){
                enableTrigger = true;
            }

            if(enableTrigger){
                setReleaseTips();
            }else{
                setNormalTips();
            }
        }

        @Override
        public void onAction() {
            performLoadMore();
        }
    };

    public static PullLoadMoreViewHolder create(@NonNull ViewGroup parent){
        return new PullLoadMoreViewHolder(parent, R.layout.pull_loadmore_layout);
    }

    @Override
    public void onBindViewHolder(int state, OnLoadMoreListener listener) {
        // Stored for performLoadMore, which runs later from a pull action or from a tap on the
        // normal prompt.
        this.listener = listener;

        // When FooterUtil.isFirstItemCompleteVisiable returns true for the list, the footer is
        // hidden and pulling is off, and bindView is skipped, so the stored state stays unchanged.
        if(FooterUtil.isFirstItemCompleteVisiable(recyclerView)){
            itemView.setVisibility(View.GONE);
            pullHelper.setEnablePull(false);
        }else{
            itemView.setVisibility(View.VISIBLE);
            bindView(state);
        }
    }

    @Override
    public void onBindView(int state) {
        bindView(state);
    }

    @Override
    public void onViewAttachedToWindow(){
        if(state == LoadMoreState.STATE_LOADING){
            startAnim();
        }

        pullHelper.onViewAttachedToWindow(this);
    }

    @Override
    public void onViewDetachedFromWindow(){
        cancelAnim();

        pullHelper.onViewDetachedFromWindow(this);
    }

    private void bindView(int state){
        // Recorded before the switch; a value that matches no case is still stored but changes no
        // view.
        this.state = state;

        switch (state){
            // normal
            case LoadMoreState.STATE_SUCCESS:
                enableTrigger = false;

                setNormalTips();
                tipsTv.setVisibility(View.VISIBLE);

                loadingImg.setVisibility(View.GONE);

                endLayout.setVisibility(View.GONE);

                // Normal and failed states take pulls again, and the loading and no-more-data
                // states turn them off.
                pullHelper.setEnablePull(true);
                break;

            // failed
            case LoadMoreState.STATE_FAILED:
                enableTrigger = false;

                setFailedTips();
                tipsTv.setVisibility(View.VISIBLE);

                loadingImg.setVisibility(View.GONE);

                endLayout.setVisibility(View.GONE);

                pullHelper.setEnablePull(true);
                break;

            // loading
            case LoadMoreState.STATE_LOADING:
                tipsTv.setVisibility(View.GONE);

                loadingImg.setVisibility(View.VISIBLE);

                endLayout.setVisibility(View.GONE);

                pullHelper.setEnablePull(false);

                // Cancelling first stops any animator left from an earlier loading bind before
                // startAnim replaces the reference with a new one.
                cancelAnim();
                startAnim();
                break;

            // no more data
            case LoadMoreState.STATE_END:
                enableTrigger = false;

                setNormalTips();
                tipsTv.setVisibility(View.GONE);

                loadingImg.setVisibility(View.GONE);

                endLayout.setVisibility(View.VISIBLE);

                pullHelper.setEnablePull(false);
                break;
        }
    }

    private void performLoadMore(){
        // Switching to loading first turns pulling off and hides the prompt, so no second pull or
        // tap can call the listener until the owner binds another state.
        bindView(LoadMoreState.STATE_LOADING);

        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private void cancelAnim(){
        if(objectAnimator != null && objectAnimator.isRunning()){
            objectAnimator.cancel();
        }
    }

    private void startAnim(){
        objectAnimator = FooterUtil.createRotateAnim(loadingImg);
        objectAnimator.start();
    }

    private void setReleaseTips(){
        tipsTv.setText("松开加载更多");
        // With the click listener cleared, a tap while the pull is past the trigger does nothing,
        // and loading comes only from the PullHelper's onAction.
        tipsTv.setOnClickListener(null);
    }

    private void setNormalTips(){
        tipsTv.setText("加载更多");
        // The normal prompt is the only tappable one; the release and failed prompts clear the
        // listener, so a failed load can be retried only by pulling.
        tipsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performLoadMore();
            }
        });
    }

    private void setFailedTips(){
        tipsTv.setText("加载更多失败");
        tipsTv.setOnClickListener(null);
    }

}
