/*
 * Holds the data for a social share, such as its type, text, media addresses, mini-program fields
 * and the WeChat scenes to target, and checks that data before it is sent. checkParams checks the
 * fields that each share type needs, checkScenes checks scene ids, and checkArgs checks the title,
 * description, image and link set. Each check returns a Chinese message for the first failure, or
 * null when the data passes. getSharePlatformType turns a WeChat scene id into a Platform value.
 * Beans are passed between components as a Parcel, so writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.tornenor.client.social;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tornenor.client.util.Platform;

import java.io.Serializable;

/**
 * The SHARE_TYPE_* constants are the only type values that checkParams accepts. The type field
 * starts at TYPE_WEB, which is 0, and none of those constants match it.
 */
public class ShareBean implements Serializable, Parcelable {

    /**
     * 文字
     */
    public static final int SHARE_TYPE_TEXT = 1;
    /**
     * 图片
     */
    public static final int SHARE_TYPE_IMAGE = 2;
    /**
     * 音乐
     */
    public static final int SHARE_TYPE_MUSIC = 3;
    /**
     * 视频
     */
    public static final int SHARE_TYPE_VIDEO = 4;
    /**
     * 网页
     */
    public static final int SHARE_TYPE_WEB = 5;
    /**
     * 小程序
     */
    public static final int SHARE_TYPE_MINI_APP = 6;

    /**
     * TYPE_WEB and TYPE_IMG are numbered apart from SHARE_TYPE_*, and TYPE_WEB is only used here
     * as the starting value of type.
     */
    public static final int TYPE_WEB = 0;
    public static final int TYPE_IMG = 1;

    private static final long serialVersionUID = 1L;

    /**
     * checkArgs reads title, description, img and url. checkParams also needs title and
     * description for music, video, web and mini-program shares.
     */
    private String title;
    private String description;
    private String img;
    private String url;
    /**
     * 分享类型
     */
    private int type = TYPE_WEB;
    /**
     * 图片地址
     */
    private ImageTarget imageTarget;
    private ImageTarget iconTarget;

    /**
     * 微信分享到场景
     * [SendMessageToWX.Req.WXSceneSession : 聊天界面]
     * [SendMessageToWX.Req.WXSceneTimeline : 朋友圈]
     * [SendMessageToWX.Req.WXSceneFavorite : 微信收藏]
     */
    private int[] scenes;
    /**
     * writeToParcel works out this value again from scenes and writes it before the array, so the
     * Parcel constructor knows whether to allocate an array and how large to make it.
     */
    private int scenesLength;
    private byte[] thumb;
    private int thumbResId;
    /**
     * 文字
     */
    private String text;
    /**
     * 缩略图url
     */
    private String thumbImageUrl;
    /**
     * 原图url
     */
    private String imageUrl;
    /**
     * 音频url
     */
    private String musicUrl;
    /**
     * 音频数据流url
     */
    private String musicDataUrl;
    /**
     * 视频url
     */
    private String videoUrl;
    /**
     * 网页url
     */
    private String webpageUrl;

    //--------------------------------------小程序----------------------------------------//

    /**
     * 小程序原始id
     */
    private String userName;
    /**
     * 小程序页面路径
     */
    private String path;
    /**
     * 小程序节点 高清大图 图片地址
     */
    private String thumbDataUrl;

    /**
     * When set, the client picks the WeChat platform from scenes or a picker. When clear, it
     * shares straight to the platform its caller gives. It crosses the Parcel as the int 1 or 0.
     */
    private boolean isWxShare;
    /**
     * Holds the raw int read from the Parcel, before it is turned into isWxShare.
     */
    private int isWxShareIndex;

    public int getThumbResId() {
        return thumbResId;
    }

