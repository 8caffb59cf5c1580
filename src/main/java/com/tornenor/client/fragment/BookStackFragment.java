/*
 * Shows the user's bookshelf as a one-item list in a RecyclerView: the registered header delegate
 * gets one BookStackBean holding the shelf books and, when signed in, the first stored sign-in
 * record and the week time. Shelf data goes from the server into the local DAO and is then read
 * back from the database for display, except on the signed-out first run, where the fetched list
 * is shown directly. EventBus events for login, shelf updates, deletions, sign-in, week-time
 * refresh and taps or long presses on books re-read the shelf, show a dialog, or open the reader
 * or delete screen. loadData must run first, since it registers for events and builds the adapter
 * every other path uses.
 */
package com.tornenor.client.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.tornenor.client.R;
import com.tornenor.client.activity.BaseFragment;
import com.tornenor.client.activity.DeleteBookStackActivity;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.activity.ReadActivity;
import com.tornenor.client.adapter.BookStackHeaderAdapterDelegate;
import com.tornenor.client.adapter.DeleteBookEvent;
import com.tornenor.client.base.AccountManager;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.BookStackBean;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.bean.ImageGalleryEvent;
import com.tornenor.client.bean.LongBookEvent;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.FragmentBookStackBinding;
import com.tornenor.client.event.RefreshTimeEvent;
import com.tornenor.client.event.UpdateStackEvent;
import com.tornenor.client.ireader.BookRepository;
import com.tornenor.client.ireader.CollBookBean;
import com.tornenor.client.ireader.utils.SharedPreUtils;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.LatteLogger;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * description：书架主页
 */
public class BookStackFragment extends BaseFragment<FragmentBookStackBinding> {

    /**
     * Fed a fresh one-element list by initData(List); it stays null until initData() runs in
     * loadData.
     */
    private MultiTypeAdpater mainAdapter;
    private BookStackHeaderAdapterDelegate headerAdapterDelegate;
    /**
     * Last value from getWeekTime; it stays 0 until the first response arrives, so a redraw before
     * then puts 0 into the bean.
     */
    private int weekTime;

