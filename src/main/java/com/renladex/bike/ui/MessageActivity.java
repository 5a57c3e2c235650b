/*
 * Shows the member's messages in an LLYListView, fetched through ApiClient.getMessage one page at
 * a time by offset. The list view calls back into onLoadMore, onReload and onClickErrorTip, and
 * each of these ends in load, which either replaces the held messages or appends to them. The
 * activity and MessageAdapter share the same mMessages list. Tapping an unread row asks the server
 * to mark it read, then flips the row's flag locally and redraws.
 */
package com.renladex.bike.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renladex.bike.BaseUiActivity;
import com.renladex.bike.R;
import com.renladex.bike.api.ApiClient;
import com.renladex.bike.api.volleyresponse.MessageResponse;
import com.renladex.bike.model.request.MessageRequest;
import com.renladex.bike.model.request.PutMessageRequest;
import com.renladex.bike.ui.adapter.LLYListViewBaseAdapter;
import com.renladex.bike.ui.weight.LLYListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心, opened by the home message button: the member's messages, newest first, a page at a
 * time; a tapped unread message is marked read. The home badge asks for the unread count again
 * when the home screen comes back.
 */
public class MessageActivity extends BaseUiActivity implements LLYListView.OnLLYListViewListener {
    /**
     * The adapter reads this list as its data, so it is changed in place and never replaced.
     */
    private final List<MessageResponse.Message> mMessages = new ArrayList<>();
    private LLYListView mListView;
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getNavigationBar().setTitleText(R.string.message_title);
        mListView = new LLYListView(this);
        setContentView(mListView);
        mAdapter = new MessageAdapter(this, mMessages);
        mListView.setAdapter(mAdapter);
        mListView.setOnLLYListViewListener(this);
        // The first page starts at offset 0.
        load(0);
    }

    /**
     * skip is the number of messages already held, and a skip of 0 means start over.
     */
    private void load(final int skip) {
        MessageRequest request = new MessageRequest();
        request.skip = skip;
        ApiClient.getMessage(request).subscribe(response -> {
            // Offset 0 comes from the first show or a reload, so the old rows are dropped; any
            // other offset appends a further page.
            if (skip == 0) {
                mMessages.clear();
            }
            if (response.data != null && response.data.items != null) {
                mMessages.addAll(response.data.items);
            }
            // More pages remain while fewer are held than the server's count: with 20 held of 45
            // this passes true, with 45 of 45 it passes false, and with no data it passes false.
            mListView.loadCompleted(response.data != null && mMessages.size() < response.data.count);
        }, throwable -> {
            // A failed request still ends the list's loading state, reporting no more pages.
            mListView.loadCompleted(false);
            onResponseError(throwable);
        });
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of rows already held, so the next page starts right after the
        // last one shown.
        load(mMessages.size());
    }

    @Override
    public void onReload() {
        load(0);
    }

    @Override
    public void onClickErrorTip() {
        mListView.refresh();
    }

    @Override
    public void onClickItem(int id) {
        // The clicked id is used directly as an index into mMessages.
        final MessageResponse.Message message = mMessages.get(id);
        // A message already read sends no request.
        if (message.isRead) {
            return;
        }
        PutMessageRequest request = new PutMessageRequest();
        request.id = String.valueOf(message.id);
        ApiClient.putMessageRead(request).subscribe(response -> {
            // The flag is set only after the server accepts, and the redraw shows the title in
            // normal weight with the unread dot hidden.
            message.isRead = true;
            mAdapter.notifyDataSetChanged();
        }, this::onResponseError);
    }

    static class MessageAdapter extends LLYListViewBaseAdapter<MessageResponse.Message> {

        MessageAdapter(Context context, List<MessageResponse.Message> data) {
            super(context, data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; otherwise a new one is inflated.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(mContext).inflate(R.layout.item_message, parent, false);
            MessageResponse.Message message = getItem(position);
            TextView title = (TextView) view.findViewById(R.id.tvTitle);
            title.setText(message.title);
            // Unread titles are bold and read ones normal; the dot is INVISIBLE rather than GONE,
            // so the row keeps its layout.
            title.setTypeface(null, message.isRead ? Typeface.NORMAL : Typeface.BOLD);
            view.findViewById(R.id.vUnread).setVisibility(message.isRead ? View.INVISIBLE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.tvContent)).setText(message.content);
            ((TextView) view.findViewById(R.id.tvTime)).setText(message.createdAt == null ? "" : message.createdAt.toString("yyyy-MM-dd HH:mm"));
            return view;
        }
    }
}
