/*
 * Builds a Rest object for each backend call; nothing is sent until continueWith is called on it.
 * The Java method picks the API method name and the Type the envelope's data is parsed into. The
 * body comes from a caller's params map, from ids turned into a map by of, or from both merged by
 * with. Several names are overloaded, so one API method can be sent with different bodies and read
 * as different types.
 */
package com.tornenor.client.rest;

import com.google.gson.reflect.TypeToken;
import com.tornenor.client.bean.AccessKeyVo;
import com.tornenor.client.bean.BookBannerList;
import com.tornenor.client.bean.BookBeanVo;
import com.tornenor.client.bean.BookChapterVo;
import com.tornenor.client.bean.BookDetailVo;
import com.tornenor.client.bean.BookListVo;
import com.tornenor.client.bean.BookStackVo;
import com.tornenor.client.bean.CardBean;
import com.tornenor.client.bean.ChildCommentBean;
import com.tornenor.client.bean.CircleBean;
import com.tornenor.client.bean.CircleTypeBean;
import com.tornenor.client.bean.CollectBookBean;
import com.tornenor.client.bean.CreditBean;
import com.tornenor.client.bean.GradeList;
import com.tornenor.client.bean.GradeVo2;
import com.tornenor.client.bean.MsgReads;
import com.tornenor.client.bean.NewBookBean;
import com.tornenor.client.bean.PreferenceBean;
import com.tornenor.client.bean.RecommendBean;
import com.tornenor.client.bean.SearchHotVo;
import com.tornenor.client.bean.SignInfoVo;
import com.tornenor.client.bean.TaskBean;
import com.tornenor.client.bean.UserListBean;
import com.tornenor.client.bean.UserNoticeBean;
import com.tornenor.client.bean.VersionBean;
import com.tornenor.client.bean.square.CommentBean;
import com.tornenor.client.bean.square.CommentListVo;
import com.tornenor.client.bean.square.SquareBean;
import com.tornenor.client.bean.square.SquareDetailVo;
import com.tornenor.client.bean.square.SquareListVo;
import com.tornenor.client.bean.user.TokenBean;
import com.tornenor.client.bean.user.UserInfoBean;
import com.tornenor.client.ireader.BookChapterBean;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every API method of the backend. Each one becomes a POST to {@code <base>/api/<method name>} whose JSON body
 * holds the given params; ids passed as separate arguments go into the body under the keys shown.
 */
public class RestApi {
    /**
     * The one instance, handed out by both Rest.api() and Rest2.api().
     */
    static final RestApi INSTANCE = new RestApi();

    /**
     * Type for calls whose data the callers don't read. Gson turns whatever comes back into maps,
     * lists or plain values.
     */
    private static final Type OBJECT = Object.class;

    private RestApi() {
    }

    private static <T> Rest<T> call(String method, Map<String, Object> params, Type type) {
        // A null params map is replaced by an empty one, so the body is then {} rather than null.
        return new Rest<>(method, params == null ? new HashMap<>() : params, type);
    }

    private static Map<String, Object> of(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are read as key, value pairs: an odd count throws
        // ArrayIndexOutOfBoundsException and a non-String key throws ClassCastException. Example:
        // of("postId", "7", "action", "VIEW") gives {postId=7, action=VIEW}.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> with(Map<String, Object> params, Object... keyValues) {
        Map<String, Object> map = of(keyValues);
        if (params != null) {
            // The caller's params are put after the ids, so a key present in both keeps the
            // caller's value. For example, params {gradeId=9, page=1} with gradeId 5 sends gradeId
            // 9 and page 1. The caller's own map is not changed.
            map.putAll(params);
        }
        return map;
    }

    // ---- login, account and user

    public Rest<Object> getCheckCode(Map<String, Object> params) {
        // No typed data comes back; success or failure is all the caller learns.
        return call("getCheckCode", params, OBJECT);
    }

    public Rest<TokenBean> login(Map<String, Object> params) {
        // All three login kinds parse into TokenBean. Only the params map decides which
        // credentials are sent.
        return call("login", params, TokenBean.class);
    }

