/*
 * Binds review (grade) rows showing the author's nickname, avatar, text, comment and like counts,
 * star rating and creation time. The rows also have a like toggle that is gated behind sign-in. A
 * tap on the like area either calls like() directly or first runs the login flow and calls it only
 * when login succeeds. like() picks the like or unlike endpoint from the item's current like flag.
 * It patches the item and the row only after the request succeeds, and then posts an empty GradeVo
 * on the default EventBus.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.GradeVo;
import com.tornenor.client.bean.GradeVo2;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.widgets.RatingStar;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import de.greenrobot.event.EventBus;

public class BookReviewDetailHeaderAdapterDelegate extends MultiTypeAdpater.Delegate<GradeVo2, BookReviewDetailHeaderAdapterDelegate.ItemViewHolder> {
    /**
     * Optional row-click callback; it may stay null, which the click handler checks before calling
     * it.
     */
    private OnItemClickListener itemClickListener;
    private Activity context;

    public BookReviewDetailHeaderAdapterDelegate(Activity context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.item_grade, null);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        // Until RecyclerView attaches the view, its params can be null, so a full-width,
        // wrap-content set is created and then applied below.
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // Only the first row sits flush at the top; every later row is pushed down by 5dp.
        layoutParams.topMargin = (position == 0 ? 0 : (int) DM.dpToPx(5));
        viewHolder.itemView.setLayoutParams(layoutParams);

        GradeVo2 item = getItem(position);

        viewHolder.tvNickName.setText(item.getNickname());
        viewHolder.tvBookDetail.setText(item.getContent());

        viewHolder.tvBookComment.setText(String.valueOf(item.getComments()));
        viewHolder.tvBookCount.setText(String.valueOf(item.getLikes()));

        // The stored grade value is halved before it reaches the star widget, for example 8
        // becomes 4.
        viewHolder.ratingStar.setGrade(item.getGradeValue() / 2);
        viewHolder.createDate.setText(DateTimeUtil.coverTimeStr(item.getCreateDate()));

        // Loads through the application context, so the request is not tied to the hosting
        // activity. The same default avatar is used while loading, on error and when the URL is
        // null.
        GlideApp.with(BaseApplication.getInstance())
                .asBitmap()
                .load(item.getAvatarUrl())
                .placeholder(R.drawable.morentouxiang)
                .error(R.drawable.morentouxiang)
                .fallback(R.drawable.morentouxiang)
                .circleCrop()
                .into(viewHolder.ivAvatarImg);

        // Reports the position passed to this bind call.
        viewHolder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null)
                itemClickListener.onClick(position);
        });
        viewHolder.commentsLayout.setVisibility(View.VISIBLE);
        viewHolder.commentCount.setText("评论回复" + "(" + item.getComments() + ")");
        // Any like value above zero shows the filled icon; zero shows the outline icon.
        viewHolder.mViewLikeState.setImageResource(item.getLike() > 0 ? R.drawable.dongtaixiangqing_dianzanfill : R.drawable.dongtaixiangqing_dianzan);
        viewHolder.pinglun.setVisibility(View.GONE);
        viewHolder.dianzan.setOnClickListener(v -> {
            // Signed-in users toggle immediately. Otherwise the login screen opens and the toggle
            // runs only if its callback reports success, using the holder and item captured at
            // bind time.
            if (AccountManager.getSignState()) {
                like(viewHolder, item);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean successful) {
                        if (successful) {
                            like(viewHolder, item);
                        }
                    }
                });
            }
        });
    }

    /**
     * A like flag of 0 sends a like request; any other value sends an unlike. The icon, flag and
     * count change only inside onSuccess, so the row stays as it was until the server confirms.
     */
    final void like(ItemViewHolder viewHolder, GradeVo2 gradeVo) {
        if (gradeVo.getLike() == 0) {
            Rest.api().like(gradeVo.getGradeId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object o, String msg) {
                    int likes = gradeVo.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
                    gradeVo.setLike(1);
                    // Pre-increment updates the local first, so the stored count and the displayed
                    // text get the same new value, e.g. 12 becomes 13.
                    gradeVo.setLikes(++likes);
                    viewHolder.tvBookCount.setText(String.valueOf(likes));
                    // An empty GradeVo is posted as a change signal for EventBus subscribers; it
                    // carries no data about this review.
                    EventBus.getDefault().post(new GradeVo());
                }
            });
        } else {
            Rest.api().unlike(gradeVo.getGradeId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object o, String msg) {
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    gradeVo.setLike(0);
                    int likes = gradeVo.getLikes();
                    gradeVo.setLikes(--likes);
                    viewHolder.tvBookCount.setText(String.valueOf(likes));
                    EventBus.getDefault().post(new GradeVo());
                }
            });
        }

    }


    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvBookComment;
        private TextView tvBookCount;
        private ImageView ivAvatarImg;
        private TextView tvNickName;
        private TextView tvBookDetail;
        private TextView createDate;
        private RatingStar ratingStar;
        private LinearLayout dianzan;
        private LinearLayout pinglun;

        private ImageView mViewLikeState;
        private LinearLayout commentsLayout;
        private TextView commentCount;


        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            tvBookComment = itemView.findViewById(R.id.tvBookComment);
            tvBookCount = itemView.findViewById(R.id.tvBookCount);
            ivAvatarImg = itemView.findViewById(R.id.ivAvatarImg);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
            createDate = itemView.findViewById(R.id.createDate);
            ratingStar = itemView.findViewById(R.id.ratingStar);
            dianzan = itemView.findViewById(R.id.dianzan);
            pinglun = itemView.findViewById(R.id.pinglun);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
            commentsLayout = itemView.findViewById(R.id.commentsLayout);
            commentCount = itemView.findViewById(R.id.commentCount);
        }
    }
}