    /**
     * Sign-in success dialog, replaced on each SignInfoVo event; the handler dismisses whichever
     * one is stored here.
     */
    private Dialog dialog;
    /**
     * Message 1, posted 1200 ms after the sign-in dialog shows, closes it; any other code is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                dialog.dismiss();
            }
        }
    };

    @Override
    public int setContent() {
        return R.layout.fragment_book_stack;
    }

    @Override
    public void loadData() {
        // Registration comes before any request, so events posted while the first calls run still
        // reach this fragment.
        EventBus.getDefault().register(this);
        // The week time is not awaited, so the first draw may carry 0 until a RefreshTimeEvent or
        // a later redraw.
        Rest.api().getWeekTime().continueWith(new RestContinuation<Integer>() {
            @Override
            public void onSuccess(Integer week, String message) {
                weekTime = week;
            }
        });
        // This must precede requestShopList, whose callbacks call initData(List), which needs
        // mainAdapter.
        initData();
        requestShopList();


    }

    private void initData() {
        // Pull-to-refresh reruns the same load; requestShopList ends the indicator at once, not
        // when the request completes.
        bindingView.refreshLayout.setOnRefreshListener(() -> requestShopList());
        LinearLayoutManager manager = new LinearLayoutManager(BaseApplication.getInstance());
        bindingView.recyclerView
                .setLayoutManager(manager);
        manager.setStackFromEnd(false);
        Util.closeDefaultAnimator(bindingView.recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        bindingView.recyclerView.setAdapter(mainAdapter);
        headerAdapterDelegate = new BookStackHeaderAdapterDelegate(BaseApplication.getInstance());
        mainAdapter.addContent(0, headerAdapterDelegate);
        // Opens the delete screen with -1 instead of a tapped book's position, but only when the
        // current user's shelf (the user id when signed in, 0 when signed out) has rows; otherwise
        // it shows a toast.
        headerAdapterDelegate.setItemOnClickListener(() -> {
            // An empty shelf table skips both per-user queries.
            if (!ListUtils.listIsEmpty(DatabaseManager.getInstance().getBookStackList())) {
                if (AccountManager.getSignState()) {
                    if (!ListUtils.listIsEmpty(DatabaseManager.getInstance().getUserBookStacks(UserUtil.getUserId()))) {
                        DeleteBookStackActivity.launch(BaseApplication.getContext(), -1);
                        getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                    } else {
                        showToast("先去书库添加书籍吧");
                    }
                } else {
                    if (!ListUtils.listIsEmpty(DatabaseManager.getInstance().getUserBookStacks(0L))) {
                        DeleteBookStackActivity.launch(BaseApplication.getContext(), -1);
                        getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                    } else {
                        showToast("先去书库添加书籍吧");
                    }
                }

            } else {
                showToast("先去书库添加书籍吧");
            }
        });
    }

    /**
     * 请求书架列表
     */
    private void requestShopList() {
        // The refresh indicator ends here, before any request starts, rather than in the
        // callbacks.
        bindingView.refreshLayout.refreshFinished();
        // Three paths: signed out on the first run fetches the default shelf; signed out later
        // reads the local rows for user 0; signed in replaces the user's rows with the server
        // list.
        if (!AccountManager.getSignState()) {
            // The "bookstack" flag defaults to true and is cleared before the call, so later loads
            // take the local branch whatever the call's outcome.
            if (SharedPreUtils.getInstance().getBoolean("bookstack", true)) {
                SharedPreUtils.getInstance().putBoolean("bookstack", false);
                Rest.api().getBookShelfDefault().continueWith(new RestContinuation<List<BookStackVo>>() {
                    @Override
                    public void onSuccess(List<BookStackVo> bookStackVoList, String message) {
                        if (!ListUtils.listIsEmpty(bookStackVoList)) {
                            for (int i = 0; i < bookStackVoList.size(); i++) {
                                BookStackVo bookStack = bookStackVoList.get(i);
                                DatabaseManager.getInstance().getStackVoDao().insertOrReplace(bookStack);
                            }
                        }
                        // The fetched list, possibly null or empty, is shown directly instead of
                        // being re-read from the database.
                        initData(bookStackVoList);
                    }
                });
            } else {
                initData(DatabaseManager.getInstance().getUserBookStacks(0L));
            }
        } else {
            Rest.api().getShelfList().continueWith(new RestContinuation<List<BookStackVo>>() {
                @Override
                public void onSuccess(List<BookStackVo> bookStackVoList, String message) {
                    // Deleting the user's stored rows first makes the local shelf mirror the
                    // response: books missing from it disappear, and an empty response clears the
                    // shelf.
                    DatabaseManager.getInstance().getStackVoDao().deleteInTx(DatabaseManager.getInstance().getUserBookStacks(UserUtil.getUserId()));
                    if (!ListUtils.listIsEmpty(bookStackVoList)) {
                        for (int i = 0; i < bookStackVoList.size(); i++) {
                            BookStackVo bookStack = bookStackVoList.get(i);
                            // Each row is tagged with the signed-in user's id so later
                            // getUserBookStacks queries for that user find it.
                            bookStack.setUserId(UserUtil.getUser().getUser().getUserId());
                            DatabaseManager.getInstance().getStackVoDao().insertOrReplace(bookStack);
                        }
                    }
                    // Redraws from the database, not from the response list.
                    initData(DatabaseManager.getInstance().getUserBookStacks(UserUtil.getUserId()));
                }
            });

        }
    }

    /**
     * Only builds the dialog; the caller shows it and schedules the dismissal.
     */
    private Dialog createDialogSuccess(Context context, SignInfoVo signInfoVoData) {
        Dialog dialog = new Dialog(context, R.style.DialogTheme_transparent_bg);
        View view = View.inflate(context, R.layout.dialog_sign_in_success, null);
        TextView tvCreditsCount = view.findViewById(R.id.tvCreditsCount);
        TextView titleTv = view.findViewById(R.id.titleTv);
        tvCreditsCount.setText(String.valueOf("书豆 +" + signInfoVoData.getCreditPoint()));

        // The streak counts today: a beforeSignCount of 4 shows 5 days.
        titleTv.setText(String.valueOf("你已连续签到" + (signInfoVoData.getBeforeSignCount() + 1) + "天"));
        dialog.setContentView(view);
        return dialog;
    }