    public Rest<TokenBean> qqLogin(Map<String, Object> params) {
        return call("qqLogin", params, TokenBean.class);
    }

    public Rest<TokenBean> wechatLogin(Map<String, Object> params) {
        return call("wechatLogin", params, TokenBean.class);
    }

    public Rest<UserInfoBean> getUserInfo() {
        return call("getUserInfo", null, UserInfoBean.class);
    }

    public Rest<String> imsig() {
        // Empty body; the data is read as a plain string.
        return call("imsig", null, String.class);
    }

    public Rest<AccessKeyVo> getAvatarUploadToken() {
        // Temporary object-store credentials, from which OssServiceUtil builds its upload client.
        return call("getAvatarUploadToken", null, AccessKeyVo.class);
    }

    public Rest<Object> followuser(long userId) {
        // userId goes into the body as a JSON number.
        return call("followuser", of("userId", userId), OBJECT);
    }

    public Rest<Object> cancelfollowuser(long userId) {
        return call("cancelfollowuser", of("userId", userId), OBJECT);
    }

    public Rest<UserListBean> userlist(Map<String, Object> params) {
        return call("userlist", params, UserListBean.class);
    }

    public Rest<UserNoticeBean> usernotice(Map<String, Object> params) {
        return call("usernotice", params, UserNoticeBean.class);
    }

    /**
     * Marks the notices of params' "action" as read.
     */
    public Rest<Object> usernoticeread(Map<String, Object> params) {
        // Same API method as the overload below. This one sends params and ignores the data.
        return call("usernoticeread", params, OBJECT);
    }

    /**
     * Unread notice counts.
     */
    public Rest<MsgReads> usernoticeread() {
        // Empty body, with the data read as MsgReads.
        return call("usernoticeread", null, MsgReads.class);
    }

    // ---- books, catalogue and search

    public Rest<List<BookBannerList>> getBookBannerList(Map<String, Object> params) {
        // The anonymous TypeToken subclass keeps the element type, which plain List.class would
        // lose to erasure. Every list result in this class is built this way.
        return call("getBookBannerList", params, new TypeToken<List<BookBannerList>>() {}.getType());
    }

    public Rest<List<NewBookBean>> getBookListAll(int channelId) {
        // channelId is sent as a JSON number.
        return call("getBookListAll", of("channelId", channelId), new TypeToken<List<NewBookBean>>() {}.getType());
    }

    /**
     * Another batch of the book list, leaving out the comma separated bookIds now on screen.
     */
    public Rest<List<BookListVo>> change(String bookListId, String bookIds) {
        return call("change", of("bookListId", bookListId, "bookIds", bookIds), new TypeToken<List<BookListVo>>() {}.getType());
    }

    public Rest<List<BookBannerList>> booktype(Map<String, Object> params) {
        return call("booktype", params, new TypeToken<List<BookBannerList>>() {}.getType());
    }

    public Rest<BookBeanVo> book(Map<String, Object> params) {
        // book, getBooks, ranking and search all parse into BookBeanVo; only the method name and
        // params differ.
        return call("book", params, BookBeanVo.class);
    }

    public Rest<BookBeanVo> getBooks(Map<String, Object> params) {
        return call("getBooks", params, BookBeanVo.class);
    }

    public Rest<BookBeanVo> ranking(Map<String, Object> params) {
        return call("ranking", params, BookBeanVo.class);
    }

    public Rest<BookBeanVo> search(Map<String, Object> params) {
        return call("search", params, BookBeanVo.class);
    }

    public Rest<List<SearchHotVo>> searchhot() {
        return call("searchhot", null, new TypeToken<List<SearchHotVo>>() {}.getType());
    }

    public Rest<List<CardBean>> bookcardrec() {
        return call("bookcardrec", null, new TypeToken<List<CardBean>>() {}.getType());
    }

