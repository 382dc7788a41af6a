/*
 * Animates the prizes of an opened chest. setChests stores the box and, once layout has run,
 * clears the view, adds the chest gif and starts a Handler chain that inflates one prize view per
 * detail entry. Each prize starts at a point near the bottom centre, then grows, fades in and
 * slides to its slot in a three-column grid. The gif's total frame time sets both the gap between
 * reveals and each slide's duration, and the gif is capped at one loop per prize. Pending reveals
 * are dropped on detach and whenever a new box is set.
 */
package com.peltavan.pcg.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.peltavan.pcg.R;
import com.peltavan.pcg.ui.home.bean.OpenBoxBean;
import com.peltavan.pcg.widgets.loading.DpUtils;

import java.util.ArrayList;
import java.util.List;

public class ChestView extends FrameLayout {

    private static final int MSG_REVEAL = 2;

    private Point centerPoint;
    /**
     * Shared by revealHandler for the delay between reveals and by animateItemIn for each item's
     * animation duration.
     */
    private int revealInterval = 800;

    private ImageView boxImage;

    private OpenBoxBean openBox;
    private List<View> itemViews = new ArrayList<>();

    private int itemLayoutRes = R.layout.item_chest;
    private List<Point> itemLocations = new ArrayList<>();

    /**
     * Each MSG_REVEAL adds the prize at arg1 and schedules the next index after revealInterval,
     * stopping at the last detail; with 3 prizes and a 1200 ms gif, items appear at 0, 1200 and
     * 2400 ms.
     */
    @SuppressLint("HandlerLeak")
    private Handler revealHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REVEAL:
                    int index = msg.arg1;

                    addItemView(index);

