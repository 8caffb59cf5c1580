/*
 * Shows the posts of one circle as a paged list and publishes a new post into it, showing it at
 * the top before the server confirms it. Pages of ten come from the postlist call in
 * getSquareListData2; a page-1 request rebuilds squareListVos, and later pages append to it.
 * EventBus events reload the list, insert a post to publish, or patch likes, comment counts and
 * deletions in squareListVos. Publishing uploads images or audio on a background thread, then
 * sends the post in publish2, while the retry runnable on the main looper re-publishes every 15 s
 * until the server answers or three timeouts pass. Every change to squareListVos is followed by
 * submitting a new copy of it to the adapter.
 */
package com.tornenor.client.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.RandomUtil;

import com.tornenor.client.GlideSimpleLoader2;
import com.tornenor.client.PictureUpload;
import com.tornenor.client.R;
import com.tornenor.client.adapter.CircleDetailDelegate;
import com.tornenor.client.bean.square.DeletePostEvent;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.event.LoadingEvent;
import com.tornenor.client.event.RefreshDynamicEvent;
import com.tornenor.client.event.RefreshSquareCommentsEvent;
import com.tornenor.client.event.RefreshSquareEvent;
import com.tornenor.client.fragment.base.BaseFragment;
import com.tornenor.client.oss.UploadListener;
import com.tornenor.client.rest.Response;
import com.tornenor.client.rest.Rest;
import com.tornenor.client.rest.continuation.RestContinuation;
import com.tornenor.client.util.ListUtils;
import com.tornenor.client.util.OssUploadAudioUtil;
import com.tornenor.client.widgets.ErrorView;
import com.tornenor.client.widgets.NestConflictRecyclerView;
import com.tornenor.client.widgets.PJLoadingView;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.AutoLoadMoreDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.MultiTypeAdpater;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.SimpleAdapterDelegate;
import com.tornenor.client.widgets.recyclerview.multitypeadapter.Util;
import com.xiaochao.lcrapiddeveloplibrary.iwatch.ImageWatcherHelper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DynamicListFragment extends BaseFragment {
    /**
     * Bundle key for the circle id; onCreate reads it back, and the list request sends that id as
     * circleId.
     */
    private static final String ARG_PARAM_CIRCLEID = "circleId";

    @BindView(R.id.recyclerView)
    NestConflictRecyclerView recyclerView;
    @BindView(R.id.loading)
    PJLoadingView loading;

    private MultiTypeAdpater mainAdapter;
    /**
     * Page number the next list request asks for. Setting it to 1 makes the next successful answer
     * clear squareListVos before adding its records.
     */
    private int mNextPage = 1;

    /**
     * Posts in display order, the pending post included. The adapter only ever gets copies of this
     * list.
     */
    private List<SquareListVo> squareListVos = new ArrayList<>();
    private String circleId = "";
    /**
     * The post that the retry runnable re-publishes or, after the third timeout, removes.
     */
    private SquareListVo squareBean;
    /**
     * Timeouts counted by retry for the current post; each new post starts again at 0.
     */
    private int count;
    // True from the start of a publish attempt until its answer or its failed audio upload.
    private volatile boolean publishing;
    private String audioUrl;
    private List<String> imageUrls;

    /**
     * The circle id reaches onCreate through the arguments Bundle; without arguments circleId
     * stays the empty string.
     */
    public static DynamicListFragment newInstance(String circleId) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM_CIRCLEID, circleId);
        DynamicListFragment fragment = new DynamicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            circleId = getArguments().getString(ARG_PARAM_CIRCLEID);
        }
        // Registration is checked first because EventBus refuses to register the same subscriber
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.list_layout3, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        Util.closeDefaultAnimator(recyclerView);
        mainAdapter = MultiTypeAdpater.create();
        recyclerView.setAdapter(mainAdapter);

        SimpleAdapterDelegate noDataDelegate = new SimpleAdapterDelegate(R.layout.item_no_data_layout) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                TextView textView = holder.getView(R.id.tv_placeholder_tip);
                textView.setText("没有找到关注动态数据");
                // Both -1 values are MATCH_PARENT, so the empty-state tip fills the list.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
                holder.itemView.setLayoutParams(layoutParams);
            }
        };
        mainAdapter.setEmpty(noDataDelegate);

        SimpleAdapterDelegate errorDelegate = new SimpleAdapterDelegate(R.layout.error_view) {
            @Override
            public void onBindViewHolder(@NonNull SimpleViewHolder holder, int position) {
                // The error row is sized to the RecyclerView's current height, so it fills the
                // visible list area.
                int height = recyclerView.getHeight();
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, height);
                holder.itemView.setLayoutParams(layoutParams);
                ErrorView itemView = (ErrorView) holder.itemView;
                // Reloading starts again from page 1, so a successful answer replaces the whole
                // list.
                itemView.setOnStartReLoadingLisener(() -> {
                    mNextPage = 1;
                    getSquareListData2();
                });
            }
        };
        mainAdapter.setError(errorDelegate);

        CircleDetailDelegate circleDetailDelegate = new CircleDetailDelegate(getActivity());
        mainAdapter.addContent(1, circleDetailDelegate);
        circleDetailDelegate.setPictureClickCallback((iv, dataList, position) ->
                ImageWatcherHelper.with(getActivity(), new GlideSimpleLoader2())
                        .show(iv, dataList, position));

        AutoLoadMoreDelegate loadMoreDelegate = new AutoLoadMoreDelegate();
        mainAdapter.setFooter(loadMoreDelegate);
        // mNextPage is not reset here, so this asks for the page after the last one loaded.
        mainAdapter.setOnLoadMoreListener(() -> {
            getSquareListData2();
        });

        loading.showLoading();
        getSquareListData2();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(RefreshDynamicEvent refreshDynamicEvent) {
        // Reloads from the first page; squareListVos is cleared only when the answer arrives.
        mNextPage = 1;
        getSquareListData2();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(SquareListVo squareBean) {
        // The post is kept in a field so that retry can re-publish or remove this same object
        // later.
        this.squareBean = squareBean;
        count = 0;
        Log.d("json", "onEventMainThread--->发布动态插入数据");
        // The empty placeholder is hidden because the list now holds at least this post.
        mainAdapter.setShowEmpty(false);
        List<Object> copy = new ArrayList<>();
        squareListVos.add(0, squareBean);
        copy.addAll(squareListVos);
        mainAdapter.submitContent(copy);
        publish(squareBean);
    }
    /**
     * Bound to the main looper, so retry runs on the main thread and may touch the adapter.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Re-publishes after a 15 s timeout; after the third attempt the pending post is dropped from the list
    private Runnable retry = new Runnable() {
        @Override
        public void run() {
            // An attempt still under way is waited for, so the post is not sent twice.
            if (publishing) {
                handler.postDelayed(retry, 1000 * 15);
                return;
            }
            count++;
            Log.d("json", "上传15S超时，重新发布!!!!!   第"+count+"次");
            // The third timeout gives up and removes the pending post, if it is still in the list.
            if (count>=3){
                // Clears any retry still queued, so no further attempt follows the removal.
                handler.removeCallbacks(retry);
                List<Object> copy = new ArrayList<>();
                // The lookup uses equals, so the post is removed only if this object is still in
                // the list; a page-1 reload replaces the list with server records.
                squareListVos.remove(squareBean);
                copy.addAll(squareListVos);
                mainAdapter.submitContent(copy);
            }else {
                publish(squareBean);
            }
        }
    };

    /**
     * Image uploads take priority. A post with both images and audio only uploads the images, so
     * it goes out without audio.
     */
    private void publish(SquareListVo squareBean){
        // Cleared so that a post without audio does not send the audio URL of an earlier post.
        audioUrl = null;
        publishing = true;
        // The local image list is the default; a text-only or audio post sends it as is.
        imageUrls = squareBean.getImageList();
        // This is armed before any upload starts, so a slow upload counts against the same 15 s
        // window. Each retry re-arms it; a retry that finds the earlier attempt still under way
        // waits another 15 s instead.
        handler.postDelayed(retry,1000*15);
        List<String> imgUrls = new ArrayList<>();
        Log.d("json","publish");
        // Images are checked before audio, so the audio branch runs only when the image list is
        // empty.
        if (!ListUtils.listIsEmpty(squareBean.getImageList())) {
            Log.d("json","带图片发布");
            Log.d("json","进入上传图片方法");
            new Thread(){
                @Override
                public void run() {
                    Log.d("json","图片---开启子线程 run");
                    PictureUpload.getInstance().uploadAll(squareBean.getImageList(), new UploadListener() {
                        @Override
                        public void onUploadComplete(Map<String, String> success, List<String> failure) {
                            Log.d("json", "success：" + success.size() + " ----- failure：" + failure.size());
                            // The index is only used to number the log lines.
                            int index = 0;
                            for (Map.Entry<String, String> entry : success.entrySet()) {
                                Log.d("json", entry.getKey() + " ------" + index + "------ " + entry.getValue());
                                index++;
                                imgUrls.add(entry.getValue());
                            }
                            // The bean keeps its local image paths so a retry uploads them again.
                            // Only successful uploads are posted, so a failed image is left out.
                            imageUrls = imgUrls;
                            publish2(squareBean);
                        }
                    });
                }
            }.start();


        } else if (!TextUtils.isEmpty(squareBean.getAudioUrl())) {
            Log.d("json","带音频发布");
            Log.d("json","进入上传音频方法");
            new Thread(){
                @Override
                public void run() {
                    Log.d("json","音频---开启子线程 run");

                    // Object key of four random lowercase letters, today's date from Hutool and a
                    // dash-free UUID, joined by slashes and ending in .amr, so each upload gets a
                    // new name.
                    String s = RandomUtil.randomString("abcdefghijklmnopqrstuvwxyz", 4) + "/"
                            + DateUtil.today() + "/"
                            + IdUtil.simpleUUID() + ".amr";
                    OssUploadAudioUtil.getInstance(getActivity()).uploadFile(s, squareBean.getAudioUrl());
                    OssUploadAudioUtil.getInstance(getActivity()).setOnUploadFile(new OssUploadAudioUtil.OnUploadFile() {
                        @Override
                        public void onUploadFileSuccess(String succeseUrl) {
                            Log.d("json", "音频文件上传成功！" + succeseUrl);
                            // This is stored in a field, not on the bean, because publish2 reads
                            // audioUrl from the fragment; publish clears it for each new post.
                            audioUrl = succeseUrl;
                            publish2(squareBean);
                        }
                        @Override
                        public void onUploadFileFailed(String Url) {
                            Log.d("json", "音频文件上传失败！" + Url);
                            // Only the flag is reset. The next retry finds publishing false,
                            // counts a timeout and starts a new attempt, which uploads the audio
                            // again.
                            publishing = false;
                        }
                    });
                }
            }.start();
        } else {
            Log.d("json","纯文本发布");
            // A text-only post skips the background thread and calls publish2 at once.
            publish2(squareBean);
        }
    }

    private void publish2(SquareListVo squareBean){
        Log.d("json","上传至服务器！");
        // The request body mixes bean fields with the imageUrls and audioUrl fields that publish
        // and the upload callbacks filled in for this attempt.
        Map<String, Object> map = new HashMap<>();
        map.put("content", squareBean.getContent());
        map.put("imageUrlList", imageUrls);
        map.put("postTagList",squareBean.getPostTagList());
        map.put("audioUrl", audioUrl);
        map.put("circleId", squareBean.getCircleId());
        // bookId is sent as null when the post has no book.
        map.put("bookId", squareBean.getBook() == null ? null : squareBean.getBook().getBookId());
        Rest.api().publish(map).continueWith(new RestContinuation<SquareListVo>() {
            @Override
            public void onSuccess(SquareListVo result, String msg) {
                // A page-1 reload replaces the local pending post with the server's records.
                mNextPage = 1;
                getSquareListData2();
                // Cancels the queued timeout, so a successful attempt is not followed by another
                // retry.
                handler.removeCallbacks(retry);
                Log.d("json","发布成功");
                Log.d("json","重试暂停.......");
            }

            @Override
            public void onFailed(Response response) {

            }

            @Override
            public void onFinished() {
                // Cleared whatever the outcome, so a queued retry that finds no attempt under way
                // can count a timeout and start the next one.
                publishing = false;
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshSquareEvent refreshSquareEvent) {
        List<Object> copy = new ArrayList<>();

        // Only the like state and like count of the post with this id change; the whole list is
        // then resubmitted.
        for (int i = 0; i < squareListVos.size(); i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if (squareListVo.getPostId().equals(refreshSquareEvent.getPostId())) {
                squareListVo.setLike(refreshSquareEvent.getLike());
                squareListVo.setLikes(refreshSquareEvent.getLikes());
            }
        }
        copy.addAll(squareListVos);
        mainAdapter.submitContent(copy);
    }

    @Subscribe
    public void onEventMainThread(RefreshSquareCommentsEvent refreshSquareCommentsEvent) {
        List<Object> copy = new ArrayList<>();

        // Sets the comment count of the post with this id to the count carried by the event.
        for (int i = 0; i < squareListVos.size(); i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if (squareListVo.getPostId().equals(refreshSquareCommentsEvent.getPostId())) {
                squareListVo.setComments(refreshSquareCommentsEvent.getCounts());
            }
        }
        copy.addAll(squareListVos);
        mainAdapter.submitContent(copy);
    }


    @Subscribe
    public void onEventMainThread(DeletePostEvent refreshDeletePostEvent) {
        List<Object> copy = new ArrayList<>();
        // A post whose id matches is removed from squareListVos; the adapter then gets the
        // shortened copy.
        for (int i = 0; i < squareListVos.size(); i++) {
            SquareListVo squareListVo = squareListVos.get(i);
            if (squareListVo.getPostId().equals(refreshDeletePostEvent.getPostId())) {
                squareListVos.remove(squareListVo);
            }
        }
        copy.addAll(squareListVos);
        mainAdapter.submitContent(copy);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(LoadingEvent loadingEvent) {
    }

    /**
     * Requests page mNextPage of ten posts for circleId. On success it rebuilds or extends
     * squareListVos and sets the footer state, and on error it shows the error row.
     */
    private void getSquareListData2() {

        Map<String, Object> map = new HashMap<>();
        map.put("circleId", circleId);
        map.put("pageSize", 10);
        map.put("pageNum", mNextPage);
        Rest.api().postlist(map).continueWith(new RestContinuation<SquareBean>() {
            @Override
            public void onSuccess(SquareBean result, String msg) {
                List<Object> copy = new ArrayList<>();
                // Page 1 replaces the list; any other page appends to it.
                if (mNextPage == 1) {
                    squareListVos.clear();
                }
                List<SquareListVo> records = result.getRecords();
                if (!ListUtils.listIsEmpty(records)) {
                    squareListVos.addAll(records);
                }

                // With no posts at all only the empty view is shown; mNextPage and the footer keep
                // their state, so the next request asks for the same page again.
                if (ListUtils.listIsEmpty(squareListVos)) {
                    mainAdapter.setShowEmpty(true);
                    return;
                }
                mainAdapter.setShowEmpty(false);
                copy.addAll(squareListVos);

                // After the empty check above, copy holds at least one post, so load-more is
                // always enabled here.
                boolean enable = !copy.isEmpty();
                mainAdapter.setEnableLoadMore(enable);

                // The requested page is compared before mNextPage is updated. With 3 pages, asking
                // for page 2 keeps load-more going (2 < 3); asking for page 3 ends it (3 < 3 is
                // false).
                if (mNextPage < result.getPages()) {
                    mainAdapter.loadMoreSuccess();
                } else {
                    mainAdapter.loadMoreEnd();
                }

                // The next page follows the page the server says it returned; after current 2 the
                // next request asks for page 3.
                mNextPage = result.getCurrent() + 1;

                mainAdapter.submitContent(copy);
            }

            @Override
            public void onFinished() {
                // Hides the first-load spinner from initView whatever the outcome.
                loading.cancelLoading();
            }

            @Override
            public void onError(Exception exception) {
                // Switches the adapter to the error row, whose reload button starts again from
                // page 1.
                mainAdapter.setShowError(true);
            }
        });

    }

}