    public Rest<List<PreferenceBean>> getTagList() {
        return call("getTagList", null, new TypeToken<List<PreferenceBean>>() {}.getType());
    }

    public Rest<BookDetailVo> getBookDetail(String bookId) {
        // bookId is the only key in the body.
        return call("getBookDetail", of("bookId", bookId), BookDetailVo.class);
    }

    // ---- chapters and content

    public Rest<List<BookChapterVo>> chapters(String bookId) {
        return call("chapters", of("bookId", bookId), new TypeToken<List<BookChapterVo>>() {}.getType());
    }

    public Rest<List<BookChapterBean>> getChapter(String bookId) {
        // Same bookId body as chapters, but parsed into the reader's BookChapterBean list.
        return call("getChapter", of("bookId", bookId), new TypeToken<List<BookChapterBean>>() {}.getType());
    }

    /**
     * The address of the chapter's text (params "bookId", "chapterId"); fetch it with net.RestClient.
     */
    public Rest<String> getContent(Map<String, Object> params) {
        return call("getContent", params, String.class);
    }

    // ---- shelf, favourites and reading time

    /**
     * Puts the book on the user's shelf.
     */
    public Rest<Object> bookfavorite(String bookId) {
        // Same API method as the page overload below. This one sends only bookId and ignores the
        // data.
        return call("bookfavorite", of("bookId", bookId), OBJECT);
    }

    /**
     * One page of the user's collected books.
     */
    public Rest<CollectBookBean> bookfavorite(Map<String, Object> params) {
        return call("bookfavorite", params, CollectBookBean.class);
    }

    public Rest<Object> bookfavoritecancel(String bookId) {
        return call("bookfavoritecancel", of("bookId", bookId), OBJECT);
    }

    public Rest<Object> deleteBooks(Map<String, Object> params) {
        // The params map is sent as given, so the caller chooses the keys.
        return call("deleteBooks", params, OBJECT);
    }

    public Rest<List<BookStackVo>> getShelfList() {
        return call("getShelfList", null, new TypeToken<List<BookStackVo>>() {}.getType());
    }

    public Rest<List<BookStackVo>> getBookShelfDefault() {
        return call("getBookShelfDefault", null, new TypeToken<List<BookStackVo>>() {}.getType());
    }

    public Rest<Integer> getWeekTime() {
        // A number in the data becomes an Integer. Missing data gives null, which throws if
        // unboxed.
        return call("getWeekTime", null, Integer.class);
    }

    public Rest<Object> vipfree() {
        return call("vipfree", null, OBJECT);
    }

    // ---- book reviews (grades) and their comments

    public Rest<GradeList> getGradeBooks(Map<String, Object> params) {
        return call("getGradeBooks", params, GradeList.class);
    }

    public Rest<Object> publishcomment(Map<String, Object> params) {
        return call("publishcomment", params, OBJECT);
    }

    public Rest<GradeVo2> bookgradedetail(String gradeId) {
        return call("bookgradedetail", of("gradeId", gradeId), GradeVo2.class);
    }

    public Rest<CommentBean> bookgradecomment(String gradeId, Map<String, Object> params) {
        // with puts gradeId next to the caller's params, such as paging values.
        return call("bookgradecomment", with(params, "gradeId", gradeId), CommentBean.class);
    }

    public Rest<Object> bookcomment(String gradeId, Map<String, Object> params) {
        return call("bookcomment", with(params, "gradeId", gradeId), OBJECT);
    }

    public Rest<Object> like(String gradeId) {
        // like and unlike take a review id, while commentlike and commentunlike take a comment id;
        // each is the only key.
        return call("like", of("gradeId", gradeId), OBJECT);
    }

    public Rest<Object> unlike(String gradeId) {
        return call("unlike", of("gradeId", gradeId), OBJECT);
    }

    public Rest<Object> commentlike(String commentId) {
        return call("commentlike", of("commentId", commentId), OBJECT);
    }

    public Rest<Object> commentunlike(String commentId) {
        return call("commentunlike", of("commentId", commentId), OBJECT);
    }