                    if (index < openBox.getDetails().size() - 1) {
                        Message message = obtainMessage(MSG_REVEAL);
                        message.arg1 = index + 1;
                        sendMessageDelayed(message, revealInterval);
                    }
                    break;
            }
        }
    };

    /**
     * Field initializers run after super(context), so getContext() is already set here.
     */
    private LayoutInflater inflater = LayoutInflater.from(getContext());

    public ChestView(@NonNull Context context) {
        super(context);
    }

    public ChestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Integer division floors h / 5 before the multiply, so h = 1003 gives a centre y of 800,
        // the same as h = 1000.
        super.onSizeChanged(w, h, oldw, oldh);
        // 5 等分，底部占4
        centerPoint = new Point(w / 2, h / 5 * 4);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelReveal();
    }

    public void setChests(OpenBoxBean openBox) {
        // A null box or one without details leaves the current display untouched.
        if (openBox == null || openBox.getDetails().isEmpty()) {
            return;
        }

        // Reveals still queued for the previous box would read this one.
        cancelReveal();
        this.openBox = openBox;

        // 等到 onSizeChanged 后 setDatas
        post(new Runnable() {
            @Override
            public void run() {
                // Reads the field when the runnable runs, so if setChests is called twice before
                // either run, both posted runs render the newest box.
                setDatas(ChestView.this.openBox);
            }
        });
    }

    private void setDatas(OpenBoxBean openBox) {
        // Clearing first removes the previous chest image and prizes and resets the cached grid.
        clearViews();
        loadBoxAnimation(openBox);
    }

    /**
     * 加载开宝箱的 gif 动画，以 gif 总时长为间隔逐个显示奖品
     */
    private void loadBoxAnimation(OpenBoxBean openBox) {
        int res = R.drawable.open_box_gif_wood;
        final int count = openBox.getDetails().size();
        //添加宝箱
        boxImage = new ImageView(getContext());
        LayoutParams boxLayoutParams = new LayoutParams(DpUtils.dp(getContext(), 260), DpUtils.dp(getContext(), 260));
        addView(boxImage, boxLayoutParams);
        boxImage.setX(DpUtils.dp(getContext(), 57));
        boxImage.setY(DpUtils.dp(getContext(), 325));

        // Box ids 2, 3 and 4 pick their own gifs; any other id keeps the wood gif.
        switch (openBox.getBoxId()) {
            case 2:
                res = R.drawable.open_box_gif_silver;
                break;
            case 4:
                res = R.drawable.open_box_gif_heroic;
                break;
            case 3:
                res = R.drawable.open_box_gif_coin;
                break;
        }

        // Disk caching is off and dontAnimate skips Glide's cross-fade. The target built below
        // with count caps the gif at one loop per prize, and each loop lasts revealInterval, so
        // the last item finishes moving as the gif ends.
        Glide.with(getContext()).load(res)
                .diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                .listener(new RequestListener<Integer, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure; no reveal message is
                        // sent, so no prizes appear.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // The cast assumes the loaded resource is a gif.
                        GifDrawable gifDrawable = (GifDrawable) resource;
                        GifDecoder decoder = gifDrawable.getDecoder();
                        // The sum of decoder.getDelay(i) over all gifDrawable.getFrameCount() frames replaces the
                        // default 800. It sets both the gap between reveals and each item's
                        // animation length.
                        revealInterval = 0;
                        //gif一共几帧动画
                        for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                            //拿到时间
                            revealInterval += decoder.getDelay(i);
                        }
                        Message msg = new Message();
                        msg.what = MSG_REVEAL;
                        msg.arg1 = 0;
                        revealHandler.sendMessage(msg);
                        // Returning false lets Glide put the drawable into the target.
                        return false;
                    }
                }).into(new GlideDrawableImageViewTarget(boxImage, count));
    }

    /**
     * 播放抽奖动画
     *
     * @param index chest index
     */
    private void addItemView(int index) {
        OpenBoxBean.DetailsBean chest = openBox.getDetails().get(index);

        // Inflating with this as parent gives the item FrameLayout params, but it is only attached
        // in animateItemIn.
        View view = inflater.inflate(itemLayoutRes, ChestView.this, false);

        TextView tv = (TextView) view.findViewById(R.id.item_chest_tv);
        tv.setText(chest.getName());
        ImageView imageView = (ImageView) view.findViewById(R.id.item_chest_img);
        // Types 1, 2, 3 and 5 use bundled icons, type 4 loads imgSrc with the coin icon as
        // placeholder and on error, and any other type leaves the image empty.
        switch (chest.getType()) {
            case 1:
                imageView.setImageResource(R.mipmap.chest_prize_coin);
                break;
            case 2:
                imageView.setImageResource(R.mipmap.chest_prize_fragment);
                break;
            case 3:
                imageView.setImageResource(R.mipmap.chest_prize_ice);
                break;
            case 4:
                Glide.with(getContext()).load(chest.getImgSrc())
                        .placeholder(R.mipmap.chest_prize_coin)
                        .error(R.mipmap.chest_prize_coin)
                        .into(imageView);
                break;
            case 5:
                imageView.setImageResource(R.mipmap.chest_prize_coupon);
                break;

            default:
                break;
        }
        setChildViewLocation(view);

        // itemViews only collects the added views and is reset by clearViews.
        itemViews.add(view);

        animateItemIn(view, index);
    }

    private void setChildViewLocation(View view) {
        view.setX(centerPoint.x);
        view.setY(centerPoint.y);
    }

    private void animateItemIn(View view, final int index) {
        addView(view);
        // Alpha and scale start at 0 and reach 1 while the translation runs from the centre point
        // to this index's grid point, all over revealInterval.
        view.setAlpha(0f);
        view.setScaleX(0f);
        view.setScaleY(0f);
        // 从中心点，come in move out
        view.animate()
                .alpha(1f)
                .scaleX(1f)
                .scaleY(1f)
                .translationX(getViewLocation().get(index).x)
                .translationY(getViewLocation().get(index).y)
                .setDuration(revealInterval)
                .start();
    }


    /**
     * Slots are built once per box and cached until clearViews; columns and rows are both 115
     * apart, passed through DpUtils.dp.
     */
    private List<Point> getViewLocation() {
        int size = openBox.getDetails().size();
        if (itemLocations.size() != 0) {
            return itemLocations;
        }
        // 第一行以后各行的起始横坐标，按余数让不满的一行居中
        int otherRowsX;
        if (size % 3 == 1) {
            otherRowsX = 127;
        } else if (size % 3 == 2) {
            otherRowsX = 70;
        } else {
            otherRowsX = 13;
        }
        int firstRowX;
        int y;
        // With fewer than three items there is one row at y 195 that uses the remainder offset;
        // otherwise the first row starts at x 13, y 85 and every later row uses otherRowsX, so
        // with 4 items the fourth lands at x 127, y 200.
        if (size / 3 == 0) {
            y = 195;
            firstRowX = otherRowsX;
        } else {
            firstRowX = 13;
            y = 85;
        }
        Point point;
        for (int i = 0; i < size; i++) {
            if (i < 3) {
                point = new Point(DpUtils.dp(getContext(), i % 3 * 115 + firstRowX), DpUtils.dp(getContext(), i / 3 * 115 + y));
            } else {
                point = new Point(DpUtils.dp(getContext(), i % 3 * 115 + otherRowsX), DpUtils.dp(getContext(), i / 3 * 115 + y));
            }
            itemLocations.add(point);
        }
        return itemLocations;
    }


    private void clearViews() {
        removeAllViews();
        itemViews.clear();
        itemLocations.clear();
    }

    private void cancelReveal() {
        // Drops pending reveals so no item is added after detach or from a box that was replaced.
        revealHandler.removeCallbacksAndMessages(null);
    }
}
