/*
 * Stands in for the app's backend data: the in-memory store behind StubServer, seeded from seed.json, with the
 * logic of every API method (login and tokens, follows, shelf, likes, comments, sign-in, notices, paging).
 * JSON keys are the field names of the app's beans.
 */
package com.tornenor.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Keeps every account, token, post, like and sign-in in memory and rebuilds it from seed.json
 * whenever a store is built, so nothing a client does outlives the process, unlike a real backend
 * that stores its data.
 */
public class StubStore {
    /** Placeholder in stored strings for the server's own address; replaced in every answer. */
    static final String BASE = "{base}";
    private static final long DAY = 24L * 3600 * 1000;

    static final class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final JsonObject seed;
    private final Random codes = new Random();
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Long> logins = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> issuedCodes = new HashMap<>();
    private final Map<Long, Set<Long>> following = new HashMap<>();
    private final Map<Long, Long> vipUntil = new HashMap<>();
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final Map<Long, LinkedHashMap<String, Long>> shelves = new HashMap<>();
    private final Map<String, JsonObject> circles = new LinkedHashMap<>();
    private final Map<String, Set<Long>> members = new HashMap<>();
    private final Map<String, JsonObject> posts = new LinkedHashMap<>();
    private final Map<String, JsonObject> postComments = new LinkedHashMap<>();
    private final Map<String, JsonObject> grades = new LinkedHashMap<>();
    private final Map<String, JsonObject> gradeComments = new LinkedHashMap<>();
    /** Who liked what; keys "post:<id>", "postcomment:<id>", "grade:<id>", "gradecomment:<id>". */
    private final Map<String, Set<Long>> likes = new HashMap<>();
    private final Map<Long, List<JsonObject>> credits = new HashMap<>();
    private final Map<Long, List<JsonObject>> balances = new HashMap<>();
    private final List<JsonObject> notices = new ArrayList<>();
    private final Map<Long, Set<Long>> signDays = new HashMap<>();
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    private final Map<String, Integer> recommendCursor = new HashMap<>();
    private final Map<String, Integer> postViews = new HashMap<>();
    private final Map<Long, Set<String>> doneTasks = new HashMap<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private long nextId = 90000;

