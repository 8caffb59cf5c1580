package com.tornenor.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.imsdk.TIMConversationType;
import com.tornenor.client.R;
import com.tornenor.client.activity.LoginVo;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.bean.MsgReads;
import com.tornenor.client.bean.user.UserVo;
import com.tornenor.client.event.ChatMessage;
import com.tornenor.client.event.FansEvent;
import com.tornenor.client.event.MessageEvent;
import com.tornenor.client.event.PinglunEvent;
import com.tornenor.client.event.ZanEvent;
import com.tornenor.client.im.chat.ChatActivity;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.tuikit.base.BaseFragment;
import com.tornenor.client.tuikit.component.action.PopActionClickListener;
import com.tornenor.client.tuikit.component.action.PopDialogAdapter;
import com.tornenor.client.tuikit.component.action.PopMenuAction;
import com.tornenor.client.tuikit.conversation.ConversationLayout;
import com.tornenor.client.tuikit.conversation.ConversationListLayout;
import com.tornenor.client.tuikit.conversation.base.ConversationInfo;
import com.tornenor.client.tuikit.modules.chat.base.ChatInfo;
import com.tornenor.client.tuikit.utils.PopWindowUtil;
import com.tornenor.client.util.UserUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Conversation list screen. Unread notice counts are fetched before the list layout is set up.
 */
public class ConversationFragment extends BaseFragment {

    private View mBaseView;
    private ConversationLayout mConversationLayout;
    private PopDialogAdapter mConversationPopAdapter;
    private ListView mConversationPopList;
    private PopupWindow mConversationPopWindow;
    private List<PopMenuAction> mConversationPopActions = new ArrayList<>();
    private MsgReads msgReads;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.conversation_fragment, container, false);
        // Registered only after mBaseView is assigned, so events that call initView find the view
        // in place.
        EventBus.getDefault().register(this);
        initData();
        return mBaseView;
    }

    private void initData() {
        // initView runs in onFinished, so the list is built even when this request fails. msgReads
        // is then null, or whatever an earlier call left.
        Rest.api().usernoticeread()
                .continueWith(new RestContinuation<MsgReads>() {

                    @Override
                    public void onSuccess(MsgReads reads, String Msg) {
                        msgReads = reads;
                    }

                    @Override
                    public void onFinished() {
                        initView();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(FansEvent event) {
        // Ignored until counts have arrived. Otherwise only the local follow unread count is set
        // to 0.
        if(msgReads == null) {
            return;
        }
        msgReads.setFollowUnReads(0);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(ZanEvent event) {
        if(msgReads == null) {
            return;
        }
        msgReads.setLikeUnReads(0);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PinglunEvent event) {
        if(msgReads == null) {
            return;
        }
        msgReads.setCommentUnReads(0);
    }

    private void initView() {
        // initView is reached from events as well as from the request, so it returns quietly
        // without a view or layout.
        if(mBaseView == null)
            return;
        mConversationLayout = mBaseView.findViewById(R.id.conversation_layout);
        if(mConversationLayout == null) return;
        // msgReads may be null here.
        mConversationLayout.initDefault(msgReads);
        mConversationLayout.getConversationList().setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(messageInfo.isGroup()?
                        TIMConversationType.Group : TIMConversationType.C2C);
                chatInfo.setId(messageInfo.getId());
                chatInfo.setChatName(messageInfo.getTitle());
                chatInfo.setIconUrl(messageInfo.getIconUrl());
                Intent chatIntent = new Intent(BaseApplication.getInstance(), ChatActivity.class);
                chatIntent.putExtra("chatInfo", chatInfo);
                // The chat is started from the application context, which needs
                // FLAG_ACTIVITY_NEW_TASK.
                chatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(chatIntent);
            }
        });
        mConversationLayout.getConversationList()
                .setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
                    @Override
                    public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {
                        startPopShow(view, position, messageInfo);
                    }
                });
        initTitleAction();
        initPopMenuAction();
    }

    private void initPopMenuAction() {
        List<PopMenuAction> actions = new ArrayList<>();
        PopMenuAction action = new PopMenuAction();
        action.setActionName("置顶聊天");
        action.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.setConversationTop(position, (ConversationInfo) data);
            }
        });
        actions.add(action);
        PopMenuAction deleteAction = new PopMenuAction();
        deleteAction.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                mConversationLayout.deleteConversation(position, (ConversationInfo) data);
            }
        });
        deleteAction.setActionName("删除聊天");
        actions.add(deleteAction);

        // The list is replaced rather than extended, so repeated initView calls keep exactly the
        // two actions.
        mConversationPopActions.clear();
        mConversationPopActions.addAll(actions);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(MessageEvent event) {
        initData();
    }

    @Subscribe
    public void onEventMainThread(LoginVo vo) {
        // For login type 2, the existing conversations are removed before reloading.
        if(vo.getLoginType() == 2) {
            mConversationLayout.removeAll();
        }
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(UserVo vo) {
        initView();
    }

    @Subscribe
    public void onEventMainThread(ChatMessage chatMessage) {
        // A chat message rebuilds the list only while a user id greater than 0 is set.
        if(UserUtil.getUserId() > 0) {
            initView();
        }
    }

    private void initTitleAction() {

    }

    private void showItemPopMenu(final int position, ConversationInfo messageInfo, float x, float y) {
        // Until initPopMenuAction has run there are no actions, so no menu is shown.
        if (mConversationPopActions == null || mConversationPopActions.size() == 0) {
            return;
        }
        final ConversationInfo conversationInfo = messageInfo;
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(R.layout.pop_menu_layout, null);
        mConversationPopList = contentView.findViewById(R.id.pop_menu_list);
        mConversationPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes mConversationPopActions, which is the same list handed to the
                // adapter below.
                PopMenuAction action = mConversationPopActions.get(pos);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                mConversationPopWindow.dismiss();
            }
        });
        for (int i = 0; i < mConversationPopActions.size(); i++) {
            PopMenuAction action = mConversationPopActions.get(i);
            // Labels are toggled in place on the shared action list, so a pinned conversation
            // shows the unpin label. The match uses the label text, so both strings must stay in
            // step with initPopMenuAction.
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals("置顶聊天")) {
                    action.setActionName("取消置顶");
                }
            } else {
                if (action.getActionName().equals("取消置顶")) {
                    action.setActionName("置顶聊天");
                }
            }
        }

        mConversationPopAdapter = new PopDialogAdapter();
        mConversationPopList.setAdapter(mConversationPopAdapter);
        mConversationPopAdapter.setDataSource(mConversationPopActions);

        // Shown relative to mBaseView at the item's left edge and vertical middle.
        mConversationPopWindow = PopWindowUtil.popupWindow(contentView, mBaseView, (int) x, (int) y);
        // The menu closes itself after 10000 ms.
        mBaseView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //十秒后自动关闭
                mConversationPopWindow.dismiss();
            }
        }, 10000);
    }

    public void startPopShow(View view, int position, ConversationInfo messageInfo) {
        int x = (int) view.getX();
        // y is the item's vertical middle. For example, an item at y=300 with height 120 gives 300
        // + 60 = 360.
        int y = (int) (view.getY() + view.getHeight() / 2);
        showItemPopMenu(position, messageInfo, x, y);
    }
}
