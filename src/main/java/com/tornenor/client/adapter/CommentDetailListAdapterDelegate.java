/*
 * Shows CommentListVo items as reply rows with nickname, formatted publish time, avatar, content,
 * and a like icon with a count. Tapping the row opens a BottomSheetBar for a reply, and tapping
 * the icon calls commentlike or commentunlike. Both actions pass through the same sign-in check.
 * If AccountManager reports signed in, the action runs at once. Otherwise LoginActivity is
 * launched, and the action runs only if its callback reports success. A like result updates the
 * bean and the holder's views in place, while a successful reply posts an empty CommentListVo on
 * EventBus so that a subscriber can react.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DateTimeUtil;
import com.tornenor.client.util.ToastCompat;
import com.tornenor.client.widgets.BottomSheetBar;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class CommentDetailListAdapterDelegate extends MultiTypeAdpater.Delegate<CommentListVo, CommentDetailListAdapterDelegate.ItemViewHolder> {

    Context context;


    public CommentDetailListAdapterDelegate(Context context) {
        super();
        this.context=context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.reply_list_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {

        // Keeps existing params, or builds full-width, wrap-height ones for a view inflated
        // without a parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first row has no gap above it, and every later row has 5 dp truncated to whole
        // pixels.
        layoutParams.topMargin = position == 0 ? 0 : (int) DM.dpToPx(5);
        holder.itemView.setLayoutParams(layoutParams);

        CommentListVo item = getItem(position);

        holder.tvUserNick.setText(item.getNickname());
        holder.tvCreateTime.setText(DateTimeUtil.coverTimeStr(item.getPublishDate()));
        // A comment aimed at another comment is rendered as HTML: the fixed prefix, the target's
        // nickname in #5481C6, then the text. For example, a nickname of a<b is encoded to a&lt;b
        // and Html.fromHtml displays it as a<b.
        if (item.getAtCmment()!=null) {
            // user text is escaped so it is shown literally inside the HTML markup
            String at = "@" + htmlEscape(item.getAtCmment().getNickName()) + "：";
            String s = "回复<font color='#5481C6'>" + at + "</font>" + htmlEscape(item.getContent());
            holder.tvContent.setText(Html.fromHtml(s));
        }else {
            // Plain text goes to setText without escaping because no markup is parsed on this
            // path.
            holder.tvContent.setText(item.getContent());
        }

        // Loads the avatar as a bitmap, crops it to a circle and keeps it in the disk cache.
        GlideApp.with(context).asBitmap().load(item.getAvatarUrl()).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivUserAvatar);
        holder.itemView.setOnClickListener(view -> {
            if (AccountManager.getSignState()) {
                reply(item);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            reply(item);
                        }
                    }
                });
            }
        });


        holder.tvBookCount.setText(String.valueOf(item.getLikes()));
        // Any liked value above 0 shows the filled icon; 0 or below shows the outline icon.
        holder.mViewLikeState.setImageResource(item.getLiked() > 0 ? R.drawable.dongtaixiangqing_dianzanfill : R.drawable.dongtaixiangqing_dianzan);
        holder.mViewLikeState.setOnClickListener(view -> {
            if (AccountManager.getSignState()) {
                like(holder, item);
            } else {
                LoginActivity.launch(context, new OnLoginCallback() {
                    @Override
                    public void onLogined(Activity activity, boolean success) {
                        if (success) {
                            like(holder, item);
                        }
                    }
                });
            }
        });


    }

    /**
     * A null string becomes the literal text "null", the same result plain string concatenation
     * gives. Any other text goes through TextUtils.htmlEncode, which turns characters such as <,
     * >, & and quotes into entities.
     */
    private static String htmlEscape(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    /**
     * The branch follows the bean's liked flag: 0 sends a like and any other value sends an
     * unlike. The bean and the views change only in onSuccess, so the icon and count stay as they
     * were until the server succeeds. For example, with likes at 4 and liked at 0, success sets
     * liked to 1 and likes to 5 and shows "5".
     */
    private void like(ItemViewHolder viewHolder,CommentListVo gradeVo) {
        if(gradeVo.getLiked()==0){
            Rest.api().commentlike(gradeVo.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    int like = gradeVo.getLikes();
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzanfill);
                    gradeVo.setLiked(1);
                    gradeVo.setLikes((like+1));
                    viewHolder.tvBookCount.setText(String.valueOf(like+1));
                }
            });
        }else{
            // Mirrors the like branch: after success, liked becomes 0 and a count of 5 becomes 4,
            // both in the bean and on screen.
            Rest.api().commentunlike(gradeVo.getCommentId()).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    viewHolder.mViewLikeState.setImageResource(R.drawable.dongtaixiangqing_dianzan);
                    gradeVo.setLiked(0);
                    int like = gradeVo.getLikes();
                    gradeVo.setLikes((like-1));
                    viewHolder.tvBookCount.setText(String.valueOf(like-1));
                }
            });
        }
    }



    /**
     * Opens the bottom sheet headed with the target's nickname. On commit, the text is read from
     * the sheet before it is dismissed and then sent to bookcomment under the comment's gradeId.
     * The request carries the text as content and this comment's id as atCommentId, so the new
     * reply is linked to the comment it answers.
     */
    final void reply(CommentListVo gradeVo) {
        final BottomSheetBar bottomSheetBar = BottomSheetBar.delegation(context);
        bottomSheetBar.show("回复：@" + gradeVo.getNickname());
        bottomSheetBar.setCommitListener(view -> {
            String content = bottomSheetBar.getCommentText();
            bottomSheetBar.dismiss();
            Map<String, Object> map = new HashMap<>();
            map.put("content", content);
            map.put("atCommentId", gradeVo.getCommentId());
            Rest.api().bookcomment(gradeVo.getGradeId(),map).continueWith(new RestContinuation<Object>() {
                @Override
                public void onSuccess(Object data, String message) {
                    ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // An empty CommentListVo serves only as a signal on the bus; it carries no
                    // data about the reply.
                    EventBus.getDefault().post(new CommentListVo());
                }
            });
        });
    }


    /**
     * Resolves the six views once per holder, so binds and like responses update them without
     * further lookups.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivUserAvatar;
        private TextView tvUserNick;
        private TextView tvContent;
        private TextView tvCreateTime;
        private ImageView mViewLikeState;
        private TextView tvBookCount;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserNick = itemView.findViewById(R.id.tvUserNick);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvCreateTime=  itemView.findViewById(R.id.tvCreateTime);
            mViewLikeState=itemView.findViewById(R.id.mViewLikeState);
            tvBookCount=itemView.findViewById(R.id.tvBookCount);
        }
    }
}