    // ---- square: posts, circles and post comments

    public Rest<List<CircleTypeBean>> circletype() {
        return call("circletype", null, new TypeToken<List<CircleTypeBean>>() {}.getType());
    }

    public Rest<CircleBean> circlelist(Map<String, Object> params) {
        return call("circlelist", params, CircleBean.class);
    }

    public Rest<List<RecommendBean>> posthomerec(Map<String, Object> params) {
        return call("posthomerec", params, new TypeToken<List<RecommendBean>>() {}.getType());
    }

    public Rest<SquareBean> postlist(Map<String, Object> params) {
        return call("postlist", params, SquareBean.class);
    }

    public Rest<SquareListVo> publish(Map<String, Object> params) {
        // The answer to publishing is parsed as SquareListVo.
        return call("publish", params, SquareListVo.class);
    }

    public Rest<SquareDetailVo> postdetail(String postId) {
        return call("postdetail", of("postId", postId), SquareDetailVo.class);
    }

    public Rest<CommentBean> postcomment(String postId, Map<String, Object> params) {
        return call("postcomment", with(params, "postId", postId), CommentBean.class);
    }

    public Rest<ChildCommentBean> postcommentchild(String postId, String commentId, Map<String, Object> params) {
        // Both ids are merged into params, and the caller's map wins on a shared key.
        return call("postcommentchild", with(params, "postId", postId, "commentId", commentId), ChildCommentBean.class);
    }

    public Rest<CommentListVo> comment(String postId, Map<String, Object> params) {
        return call("comment", with(params, "postId", postId), CommentListVo.class);
    }

    public Rest<Object> deletepost(String postId) {
        return call("deletepost", of("postId", postId), OBJECT);
    }

    /**
     * Deletes one comment of the post.
     */
    public Rest<Object> deletepost(String postId, String commentId) {
        // Same API method as deleting the whole post. The extra commentId in the body is the only
        // difference.
        return call("deletepost", of("postId", postId, "commentId", commentId), OBJECT);
    }

    public Rest<Object> likePost(String postId) {
        return call("likePost", of("postId", postId), OBJECT);
    }

    public Rest<Object> unlikePost(String postId) {
        return call("unlikePost", of("postId", postId), OBJECT);
    }

    public Rest<Object> postcommentlike(String commentId) {
        return call("postcommentlike", of("commentId", commentId), OBJECT);
    }

    public Rest<Object> postcommentunlike(String commentId) {
        return call("postcommentunlike", of("commentId", commentId), OBJECT);
    }

    /**
     * Reports what the user did with a post (VIEW, VIEW_PORTION, MARK, COMMENT).
     */
    public Rest<Object> postaction(String postId, String action) {
        // PostActionUtil calls this with one of its four action strings.
        return call("postaction", of("postId", postId, "action", action), OBJECT);
    }

    // ---- sign-in, tasks, credit, feedback, version

    public Rest<SignInfoVo> signinfo() {
        return call("signinfo", null, SignInfoVo.class);
    }

    public Rest<SignInfoVo> signin() {
        // signin and signinfo both send an empty body and read SignInfoVo; only the method name
        // differs.
        return call("signin", null, SignInfoVo.class);
    }

    public Rest<List<TaskBean>> taskcenter() {
        return call("taskcenter", null, new TypeToken<List<TaskBean>>() {}.getType());
    }

    public Rest<CreditBean> balancelist(Map<String, Object> params) {
        return call("balancelist", params, CreditBean.class);
    }

    public Rest<CreditBean> getCreditBean(Map<String, Object> params) {
        // Same result type as balancelist, from a different API method.
        return call("getCreditBean", params, CreditBean.class);
    }

    public Rest<Object> feedback(Map<String, Object> params) {
        return call("feedback", params, OBJECT);
    }

    public Rest<VersionBean> getVersionInfo() {
        // Empty body, with the data read as VersionBean.
        return call("getVersionInfo", null, VersionBean.class);
    }
}
