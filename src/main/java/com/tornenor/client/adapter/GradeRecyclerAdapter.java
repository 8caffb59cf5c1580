/*
 * Shows a list of grade entries in a RecyclerView. Each row has the author's avatar and nickname,
 * a star rating, the content, comment and like counts, a relative creation time, and up to three
 * replies in a nested list. The adapter keeps the list passed to its constructor and reads it
 * directly for counts and binding, while ItemView.bindData does all the per-row work. Row taps go
 * to an optional OnItemClickListener with the bound position. The like area toggles the like
 * through Rest once the user is signed in, and it updates the row and the GradeVo only when the
 * server call succeeds.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.RatingStar;

import java.util.List;

public class GradeRecyclerAdapter extends RecyclerView.Adapter<GradeRecyclerAdapter.ItemView>{

   private   Context context;
    /**
     * The constructor stores the caller's list reference as is, so the caller's later changes show
     * here after the adapter is notified; getItemCount throws if the list is null.
     */
    private List<GradeVo> list ;

    public GradeRecyclerAdapter(Context context, List<GradeVo> list) {
        this.context = context;
        this.list = list;

    }




    @Override
    public GradeRecyclerAdapter.ItemView onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates against the parent without attaching, so the row receives RecyclerView layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_grade, viewGroup, false);
        return new ItemView(view);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull GradeRecyclerAdapter.ItemView itemView, int position) {
        // The position is passed along as well, so the row click can report it.
        itemView.bindData(list.get(position),position);

    }

    class ItemView extends RecyclerView.ViewHolder{
        private TextView tvBookComment;
        private TextView tvBookCount;
        private ImageView ivAvatarImg;
        private TextView tvNickName;
        private TextView tvBookDetail;
        private TextView createDate;
        private RatingStar ratingStar;
        private LinearLayout dianzan;
        private ImageView mViewLikeState;
        private RecyclerView recyclerView;
        private TextView moreReply;
        private LinearLayout recyclerViewLayout;
        public ItemView(@NonNull View itemView) {
            super(itemView);
            tvBookComment = itemView.findViewById(R.id.tvBookComment);
            tvBookCount = itemView.findViewById(R.id.tvBookCount);
            ivAvatarImg = itemView.findViewById(R.id.ivAvatarImg);
            tvNickName = itemView.findViewById(R.id.tvNickName);
            tvBookDetail = itemView.findViewById(R.id.tvBookDetail);
            createDate = itemView.findViewById(R.id.createDate);
            ratingStar = itemView.findViewById(R.id.ratingStar);
            dianzan = itemView.findViewById(R.id.dianzan);
            mViewLikeState = itemView.findViewById(R.id.mViewLikeState);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            moreReply = itemView.findViewById(R.id.moreReply);
            recyclerViewLayout = itemView.findViewById(R.id.recyclerViewLayout);
        }
        /**
         * Runs on every bind, so the text, icons, nested list and listeners are set again here for
         * the new GradeVo.
         */
        public void bindData(GradeVo gradeVo,int position){
            tvNickName.setText(gradeVo.getNickname());
            tvBookDetail.setText(gradeVo.getContent());
            tvBookComment.setText(String.valueOf(gradeVo.getComments()));
            tvBookCount.setText(String.valueOf(gradeVo.getLikes()));
            // Halves the grade value for the star widget; for example, a value of 8 gives 4 stars.
            ratingStar.setGrade(gradeVo.getGradeValue()/2);
            createDate.setText(DateTimeUtil.coverTimeStr(gradeVo.getCreateDate()));
            //加载图像
            GlideApp      //上下文context
                    .with(BaseApplication.getInstance())
                    .asBitmap()
                    .load(gradeVo.getAvatarUrl())
                    .placeholder(R.drawable.morentouxiang)
                    .error(R.drawable.morentouxiang)
                    .fallback(R.drawable.morentouxiang)
                    .circleCrop()
                    .into(ivAvatarImg);
            // The lambda captures the position at bind time and does nothing until
            // setOnItemClickListener has supplied a listener.
            itemView.setOnClickListener(v ->{
                if(itemClickListener != null){
                    itemClickListener.onClick(position);
                }
            });
            // A new layout manager and reply adapter are created on each bind, so the nested list
            // always shows this GradeVo's replies.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);

            // Shows at most three replies. With 5 replies, subList(0,3) passes a view of the first
            // three; with 3 or fewer, the list itself is passed.
            ReplyRecyclerAdapter replyRecyclerAdapter = new ReplyRecyclerAdapter(context, gradeVo.getCommentList().size()>3?gradeVo.getCommentList().subList(0,3):gradeVo.getCommentList());
            recyclerView.setAdapter(replyRecyclerAdapter);

            // An empty reply list hides the whole reply block; otherwise the more-replies link
            // appears only when there are more than three replies.
            if(ListUtils.listIsEmpty(gradeVo.getCommentList())){
                recyclerViewLayout.setVisibility(View.GONE);
            }else{
                recyclerViewLayout.setVisibility(View.VISIBLE);
                moreReply.setVisibility(gradeVo.getCommentList().size()>3?View.VISIBLE:View.GONE);

            }

            // Shows the filled icon when the like flag is above 0 and the outline icon otherwise.
            mViewLikeState.setImageResource(gradeVo.getLike()>0?R.drawable.dongtaixiangqing_dianzanfill:R.drawable.dongtaixiangqing_dianzan);
            dianzan.setOnClickListener(v -> {
                if (AccountManager.getSignState()) {
                    like(gradeVo);
                } else {
                    // A user who is not signed in goes through LoginActivity first, and like runs
                    // only if the callback reports a successful sign-in.
                    LoginActivity.launch(GradeRecyclerAdapter.this.context, new OnLoginCallback() {
                        @Override
                        public void onLogined(Activity activity, boolean signIn) {
                            if (signIn) {
                                like(gradeVo);
                            }
                        }
                    });

                }
            });
        }

        /**
         * A flag of 0 sends like and any other value sends unlike. The icon, flag, count and label
         * change only in onSuccess, so a failed call leaves the row untouched. For example, 12
         * likes with flag 0 become flag 1 and 13 likes after success, and a later unlike brings
         * the count back to 12.
         */
        public void like(GradeVo gradeVo){
            if (gradeVo.getLike() == 0) {
                Rest.api().like(gradeVo.getGradeId()).continueWith(new RestContinuation<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        int like = gradeVo.getLikes();
                        mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
                        gradeVo.setLike(1);
                        // Pre-increment, so the same updated value goes to both the bean and the
                        // label.
                        gradeVo.setLikes(++like);
                        tvBookCount.setText(String.valueOf(like));
                    }
                });
            } else {
                Rest.api().unlike(gradeVo.getGradeId()).continueWith(new RestContinuation<Object>() {
                    @Override
                    public void onSuccess(Object data, String message) {
                        mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                        gradeVo.setLike(0);
                        int like = gradeVo.getLikes();
                        gradeVo.setLikes(--like);
                        tvBookCount.setText(String.valueOf(like));
                    }
                });
            }
        }
    }

    /**
     * Optional listener; it stays null until set, and the row click checks for null.
     */
    private GradeRecyclerAdapter.OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