    @Subscribe
    public void onEventMainThread(SignInfoVo signInfoVo) {
        dialog = createDialogSuccess(getActivity(), signInfoVo);
        dialog.show();
        // After 1200 ms, message 1 makes the handler dismiss this dialog.
        handler.sendEmptyMessageDelayed(1, 1200);
    }

    @Subscribe
    public void onEventMainThread(LoginVo loginVo) {
        // Only login type 1 reloads the shelf; other types leave it as it is.
        if (loginVo.getLoginType() == 1) {
            requestShopList();
        }

    }

    @Subscribe
    public void onEventMainThread(UpdateStackEvent updateStackEvent) {
        requestShopList();
    }

    @Subscribe
    public void onEventMainThread(DeleteBookEvent deleteBookEvent) {
        // A deletion needs only a redraw from the database; no network call is made.
        initData(getBookStackList());
    }

    /**
     * 用书架列表刷新页面内容
     */
    private void initData(List<BookStackVo> bookStackList) {
        // Signed out, the bean carries the list but no sign info or week time.
        BookStackBean data = new BookStackBean();
        data.setData(bookStackList);
        // Only when signed in does the bean get the first SignInfoVo row and the current weekTime.
        if (AccountManager.getSignState()) {
            List<SignInfoVo> signInfoVoList = DatabaseManager.getInstance()
                    .getSignInfoVoDao().queryBuilder().list();
            if (!ListUtils.listIsEmpty(signInfoVoList)) {
                data.setSignInfo(signInfoVoList.get(0));
            }
            data.setWeekTime(weekTime);
        }
        List<BookStackBean> mainContentList = new ArrayList<>();
        mainContentList.add(data);
        // The whole content list is replaced on each call, and the view scrolls back to the top.
        mainAdapter.submitContent(mainContentList);
        bindingView.recyclerView.scrollToPosition(0);
    }

    @Override
    public void loadListener() {

    }

    @Subscribe
    public void onEventMainThread(RefreshTimeEvent refreshTimeEvent) {
        // The redraw waits for the new week time, so the bean carries the fresh value.
        Rest.api().getWeekTime().continueWith(new RestContinuation<Integer>() {
            @Override
            public void onSuccess(Integer week, String message) {
                weekTime = week;
                initData(getBookStackList());
            }
        });
    }

    /**
     * Chooses the owner by token presence: with a token it returns the signed-in user's rows,
     * without one the rows stored under user id 0.
     */
    private List<BookStackVo> getBookStackList() {
        if (UserUtil.getTokenBean() != null) {
            return DatabaseManager.getInstance().getUserBookStacks(UserUtil.getUserId());
        } else {
            return DatabaseManager.getInstance().getUserBookStacks(0L);
        }
    }

    @Subscribe
    public void onEventMainThread(ImageGalleryEvent imageGalleryEvent) {
        // The event's position indexes the list as returned here; the tapped book is stamped with
        // the current time, saved and the shelf redrawn before the reader opens.
        BookStackVo bookStackVo = getBookStackList().get(imageGalleryEvent.getPosition());
        bookStackVo.setLastReadDate(System.currentTimeMillis());
        DatabaseManager.getInstance().getStackVoDao().update(bookStackVo);
        initData(getBookStackList());
        CollBookBean collBook = BookRepository.getInstance()
                .getCollBook(imageGalleryEvent.getBookId());
        // When the repository has no stored copy, a new bean carrying only the book id is passed
        // instead.
        if (collBook == null) {
            collBook = new CollBookBean();
            collBook.set_id(imageGalleryEvent.getBookId());
        }
        Intent intent = new Intent(getActivity(), ReadActivity.class);
        intent.putExtra("extra_is_collected", false);
        intent.putExtra("extra_coll_book", collBook);
        // Request code 2 is matched in onActivityResult, which only logs the return.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            LatteLogger.d("从阅读器页面返回到书架页面");
        }
    }

    @Subscribe
    public void onEventMainThread(BookStackVo bookStackVo) {
        // The posted object itself is unused; the event only triggers a redraw from the database.
        initData(getBookStackList());
    }

    @Subscribe
    public void onEventMainThread(LongBookEvent longBookEvent) {
        // A long press passes the book's position to the delete screen, unlike the header's -1.
        DeleteBookStackActivity.launch(BaseApplication.getContext(), longBookEvent.getPosition());
        getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
    }
}