    StubStore() {
        seed = loadSeed();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            users.put(u.get("userId").getAsLong(), u);
            logins.put("phone:" + u.get("phoneNumber").getAsString(), u.get("userId").getAsLong());
        }
        for (JsonElement e : seed.getAsJsonArray("follows")) {
            following(e.getAsJsonArray().get(0).getAsLong()).add(e.getAsJsonArray().get(1).getAsLong());
        }
        index(seed.getAsJsonArray("books"), "bookId", books);
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("shelves").entrySet()) {
            for (JsonElement bookId : e.getValue().getAsJsonArray()) {
                shelf(Long.parseLong(e.getKey())).put(bookId.getAsString(), System.currentTimeMillis());
            }
        }
        index(seed.getAsJsonArray("circles"), "id", circles);
        for (JsonObject c : circles.values()) {
            Set<Long> set = new LinkedHashSet<>();
            for (JsonElement m : c.getAsJsonArray("members")) {
                set.add(m.getAsLong());
            }
            members.put(c.get("id").getAsString(), set);
        }
        index(seed.getAsJsonArray("posts"), "postId", posts);
        index(seed.getAsJsonArray("postComments"), "commentId", postComments);
        index(seed.getAsJsonArray("grades"), "gradeId", grades);
        index(seed.getAsJsonArray("gradeComments"), "commentId", gradeComments);
        seedLikes("post:", posts.values(), "postId");
        seedLikes("postcomment:", postComments.values(), "commentId");
        seedLikes("grade:", grades.values(), "gradeId");
        seedLikes("gradecomment:", gradeComments.values(), "commentId");
        seedRecords(seed.getAsJsonObject("credits"), credits);
        for (JsonElement e : seed.getAsJsonArray("searchHot")) {
            searchCounts.put(e.getAsJsonObject().get("keyword").getAsString(), e.getAsJsonObject().get("count").getAsInt());
        }
    }

    /** seed.json from the class path, else from stubs/server/resources under the working directory. */
    private static JsonObject loadSeed() {
        InputStream resource = StubStore.class.getResourceAsStream("seed.json");
        try (Reader reader = resource != null ? new InputStreamReader(resource, StandardCharsets.UTF_8)
                : Files.newBufferedReader(Paths.get("stubs/server/resources/com/tornenor/stubserver/seed.json"))) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    private static void index(JsonArray array, String key, Map<String, JsonObject> into) {
        for (JsonElement e : array) {
            into.put(e.getAsJsonObject().get(key).getAsString(), e.getAsJsonObject());
        }
    }

    private void seedLikes(String prefix, Iterable<JsonObject> items, String key) {
        for (JsonObject item : items) {
            Set<Long> set = likes(prefix + item.get(key).getAsString());
            for (JsonElement u : item.getAsJsonArray("likedBy")) {
                set.add(u.getAsLong());
            }
        }
    }

    private static void seedRecords(JsonObject byUser, Map<Long, List<JsonObject>> into) {
        for (Map.Entry<String, JsonElement> e : byUser.entrySet()) {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                list.add(0, r.getAsJsonObject());
            }
            into.put(Long.parseLong(e.getKey()), list);
        }
    }

    // ------------------------------------------------------------------ dispatch

    /**
     * Runs one API method. token is the Authorization-Token header (may be null).
     */
    synchronized JsonElement call(String method, JsonObject p, String token) {
        Long me = token == null ? null : tokens.get(token);
        switch (method) {
            // login, account and user
            case "getCheckCode": return getCheckCode(p);
            case "login": return login(p);
            case "qqLogin": return loginAs("qq:" + required(p, "openId"), "QQ用户", required(p, "accessToken"));
            case "wechatLogin": return loginAs("wx:" + required(p, "code"), "微信用户", null);
            case "getUserInfo": return userInfo(auth(me));
            // The answer is built from the user id and the hash of the token, not signed with a
            // secret, so a real messaging service could not verify it.
            case "imsig": return new JsonPrimitive("sig-" + auth(me) + "-" + Integer.toHexString(token.hashCode()));
            case "getAvatarUploadToken": return uploadToken(auth(me));
            case "followuser": return follow(auth(me), longParam(p, "userId"), true);
            case "cancelfollowuser": return follow(auth(me), longParam(p, "userId"), false);
            case "userlist": return page((p.has("circleId") ? usersOfCircle(required(p, "circleId")) : followsOrFans(longParam(p, "userId"), intParam(p, "type", 1))).stream().map(u -> userVo(u, me)).collect(Collectors.toList()), p);
            case "usernotice": return usernotice(auth(me), p);
            case "usernoticeread": return usernoticeread(auth(me), str(p, "action"));
            // books, catalogue and search
            case "getBookBannerList": return banners(str(p, "channelId"));
            case "getBookListAll": return bookListAll(str(p, "channelId"));
            case "change": return change(required(p, "bookListId"), str(p, "bookIds"));
            case "booktype": return bookTypes(str(p, "channelId"));
            case "book": return page(bookVos(b -> b.get("bookType").getAsString().equals(str(p, "type"))), p);
            case "getBooks": return page(bookVos(idsOf(circle(required(p, "circleId")), "bookIds")), p);
            case "ranking": return ranking(p);
            case "search": return search(p);
            case "searchhot": return searchHot();
            case "bookcardrec": return cards();
            case "getTagList": return tagList();
            case "getBookDetail": return bookDetail(book(required(p, "bookId")), me);
            // chapters and content
            case "chapters": return chapters(book(required(p, "bookId")), false);
            case "getChapter": return chapters(book(required(p, "bookId")), true);
            case "getContent": return content(p);
            // shelf, favourites and reading time
            case "bookfavorite": return p.has("bookId") ? favorite(auth(me), required(p, "bookId")) : favorites(auth(me), p);
            case "bookfavoritecancel": return unfavorite(auth(me), Arrays.asList(required(p, "bookId")));
            case "deleteBooks": return unfavorite(auth(me), list(p.get("bookIds")));
            case "getShelfList": return shelfVos(auth(me), new ArrayList<>(shelf(me).keySet()));
            case "getBookShelfDefault": return shelfVos(0L, list(seed.get("defaultShelf")));
            case "getWeekTime": return new JsonPrimitive(me == null ? 0 : users.get(me).get("weekTime").getAsInt());
            case "vipfree": return vipfree(auth(me));
            // book reviews and their comments
            case "getGradeBooks": return gradeList(p, me);
            case "publishcomment": return publishGrade(auth(me), p);
            case "bookgradedetail": return gradeVo(grade(required(p, "gradeId")), me);
            case "bookgradecomment": return page(gradeCommentsOf(grade(required(p, "gradeId"))).stream().map(c -> gradeCommentVo(c, me)).collect(Collectors.toList()), p);
            case "bookcomment": return gradeComment(auth(me), grade(required(p, "gradeId")), p);
            case "like": return like("grade:", grade(required(p, "gradeId")), auth(me), true);
            case "unlike": return like("grade:", grade(required(p, "gradeId")), auth(me), false);
            case "commentlike": return like("gradecomment:", gradeCommentObj(required(p, "commentId")), auth(me), true);
            case "commentunlike": return like("gradecomment:", gradeCommentObj(required(p, "commentId")), auth(me), false);
            // square
            case "circletype": return circleTypes();
            case "circlelist": return circleList(p);
            case "posthomerec": return posthomerec(p, me);
            case "postlist": return postlist(p, me);
            case "publish": return publish(auth(me), p);
            case "postdetail": return postVo(post(required(p, "postId")), me);
            case "postcomment": return page(topComments(post(required(p, "postId"))).stream().map(c -> commentVo(c, me)).collect(Collectors.toList()), p);
            case "postcommentchild": return page(children(postComment(required(p, "commentId"))).stream().map(c -> childVo(c, me)).collect(Collectors.toList()), p);
            case "comment": return comment(auth(me), post(required(p, "postId")), p);
            case "deletepost": return p.has("commentId") ? deleteComment(auth(me), required(p, "commentId")) : deletePost(auth(me), required(p, "postId"));
            case "likePost": return likePost(auth(me), post(required(p, "postId")), true);
            case "unlikePost": return likePost(auth(me), post(required(p, "postId")), false);
            case "postcommentlike": return likeComment(auth(me), postComment(required(p, "commentId")), true);
            case "postcommentunlike": return likeComment(auth(me), postComment(required(p, "commentId")), false);
            case "postaction": return postaction(post(required(p, "postId")), required(p, "action"));
            // sign-in, tasks, credit, feedback, version
            case "signinfo": return signInfo(auth(me));
            case "signin": return signin(auth(me));
            case "taskcenter": return taskcenter(me);
            case "getCreditBean": return page(credits.getOrDefault(auth(me), new ArrayList<>()), p);
            case "balancelist": return page(balances.getOrDefault(auth(me), new ArrayList<>()), p);
            case "feedback": return feedback(me, p);
            case "getVersionInfo": return versionInfo();
            default: throw new ApiException(404, "unknown api: " + method);
        }
    }

    // ------------------------------------------------------------------ helpers

    private static long auth(Long me) {
        if (me == null) {
            throw new ApiException(401, "请先登录");
        }
        return me;
    }

    static String str(JsonObject p, String key) {
        JsonElement e = p.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String required(JsonObject p, String key) {
        String value = str(p, key);
        if (value == null || value.isEmpty()) {
            throw new ApiException(400, "缺少参数 " + key);
        }
        return value;
    }

    private static int intParam(JsonObject p, String key, int def) {
        String value = str(p, key);
        try {
            return value == null || value.isEmpty() ? def : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long longParam(JsonObject p, String key) {
        try {
            return (long) Double.parseDouble(required(p, key));
        } catch (NumberFormatException e) {
            throw new ApiException(400, "参数 " + key + " 不正确");
        }
    }

    /** A JSON array of values or a comma separated string, as strings. */
    private static List<String> list(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(item.isJsonPrimitive() ? number(item.getAsString()) : item.toString());
            }
        } else {
            for (String s : e.getAsString().split(",")) {
                if (!s.trim().isEmpty()) {
                    out.add(number(s.trim()));
                }
            }
        }
        return out;
    }

    /** "1001.0" (a number sent as double) to "1001". */
    private static String number(String s) {
        return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
    }

    private String newId() {
        return String.valueOf(nextId++);
    }

    private Set<Long> following(long user) {
        return following.computeIfAbsent(user, k -> new LinkedHashSet<>());
    }

    private LinkedHashMap<String, Long> shelf(Long user) {
        return shelves.computeIfAbsent(user, k -> new LinkedHashMap<>());
    }

    private Set<Long> likes(String key) {
        return likes.computeIfAbsent(key, k -> new HashSet<>());
    }

    private static <T> T found(T value, String what) {
        if (value == null) {
            throw new ApiException(404, what + "不存在");
        }
        return value;
    }

    private JsonObject book(String id) {
        return found(books.get(id), "书籍");
    }

    private JsonObject circle(String id) {
        return found(circles.get(id), "圈子");
    }

    private JsonObject post(String id) {
        return found(posts.get(id), "动态");
    }

    private JsonObject postComment(String id) {
        return found(postComments.get(id), "评论");
    }

    private JsonObject grade(String id) {
        return found(grades.get(id), "书评");
    }

    private JsonObject gradeCommentObj(String id) {
        return found(gradeComments.get(id), "评论");
    }

    private static List<String> idsOf(JsonObject o, String key) {
        return list(o.get(key));
    }

    /**
     * One page of the list as the app's paging beans: records, total, size, current, pages.
     */
    static JsonObject page(List<? extends JsonElement> all, JsonObject p) {
        int size = Math.max(1, intParam(p, "pageSize", 10));
        int current = Math.max(1, intParam(p, "pageNum", 1));
        JsonArray records = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(all.get(i));
        }
        JsonObject page = new JsonObject();
        page.add("records", records);
        page.addProperty("total", all.size());
        page.addProperty("size", size);
        page.addProperty("current", current);
        page.addProperty("pages", (all.size() + size - 1) / size);
        return page;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    // ------------------------------------------------------------------ views (shapes of the app's beans)

    JsonObject userVo(JsonObject u, Long viewer) {
        long id = u.get("userId").getAsLong();
        JsonObject vo = new JsonObject();
        for (String key : new String[]{"userId", "nickname", "avatarUrl", "gender", "signature", "backgroundImageUrl", "readTotalTime"}) {
            vo.add(key, u.get(key));
        }
        vo.addProperty("followCount", following(id).size());
        vo.addProperty("followerCount", following.entrySet().stream().filter(e -> e.getValue().contains(id)).count());
        boolean iFollow = viewer != null && following(viewer).contains(id);
        vo.addProperty("follow", iFollow ? 1 : 0);
        vo.addProperty("eachFollow", iFollow && following(id).contains(viewer) ? 1 : 0);
        return vo;
    }

    private JsonObject userOf(JsonObject o) {
        return users.get(o.get("userId").getAsLong());
    }

    private String typeName(String type) {
        for (JsonElement t : seed.getAsJsonArray("bookTypes")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(type)) {
                return t.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** A book in list form (BookListVo and the other book beans: both "name" and "bookName" etc.). */
    JsonObject bookVo(JsonObject b) {
        JsonObject vo = new JsonObject();
        for (String key : new String[]{"bookId", "name", "authorId", "authorName", "imageUrl", "description",
                "wordCount", "popularity", "grade", "free", "finished"}) {
            vo.add(key, b.get(key));
        }
        // The lists show bookType as text ("author · type"), so it carries the category name.
        vo.addProperty("bookType", typeName(b.get("bookType").getAsString()));
        vo.add("bookName", b.get("name"));
        vo.add("bookImageUrl", b.get("imageUrl"));
        vo.addProperty("typeName", typeName(b.get("bookType").getAsString()));
        vo.addProperty("bookType", typeName(b.get("bookType").getAsString()));
        vo.add("users", b.get("hasReadCount"));
        return vo;
    }

    private List<JsonElement> bookVos(Predicate<JsonObject> filter) {
        return books.values().stream().filter(filter).map(this::bookVo).collect(Collectors.toList());
    }

    private List<JsonElement> bookVos(List<String> ids) {
        return ids.stream().map(books::get).filter(b -> b != null).map(this::bookVo).collect(Collectors.toList());
    }

    private JsonObject circleVo(JsonObject c) {
        String id = c.get("id").getAsString();
        JsonObject vo = new JsonObject();
        vo.addProperty("id", id);
        vo.add("name", c.get("name"));
        vo.add("description", c.get("description"));
        vo.addProperty("coverImageUrl", BASE + "img/circle" + id + ".png");
        vo.add("type", c.get("type"));
        vo.addProperty("typeName", circleTypeName(c.get("type").getAsString()));
        vo.addProperty("users", members.get(id).size());
        vo.addProperty("posts", posts.values().stream().filter(p -> id.equals(str(p, "circleId"))).count());
        return vo;
    }

    private String circleTypeName(String type) {
        for (JsonElement t : seed.getAsJsonArray("circleTypes")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(type)) {
                return t.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private List<JsonObject> usersOfCircle(String circleId) {
        circle(circleId);
        return members.get(circleId).stream().map(users::get).collect(Collectors.toList());
    }

    /** A post as SquareListVo / SquareDetailVo. */
    JsonObject postVo(JsonObject p, Long viewer) {
        String id = p.get("postId").getAsString();
        JsonObject author = userOf(p);
        JsonObject vo = new JsonObject();
        vo.addProperty("postId", id);
        vo.add("userId", p.get("userId"));
        vo.add("nickname", author.get("nickname"));
        vo.add("avatarUrl", author.get("avatarUrl"));
        vo.add("content", p.get("content"));
        vo.add("publishDate", p.get("publishDate"));
        vo.add("publishTime", p.get("publishDate"));
        Set<Long> liked = likes("post:" + id);
        vo.addProperty("likes", liked.size());
        vo.addProperty("like", viewer != null && liked.contains(viewer) ? 1 : 0);
        vo.addProperty("comments", postComments.values().stream().filter(c -> id.equals(str(c, "postId"))).count());
        vo.addProperty("views", postViews.getOrDefault(id, 0));
        vo.addProperty("followUser", viewer != null && following(viewer).contains(p.get("userId").getAsLong()) ? 1 : 0);
        String circleId = str(p, "circleId");
        if (circleId != null && circles.containsKey(circleId)) {
            vo.addProperty("circleId", circleId);
            vo.add("circle", circleVo(circles.get(circleId)));
        }
        String bookId = str(p, "bookId");
        if (bookId != null && books.containsKey(bookId)) {
            vo.add("book", bookVo(books.get(bookId)));
        }
        JsonArray images = new JsonArray();
        JsonArray attachments = new JsonArray();
        for (String image : list(p.get("images"))) {
            String url = image.startsWith("http") || image.startsWith(BASE) ? image : BASE + "img/" + image + ".png";
            images.add(url);
            JsonObject a = new JsonObject();
            a.addProperty("type", 1);
            a.addProperty("fileUrl", url);
            a.addProperty("imageWidth", 600);
            a.addProperty("imageHeight", 400);
            attachments.add(a);
        }
        String audio = str(p, "audioUrl");
        if (audio != null && !audio.isEmpty()) {
            vo.addProperty("audioUrl", audio);
            JsonObject a = new JsonObject();
            a.addProperty("type", 2);
            a.addProperty("fileUrl", audio);
            a.addProperty("mediaDuration", 0);
            attachments.add(a);
        }
        vo.add("imageList", images);
        vo.add("attachmentList", attachments);
        JsonArray tags = new JsonArray();
        for (String tag : list(p.get("tags"))) {
            JsonObject t = new JsonObject();
            t.addProperty("name", tag);
            t.addProperty("flowName", tag);
            tags.add(t);
        }
        vo.add("postTagList", tags);
        return vo;
    }

    private JsonObject atComment(String atId, Map<String, JsonObject> from) {
        JsonObject at = atId == null ? null : from.get(atId);
        if (at == null) {
            return null;
        }
        JsonObject vo = new JsonObject();
        vo.addProperty("commentId", atId);
        vo.add("userId", at.get("userId"));
        vo.add("nickName", userOf(at).get("nickname"));
        vo.add("nickname", userOf(at).get("nickname"));
        return vo;
    }

    /** A comment as ChildCommentListBean (and the common part of CommentListVo). */
    private JsonObject childVo(JsonObject c, Long viewer) {
        String id = c.get("commentId").getAsString();
        JsonObject author = userOf(c);
        JsonObject vo = new JsonObject();
        vo.addProperty("commentId", id);
        vo.add("postId", c.get("postId"));
        vo.add("userId", c.get("userId"));
        vo.add("nickname", author.get("nickname"));
        vo.add("avatarUrl", author.get("avatarUrl"));
        vo.add("userAvatar", author.get("avatarUrl"));
        vo.add("content", c.get("content"));
        vo.add("publishDate", c.get("publishDate"));
        Set<Long> liked = likes("postcomment:" + id);
        vo.addProperty("likes", liked.size());
        vo.addProperty("liked", viewer != null && liked.contains(viewer) ? 1 : 0);
        JsonObject at = atComment(str(c, "atCommentId"), postComments);
        if (at != null) {
            vo.add("atCmment", at);
        }
        return vo;
    }

    /** A top-level post comment as CommentListVo, with its first replies. */
    private JsonObject commentVo(JsonObject c, Long viewer) {
        JsonObject vo = childVo(c, viewer);
        List<JsonObject> children = children(c);
        vo.addProperty("comments", children.size());
        vo.add("childCommentList", array(children.stream().limit(3).map(ch -> childVo(ch, viewer)).collect(Collectors.toList())));
        return vo;
    }

    private List<JsonObject> topComments(JsonObject post) {
        String postId = post.get("postId").getAsString();
        return postComments.values().stream()
                .filter(c -> postId.equals(str(c, "postId")) && str(c, "parentCommentId") == null)
                .collect(Collectors.toList());
    }

    private List<JsonObject> children(JsonObject comment) {
        String id = comment.get("commentId").getAsString();
        return postComments.values().stream().filter(c -> id.equals(str(c, "parentCommentId"))).collect(Collectors.toList());
    }

    /** A book review as GradeVo / GradeVo2. */
    private JsonObject gradeVo(JsonObject g, Long viewer) {
        String id = g.get("gradeId").getAsString();
        JsonObject author = userOf(g);
        JsonObject vo = new JsonObject();
        vo.addProperty("gradeId", id);
        vo.add("bookId", g.get("bookId"));
        vo.add("userId", g.get("userId"));
        vo.add("nickname", author.get("nickname"));
        vo.add("avatarUrl", author.get("avatarUrl"));
        vo.add("content", g.get("content"));
        vo.add("createDate", g.get("createDate"));
        vo.add("gradeValue", g.get("gradeValue"));
        Set<Long> liked = likes("grade:" + id);
        vo.addProperty("likes", liked.size());
        vo.addProperty("like", viewer != null && liked.contains(viewer) ? 1 : 0);
        List<JsonObject> comments = gradeCommentsOf(g);
        vo.addProperty("comments", comments.size());
        JsonArray commentList = new JsonArray();
        for (JsonObject c : comments) {
            JsonObject item = new JsonObject();
            item.add("nickname", userOf(c).get("nickname"));
            item.add("content", c.get("content"));
            commentList.add(item);
        }
        vo.add("commentList", commentList);
        return vo;
    }

    private List<JsonObject> gradeCommentsOf(JsonObject grade) {
        String id = grade.get("gradeId").getAsString();
        return gradeComments.values().stream().filter(c -> id.equals(str(c, "gradeId"))).collect(Collectors.toList());
    }

    /** A comment on a review as CommentListVo. */
    private JsonObject gradeCommentVo(JsonObject c, Long viewer) {
        String id = c.get("commentId").getAsString();
        JsonObject author = userOf(c);
        JsonObject vo = new JsonObject();
        vo.addProperty("commentId", id);
        vo.add("gradeId", c.get("gradeId"));
        vo.add("userId", c.get("userId"));
        vo.add("nickname", author.get("nickname"));
        vo.add("avatarUrl", author.get("avatarUrl"));
        vo.add("userAvatar", author.get("avatarUrl"));
        vo.add("content", c.get("content"));
        vo.add("publishDate", c.get("publishDate"));
        Set<Long> liked = likes("gradecomment:" + id);
        vo.addProperty("likes", liked.size());
        vo.addProperty("liked", viewer != null && liked.contains(viewer) ? 1 : 0);
        JsonObject at = atComment(str(c, "atCommentId"), gradeComments);
        if (at != null) {
            vo.add("atCmment", at);
        }
        return vo;
    }

    // ------------------------------------------------------------------ login, account and user

    private JsonElement getCheckCode(JsonObject p) {
        String phone = required(p, "phoneNumber");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiException(1001, "手机号格式不正确");
        }
        String code = String.format("%04d", codes.nextInt(10000));
        issuedCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": check code " + code); // the stand-in for the text message
        return null;
    }

    /** The check code last sent to this phone and not yet used, as the user reads it from the "SMS". */
    public synchronized String sentCode(String phone) {
        return issuedCodes.get(phone);
    }

    private JsonElement login(JsonObject p) {
        String phone = required(p, "phoneNumber");
        String code = required(p, "code");
        if (!code.equals(issuedCodes.get(phone))) {
            throw new ApiException(1002, "验证码错误");
        }
        issuedCodes.remove(phone);
        return loginAs("phone:" + phone, "书友" + phone.substring(phone.length() - 4), phone);
    }

    /** Signs in the account behind key, creating it on first use, and issues a token. */
    private JsonElement loginAs(String key, String nickname, String phone) {
        Long id = logins.get(key);
        if (id == null) {
            id = Long.valueOf(newId());
            JsonObject u = new JsonObject();
            u.addProperty("userId", id);
            u.addProperty("phoneNumber", key.startsWith("phone:") ? phone : "");
            u.addProperty("nickname", nickname);
            u.addProperty("avatarUrl", BASE + "img/avatar.png");
            u.addProperty("gender", "");
            u.addProperty("signature", "");
            u.addProperty("backgroundImageUrl", "");
            u.addProperty("readTotalTime", 0);
            u.addProperty("weekTime", 0);
            u.addProperty("creditPoint", 0);
            u.addProperty("creditBalance", 0);
            users.put(id, u);
            logins.put(key, id);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, id);
        JsonObject vo = new JsonObject();
        vo.addProperty("token", token);
        vo.addProperty("expireDate", System.currentTimeMillis() + 30 * DAY);
        return vo;
    }

    /** The user that a token belongs to, or null. */
    public synchronized Long userOfToken(String token) {
        return tokens.get(token);
    }

    private JsonElement userInfo(long me) {
        JsonObject u = users.get(me);
        JsonObject info = new JsonObject();
        info.add("user", userVo(u, me));
        JsonObject vip = new JsonObject();
        Long until = vipUntil.get(me);
        boolean isVip = until != null && until > System.currentTimeMillis();
        vip.addProperty("vip", isVip ? 1 : 0);
        vip.addProperty("expireDate", isVip ? until : 0);
        info.add("vip", vip);
        JsonObject credit = new JsonObject();
        credit.add("creditBalance", u.get("creditBalance"));
        credit.addProperty("creditPoint", u.get("creditPoint").getAsString());
        info.add("credit", credit);
        return info;
    }

    /**
     * The credentials are fixed or counter-based placeholder strings, so they do not authorize an
     * upload to a real storage service, which issues working temporary keys.
     */
    private JsonElement uploadToken(long me) {
        JsonObject vo = new JsonObject();
        vo.addProperty("StatusCode", "200");
        vo.addProperty("AccessKeyId", "stub-key-" + me);
        vo.addProperty("AccessKeySecret", "stub-secret");
        vo.addProperty("SecurityToken", "stub-token-" + newId());
        vo.addProperty("Expiration", Instant.ofEpochMilli(System.currentTimeMillis() + 3600 * 1000).toString());
        return vo;
    }

    private JsonElement follow(long me, long target, boolean follow) {
        if (!users.containsKey(target)) {
            throw new ApiException(404, "用户不存在");
        }
        if (target == me) {
            throw new ApiException(1003, "不能关注自己");
        }
        if (follow) {
            if (following(me).add(target)) {
                notice(target, me, "FOLLOW", "USER", null, null);
                doneTasks.computeIfAbsent(me, k -> new HashSet<>()).add("follow");
            }
        } else {
            following(me).remove(target);
        }
        return null;
    }

    /** The users that user follows (type 1) or that follow the user (type 2). */
    private List<JsonObject> followsOrFans(long user, int type) {
        found(users.get(user), "用户");
        return (type == 2 ? following.entrySet().stream().filter(e -> e.getValue().contains(user)).map(Map.Entry::getKey)
                : following(user).stream()).map(users::get).collect(Collectors.toList());
    }

    private void notice(long receiver, long sender, String action, String targetType, String postId, String commentId) {
        if (receiver == sender) {
            return;
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", newId());
        n.addProperty("receiver", receiver);
        n.addProperty("sender", sender);
        n.addProperty("action", action);
        n.addProperty("targetType", targetType);
        n.addProperty("postId", postId);
        n.addProperty("commentId", commentId);
        n.addProperty("createDate", System.currentTimeMillis());
        n.addProperty("read", false);
        notices.add(0, n);
    }

    private List<JsonObject> noticesOf(long me, String action) {
        return notices.stream().filter(n -> n.get("receiver").getAsLong() == me
                && (action == null || action.equals(n.get("action").getAsString()))).collect(Collectors.toList());
    }

    /** Notices of the user as UserNoticeList: FOLLOW, COMMENT or LIKE. */
    private JsonElement usernotice(long me, JsonObject p) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject n : noticesOf(me, str(p, "action"))) {
            long sender = n.get("sender").getAsLong();
            JsonObject vo = new JsonObject();
            vo.add("id", n.get("id"));
            vo.add("createDate", n.get("createDate"));
            vo.add("targetType", n.get("targetType"));
            vo.add("action", n.get("action"));
            JsonObject senderUser = userVo(users.get(sender), me);
            vo.add("senderUser", senderUser);
            JsonObject follow = new JsonObject();
            follow.addProperty("followed", following(me).contains(sender) ? 1 : 0);
            vo.add("follow", follow);
            String postId = str(n, "postId");
            if (postId != null) {
                JsonObject post = new JsonObject();
                JsonObject stored = posts.get(postId);
                post.addProperty("id", postId);
                post.addProperty("deleted", stored == null);
                List<String> images = stored == null ? new ArrayList<>() : list(stored.get("images"));
                post.addProperty("attachmentType", images.isEmpty() ? 0 : 1);
                if (!images.isEmpty()) {
                    post.add("coverImage", postVo(stored, me).getAsJsonArray("imageList").get(0));
                }
                if (stored != null) {
                    post.add("content", stored.get("content"));
                }
                vo.add("post", post);
            }
            String commentId = str(n, "commentId");
            if (commentId != null) {
                JsonObject comment = new JsonObject();
                JsonObject stored = postComments.get(commentId);
                comment.addProperty("commentId", commentId);
                comment.addProperty("deleted", stored == null ? 1 : 0);
                comment.addProperty("content", stored == null ? "" : stored.get("content").getAsString());
                vo.add("comment", comment);
            }
            list.add(vo);
        }
        return page(list, p);
    }

    private JsonElement usernoticeread(long me, String action) {
        if (action != null) {
            noticesOf(me, action).forEach(n -> n.addProperty("read", true));
            return null;
        }
        JsonObject reads = new JsonObject();
        reads.addProperty("followUnReads", unread(me, "FOLLOW"));
        reads.addProperty("likeUnReads", unread(me, "LIKE"));
        reads.addProperty("commentUnReads", unread(me, "COMMENT"));
        return reads;
    }

    private long unread(long me, String action) {
        return noticesOf(me, action).stream().filter(n -> !n.get("read").getAsBoolean()).count();
    }

    // ------------------------------------------------------------------ books, catalogue and search

    private JsonElement banners(String channelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("channelId").getAsString().equals(channelId)) {
                JsonObject vo = b.deepCopy();
                vo.addProperty("bookCount", 1);
                out.add(vo);
            }
        }
        return out;
    }

    private List<JsonObject> bookLists(Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("bookLists")) {
            if (filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The channel's book lists as NewBookBean, each with its first batch of books. */
    private JsonElement bookListAll(String channelId) {
        JsonArray out = new JsonArray();
        for (JsonObject l : bookLists(l -> l.get("channelId").getAsString().equals(channelId))) {
            JsonObject vo = new JsonObject();
            vo.add("bookListId", l.get("bookListId"));
            vo.add("bookListName", l.get("bookListName"));
            vo.add("styleType", l.get("styleType"));
            List<String> ids = idsOf(l, "bookIds");
            vo.add("bookList", array(bookVos(ids.subList(0, Math.min(ids.size(), l.get("pageSize").getAsInt())))));
            out.add(vo);
        }
        return out;
    }

    /**
     * The next batch of the book list: the books after the last one now shown, leaving out those on screen,
     * starting again from the top at the end of the list.
     */
    private JsonElement change(String bookListId, String shownIds) {
        List<JsonObject> found = bookLists(l -> l.get("bookListId").getAsString().equals(bookListId));
        JsonObject l = found(found.isEmpty() ? null : found.get(0), "书单");
        List<String> ids = idsOf(l, "bookIds");
        Set<String> shown = new HashSet<>(shownIds == null ? new ArrayList<>() : list(new JsonPrimitive(shownIds)));
        int size = Math.min(ids.size(), l.get("pageSize").getAsInt());
        int last = -1;
        for (int i = 0; i < ids.size(); i++) {
            if (shown.contains(ids.get(i))) {
                last = i;
            }
        }
        List<String> batch = new ArrayList<>();
        for (int k = 1; k <= ids.size() && batch.size() < size; k++) {
            String id = ids.get((last + k) % ids.size());
            if (!shown.contains(id)) {
                batch.add(id);
            }
        }
        for (int k = 1; k <= ids.size() && batch.size() < size; k++) {
            String id = ids.get((last + k) % ids.size());
            if (!batch.contains(id)) {
                batch.add(id);
            }
        }
        return array(bookVos(batch));
    }

    /** Categories of the channel as BookBannerList. */
    private JsonElement bookTypes(String channelId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("bookTypes")) {
            JsonObject t = e.getAsJsonObject();
            if (channelId == null || t.get("channelId").getAsString().equals(channelId)) {
                String id = t.get("id").getAsString();
                List<JsonObject> ofType = books.values().stream().filter(b -> b.get("bookType").getAsString().equals(id)).collect(Collectors.toList());
                JsonObject vo = new JsonObject();
                vo.addProperty("id", id);
                vo.add("name", t.get("name"));
                vo.addProperty("bookCount", ofType.size());
                vo.add("previewImageUrl", ofType.isEmpty() ? new JsonPrimitive("") : ofType.get(0).get("imageUrl"));
                out.add(vo);
            }
        }
        return out;
    }

    /** type 10001 popularity, 10002 finished, 10003 most searched, 10004 best rated, 10005 most collected. */
    private JsonElement ranking(JsonObject p) {
        String channelId = str(p, "channelId");
        int type = intParam(p, "type", 10001);
        String key = type == 10003 ? "searchCount" : type == 10004 ? "grade" : type == 10005 ? "hasShelfCount" : "hasReadCount";
        List<JsonElement> list = books.values().stream()
                .filter(b -> channelId == null || b.get("channelId").getAsString().equals(channelId))
                .filter(b -> type != 10002 || b.get("finished").getAsInt() == 10001)
                .sorted(Comparator.comparingDouble((JsonObject b) -> b.get(key).getAsDouble()).reversed())
                .map(this::bookVo).collect(Collectors.toList());
        return page(list, p);
    }

    private JsonElement search(JsonObject p) {
        String keyword = required(p, "keyword").trim().toLowerCase();
        searchCounts.merge(keyword, 1, Integer::sum);
        return page(bookVos(b -> (b.get("name").getAsString() + " " + b.get("authorName").getAsString() + " "
                + typeName(b.get("bookType").getAsString()) + " " + b.get("description").getAsString())
                .toLowerCase().contains(keyword)), p);
    }

    /** The most searched keywords first, as SearchHotVo. */
    private JsonElement searchHot() {
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(searchCounts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> e : sorted.subList(0, Math.min(10, sorted.size()))) {
            JsonObject vo = new JsonObject();
            vo.addProperty("id", String.valueOf(out.size() + 1));
            vo.addProperty("name", e.getKey());
            vo.addProperty("keyword", e.getKey());
            vo.addProperty("count", e.getValue());
            out.add(vo);
        }
        return out;
    }

    private JsonElement cards() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("cards")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.add("type", c.get("type"));
            vo.add("title", c.get("title"));
            vo.add("description", c.get("description"));
            vo.add("bookList", array(bookVos(idsOf(c, "bookIds"))));
            out.add(vo);
        }
        return out;
    }

    /** Reading preferences as PreferenceBean: the categories of each channel. */
    private JsonElement tagList() {
        JsonArray out = new JsonArray();
        for (String channelId : new String[]{"10001", "10002"}) {
            JsonObject vo = new JsonObject();
            vo.addProperty("channelId", channelId);
            JsonArray types = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("bookTypes")) {
                if (e.getAsJsonObject().get("channelId").getAsString().equals(channelId)) {
                    JsonObject t = new JsonObject();
                    t.add("id", e.getAsJsonObject().get("id"));
                    t.add("name", e.getAsJsonObject().get("name"));
                    t.addProperty("checked", false);
                    types.add(t);
                }
            }
            vo.add("bookTypeList", types);
            out.add(vo);
        }
        return out;
    }

    /** BookDetailVo. */
    private JsonElement bookDetail(JsonObject b, Long me) {
        String id = b.get("bookId").getAsString();
        JsonObject vo = bookVo(b);
        JsonArray chapters = b.getAsJsonArray("chapters");
        JsonObject lastChapter = chapters.get(chapters.size() - 1).getAsJsonObject();
        boolean onShelf = me != null && shelf(me).containsKey(id);
        vo.addProperty("type", b.get("bookType").getAsString());
        vo.addProperty("favorited", onShelf ? 1 : 0);
        vo.addProperty("hasShelf", onShelf ? "1" : "0");
        vo.add("hasReadCount", b.get("hasReadCount"));
        List<JsonObject> readers = shelves.entrySet().stream().filter(e -> e.getValue().containsKey(id))
                .map(e -> users.get(e.getKey())).filter(u -> u != null).collect(Collectors.toList());
        vo.addProperty("hasShelfCount", b.get("hasShelfCount").getAsInt() + readers.size());
        vo.add("lastUpdateTime", b.get("lastUpdateTime"));
        vo.addProperty("chapterCount", chapters.size());
        vo.addProperty("wordNumber", b.get("wordCount").getAsInt() / 10000 + "万字");
        vo.addProperty("gradeValue", (int) Math.round(grades.values().stream()
                .filter(g -> id.equals(str(g, "bookId"))).mapToInt(g -> g.get("gradeValue").getAsInt()).average().orElse(0)));
        vo.addProperty("hot", b.get("popularity").getAsString());
        vo.add("lastUpdateChapterId", lastChapter.get("chapterId"));
        vo.add("lastUpdateChapterName", lastChapter.get("name"));
        vo.add("lastChapterName", lastChapter.get("name"));
        vo.addProperty("fileFormat", "txt");
        vo.addProperty("status", b.get("finished").getAsInt() == 10001 ? "完结" : "连载");
        vo.add("userList", array(readers.stream().limit(5).map(u -> userVo(u, me)).collect(Collectors.toList())));
        JsonArray tags = new JsonArray();
        for (String tag : list(b.get("tags"))) {
            JsonObject t = new JsonObject();
            t.addProperty("tagId", String.valueOf(tags.size() + 1));
            t.addProperty("flowName", tag);
            tags.add(t);
        }
        vo.add("tagList", tags);
        return vo;
    }

    // ------------------------------------------------------------------ chapters and content

    /** BookChapterVo (listening) or, for the reader, BookChapterBean. */
    private JsonElement chapters(JsonObject b, boolean forReader) {
        JsonArray out = new JsonArray();
        for (JsonElement e : b.getAsJsonArray("chapters")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject vo = new JsonObject();
            vo.add("chapterId", c.get("chapterId"));
            vo.add("name", c.get("name"));
            if (forReader) {
                vo.add("bookId", b.get("bookId"));
            }
            out.add(vo);
        }
        return out;
    }

    /** The address of the chapter's text. */
    private JsonElement content(JsonObject p) {
        String bookId = required(p, "bookId");
        String chapterId = required(p, "chapterId");
        found(chapterText(bookId, chapterId), "章节");
        return new JsonPrimitive(BASE + "content/" + bookId + "/" + chapterId);
    }

    synchronized String chapterText(String bookId, String chapterId) {
        JsonObject b = books.get(bookId);
        if (b != null) {
            for (JsonElement e : b.getAsJsonArray("chapters")) {
                if (e.getAsJsonObject().get("chapterId").getAsString().equals(chapterId)) {
                    return e.getAsJsonObject().get("content").getAsString();
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ shelf

    private JsonElement favorite(long me, String bookId) {
        book(bookId);
        shelf(me).putIfAbsent(bookId, System.currentTimeMillis());
        doneTasks.computeIfAbsent(me, k -> new HashSet<>()).add("shelf");
        return null;
    }

    private JsonElement unfavorite(long me, List<String> bookIds) {
        bookIds.forEach(shelf(me)::remove);
        return null;
    }

    /** The user's collection as CollectVo, newest first. */
    private JsonElement favorites(long me, JsonObject p) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(shelf(me).entrySet());
        List<JsonElement> list = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            Map.Entry<String, Long> e = entries.get(i);
            JsonObject vo = new JsonObject();
            vo.addProperty("id", e.getKey());
            vo.addProperty("type", 1);
            vo.addProperty("ownerId", me);
            vo.addProperty("ownerType", 1);
            vo.addProperty("createDate", e.getValue());
            vo.add("book", bookVo(books.get(e.getKey())));
            list.add(vo);
        }
        return page(list, p);
    }

    /** Shelf rows as BookStackVo. */
    private JsonElement shelfVos(long user, List<String> bookIds) {
        JsonArray out = new JsonArray();
        for (String id : bookIds) {
            JsonObject b = books.get(id);
            JsonObject vo = new JsonObject();
            vo.addProperty("bookId", Long.parseLong(id));
            vo.addProperty("userId", user);
            vo.add("bookName", b.get("name"));
            vo.add("bookImageUrl", b.get("imageUrl"));
            vo.addProperty("orderNumber", out.size());
            vo.addProperty("delete", false);
            vo.addProperty("history", false);
            Long added = user == 0 ? null : shelf(user).get(id);
            vo.addProperty("lastReadDate", added == null ? 0 : added);
            out.add(vo);
        }
        return out;
    }

    private JsonElement vipfree(long me) {
        if (vipUntil.containsKey(me)) {
            throw new ApiException(1004, "您已领取过会员");
        }
        vipUntil.put(me, System.currentTimeMillis() + 7 * DAY);
        return null;
    }

    // ------------------------------------------------------------------ reviews

    private JsonElement gradeList(JsonObject p, Long me) {
        String bookId = required(p, "bookId");
        Comparator<JsonObject> order = "hot".equals(str(p, "orderFiled"))
                ? Comparator.comparingInt((JsonObject g) -> likes("grade:" + g.get("gradeId").getAsString()).size()).reversed()
                : Comparator.comparingLong((JsonObject g) -> g.get("createDate").getAsLong()).reversed();
        return page(grades.values().stream().filter(g -> bookId.equals(str(g, "bookId"))).sorted(order)
                .map(g -> gradeVo(g, me)).collect(Collectors.toList()), p);
    }

    private JsonElement publishGrade(long me, JsonObject p) {
        String bookId = book(required(p, "bookId")).get("bookId").getAsString();
        JsonObject g = new JsonObject();
        String id = newId();
        g.addProperty("gradeId", id);
        g.addProperty("bookId", bookId);
        g.addProperty("userId", me);
        g.addProperty("gradeValue", Math.max(1, Math.min(10, intParam(p, "gradeValue", 10)))); // ten points, two a star
        g.addProperty("content", required(p, "content"));
        g.addProperty("createDate", System.currentTimeMillis());
        grades.put(id, g);
        return null;
    }

    private JsonElement gradeComment(long me, JsonObject grade, JsonObject p) {
        JsonObject c = new JsonObject();
        String id = newId();
        c.addProperty("commentId", id);
        c.add("gradeId", grade.get("gradeId"));
        c.addProperty("userId", me);
        c.addProperty("content", required(p, "content"));
        c.addProperty("atCommentId", str(p, "atCommentId"));
        c.addProperty("publishDate", System.currentTimeMillis());
        gradeComments.put(id, c);
        return null;
    }

    private JsonElement like(String prefix, JsonObject item, long me, boolean like) {
        String id = prefix.startsWith("grade:") ? item.get("gradeId").getAsString() : item.get("commentId").getAsString();
        if (like) {
            likes(prefix + id).add(me);
        } else {
            likes(prefix + id).remove(me);
        }
        return null;
    }

    // ------------------------------------------------------------------ square

    private JsonElement circleTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("circleTypes")) {
            out.add(e.getAsJsonObject().deepCopy());
        }
        return out;
    }

    /** Circles as CircleListVo: of a type, of a book, or those a user joined. */
    private JsonElement circleList(JsonObject p) {
        String typeId = str(p, "typeId");
        String bookId = str(p, "bookId");
        String userId = str(p, "userId");
        List<JsonElement> list = circles.values().stream()
                .filter(c -> typeId == null || c.get("type").getAsString().equals(typeId))
                .filter(c -> bookId == null || idsOf(c, "bookIds").contains(bookId))
                .filter(c -> userId == null || members.get(c.get("id").getAsString()).contains((long) Double.parseDouble(userId)))
                .map(this::circleVo).collect(Collectors.toList());
        return page(list, p);
    }

    private List<JsonObject> postsNewestFirst() {
        List<JsonObject> list = new ArrayList<>(posts.values());
        list.sort(Comparator.comparingLong((JsonObject x) -> x.get("publishDate").getAsLong()).reversed());
        return list;
    }

    /**
     * The recommendation feed of a device as RecommendBean: posts (102) with a circle card (101) after every
     * third post. Each call gives the next 6 items; after the end one empty answer, then it starts over.
     */
    private JsonElement posthomerec(JsonObject p, Long me) {
        List<JsonObject> feed = new ArrayList<>();
        List<JsonObject> cards = circles.values().stream().filter(c -> !"7".equals(c.get("type").getAsString())).collect(Collectors.toList());
        int card = 0;
        for (JsonObject post : postsNewestFirst()) {
            JsonObject item = new JsonObject();
            item.addProperty("id", "post" + post.get("postId").getAsString());
            item.addProperty("homeRecTypeEnum", 102);
            item.add("post", postVo(post, me));
            feed.add(item);
            if (feed.size() % 4 == 3 && card < cards.size()) {
                feed.add(circleCard(cards.get(card++), me));
            }
        }
        String device = String.valueOf(str(p, "deviceId"));
        int from = recommendCursor.getOrDefault(device, 0);
        List<JsonObject> batch = feed.subList(Math.min(from, feed.size()), Math.min(from + 6, feed.size()));
        recommendCursor.put(device, batch.isEmpty() ? 0 : from + batch.size());
        return array(new ArrayList<>(batch));
    }

    /** A circle as bean.square.CircleBean with its latest posts (CircleItemList type 101) and books (102). */
    private JsonObject circleCard(JsonObject c, Long me) {
        String id = c.get("id").getAsString();
        JsonObject circle = circleVo(c);
        JsonArray items = new JsonArray();
        postsNewestFirst().stream().filter(x -> id.equals(str(x, "circleId"))).limit(2).forEach(x -> {
            JsonObject item = new JsonObject();
            item.addProperty("type", 101);
            item.add("post", postVo(x, me));
            items.add(item);
        });
        for (String bookId : idsOf(c, "bookIds").subList(0, Math.min(2, idsOf(c, "bookIds").size()))) {
            JsonObject book = bookVo(books.get(bookId));
            book.add("userList", array(members.get(id).stream().limit(3).map(u -> userVo(users.get(u), me)).collect(Collectors.toList())));
            JsonObject item = new JsonObject();
            item.addProperty("type", 102);
            item.add("book", book);
            items.add(item);
        }
        circle.add("itemList", items);
        JsonObject rec = new JsonObject();
        rec.addProperty("id", "circle" + id);
        rec.addProperty("homeRecTypeEnum", 101);
        rec.add("circle", circle);
        return rec;
    }

    /**
     * Posts as SquareBean, filtered by circleId, bookId, userId, isFollow=1 (only users the caller follows) and
     * lastDate (published no later than); orderFiled "hot" sorts by likes, else newest first.
     */
    private JsonElement postlist(JsonObject p, Long me) {
        String circleId = str(p, "circleId");
        String bookId = str(p, "bookId");
        String userId = str(p, "userId");
        boolean onlyFollowed = intParam(p, "isFollow", 0) == 1;
        long lastDate = p.has("lastDate") ? (long) Double.parseDouble(str(p, "lastDate")) : Long.MAX_VALUE;
        if (onlyFollowed) {
            auth(me);
        }
        List<JsonObject> list = postsNewestFirst().stream()
                .filter(x -> circleId == null || circleId.equals(str(x, "circleId")))
                .filter(x -> bookId == null || bookId.equals(str(x, "bookId")))
                .filter(x -> userId == null || x.get("userId").getAsLong() == (long) Double.parseDouble(userId))
                .filter(x -> !onlyFollowed || following(me).contains(x.get("userId").getAsLong()))
                .filter(x -> x.get("publishDate").getAsLong() <= lastDate)
                .collect(Collectors.toList());
        if ("hot".equals(str(p, "orderFiled"))) {
            list.sort(Comparator.comparingInt((JsonObject x) -> likes("post:" + x.get("postId").getAsString()).size()).reversed());
        }
        return page(list.stream().map(x -> postVo(x, me)).collect(Collectors.toList()), p);
    }

    private JsonElement publish(long me, JsonObject p) {
        String content = str(p, "content");
        List<String> images = new ArrayList<>();
        for (String image : list(p.get("imageUrlList"))) {
            images.add(image.startsWith("http") ? image : BASE + (image.startsWith("/") ? image.substring(1) : image));
        }
        if ((content == null || content.trim().isEmpty()) && images.isEmpty()) {
            throw new ApiException(1005, "内容不能为空");
        }
        JsonObject post = new JsonObject();
        String id = newId();
        post.addProperty("postId", id);
        post.addProperty("userId", me);
        post.addProperty("circleId", str(p, "circleId") == null ? null : number(str(p, "circleId")));
        post.addProperty("bookId", str(p, "bookId"));
        post.addProperty("content", content == null ? "" : content);
        post.add("images", array(images.stream().map(JsonPrimitive::new).collect(Collectors.toList())));
        JsonArray tags = new JsonArray();
        JsonElement tagList = p.get("postTagList");
        if (tagList != null && tagList.isJsonArray()) {
            for (JsonElement t : tagList.getAsJsonArray()) {
                tags.add(t.isJsonObject() ? str(t.getAsJsonObject(), "name") : t.getAsString());
            }
        }
        post.add("tags", tags);
        String audio = str(p, "audioUrl");
        post.addProperty("audioUrl", audio == null || audio.isEmpty() || audio.startsWith("http") ? audio
                : BASE + (audio.startsWith("/") ? audio.substring(1) : audio));
        post.addProperty("publishDate", System.currentTimeMillis());
        posts.put(id, post);
        doneTasks.computeIfAbsent(me, k -> new HashSet<>()).add("post");
        return postVo(post, me);
    }

    private JsonElement comment(long me, JsonObject post, JsonObject p) {
        String postId = post.get("postId").getAsString();
        String parentId = str(p, "parentCommentId");
        String atId = "0".equals(str(p, "atCommentId")) ? null : str(p, "atCommentId"); // 0: on the post itself
        JsonObject at = atId == null ? null : postComment(atId);
        if (at != null && !postId.equals(str(at, "postId"))) {
            throw new ApiException(400, "评论不属于该动态");
        }
        if (parentId == null && at != null) {
            parentId = str(at, "parentCommentId") != null ? str(at, "parentCommentId") : atId;
        }
        if (parentId != null) {
            postComment(parentId);
        }
        JsonObject c = new JsonObject();
        String id = newId();
        c.addProperty("commentId", id);
        c.addProperty("postId", postId);
        c.addProperty("userId", me);
        c.addProperty("parentCommentId", parentId);
        c.addProperty("atCommentId", atId);
        c.addProperty("content", required(p, "content"));
        c.addProperty("publishDate", System.currentTimeMillis());
        postComments.put(id, c);
        notice(post.get("userId").getAsLong(), me, "COMMENT", "POST", postId, id);
        if (at != null && at.get("userId").getAsLong() != post.get("userId").getAsLong()) {
            notice(at.get("userId").getAsLong(), me, "COMMENT", "COMMENT", postId, id);
        }
        doneTasks.computeIfAbsent(me, k -> new HashSet<>()).add("comment");
        return commentVo(c, me);
    }

    private JsonElement deletePost(long me, String postId) {
        JsonObject post = post(postId);
        if (post.get("userId").getAsLong() != me) {
            throw new ApiException(403, "只能删除自己的动态");
        }
        posts.remove(postId);
        postComments.values().removeIf(c -> postId.equals(str(c, "postId")));
        return null;
    }

    private JsonElement deleteComment(long me, String commentId) {
        JsonObject c = postComment(commentId);
        JsonObject post = posts.get(c.get("postId").getAsString());
        if (c.get("userId").getAsLong() != me && (post == null || post.get("userId").getAsLong() != me)) {
            throw new ApiException(403, "只能删除自己的评论");
        }
        postComments.remove(commentId);
        postComments.values().removeIf(x -> commentId.equals(str(x, "parentCommentId")));
        return null;
    }

    private JsonElement likePost(long me, JsonObject post, boolean like) {
        String id = post.get("postId").getAsString();
        if (like) {
            if (likes("post:" + id).add(me)) {
                notice(post.get("userId").getAsLong(), me, "LIKE", "POST", id, null);
            }
        } else {
            likes("post:" + id).remove(me);
        }
        return null;
    }

    private JsonElement likeComment(long me, JsonObject c, boolean like) {
        String id = c.get("commentId").getAsString();
        if (like) {
            if (likes("postcomment:" + id).add(me)) {
                notice(c.get("userId").getAsLong(), me, "LIKE", "COMMENT", str(c, "postId"), id);
            }
        } else {
            likes("postcomment:" + id).remove(me);
        }
        return null;
    }

    private JsonElement postaction(JsonObject post, String action) {
        if (action.startsWith("VIEW")) {
            postViews.merge(post.get("postId").getAsString(), 1, Integer::sum);
        }
        return null;
    }

    // ------------------------------------------------------------------ sign-in, tasks, credit, feedback

    /** Consecutive signed days ending the day before the given day. */
    private int streakBefore(long me, long day) {
        Set<Long> days = signDays.computeIfAbsent(me, k -> new HashSet<>());
        int n = 0;
        while (days.contains(day - 1 - n)) {
            n++;
        }
        return n;
    }

    private static int pointsFor(int streakBefore) {
        return 5 + Math.min(streakBefore, 6);
    }

    /** SignInfoVo: creditPoint is what today's sign-in gives (or gave). */
    private JsonObject signInfo(long me) {
        long today = LocalDate.now().toEpochDay();
        Set<Long> days = signDays.computeIfAbsent(me, k -> new HashSet<>());
        int before = streakBefore(me, today);
        JsonObject vo = new JsonObject();
        vo.addProperty("todaySignIn", days.contains(today) ? 1 : 0);
        vo.addProperty("lastSignDate", days.stream().mapToLong(d -> d * DAY).max().orElse(0));
        vo.addProperty("beforeSignCount", before);
        vo.addProperty("creditPoint", pointsFor(before));
        return vo;
    }

    private JsonElement signin(long me) {
        long today = LocalDate.now().toEpochDay();
        Set<Long> days = signDays.computeIfAbsent(me, k -> new HashSet<>());
        if (days.contains(today)) {
            throw new ApiException(1006, "今日已签到");
        }
        int points = pointsFor(streakBefore(me, today));
        days.add(today);
        JsonObject u = users.get(me);
        u.addProperty("creditPoint", u.get("creditPoint").getAsInt() + points);
        JsonObject record = new JsonObject();
        record.addProperty("content", "每日签到");
        record.addProperty("type", 1);
        record.addProperty("value", "+" + points);
        record.addProperty("create_date", System.currentTimeMillis());
        credits.computeIfAbsent(me, k -> new ArrayList<>()).add(0, record);
        return signInfo(me);
    }

    /** TaskBean groups; a task is finished once its action was done (today's sign-in for "signin"). */
    private JsonElement taskcenter(Long me) {
        Set<String> done = new HashSet<>(me == null ? new HashSet<>() : doneTasks.getOrDefault(me, new HashSet<>()));
        if (me != null && signDays.getOrDefault(me, new HashSet<>()).contains(LocalDate.now().toEpochDay())) {
            done.add("signin");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("tasks")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            boolean all = true;
            for (JsonElement child : group.getAsJsonArray("childTaskList")) {
                boolean finished = done.contains(child.getAsJsonObject().get("keyId").getAsString());
                child.getAsJsonObject().addProperty("finished", finished ? 1 : 0);
                child.getAsJsonObject().add("parent", group.get("id"));
                all &= finished;
            }
            group.addProperty("finished", all ? 1 : 0);
            group.addProperty("creditPoint", 0);
            out.add(group);
        }
        return out;
    }

    private JsonElement feedback(Long me, JsonObject p) {
        JsonObject f = p.deepCopy();
        required(p, "content");
        f.addProperty("receivedFrom", me == null ? 0 : me);
        f.addProperty("createDate", System.currentTimeMillis());
        feedbacks.add(f);
        return null;
    }

    /** Adds a line to a user's balance records as the backend's own bookkeeping would (the app pays nothing); for tests. */
    public synchronized void recordBalance(long userId, String content, String value) {
        JsonObject record = new JsonObject();
        record.addProperty("content", content);
        record.addProperty("type", value.startsWith("-") ? 2 : 1);
        record.addProperty("value", value);
        record.addProperty("create_date", System.currentTimeMillis());
        balances.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, record);
    }

    /** Feedback received so far (for tests). */
    public synchronized List<JsonObject> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    private JsonElement versionInfo() {
        JsonObject vo = new JsonObject();
        vo.add("android", seed.getAsJsonObject("version").deepCopy());
        return vo;
    }

    /** Publishes a new Android version: getVersionInfo offers it and /download/ serves its apk. */
    public synchronized void publishVersion(int versionCode, String versionName) {
        JsonObject v = seed.getAsJsonObject("version");
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", versionName);
        v.addProperty("downloadUrl", BASE + "download/tornenor-" + versionCode + ".apk");
    }

    /**
     * The apk behind a download file name of the current version (a zip that names the version), or null.
     */
    synchronized byte[] apk(String file) {
        JsonObject v = seed.getAsJsonObject("version");
        if (!v.get("downloadUrl").getAsString().equals(BASE + "download/" + file)) {
            return null;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write((v.get("versionCode") + " " + v.get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
