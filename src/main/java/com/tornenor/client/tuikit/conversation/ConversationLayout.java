/*
 * Builds its whole view in code: a vertical stack of three tappable notice rows followed by a
 * ConversationListLayout. initDefault fills the badges from a MsgReads and rebuilds the
 * conversation list from the IM SDK. Pinning, deleting and removeAll edit that list and topIds,
 * and each change ends in refresh, which reorders the list and passes a copy to
 * ConversationListLayout. ConversationInfo objects are rebuilt on every initDefault, so a pin
 * survives only through topIds.
 */
package com.tornenor.client.tuikit.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tornenor.client.activity.FansListActivity;
import com.tornenor.client.activity.PinglunListActivity;
import com.tornenor.client.activity.ZanListActivity;
import com.tornenor.client.bean.MsgReads;
import com.tornenor.client.event.FansEvent;
import com.tornenor.client.event.PinglunEvent;
import com.tornenor.client.event.ZanEvent;
import com.tornenor.client.tuikit.conversation.base.ConversationInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Message screen body: three notice rows (new fans, likes, comments, each with its unread count)
 * above the IM conversation list. Opening a notice row clears its count and posts its event
 * (FansEvent, ZanEvent, PinglunEvent) and opens its list. Pinned conversations stay at the top.
 */
public class ConversationLayout extends LinearLayout {

    /**
     * The badges returned by addNoticeRow, which showCount fills in later.
     */
    private final TextView fansCount;
    private final TextView likeCount;
    private final TextView commentCount;
    private final ConversationListLayout conversationList;
    /**
     * Holds the display order, which refresh rewrites pinned-first in place.
     */
    private final List<ConversationInfo> conversations = new ArrayList<>();
    /**
     * Ids of pinned conversations. Kept here, so pins last as long as this view.
     */
    private final Set<String> topIds = new HashSet<>();

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Rows are added in this order above the list. Each tap posts its event before it starts
        // the list activity.
        fansCount = addNoticeRow("粉丝", v -> {
            EventBus.getDefault().post(new FansEvent());
            FansListActivity.launch(getContext());
        });
        likeCount = addNoticeRow("赞", v -> {
            EventBus.getDefault().post(new ZanEvent());
            ZanListActivity.launch(getContext());
        });
        commentCount = addNoticeRow("评论", v -> {
            EventBus.getDefault().post(new PinglunEvent());
            PinglunListActivity.launch(getContext());
        });
        conversationList = new ConversationListLayout(context);
        // Added last, so it sits below the notice rows.
        addView(conversationList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Adds a row with a label and a count badge, and returns the badge. A tap hides the badge,
     * then runs onOpen.
     */
    private TextView addNoticeRow(String label, OnClickListener onOpen) {
        Context context = getContext();
        int padding = dp(16);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        TextView name = new TextView(context);
        name.setText(label);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        name.setTextColor(Color.parseColor("#110F0D"));
        // Width 0 with weight 1 lets the label take the spare width, which pushes the badge to the
        // right edge.
        row.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        TextView badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        badge.setTextColor(Color.WHITE);
        badge.setBackgroundColor(Color.parseColor("#FF4D4F"));
        badge.setPadding(dp(6), 0, dp(6), 0);
        // Hidden until showCount sets a positive count.
        badge.setVisibility(GONE);
        row.addView(badge, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOnClickListener(v -> {
            badge.setVisibility(GONE);
            onOpen.onClick(v);
        });
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return badge;
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates: at density 2.75, dp(16) is 44 and dp(6) is 16 (16.5
        // truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static void showCount(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // A count of zero or below hides the badge, though its text is still updated.
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the unread counts (none when reads is null) and reloads the conversations of the
     * signed-in IM user.
     */
    public void initDefault(MsgReads reads) {
        showCount(fansCount, reads == null ? 0 : reads.getFollowUnReads());
        showCount(likeCount, reads == null ? 0 : reads.getLikeUnReads());
        showCount(commentCount, reads == null ? 0 : reads.getCommentUnReads());
        conversations.clear();
        // The peer id also serves as the title, since no other name is looked up here.
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            ConversationInfo info = new ConversationInfo();
            info.setId(conversation.getPeer());
            info.setTitle(conversation.getPeer());
            info.setGroup(conversation.getType() == TIMConversationType.Group);
            // Pins come from topIds, so they carry over into the new ConversationInfo objects.
            info.setTop(topIds.contains(conversation.getPeer()));
            conversations.add(info);
        }
        refresh();
    }

    public ConversationListLayout getConversationList() {
        return conversationList;
    }

    /**
     * Pins the conversation, or unpins it when it is pinned already.
     */
    public void setConversationTop(int position, ConversationInfo info) {
        // The flag flips first and topIds follows it. Unpinning keeps the current order: with [C,
        // A, B] and only C pinned, unpinning C leaves [C, A, B] until the next initDefault
        // rebuilds the list.
        info.setTop(!info.isTop());
        if (info.isTop()) {
            topIds.add(info.getId());
        } else {
            topIds.remove(info.getId());
        }
        refresh();
    }

    public void deleteConversation(int position, ConversationInfo info) {
        // The IM conversation type is chosen from isGroup.
        TIMManager.getInstance().deleteConversation(
                info.isGroup() ? TIMConversationType.Group : TIMConversationType.C2C, info.getId());
        // List.remove uses equals, which ConversationInfo does not override. So info must be the
        // very object held in this list, as the objects ConversationListLayout hands its listeners
        // are.
        conversations.remove(info);
        // Dropping the pin keeps a later conversation with the same id from showing as pinned.
        topIds.remove(info.getId());
        refresh();
    }

    /**
     * Empties the list, for example after sign-out.
     */
    public void removeAll() {
        conversations.clear();
        // Pins are forgotten as well.
        topIds.clear();
        refresh();
    }

    /**
     * Shows the list with pinned conversations first, each group in its own order.
     */
    private void refresh() {
        // A stable split in two passes: pinned conversations in their current order, then the
        // rest. For example, [A, B*, C, D*] becomes [B*, D*, A, C].
        List<ConversationInfo> ordered = new ArrayList<>();
        for (ConversationInfo info : conversations) {
            if (info.isTop()) {
                ordered.add(info);
            }
        }
        for (ConversationInfo info : conversations) {
            if (!info.isTop()) {
                ordered.add(info);
            }
        }
        conversations.clear();
        conversations.addAll(ordered);
        // The list layout copies this list, so later edits here show only after the next refresh.
        conversationList.setDataSource(conversations);
    }
}
