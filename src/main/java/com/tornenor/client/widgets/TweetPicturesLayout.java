/*
 * Shows a tweet's pictures inside a custom ViewGroup. The setImage overloads turn strings or
 * attachment records into a Tweet.Image array and drop entries that fail Tweet.Image.check. Each
 * remaining picture gets one inflated item view and a Glide thumbnail load. onMeasure sizes a lone
 * picture from its width/height ratio and the screen size, and sizes several pictures as equal
 * squares in mColumn columns; onLayout then places them left to right, wrapping into rows. mImages
 * and the children must stay in step, because the measure pass reads mImages[0] whenever there is
 * exactly one child. A tap hands the registered Callback the tapped view, the index-to-view map
 * and every picture path as a Uri.
 */
package com.tornenor.client.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.tornenor.client.R;
import com.tornenor.client.base.BaseApplication;
import com.tornenor.client.base.GlideApp;
import com.tornenor.client.bean.Tweet;
import com.tornenor.client.bean.square.AttachmentVo;
import com.tornenor.client.util.CollectionUtil;
import com.tornenor.client.util.DM;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TweetPicturesLayout extends ViewGroup implements View.OnClickListener {
    /**
     * Values for the type field set by setImage(List, int); in this class only TYPE_PERSON_DYNAMIC
     * changes anything, the measured width of a wide single picture.
     */
    public static final int TYPE_LIST = 0;
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_REPLY = 2;
    public static final int TYPE_PERSON_DYNAMIC = 3;
    public static final int TYPE_COMMENTS = 4;
    public static final int TYPE_OTHER_CENTER = 5;
    public static final int TYPE_PERSON_CENTER = 6;
    public static final int TYPE_BOOK_DETAIL = 7;

    /**
     * Dp bounds for a lone picture; onMeasure multiplies them by display density, so a 120 dp
     * width at density 3 gives a 360 px box.
     */
    private static final int SINGLE_MIN_W = 34;
    private static final int SINGLE_MIN_H = 34;

    private static final int SINGLE_MAX_W = 120;
    private static final int SINGLE_MAX_H = 180;
    /**
     * Set by setImage(List, int) even when that list is empty; onMeasure compares it with
     * TYPE_PERSON_DYNAMIC.
     */
    private int type;

    /**
     * Columns in the multi-picture grid, kept within 1..20 by setColumn.
     */
    private int mColumn;
    /**
     * Upper bound in px for each grid cell; 0 means no bound (see getMaxChildSize).
     */
    private int mMaxPictureSize;
    private float mHorizontalSpacing;
    private float mVerticalSpacing;
    /**
     * Pictures currently shown, after filtering, or null when there are none; setImage compares
     * this reference by identity to skip repeated calls.
     */
    private Tweet.Image[] mImages;

    /**
     * Maps each picture's index in mImages to its ImageView; it is handed to the Callback on tap
     * and rebuilt by every setImage call that gets past the identity check.
     */
    private final SparseArray<ImageView> mVisiblePictureList = new SparseArray<>();

    private Callback mCallback;

    public TweetPicturesLayout(Context context) {
        this(context, null);
    }

    public TweetPicturesLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TweetPicturesLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(attributeSet, defStyleAttr, 0);
    }

    @RequiresApi(api = 21)
    public TweetPicturesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reads the styleable attributes by index, so indices 0..3 must match the declared attribute
     * order: column count, horizontal spacing, max picture size, vertical spacing.
     */
    private void init(AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        Context context = getContext();
        // 4 dp in px, truncated: at density 2.625 this is 10 px.
        int defaultPadding = (int) (4 * getResources().getDisplayMetrics().density);
        int horizontalSpacing = defaultPadding;
        int verticalSpacing = defaultPadding;
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.TweetPicturesLayout,
                    defStyleAttr, defStyleRes);
            verticalSpacing = typedArray.getDimensionPixelOffset(3, defaultPadding);
            horizontalSpacing = typedArray.getDimensionPixelOffset(1, defaultPadding);
            // Defaults to 3 columns, then setColumn clamps the value.
            setColumn(typedArray.getInt(0, 3));
            setMaxPictureSize(typedArray.getDimensionPixelOffset(2, 0));
            typedArray.recycle();
        }
        // Applied after the attribute block so that the 4 dp defaults also hold when no
        // AttributeSet is given.
        setVerticalSpacing(verticalSpacing);
        setHorizontalSpacing(horizontalSpacing);
    }

    public void setHorizontalSpacing(float horizontalSpacing) {
        mHorizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(float verticalSpacing) {
        mVerticalSpacing = verticalSpacing;
    }

    /**
     * Clamps to 1..20: 0 becomes 1 and 25 becomes 20.
     */
    public void setColumn(int column) {
        mColumn = column < 1 ? 1 : column;
        mColumn = mColumn > 20 ? 20 : mColumn;
    }

    public void setMaxPictureSize(int maxPictureSize) {
        // Negative sizes become 0, which getMaxChildSize treats as no limit.
        mMaxPictureSize = maxPictureSize < 0 ? 0 : maxPictureSize;
    }

    public void setImage(Tweet.Image[] images) {
        // Returns early only for the very same array object; a new array with equal contents
        // rebuilds every child and restarts every Glide load.
        if (mImages == images) {
            return;
        }
        // Clears the children and mImages first, so a null argument leaves the view empty and the
        // last branch below hides it.
        removeAllImage();

        // Keeps only entries that pass Tweet.Image.check, so the item tags and the
        // mVisiblePictureList keys are positions in the filtered array, not in the caller's array.
        if (images != null) {
            List<Tweet.Image> validImages = new ArrayList<>();
            for (Tweet.Image image : images) {
                if (Tweet.Image.check(image)) {
                    validImages.add(image);
                }
            }
            images = CollectionUtil.toArray(validImages, Tweet.Image.class);
        }
        mImages = images;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Cleared before refilling so that indices from a previous set never reach the Callback.
        mVisiblePictureList.clear();
        // Two or more pictures take the grid path; exactly one takes the single path, which
        // onMeasure sizes by aspect ratio.
        if (mImages != null && mImages.length > 1) {
            for (int i = 0; i < mImages.length; i++) {
                final Tweet.Image image = mImages[i];
                if (!Tweet.Image.check(image)) {
                    continue;
                }

                // Inflated with attachToRoot false and then added with addView below, so the child
                // order matches the image order.
                final View itemView = inflater.inflate(R.layout.lay_tweet_image_item, this, false);
                final ImageView picture = (ImageView) itemView.findViewById(R.id.iv_picture);
                // The tag holds the image index; onClick clamps it to the array bounds.
                itemView.setTag(i);
                mVisiblePictureList.put(i, picture);

                final String thumb = image.getThumb();
                // Reads mImages at tap time, not when the listener is built, and passes paths for
                // every image, not just the tapped one.
                picture.setOnClickListener(v -> {
                    Tweet.Image[] currentImages = mImages;
                    if (currentImages != null && currentImages.length > 0) {
                        List<String> imgPaths = Arrays.asList(Tweet.Image.getImagePath(currentImages));
                        List<Uri> imgList = new ArrayList<>();
                        if (mCallback != null) {
                            for (int j = 0; j < imgPaths.size(); j++) {
                                imgList.add(Uri.parse(imgPaths.get(j)));
                            }
                            mCallback.onThumbPictureClick(picture, mVisiblePictureList, imgList);
                        }

                    }
                });
                addView(itemView);
                // Builds a placeholder from a resource bitmap with a 6 dp corner radius; the same
                // drawable serves as placeholder, error and null-model fallback, so a failed or
                // missing thumb still shows a rounded stub.
                int defaultSize = (int) DM.dpToPx(6);
                Bitmap bitmap_recommand = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        R.drawable.icon_zhanweitu);
                RoundedBitmapDrawable bit = RoundedBitmapDrawableFactory.create(
                        BaseApplication.getInstance().getResources(), bitmap_recommand);
                bit.setCornerRadius(defaultSize);
                // Loads through the application context, so the request follows the application's
                // lifecycle rather than this view's host. Each thumb is center-cropped, rounded,
                // cross-faded over 500 ms and disk-cached in both source and transformed form.
                GlideApp.with(BaseApplication.getInstance()).load(thumb)
                        .centerCrop()
                        .placeholder(bit)
                        .error(bit)
                        .fallback(bit)
                        .priority(Priority.HIGH)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .transform(new GlideRoundedCornersTransform(6,
                                GlideRoundedCornersTransform.CornerType.ALL))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) itemView.findViewById(R.id.iv_picture));
            }
            // When already visible the view needs an explicit relayout for the new children; from
            // GONE, setVisibility(VISIBLE) itself requests one.
            if (getVisibility() == View.VISIBLE) {
                requestLayout();
            } else {
                setVisibility(View.VISIBLE);
            }
        } else if (mImages != null && mImages.length == 1) {
            final Tweet.Image image = mImages[0];
            final View itemView = inflater.inflate(R.layout.lay_tweet_image_item, this, false);
            final ImageView picture = (ImageView) itemView.findViewById(R.id.iv_picture);

            itemView.setTag(0);
            final String thumb = image.getThumb();
            mVisiblePictureList.put(0, picture);
            picture.setOnClickListener(v -> {
                Tweet.Image[] currentImages = mImages;
                if (currentImages != null && currentImages.length > 0) {
                    List<String> imgPaths = Arrays.asList(Tweet.Image.getImagePath(currentImages));
                    List<Uri> imgList = new ArrayList<>();
                    if (mCallback != null) {
                        for (int j = 0; j < imgPaths.size(); j++) {
                            imgList.add(Uri.parse(imgPaths.get(j)));
                        }
                        mCallback.onThumbPictureClick(picture, mVisiblePictureList, imgList);
                    }
                }
            });
            addView(itemView);
            int defaultSize = (int) DM.dpToPx(6);
            Bitmap bitmap_recommand = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                    R.drawable.icon_zhanweitu);
            RoundedBitmapDrawable bit = RoundedBitmapDrawableFactory.create(
                    BaseApplication.getInstance().getResources(), bitmap_recommand);
            bit.setCornerRadius(defaultSize);
            GlideApp.with(BaseApplication.getInstance()).load(thumb)
                    .centerCrop()
                    .placeholder(bit)
                    .error(bit)
                    .fallback(bit)
                    .priority(Priority.HIGH)
                    .transition(DrawableTransitionOptions.withCrossFade(500))
                    .transform(new GlideRoundedCornersTransform(6,
                            GlideRoundedCornersTransform.CornerType.ALL))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) itemView.findViewById(R.id.iv_picture));
            setVisibility(View.VISIBLE);

        } else {
            // With no valid image the view becomes GONE and takes no space in its parent.
            setVisibility(View.GONE);
        }
    }

    /**
     * The callback is read only at tap time, so it may be set before or after setImage.
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Null or empty input returns without clearing, so the pictures already shown stay; each
     * string becomes a Tweet.Image through Tweet.Image.create.
     */
    public void setImage(String[] images) {
        if (images == null || images.length == 0) {
            return;
        }
        Tweet.Image[] tweetImages = new Tweet.Image[images.length];
        for (int i = 0; i < images.length; i++) {
            tweetImages[i] = Tweet.Image.create(images[i]);
        }
        setImage(tweetImages);
    }

    /**
     * Updates type even for a null or empty list, which then returns without touching the
     * pictures; otherwise each attachment's URL, width and height go into Tweet.Image.create.
     */
    public void setImage(List<AttachmentVo> list, int type) {
        this.type = type;
        if (list == null || list.size() == 0) {
            return;
        }

        Tweet.Image[] tweetImages = new Tweet.Image[list.size()];
        for (int i = 0; i < list.size(); i++) {
            AttachmentVo vo = list.get(i);
            tweetImages[i] = Tweet.Image.create(vo.getFileUrl(), vo.getImageWidth(), vo.getImageHeight());
        }
        setImage(tweetImages);
    }

    /**
     * Also nulls mImages, so passing the old array to setImage afterwards is not cut short by the
     * identity check.
     */
    public void removeAllImage() {
        removeAllViews();
        mImages = null;
    }

    /**
     * Caps a computed cell size by mMaxPictureSize when that is positive: with a 200 px max, 300
     * gives 200 and 150 stays 150.
     */
    private int getMaxChildSize(int maxChildSize) {
        return mMaxPictureSize == 0 ? maxChildSize : Math.min(mMaxPictureSize, maxChildSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize;
        int heightSize;
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        widthSize = paddingLeft + paddingRight;
        heightSize = paddingTop + paddingBottom;
        // Only padding is offered as the wanted width, so only an EXACTLY spec yields the full
        // width; AT_MOST and UNSPECIFIED leave just the padding.
        widthSize = resolveSize(widthSize, widthMeasureSpec);

        final int count = getChildCount();
        if (count == 1) {

            // One child means the single path in setImage ran, so mImages holds exactly one entry
            // here.
            Tweet.Image image = mImages[0];

            if (Tweet.Image.check(image)) {
                int w = image.getW();
                int h = image.getH();
                // A missing dimension defaults to 100, which keeps the ratio finite.
                if (w <= 0) {
                    w = 100;
                }
                if (h <= 0) {
                    h = 100;
                }

                float density = getResources().getDisplayMetrics().density;
                // The box is at most 120 dp wide (narrower if the content width is smaller) and
                // 180 dp tall.
                float boxWidth = Math.min(widthSize - paddingRight - paddingLeft, density * SINGLE_MAX_W);
                float boxHeight = density * SINGLE_MAX_H;
                float ratio = h / ((float) w);
                int childWidth;
                int childHeight;
                // Fits the picture inside the box. At density 3 the box is 360 x 540 px, ratio
                // 1.5. A 1000 x 2000 image has ratio 2, so it is bound by height and becomes 270
                // px wide and 540 px tall.
                if (ratio > boxHeight / boxWidth) {
                    childHeight = (int) boxHeight;
                    childWidth = (int) (boxHeight / ratio);
                } else {
                    childWidth = (int) boxWidth;
                    childHeight = (int) (boxWidth * ratio);
                }

                // The 34 dp minimum applies to both sides.
                int size = (int) (density * SINGLE_MIN_W);
                if (childWidth < size) {
                    childWidth = size;
                }
                if (childHeight < size) {
                    childHeight = size;
                }

                // Fixed sizes chosen by the width/height ratio of the original image
                double widthRatio = image.getW() / ((double) image.getH());
                // Uses the raw getW and getH, not the 100 defaults; ratios below 1.1 keep the
                // box-fitted size. A wide picture outside TYPE_PERSON_DYNAMIC takes the screen
                // width minus dpToPx(30).
                if (widthRatio >= 1.7) {
                    childWidth = (int) (DM.getWidthPixels() - DM.dpToPx(type == TYPE_PERSON_DYNAMIC ? 82 : 30));
                    childHeight = 365;
                } else if (widthRatio < 1.5 && widthRatio >= 1.1) {
                    childWidth = 460;
                    childHeight = 440;
                } else if (widthRatio >= 1.5 && widthRatio < 1.7) {
                    childWidth = (int) (DM.getWidthPixels() - DM.dpToPx(80));
                    childHeight = 375;
                }

                // 取屏幕宽度的0.616
                double partWidth = DM.getWidthPixels() * 0.616;
                int maxW = (int) (DM.getWidthPixels() - DM.dpToPx(30));
                int maxH = (int) (DM.getHeightPixels() - DM.dpToPx(30));
                int scaledW = (int) (maxW * 0.75f);

                Log.d("json", "bb1：" + 0);

                Log.d("json", "宽度：" + scaledW + "  高度： " + (int) (maxH * 0.75f));
                Log.d("json", partWidth + " =aa= bb=" + scaledW + "   " + DM.getWidthPixels() * scaledW + "   "
                        + scaledW * DM.getHeightPixels());
                double heightRatio = image.getH() / ((double) image.getW());
                // Any picture taller than wide gets partWidth (e.g. 665 px on a 1080 px screen)
                // and a height of 800. Otherwise the height is childHeight and the width childWidth.
                int measuredHeight = 800;
                // A ratio of exactly 1.5 fails the first two tests but still passes heightRatio >
                // 1.
                if (heightRatio > 1.5) {
                    childWidth = (int) partWidth;
                    Log.d("json", childWidth + "   ");
                } else if (heightRatio < 1.5 && heightRatio > 1.2) {
                    childWidth = (int) partWidth;
                    Log.d("json", childWidth + "   ");
                } else if (heightRatio > 1) {
                    childWidth = (int) partWidth;
                    Log.d("json", childWidth + "   ");
                } else {
                    measuredHeight = childHeight;
                }

                final View itemView = getChildAt(0);
                if (itemView != null) {
                    // The child is measured EXACTLY, so the item layout cannot choose its own
                    // size; only the height is added to heightSize, because the width was already
                    // resolved from the parent.
                    itemView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
                    heightSize += measuredHeight;
                }

            }
        } else if (count > 1) {
            float horizontalSpacing = mHorizontalSpacing;
            int columnCount = mColumn;
            // Cell width is the content width minus the gaps, divided by the column count: 1080
            // px, no padding, 10 px spacing and 3 columns give (1080 - 20) / 3 = 353 px.
            int itemWidth = (int) ((widthSize - paddingRight - paddingLeft - horizontalSpacing *
                    (columnCount - 1)) / columnCount);
            itemWidth = getMaxChildSize(itemWidth);

            for (int i = 0; i < count; i++) {
                // Cells are square: the height spec equals the width.
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY));
            }
            // Rounds count/mColumn up by adding 0.9: 4 pictures in 3 columns give 1.33 + 0.9 =
            // 2.23, so 2 rows; 3 pictures give 1.9, so 1 row.
            int rowCount = (int) ((float) count / mColumn + 0.9);
            // Rows plus the gaps between them: 2 rows of 353 px with 10 px spacing add 716 px.
            heightSize += (int) (itemWidth * rowCount + mVerticalSpacing * (rowCount - 1));
        }
        setMeasuredDimension(widthSize, resolveSize(heightSize, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final float visibleCount = getChildCount();
        int currentX;
        int currentY;

        if (visibleCount > 0) {
            int paddingLeft = getPaddingLeft();
            int paddingTop = getPaddingTop();
            if (visibleCount == 1) {
                final View itemView = getChildAt(0);
                itemView.layout(paddingLeft, paddingTop, paddingLeft + itemView.getMeasuredWidth(), paddingTop +
                        itemView.getMeasuredHeight());
            } else {
                int right = r - l;
                int paddingRight = getPaddingRight();
                currentX = paddingLeft;
                currentY = paddingTop;
                int spacing = 0;
                for (int i = 0; i < visibleCount; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() == View.GONE) {
                        continue;
                    }
                    final int currentWidth = child.getMeasuredWidth();
                    final int currentHeight = child.getMeasuredHeight();
                    // spacing tracks the tallest child in the current row; on a wrap, currentY
                    // advances by that height plus the vertical spacing, and spacing restarts from
                    // the wrapping child.
                    spacing = Math.max(currentHeight, spacing);

                    // With width 1080, no padding, 353 px cells and 10 px spacing, x runs 0, 363,
                    // 726, 1089; the fourth cell's 1089 + 353 exceeds 1080, so it moves to the
                    // next row.
                    if (currentX + currentWidth + paddingRight > right) {
                        currentY = (int) (currentY + (mVerticalSpacing + spacing));
                        currentX = paddingLeft;
                        spacing = currentHeight;
                    }

                    child.layout(currentX, currentY, currentX + currentWidth, currentY + currentHeight);
                    currentX = (int) (currentX + (currentWidth + mHorizontalSpacing));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        Tweet.Image[] images = mImages;

        if (images != null && images.length > 0) {
            Object tag = v.getTag();

            if (tag != null && tag instanceof Integer) {
                int position = (int) tag;
                // Clamps the tag into 0..length-1: a tag of 7 with 3 images becomes 2.
                position = position < 0 ? 0 : position;
                position = position >= images.length ? images.length - 1 : position;

                if (!Tweet.Image.check(images[position])) {
                    return;
                }

                final String[] imagePath = Tweet.Image.getImagePath(images);

                if (imagePath != null && imagePath.length <= 0) {

                }
            }
        }
    }

    /**
     * Receives the tapped ImageView, the index-to-ImageView map of all pictures and every image
     * path as a Uri, in mImages order.
     */
    public interface Callback {
        void onThumbPictureClick(ImageView shareView, SparseArray<ImageView> urlList, List<Uri> imgPaths);
    }
}
