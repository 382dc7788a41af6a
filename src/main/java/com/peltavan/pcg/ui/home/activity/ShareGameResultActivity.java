/*
 * Shows a player's game result as a card, then lets the player share it or save it to the gallery.
 * Once the presenter returns the room's share info, showShareInfo fills the card and starts a
 * chain of animations. The camera icon slides down, handler message 0 plays a shutter sound and
 * flashes the background, and message 1 drops the content in; the end of that last step reveals
 * the bottom layout. The first share or save tap draws the card into a PNG under imageDir, and
 * later taps reuse that file. A share goes through ShareAction, and a save copies the file's bytes
 * into MediaStore.
 */
package com.peltavan.pcg.ui.home.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.pcg.R;
import com.peltavan.pcg.config.Constants;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.ShareListener;
import com.peltavan.pcg.ui.home.contract.ShareGameContract;
import com.peltavan.pcg.ui.home.presenter.ShareGamePresenter;
import com.peltavan.pcg.ui.home.bean.SuccessShareInfoBean;
import com.peltavan.pcg.utils.ToastUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.StringUtils;
import com.peltavan.pcg.utils.DensityUtils;
import com.peltavan.pcg.utils.SoundPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 类 描 述：游戏结果分享页面
 */
public class ShareGameResultActivity extends BaseMvpActivity<ShareGamePresenter> implements ShareGameContract.ShareGameView {