    public void setThumbResId(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

    /**
     * Checks run in a fixed order for the current type, so only the first missing field is
     * reported. TextUtils.isEmpty treats both null and "" as missing. Example: type SHARE_TYPE_WEB
     * with title "A", description "B" and webpageUrl null returns "web分享缺少网页地址". A null result
     * means the bean passes.
     */
    public String checkParams() {
        switch (type) {
            case SHARE_TYPE_TEXT:
                if (TextUtils.isEmpty(text)) {
                    return "文字分享缺少文案";
                }
                break;
            case SHARE_TYPE_IMAGE:
                if (TextUtils.isEmpty(imageUrl)) {
                    return "图片分享缺少地址";
                }
                break;
            case SHARE_TYPE_MUSIC:
                if (TextUtils.isEmpty(title)) {
                    return "音乐分享缺少title";
                }
                if (TextUtils.isEmpty(description)) {
                    return "音乐分享缺少描述";
                }
                if (TextUtils.isEmpty(musicUrl)) {
                    return "音乐分享缺少音乐地址";
                }
                if (TextUtils.isEmpty(musicDataUrl)) {
                    return "音乐分享缺少音乐数据地址";
                }
                break;
            case SHARE_TYPE_VIDEO:
                if (TextUtils.isEmpty(title)) {
                    return "视频分享缺少title";
                }
                if (TextUtils.isEmpty(description)) {
                    return "视频分享缺少描述";
                }
                if (TextUtils.isEmpty(videoUrl)) {
                    return "视频分享缺少视频地址";
                }
                break;
            case SHARE_TYPE_WEB:
                if (TextUtils.isEmpty(title)) {
                    return "web分享缺少title";
                }
                if (TextUtils.isEmpty(description)) {
                    return "web分享缺少描述";
                }
                if (TextUtils.isEmpty(webpageUrl)) {
                    return "web分享缺少网页地址";
                }
                break;
            // A mini-program share needs webpageUrl as well as the mini-program id, path and
            // thumbDataUrl, so all six checks must pass.
            case SHARE_TYPE_MINI_APP:
                if (TextUtils.isEmpty(title)) {
                    return "小程序分享缺少title";
                }
                if (TextUtils.isEmpty(description)) {
                    return "小程序分享缺少描述";
                }
                if (TextUtils.isEmpty(webpageUrl)) {
                    return "小程序分享缺少小程序网页地址";
                }
                if (TextUtils.isEmpty(userName)) {
                    return "小程序分享缺少小程序id";
                }
                if (TextUtils.isEmpty(path)) {
                    return "小程序分享缺少小程序页面路径";
                }
                if (TextUtils.isEmpty(thumbDataUrl)) {
                    return "小程序分享缺少小程序节点 高清大图 图片地址";
                }
                break;
            // Any type outside 1 to 6 lands here, and so does a bean whose type was never set. For
            // example, the default 0 returns "无此分享类型0".
            default:
                return "无此分享类型" + type;
        }
        return null;
    }

    /**
     * 检查微信分享跳转到场景Scenes id是否正确
     */
    public String checkScenes() {
        // A null or empty scenes array passes. Otherwise each id must lie between 0 and 2
        // inclusive. The first id out of range is reported, for example {0, 5} returns "场景类型错误:
        // 5".
        if (scenes != null && scenes.length > 0) {
            for (int i = 0; i < scenes.length; i++) {
                if(scenes[i]<0||scenes[i]>2){
                    return "场景类型错误: "+scenes[i];
                }
            }
        }
        return null;
    }

    /**
     * @describe Scenes id转 Platform   <br/>
     */
    public Platform getSharePlatformType(int scenesId){
        // Any id that matches none of the three scenes falls back to WX_FRIEND, the same result as
        // WXSceneSession, so callers never get null.
        switch (scenesId){
            case SendMessageToWX.Req.WXSceneSession:
                return Platform.WX_FRIEND;
            case SendMessageToWX.Req.WXSceneTimeline:
                return Platform.WX_CILCLE;
            case SendMessageToWX.Req.WXSceneFavorite:
                return Platform.WX_FAVORITE;
            default:
                return Platform.WX_FRIEND;
        }
    }

    /**
     * 检查分享参数
     */
    public String checkArgs() {
        if (TextUtils.isEmpty(title)) {
            return "缺少分享标题";
        } else if (TextUtils.isEmpty(description)) {
            return "缺少分享描述信息";
        }
        if (!TextUtils.isEmpty(img)) {
            Uri uri = Uri.parse(img);
            if (uri != null) {
                if (TextUtils.isEmpty(uri.getScheme())) {
                    return "分享图片链接有误";
                }
            }
        }
        if (TextUtils.isEmpty(url)) {
            return "缺少分享的web链接";
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in ShareBean(Parcel). If one side is reordered,
        // every later field on the other side is read wrongly.
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(img);
        dest.writeString(url);
        dest.writeInt(type);
        // The count is reset on every write, so null and empty scenes both write 0 and no array.
        // For example, scenes {0, 1} writes 2 and then the array.
        scenesLength = 0;
        if (scenes != null && scenes.length != 0) {
            scenesLength = scenes.length;
        }
        dest.writeInt(scenesLength);
        if (scenesLength > 0) {
            dest.writeIntArray(scenes);
        }
        dest.writeString(text);
        dest.writeString(thumbImageUrl);
        dest.writeString(imageUrl);
        dest.writeString(musicUrl);
        dest.writeString(musicDataUrl);
        dest.writeString(videoUrl);
        dest.writeString(webpageUrl);
        dest.writeString(userName);
        dest.writeString(path);
        dest.writeString(thumbDataUrl);
        dest.writeInt(isWxShare ? 1 : 0);
    }

    public ShareBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A field added to one side must
     * go in at the same place on the other.
     */
    public ShareBean(Parcel in) {
        title = in.readString();
        description = in.readString();
        img = in.readString();
        url = in.readString();
        type = in.readInt();
        scenesLength = in.readInt();
        // When the count is 0, scenes stays null. So a sender with an empty array gives a receiver
        // with null.
        if (scenesLength > 0) {
            scenes = new int[scenesLength];
            // The array is sized beforehand from scenesLength. readIntArray then reads the length
            // prefix that writeIntArray wrote, along with the values.
            in.readIntArray(scenes);
        }
        text = in.readString();
        thumbImageUrl = in.readString();
        imageUrl = in.readString();
        musicUrl = in.readString();
        musicDataUrl = in.readString();
        videoUrl = in.readString();
        webpageUrl = in.readString();
        userName = in.readString();
        path = in.readString();
        thumbDataUrl = in.readString();
        isWxShareIndex = in.readInt();
        // Only 1 reads as true, and every other value reads as false.
        isWxShare = isWxShareIndex == 1;
    }

    public int getScenesLength() {
        return scenesLength;
    }

    /**
     * This value is overwritten from scenes the next time writeToParcel runs.
     */
    public void setScenesLength(int scenesLength) {
        this.scenesLength = scenesLength;
    }

    public boolean isWxShare() {
        return isWxShare;
    }

    public void setWxShare(boolean wxShare) {
        isWxShare = wxShare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild beans from a Parcel through the Parcel constructor, and to
     * allocate typed arrays.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {

        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    public int[] getScenes() {
        return scenes;
    }

    public void setScenes(int[] scenes) {
        this.scenes = scenes;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicDataUrl() {
        return musicDataUrl;
    }

    public void setMusicDataUrl(String musicDataUrl) {
        this.musicDataUrl = musicDataUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbDataUrl() {
        return thumbDataUrl;
    }

    public void setThumbDataUrl(String thumbDataUrl) {
        this.thumbDataUrl = thumbDataUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ImageTarget getIconTarget() {
        return iconTarget;
    }

    public void setIconTarget(ImageTarget iconTarget) {
        this.iconTarget = iconTarget;
    }

    public ImageTarget getImageTarget() {
        return imageTarget;
    }

    public void setImageTarget(ImageTarget imageTarget) {
        this.imageTarget = imageTarget;
    }
}
