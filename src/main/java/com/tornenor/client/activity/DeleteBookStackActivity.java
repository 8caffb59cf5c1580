/*
 * Lets the user pick books from the locally stored shelf in a three-column grid and delete them.
 * The shelf is read from the database for the signed-in user's id, or for id 0 when there is no
 * token, and the book at the launch position starts out selected. index counts the selected books
 * and drives the delete button's state and color, while isSelectAll tracks the select-all toggle.
 * Confirming deletion removes the selected books from the adapter list and the database, sends
 * server requests for books with a positive user id, posts DeleteBookEvent and closes the screen.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;

import com.tornenor.client.R;
import com.tornenor.client.adapter.DeleteBookEvent;
import com.tornenor.client.adapter.DeleteBookStackAdapter;
import com.tornenor.client.base.BaseActivity;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.database.DatabaseManager;
import com.tornenor.client.databinding.ActivityDeleteBookStackBinding;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.UserUtil;
import com.tornenor.client.widgets.PDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeleteBookStackActivity extends BaseActivity<ActivityDeleteBookStackBinding> implements DeleteBookStackAdapter.OnItemClickListener {
    private List<BookStackVo> mList = new ArrayList<>();
    private DeleteBookStackAdapter adapter;
    private boolean isSelectAll = false;
    private static final String ARGS_BUNDLE = "bundle";
    private static final String ARGS_POSITION = "position";
    /**
     * Number of books currently marked; setBtnBackground enables the delete button whenever it is
     * nonzero.
     */
    private int index = 0;
    private int position;
    /**
     * Static reference set to the running instance in initData, so other code can reach this
     * screen.
     */
    public static DeleteBookStackActivity stackActivity;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_delete_book_stack);
    }

    @Override
    public void initData() {
        stackActivity = this;
        // The default of -1 matches no row, so nothing is preselected when no position was passed;
        // the bundle itself must still be present.
        position = getIntent().getBundleExtra(ARGS_BUNDLE).getInt(ARGS_POSITION, -1);
        adapter = new DeleteBookStackAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        bindingView.recyclerView.setLayoutManager(layoutManager);
        bindingView.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // Falls back to user id 0 when there is no token bean.
        List<BookStackVo> stackVos = DatabaseManager.getInstance().getUserBookStacks(UserUtil.getTokenBean() != null ? UserUtil.getUserId() : 0);
        if (!ListUtils.listIsEmpty(stackVos)) {
            mList.addAll(stackVos);
            for (int i = 0; i < mList.size(); i++) {
                BookStackVo bookStackVo = mList.get(i);
                // Example: launching with position 2 marks the third book, sets index to 1 and
                // enables the delete button. A position past the end marks nothing and leaves
                // index at 0.
                if (i == position) {
                    bookStackVo.setDelete(true);
                    index = 1;
                } else {
                    bookStackVo.setDelete(false);
                }
            }
            setBtnBackground(index);
            adapter.notifyAdapter(mList, false);
        }
    }

    @Override
    public void initListener() {
        bindingView.mSelectAll.setOnClickListener(view -> selectAllMain());
        // Leaving uses the same fade transition as the back key and the post-delete finish.
        bindingView.tvBack.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.fade,
                    R.anim.hold);
        });
        bindingView.btnDelete.setOnClickListener(view -> deleteBook());
    }

    /**
     * @Desc 全选
     */
    private void selectAllMain() {
        if (adapter == null) {
            return;
        }
        if (!isSelectAll) {
            for (int i = 0; i < adapter.getMyLiveList().size(); i++) {
                adapter.getMyLiveList().get(i).setDelete(true);
            }
            // Select all sets index to the full count, so later per-item toggles keep counting
            // from there.
            index = adapter.getMyLiveList().size();
            bindingView.btnDelete.setEnabled(true);
            bindingView.mSelectAll.setText("取消全选");
            isSelectAll = true;
        } else {
            for (int i = 0; i < adapter.getMyLiveList().size(); i++) {
                adapter.getMyLiveList().get(i).setDelete(false);
            }
            index = 0;
            bindingView.btnDelete.setEnabled(false);
            bindingView.mSelectAll.setText("全选");
            isSelectAll = false;
        }
        adapter.notifyDataSetChanged();
        setBtnBackground(index);
    }

    /**
     * @Desc 删除
     */
    private void deleteBook() {
        // Filled in the confirm callback with the ids that need a server request.
        List<Object> bookIds = new ArrayList<>();
        PDialog.getDoubleBtnDialog(this, new PDialog.OnClickDoubleBtnListener() {
            @Override
            public void onClickLeftBtn(PDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onClickRightBtn(PDialog dialog) {
                // Walks backwards so removing an element does not shift the ones not yet visited;
                // with three books, i runs 3, 2, 1 and reads indices 2, 1, 0.
                for (int i = adapter.getMyLiveList().size(); i > 0; i--) {
                    BookStackVo bookStackVo = adapter.getMyLiveList().get(i - 1);
                    if (bookStackVo.getDelete()) {
                        adapter.getMyLiveList().remove(bookStackVo);
                        // Only books with a positive user id are sent to the server; the others
                        // are deleted locally only.
                        if (bookStackVo.getUserId() > 0) {
                            bookIds.add(bookStackVo.getBookId());
                        }
                        DatabaseManager.getInstance().getStackVoDao().delete(bookStackVo);
                    }
                }
                // The server call is skipped when no selected book qualified.
                if (!ListUtils.listIsEmpty(bookIds)) {
                    Object[] objects = bookIds.toArray();
                    requestDelete(objects);
                }
                // The event is posted and the screen closes without waiting for the server
                // response.
                EventBus.getDefault().post(new DeleteBookEvent());
                adapter.notifyDataSetChanged();
                dialog.dismiss();
                finish();
                overridePendingTransition(R.anim.fade,
                        R.anim.hold);
            }
        }, "确定要删除所选书籍吗", "取消", "确定").show();
    }

    private void requestDelete(Object[] objects) {
        Map<String, Object> params = new HashMap<>();
        // The ids are sent as an array under the bookIds key.
        params.put("bookIds", objects);
        Rest.api().deleteBooks(params)
                .continueWith(new RestContinuation<Object>() {
                    @Override
                    public void onSuccess(Object result, String msg) {
                    }
                });
    }

    /**
     * Toggles one book and keeps index in step with the number of marked books.
     */
    @Override
    public void onItemClickListener(int position, List<BookStackVo> list) {
        BookStackVo bookStackVo = list.get(position);
        if (!bookStackVo.getDelete()) {
            index++;
            bookStackVo.setDelete(true);
            // When every book is marked, the toggle switches to its clear-all state, so the next
            // select-all tap unmarks everything.
            if (index == list.size()) {
                isSelectAll = true;
                bindingView.mSelectAll.setText("取消全选");
            }
        } else {
            bookStackVo.setDelete(false);
            index--;
            // Any deselection clears the select-all state.
            isSelectAll = false;
            bindingView.mSelectAll.setText("全选");
        }
        setBtnBackground(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * @Desc 设置删除按钮的色值
     */
    private void setBtnBackground(int index) {
        // A nonzero count gives the active background and white text and enables the button; zero
        // greys it out and disables it.
        if (index != 0) {
            bindingView.btnDelete.setBackgroundResource(R.drawable.shape_item_label_radius_0);
            bindingView.btnDelete.setEnabled(true);
            bindingView.btnDelete.setTextColor(Color.WHITE);
        } else {
            bindingView.btnDelete.setBackgroundResource(R.drawable.shape_item_label_radius_0_gray);
            bindingView.btnDelete.setEnabled(false);
            bindingView.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.cor_666666));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    /**
     * The position is wrapped in a bundle under ARGS_BUNDLE, which initData reads back to
     * preselect that book.
     */
    public static void launch(Context context, int position) {
        Intent intent = new Intent(context, DeleteBookStackActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_POSITION, position);
        intent.putExtra(ARGS_BUNDLE, bundle);
        context.startActivity(intent);
    }
}