    @BindView(R.id.tv_shape_number_txt)
    TextView tvShapeNumberTxt;
    @BindView(R.id.tv_shape_bottom_txt)
    TextView tvShapeBottomTxt;
    /**
     * The card that saveShareImage draws into the bitmap; its width and height at tap time set the
     * image size.
     */
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;
    /**
     * Hidden until handler message 1 arrives, then slid in by contentAnimation.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    /**
     * Made visible only when contentAnimation ends, the last step of the animation chain.
     */
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_shape_txt)
    TextView mTvShapeTxt;
    @BindView(R.id.tv_catchContent)
    TextView mTvCatchContent;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_shape_pic)
    ImageView mIvShapePic;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_user)
    ImageView mIvUser;
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.view_shadow)
    View mViewShadow;
    //动画对象
    private TranslateAnimation cameraAnimation;
    private AlphaAnimation backgroundAnimation;
    private TranslateAnimation contentAnimation;

    /**
     * imageDir is set in initView. imagePath is null until a write succeeds and is cleared again
     * if a write fails; onViewClicked checks it before acting.
     */
    private String imageDir;
    private String imagePath;


    /**
     * Becomes true after the first successful write, so later taps skip drawing and reuse the same
     * file at imagePath.
     */
    private boolean imageSaved;
    /**
     * Read from the intent in initData and passed unchanged to the presenter.
     */
    private String roomId;


    /**
     * 本界面涉及的延时执行handler事件如下:
     * 0:播放拍照音效并显示闪屏
     * 1:显示分享内容
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages arrive 200 ms after they are posted, which can be after finish(); returning
            // early keeps the chain from working on views of a closing activity.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                // Posted 200 ms after cameraAnimation ends. When backgroundAnimation ends, it
                // posts message 1.
                case 0:
                    //播放摄像音效
                    SoundPlayer.getInstance(context)
                            .playEffect(R.raw.camera, false);
                    mViewBg.setVisibility(View.VISIBLE);
                    mViewBg.startAnimation(backgroundAnimation);
                    break;
                // Posted 200 ms after the flash ends: stops the shutter sound, shows the shadow
                // and drops the content in.
                case 1:
                    SoundPlayer.getInstance(context)
                            .stopEffect();
                    mViewShadow.setVisibility(View.VISIBLE);
                    mLlContent.setVisibility(View.VISIBLE);
                    mLlContent.startAnimation(contentAnimation);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 启动本Activity
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, ShareGameResultActivity.class);
        // Read back under the same "roomId" key in initData.
        intent.putExtra("roomId", roomId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_game_result;
    }

    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null if the intent carries no such extra, and passed on as is.
        roomId = getIntent().getStringExtra("roomId");
    }

    @Override
    protected void initView() {
        super.initView();
        // 初始化动画
        initAnimations();
        imageDir = Constants.FILE_PATH + "/share_image";
        presenter.getShareInfo(roomId);

    }

    @OnClick({R.id.tv_share_pengyouquan, R.id.tv_share_wei_xin, R.id.tv_share_weibo, R.id.tv_share_qq,
            R.id.tv_share_qzone, R.id.tv_save})
    public void onViewClicked(View view) {
        /**
         * 分享或保存前先生成分享图片
         */
        if (!imageSaved) {
            // The card is drawn at tap time. If the write fails, or storage is not mounted,
            // imagePath stays null and the tap ends at the check below.
            saveShareImage();
        }
        // 没有生成图片路径时无法分享或保存
        if (imagePath == null) {
            return;
        }

        // Example: a save tap after a successful share tap skips drawing and goes straight to
        // saveImageToGallery with the same file.
        switch (view.getId()) {

            case R.id.tv_share_pengyouquan://分享至朋友圈

                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_wei_xin:// 微信分享
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_weibo:// 微博分享
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.tv_share_qq:// qq分享
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_share_qzone:// qq空间分享
                share(SHARE_MEDIA.QZONE);
                break;
            case R.id.tv_save:
                // 保存图片
                saveImageToGallery();
                break;
        }
    }

    /**
     * Sends the PNG at imagePath as an image to the given platform. On success it shows a toast
     * and closes the activity; on failure it only shows a toast, so the user can try another
     * target.
     */
    private void share(SHARE_MEDIA type) {

        new ShareAction(this).setPlatform(type)
                .withMedia(new UMImage(context, new File(imagePath)))
                .setCallback(new ShareListener() {
                    @Override
                    public void onShareFailed() {
                        ToastUtils.show("分享失败");
                    }

                    @Override
                    public void onShareSuccess() {
                        ToastUtils.show("分享成功");
                        finish();
                    }
                })
                .share();
    }


    private void initAnimations() {
        //拍摄动画
        cameraAnimation = new TranslateAnimation(0, 0, -DensityUtils.dp2px(context, 134), 0);
        cameraAnimation.setDuration(500);
        cameraAnimation.setFillAfter(true);
        cameraAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvCamera.clearAnimation();
                // Waits 200 ms before the flash. The chain moves on only through these delayed
                // messages.
                handler.sendEmptyMessageDelayed(0, 200);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //蒙版拍摄闪屏动画
        backgroundAnimation = new AlphaAnimation(0.9f, 1);
        backgroundAnimation.setDuration(300);
        backgroundAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mViewBg.clearAnimation();
                mViewBg.setVisibility(View.GONE);
                // Posted only after the flash view is gone, so the content does not appear under
                // it.
                handler.sendEmptyMessageDelayed(1, 200);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //显示内容
        contentAnimation = new TranslateAnimation(0, 0, -DensityUtils.dp2px(context, 442), 0);
        contentAnimation.setDuration(1500);
        contentAnimation.setFillAfter(true);
        contentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mLlContent.clearAnimation();
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放分享对象
        UMShareAPI.get(this).release();
        // Drops pending chain messages so that a delayed step does not run after the activity is
        // destroyed.
        handler.removeMessages(0);
        handler.removeMessages(1);
    }


    /**
     * 将分享区域绘制成图片并保存，图片路径记录在imagePath中
     */
    private void saveShareImage() {

        // A bitmap at the card's current size in ARGB_8888; draw renders the card's view tree into
        // it, so the image holds what the card shows right then.
        Bitmap bitmap = Bitmap.createBitmap(mRlShare.getWidth(), mRlShare.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mRlShare.draw(canvas);
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {

            File dir = new File(imageDir);
            // Each write gets a new timestamp name, so each successful write makes a separate
            // file.
            imagePath = imageDir + "/" + System.currentTimeMillis() + ".png";
            File imageFile = new File(imagePath);

            try {
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                if (!imageFile.exists()) {
                    imageFile.createNewFile();
                }

                FileOutputStream out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                LogUtils.d("图片生成成功");
                imageSaved = true;
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("Show", e.toString());
                // Any failure clears the path, so onViewClicked returns without sharing, and the
                // next tap tries again under a new name.
                imageSaved = false;
                imagePath = null;
                LogUtils.d("图片生成失败");
            }
        } else {
            // imagePath is left untouched here, and it is still null because no write has worked,
            // so onViewClicked stops after this call.
            ToastUtils.show("您没有存储卡,暂不能分享");
        }
        // The bitmap is needed only for the write, so it is freed on every branch.
        bitmap.recycle();
    }


    /**
     * 保存图片到相册
     */
    private void saveImageToGallery() {
        // imagePath is not null here, because onViewClicked returns before this call when it is.
        File file = new File(imagePath);
        if (fileExists(file)) {
            // 把文件插入到系统图库
            ContentResolver cr = context.getContentResolver();
            ContentValues values = new ContentValues(5);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            // The gallery takes the image's bytes, not its path (a path cannot be written on Android 10+).
            try (InputStream in = new FileInputStream(file); OutputStream out = cr.openOutputStream(cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))) {
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks; read returns -1 at the end of the file, which stops the
                // loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                ToastUtils.show("保存失败");
                return;
            }
            // 最后通知图库更新
            MediaScannerConnection.scanFile(context, new String[]{imagePath}, null, null);

            ToastUtils.show("保存成功");
        } else {
            ToastUtils.show("保存失败");
        }
    }

    /**
     * 判断文件是否存在
     *
     * @param file 要检查的文件
     * @return true, 文件存在. false, 文件不存在
     */
    public boolean fileExists(File file) {
        // An exception thrown by exists() is reported as a missing file rather than passed up.
        boolean exists = true;
        try {
            exists = file.exists();
        } catch (Exception e) {
            exists = false;
        }
        return exists;
    }


    @Override
    public void onError(String msg, int code) {
        // Shows the presenter's error message as it is; code is not used.
        ToastUtils.show(msg);
    }

    @Override
    public void showShareInfo(SuccessShareInfoBean bean) {
        // Only the user name is null-guarded; the other text fields are set straight from the
        // bean.
        mTvName.setText(StringUtils.nullToEmpty(bean.getUserName()));
        tvShapeNumberTxt.setText(bean.getProductName());
        tvShapeBottomTxt.setText(bean.getShareContent());
        mTvCatchContent.setText(bean.getCatchContent());

        //头像 商品图片
        Glide.with(this).load(bean.getUserImg())
                .into(mIvUser);
        Glide.with(this).load(bean.getProductImg())
                .into(mIvShapePic);

        //启动摄像头动画
        mIvCamera.setVisibility(View.VISIBLE);
        // Starts the chain: camera slide, then message 0 flash, then message 1 content, then the
        // bottom layout.
        mIvCamera.startAnimation(cameraAnimation);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, which handles results from the apps it opened
        // for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
