/*
 * Loads a server book for PageLoader. refreshChapterList fetches the chapters and hands them to
 * onChapterList, or null on any failure. loadChapterText fetches one chapter's text in two steps:
 * the API first returns an address, and RestClient then gets the text from it. Results come back
 * through the inherited onChapterList and onChapterText.
 */
package com.tornenor.client.ireader;

import android.view.View;
import android.widget.TextView;

import com.tornenor.client.net.RestClient;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page loader for a book on the server: the chapter list from getChapter, and each chapter's
 * text from the address getContent gives.
 */
public class NetPageLoader extends PageLoader {
    /**
     * Handed to onChapterText in place of the text on each of the three failure paths, so a failed
     * chapter still gets an answer.
     */
    private static final String FAILED_TEXT = "章节内容加载失败";

    public NetPageLoader(View pageBg, TextView pageView, CollBookBean collBook) {
        super(pageBg, pageView, collBook);
    }

    @Override
    public void refreshChapterList() {
        // Failure and error both report null, so onChapterList is called whatever the outcome.
        Rest.api().getChapter(mCollBook.get_id()).continueWith(new RestContinuation<List<BookChapterBean>>() {
            @Override
            public void onSuccess(List<BookChapterBean> chapters, String msg) {
                onChapterList(chapters);
            }

            @Override
            public void onFailed(Response response) {
                onChapterList(null);
            }

            @Override
            public void onError(Exception e) {
                onChapterList(null);
            }
        });
    }

    @Override
    protected void loadChapterText(int pos) {
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", mCollBook.get_id());
        // pos indexes mChapterList, so it must lie within the loaded list.
        params.put("chapterId", mChapterList.get(pos).getChapterId());
        Rest.api().getContent(params).continueWith(new RestContinuation<String>() {
            @Override
            public void onSuccess(String url, String msg) {
                // Second request: the answered url is fetched as plain text; pos is captured, so
                // each answer is tagged with the chapter it was asked for, even if another chapter
                // was opened since.
                RestClient.builder()
                        .url(url)
                        .success(text -> onChapterText(pos, text))
                        .failure(() -> onChapterText(pos, FAILED_TEXT))
                        .build()
                        .get();
            }

            @Override
            public void onFailed(Response response) {
                onChapterText(pos, FAILED_TEXT);
            }

            @Override
            public void onError(Exception e) {
                onChapterText(pos, FAILED_TEXT);
            }
        });
    }
}
