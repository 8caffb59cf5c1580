/*
 * Shows a mixed feed of CircleItemList entries, each rendered either as a post card or as a book
 * card. getItemViewType turns the entry's type code into a view type, onCreateViewHolder picks the
 * layout and holder class from that view type, and onBindViewHolder checks the holder's class to
 * decide whether to pass the entry's post or its book to bindData. Because these three steps must
 * agree, adding a kind of entry means changing all of them together. Tapping a post opens
 * ReplyListActivity with the post id, and tapping a book opens BooksDetailActivity with the book
 * id.
 */
package com.tornenor.client.adapter.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.activity.BooksDetailActivity;
import com.tornenor.client.activity.ReplyListActivity;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.BookBean;
import com.tornenor.client.bean.square.CircleItemList;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.widgets.RoundRectLayout;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

import java.util.List;

public class CircleOneRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids. They must differ from each other and from the 0 that super.getItemViewType
     * returns, because onCreateViewHolder treats that 0 as a post.
     */
    private static final int POST_VIEW = 1;
    private static final int BOOK_VIEW = 2;

    private Context context;
    private List<CircleItemList> list;

    public CircleOneRecyclerAdapter(Context context, List<CircleItemList> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Type code 101 maps to POST_VIEW (1) and 102 maps to BOOK_VIEW (2). Any other code, for
        // example 103, falls through to the default view type 0 and is therefore drawn as a post.
        if (list.get(position).getType() == 101) {
            return POST_VIEW;
        } else if (list.get(position).getType() == 102) {
            return BOOK_VIEW;
        } else {
            return super.getItemViewType(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // The final else makes unknown view types produce a PostViewHolder, so no view type is
        // left without a holder.
        if (type == POST_VIEW) {
            View view = View.inflate(context, R.layout.circle_item_one_recycle, null);
            return new PostViewHolder(view);
        } else if (type == BOOK_VIEW) {
            View view = View.inflate(context, R.layout.circle_item_two_recycle, null);
            return new BookViewHolder(view);
        } else {
            View view = View.inflate(context, R.layout.circle_item_one_recycle, null);
            return new PostViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The branch is chosen by holder class rather than by type code, so an entry with an
        // unknown code, which gets a PostViewHolder, is bound with getPost().
        CircleItemList circleItemList = list.get(i);
        if (viewHolder instanceof PostViewHolder) {
            PostViewHolder postViewHolder = (PostViewHolder) viewHolder;
            postViewHolder.bindData(circleItemList.getPost(), i);
        } else if (viewHolder instanceof BookViewHolder) {
            BookViewHolder bookViewHolder = (BookViewHolder) viewHolder;
            bookViewHolder.bindData(circleItemList.getBook(), i);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Post card that shows the author's avatar and nickname, the post text and an optional cover
     * taken from the attachments.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImageView;
        private TextView label;
        private TextView content;
        private ImageView avatar;
        private TextView nickname;
        private RoundRectLayout roundRectLayout;

        public PostViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImageView = itemView.findViewById(R.id.coverImageView);
            label = itemView.findViewById(R.id.label);
            content = itemView.findViewById(R.id.content);
            avatar = itemView.findViewById(R.id.avatar);
            nickname = itemView.findViewById(R.id.nickname);
            roundRectLayout = itemView.findViewById(R.id.roundRectLayout);
            // The corner radius doesn't depend on the bound post, so it is set once when the
            // holder is created instead of on every bind.
            roundRectLayout.setCornerRadius((int) DM.dpToPx(10));
        }

        public void bindData(SquareListVo postBean, int i) {
            nickname.setText(postBean.getNickname());
            content.setText(postBean.getContent());
            // The avatar is circle-cropped and fades in over 500 ms; the same default avatar
            // drawable is shown while loading, on a failed load and when the URL is null.
            GlideApp.with(context).load(postBean.getAvatarUrl()).circleCrop().placeholder(R.drawable.morentouxiang).error(R.drawable.morentouxiang).fallback(R.drawable.morentouxiang).
                    transition(DrawableTransitionOptions.withCrossFade(500)).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar);
            // The cover is loaded only when there is at least one attachment, and only the first
            // one is used; otherwise the cover is cleared.
            if (!ListUtils.listIsEmpty(postBean.getAttachmentList())) {
                GlideApp.with(context).load(postBean.getAttachmentList().get(0).getFileUrl()).centerCrop()
                        .transition(DrawableTransitionOptions.withCrossFade(500)).diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImageView);
            } else {
                // Clearing the Glide request on this view before nulling the drawable stops a
                // cover load that a recycled holder started for an earlier post from arriving
                // later and overwriting the empty state.
                GlideApp.with(context).clear(coverImageView);
                coverImageView.setImageDrawable(null);
            }
            // The listener is replaced on every bind so a recycled card opens the post it
            // currently shows.
            this.itemView.setOnClickListener(v -> {
                ReplyListActivity.launch(context, postBean.getPostId());
            });
        }

    }

    /**
     * Book card that shows cover, title and author, plus a row of up to three reader avatars with
     * a reader count.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {

        private ImageView coverImageView;
        private TextView bookName;
        private TextView authorName;
        private RoundRectLayout roundRectLayout;
        private RadiusImageView avatar1;
        private RadiusImageView avatar2;
        private RadiusImageView avatar3;
        private TextView users;
        private LinearLayout usersLayout;

        public BookViewHolder(@NonNull View itemView) {
            super(itemView);
            coverImageView = itemView.findViewById(R.id.coverImageView);
            authorName = itemView.findViewById(R.id.authorName);
            bookName = itemView.findViewById(R.id.bookName);
            avatar1 = itemView.findViewById(R.id.avatar1);
            avatar2 = itemView.findViewById(R.id.avatar2);
            avatar3 = itemView.findViewById(R.id.avatar3);
            users = itemView.findViewById(R.id.users);
            usersLayout = itemView.findViewById(R.id.usersLayout);
            roundRectLayout = itemView.findViewById(R.id.roundRectLayout);
            roundRectLayout.setCornerRadius((int) DM.dpToPx(10));
        }

        public void bindData(BookBean bookBean, int i) {
            bookName.setText(bookBean.getName());
            authorName.setText(bookBean.getAuthorName());
            GlideApp.with(context).load(bookBean.getImageUrl()).centerCrop().placeholder(R.drawable.icon_default_bookimg).error(R.drawable.icon_default_bookimg)
                    .fallback(R.drawable.icon_default_bookimg).transition(DrawableTransitionOptions.withCrossFade(500)).diskCacheStrategy(DiskCacheStrategy.ALL).into(coverImageView);
            // All three avatars are hidden first so that a recycled holder doesn't keep avatars
            // from a book that had more users than this one.
            avatar1.setVisibility(View.GONE);
            avatar2.setVisibility(View.GONE);
            avatar3.setVisibility(View.GONE);
            // With an empty user list the whole users row is hidden, and neither the count nor the
            // avatars are updated.
            if (ListUtils.listIsEmpty(bookBean.getUserList())) {
                usersLayout.setVisibility(View.GONE);
            } else {
                // The count comes from getUsers(), not from the size of the user list. Below 10000
                // it is shown as is: 9999 gives "9999" plus the suffix. From 10000 up it is
                // divided by 10000.0 and the resulting double is concatenated without rounding, so
                // 25000 gives "2.5w…" and 12345 gives "1.2345w…".
                if (bookBean.getUsers() < 10000) {
                    users.setText(String.valueOf(bookBean.getUsers() + "人在看"));
                } else {
                    users.setText(String.valueOf(bookBean.getUsers() / 10000.0 + "w人在看"));
                }
                usersLayout.setVisibility(View.VISIBLE);
                // Only list indexes 0 to 2 get an avatar, and users past the third are skipped.
                // With fewer than three users, the remaining avatars stay hidden from the reset
                // above.
                for (int j = 0; j < bookBean.getUserList().size(); j++) {
                    UserVo vo = bookBean.getUserList().get(j);
                    if (j == 0) {
                        GlideApp.with(context).load(vo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar1);
                        avatar1.setVisibility(View.VISIBLE);
                    } else if (j == 1) {
                        GlideApp.with(context).load(vo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar2);
                        avatar2.setVisibility(View.VISIBLE);
                    } else if (j == 2) {
                        GlideApp.with(context).load(vo.getAvatarUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(avatar3);
                        avatar3.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The listener is set again on each bind so a recycled card opens the book it
            // currently shows.
            this.itemView.setOnClickListener(view -> BooksDetailActivity.launch(context, bookBean.getBookId()));
        }

    }
}
