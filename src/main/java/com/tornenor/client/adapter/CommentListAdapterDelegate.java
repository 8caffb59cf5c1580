/*
 * Binds a GradeVo review into one row of a multi-type adapter: the author's nickname and avatar,
 * the text, the comment and like counts, a star rating, the creation date and a nested list of up
 * to three replies. onBindViewHolder fills the views held by ItemViewHolder and wires two taps.
 * Tapping the row opens BookReviewDetailActivity for the review's grade id. Tapping the dianzan
 * area calls like, going through LoginActivity first when AccountManager reports no sign-in. like
 * sends a like or unlike request based on the bean's current state. On success it updates both the
 * GradeVo and the visible icon and count, so a later rebind shows the same state.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.BookReviewDetailActivity;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.GradeVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.RatingStar;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

public class CommentListAdapterDelegate extends MultiTypeAdpater.Delegate<GradeVo, CommentListAdapterDelegate.ItemViewHolder> {
    /**
     * Used for the nested reply list's layout manager and adapter, and to launch the detail and
     * login screens.
     */
    private Context context;
    
    public CommentListAdapterDelegate(Context context) {
        this.context = context;
    }
    
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent on inflate means the row has no layout params; the start of each bind
        // handles that.
        View view = View.inflate(parent.getContext(), R.layout.item_grade, null);
        return new ItemViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The row at position 0 sits flush; every other row gets DM.dpToPx(5), cast to int, as its
        // top margin.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);
        
        final GradeVo gradeVo = getItem(position);
        holder.tvNickName.setText(gradeVo.getNickname());
        holder.tvBookDetail.setText(gradeVo.getContent());
        holder.tvBookComment.setText(String.valueOf(gradeVo.getComments()));
        holder.tvBookCount.setText(String.valueOf(gradeVo.getLikes()));
        // The grade value is halved before it reaches the stars, so a value of 8 becomes a grade
        // of 4.
        holder.ratingStar.setGrade(gradeVo.getGradeValue() / 2);
        holder.createDate.setText(DateTimeUtil.coverTimeStr(gradeVo.getCreateDate()));
        // One drawable serves as the placeholder while loading, on error, and when the avatar URL
        // is null; the loaded image is cropped to a circle.
        GlideApp.with(BaseApplication.getInstance()).asBitmap().load(gradeVo.getAvatarUrl())
                .placeholder(R.drawable.morentouxiang).error(R.drawable.morentouxiang).fallback(R.drawable.morentouxiang).circleCrop().into(holder.ivAvatarImg);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.recyclerView.setLayoutManager(manager);
        // Caps the reply list at three: with four replies, subList(0, 3) is passed; with three or
        // fewer, the list is passed as is. A new adapter is set on every bind.
        ReplyRecyclerAdapter adapter = new ReplyRecyclerAdapter(context,
                gradeVo.getCommentList().size() > 3 ? gradeVo.getCommentList().subList(0, 3) : gradeVo.getCommentList());
        holder.recyclerView.setAdapter(adapter);
        // With no replies the whole reply block is hidden, so any moreReply visibility left over
        // from an earlier bind stays out of sight.
        if (ListUtils.listIsEmpty(gradeVo.getCommentList())) {
            holder.recyclerViewLayout.setVisibility(View.GONE);
        } else {
            // moreReply shows only when the cap dropped replies, that is, with four or more.
            holder.moreReply.setVisibility(gradeVo.getCommentList().size() > 3 ? View.VISIBLE : View.GONE);
            holder.recyclerViewLayout.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                BookReviewDetailActivity.launch(context, gradeVo.getGradeId());
            }
        });
        // A getLike() value above zero selects the filled icon; like writes 1 or 0 back, which
        // keeps this choice right on rebind.
        holder.mViewLikeState.setImageResource(gradeVo.getLike() > 0 ? R.drawable.dongtaixiangqing_dianzanfill :
                R.drawable.dongtaixiangqing_dianzan);
        holder.dianzan.setOnClickListener(v -> {
            // A signed-in user toggles at once; otherwise like runs only if the login callback
            // reports success, and nothing happens when login does not succeed.
            if (AccountManager.getSignState()) {
                like(holder, gradeVo);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean isLogined) {
                        if (isLogined) {
                            like(holder, gradeVo);
                        }
                    }
                });
            }
        });
    }
    
    /**
     * Picks the request from getLike(): 0 sends like, and any other value sends unlike. Only
     * onSuccess is overridden, so a failed request leaves the bean and the views as they were.
     * Example: with likes 10 and like 0, success sets like to 1, and both likes and the count text
     * to 11.
     */
    final void like(ItemViewHolder viewHolder, GradeVo gradeVo) {
        if (gradeVo.getLike() == 0) {
            Rest.api().like(gradeVo.getGradeId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String msg) {
                    // The count is read inside the callback, so it reflects the bean when the
                    // response arrives rather than when the tap happened.
                    int counting = gradeVo.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
                    gradeVo.setLike(1);
                    gradeVo.setLikes((counting + 1));
                    viewHolder.tvBookCount.setText(String.valueOf((counting + 1)));
                }
            });
        } else {
            Rest.api().unlike(gradeVo.getGradeId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object result, String msg) {
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    gradeVo.setLike(0);
                    // Example: with likes 11 and like 1, success sets like to 0, and both likes
                    // and the count text to 10.
                    int counting = gradeVo.getLikes();
                    gradeVo.setLikes((counting - 1));
                    viewHolder.tvBookCount.setText(String.valueOf((counting - 1)));
                }
            });
        }
    }
    
    /**
     * Holds the row's views, looked up once for each inflated row and reused across binds.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookComment;
        private TextView tvBookCount;
        private TextView createDate;
        private ImageView ivAvatarImg;
        private TextView tvNickName;
        private TextView tvBookDetail;
        private RatingStar ratingStar;
        private RecyclerView recyclerView;
        private TextView moreReply;
        private LinearLayout recyclerViewLayout;
        private LinearLayout dianzan;
        private ImageView mViewLikeState;
        
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookComment = itemView.findViewById(R.id.tvBookComment);
            tvBookCount = itemView.findViewById(R.id.tvBookCount);
            createDate = itemView.findViewById(R.id.createDate);
            ivAvatarImg = itemView.findViewById(R.id.ivAvatarImg);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
            ratingStar = itemView.findViewById(R.id.ratingStar);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            moreReply = itemView.findViewById(R.id.moreReply);
            recyclerViewLayout = itemView.findViewById(R.id.recyclerViewLayout);
            dianzan = itemView.findViewById(R.id.dianzan);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
        }
    }
}
