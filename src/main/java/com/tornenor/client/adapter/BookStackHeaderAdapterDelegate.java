/*
 * Binds the header of the book-stack screen, which holds a preview strip of stacked books or an
 * add button when there are none. It also shows the weekly reading figure and has search,
 * stack-management and daily sign-in controls. Sign-in is gated behind login, like the other
 * header actions that need an account. On success the sign-in result is cached, the user info is
 * refreshed and the result is posted on the default EventBus. The last bound holder is kept so
 * add() can append books to the preview later.
 */
package com.tornenor.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.LoginActivity;
import com.tornenor.client.activity.OnLoginCallback;
import com.tornenor.client.activity.SearchActivity;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.BookStackBean;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.bean.FeedBackEvent;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.DM;
import com.tornenor.client.util.DoubleClickListener;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.TweetPicturesPreviewer;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;

import de.greenrobot.event.EventBus;

import java.util.List;

public class BookStackHeaderAdapterDelegate extends MultiTypeAdpater.Delegate<BookStackBean, BookStackHeaderAdapterDelegate.ItemViewHolder> {
    private onItemClickListener listener;
    /**
     * Holds the most recently bound header; add() writes through it, so add() must not be called
     * before the first bind.
     */
    private ItemViewHolder viewHolder;
    private Context context;

    public BookStackHeaderAdapterDelegate(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = View.inflate(parent.getContext(), R.layout.bookstack_header, null);
        return new ItemViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        }
        // The header at position 0 has no top margin; any other position gets 5dp.
        layoutParams.topMargin = (position == 0 ? 0 : (int) DM.dpToPx(5));
        viewHolder.itemView.setLayoutParams(layoutParams);

        BookStackBean bean = getItem(position);
        // A non-empty book list fills the preview and hides the add button. An empty one clears
        // the preview and shows the add button instead.
        if (!ListUtils.listIsEmpty(bean.getData())) {
            List<BookStackVo> datas = bean.getData();
            if (!ListUtils.listIsEmpty(datas)) {
                viewHolder.recycler_images.set(datas);
                viewHolder.iv_img_add.setVisibility(View.GONE);
            }
        } else {
            viewHolder.recycler_images.reset();
            viewHolder.iv_img_add.setVisibility(View.VISIBLE);
        }
        //添加书籍
        viewHolder.iv_img_add.setOnClickListener(v -> {
            // Only posts a FeedBackEvent(true); whatever opens the add flow must subscribe to it.
            EventBus.getDefault().post(new FeedBackEvent(true));

        });
        //搜索书籍
        viewHolder.tvSearchBook.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                // Started with the application context rather than the hosting activity.
                SearchActivity.launch(BaseApplication.getContext());
            }
        });

        // Integer division by 60 drops the remainder, e.g. 125 gives 2. Results of zero or below
        // are shown as 0.
        int duration = bean.getWeekTime() / 60;
        viewHolder.tvDuration.setText(String.valueOf(duration > 0 ? duration : 0));
        //书架管理
        viewHolder.tvManageStack.setOnClickListener(new DoubleClickListener() {
            @Override
            protected void onDoubleClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });

        // Only todaySignIn == 1 disables the button and shows 已签到. A missing sign-in info or any
        // other value leaves it enabled and selected with 签到.
        SignInfoVo signInfo = bean.getSignInfo();
        if (signInfo != null) {
            if (signInfo.getTodaySignIn() == 1) {
                viewHolder.btnSignIn.setText("已签到");
                viewHolder.btnSignIn.setEnabled(false);
                viewHolder.btnSignIn.setSelected(false);
            } else {
                viewHolder.btnSignIn.setText("签到");
                viewHolder.btnSignIn.setEnabled(true);
                viewHolder.btnSignIn.setSelected(true);
            }
        } else {
            viewHolder.btnSignIn.setText("签到");
            viewHolder.btnSignIn.setEnabled(true);
            viewHolder.btnSignIn.setSelected(true);
        }
        viewHolder.btnSignIn.setOnClickListener(new DoubleClickListener() {
                    @Override
                    protected void onDoubleClick(View v) {
                        // Calls requestCode at once when signed in; otherwise it calls it only
                        // after a successful login from the launched login screen.
                        if (AccountManager.getSignState()) {
                            requestCode();
                        } else {
                            LoginActivity.launch(context, new OnLoginCallback() {
                                @Override
                                public void onLogined(Activity activity, boolean successful) {
                                    if (successful) {
                                        requestCode();
                                    }
                                }
                            });
                        }
                    }

                    // The button itself is not changed here. Its state follows the next bind's
                    // sign-in info, while the cached result, refreshed user info and posted
                    // SignInfoVo let other parts of the app update.
                    private void requestCode() {
                        Rest.api().signin().continueWith(new RestContinuation<SignInfoVo>() {
                            @Override
                            public void onSuccess(SignInfoVo response, String msg) {
                                DatabaseManager.getInstance().cacheSignInfo(response);
                                UserUtil.requstUserInfo();
                                EventBus.getDefault().post(response);
                            }

                        });
                    }
                }

        );

    }


    /**
     * Stores the stack-management callback; it may be null, which the click handler checks.
     */
    public void setItemOnClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img_add;
        private TweetPicturesPreviewer recycler_images;
        private TextView tvDuration;
        private TextView tvSearchBook;
        private TextView tvManageStack;
        private Button btnSignIn;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_img_add = itemView.findViewById(R.id.iv_img_add);
            recycler_images = itemView.findViewById(R.id.recycler_images);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvSearchBook = itemView.findViewById(R.id.tvSearchBook);

            tvManageStack = itemView.findViewById(R.id.tvManageStack);
            btnSignIn = itemView.findViewById(R.id.btnSignIn);
        }
    }

    public interface onItemClickListener {
        void onClick();
    }

    /**
     * Appends to the preview of the last bound header.
     */
    public void add(List<BookStackVo> list) {
        viewHolder.recycler_images.add(list);

    }
}
