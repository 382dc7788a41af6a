/*
 * Runs the SMS-code login screen. The phone field gates both buttons, and the get-code button
 * stays disabled while a code is requested and through the countdown that follows. The login
 * button sends the phone, the code and device details to the presenter. Results return through the
 * LoginView callbacks: a sent code starts the countdown, and a successful login posts a LoginEvent
 * and signs in to the IM session before opening MainActivity. Every failure dismisses the loading
 * dialog and shows a toast. The countdown disposable is the one piece of state shared across
 * calls, and it is disposed on destroy.
 */
package com.peltavan.pcg.ui.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.pcg.R;
import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.events.EventController;
import com.peltavan.pcg.events.LoginEvent;
import com.peltavan.pcg.im.ImSessionHelper;
import com.peltavan.pcg.ui.login.contract.LoginContract;
import com.peltavan.pcg.ui.login.presenter.LoginPresenter;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.utils.CountDownUtils;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 登录：手机号 + 短信验证码。成功后保存用户、登录IM、进入首页
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginContract.LoginView {
    /**
     * Seconds before another SMS code may be asked for.
     */
    private static final int CODE_INTERVAL = 60;

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    //验证码倒计时
    private Disposable codeCountdown;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initInjector() {
        // The activity component has no injector for this screen: the presenter is made here and
        // the base attaches it.
        presenter = new LoginPresenter();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        // The phone is checked before the switch, so an empty phone stops both actions. trim()
        // makes an entry of only spaces count as empty.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_get_code:
                //获取验证码
                tvGetCode.setEnabled(false);
                LoadingUtils.show(context, "");
                presenter.sendLoginSmsCode(phone);
                break;
            case R.id.tv_login:
                //登录
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show("请输入验证码");
                    return;
                }
                LoadingUtils.show(context, "登录中");
                // An empty string fills the invitation code. The device id, device name and app
                // version come from LoadingUtils and the channel from UserManager, in the order
                // that loginByCode takes them.
                presenter.loginByCode(phone, code, "", LoadingUtils.getDeviceId(context), LoadingUtils.getDeviceName(),
                        LoadingUtils.getAppVersion(context), UserManager.getInstance().getChannelId());
                break;
        }
    }

    /**
     * 登录成功：保存用户，登录IM后进入首页
     */
    @Override
    public void showLoginSuccess(UserInfo userInfo) {
        // The LoginEvent is posted before the IM login, so it goes out even if the IM login then
        // fails and the screen stays open.
        EventController.getInstance().handleMessage(new LoginEvent(userInfo));
        ImSessionHelper.login(userInfo.getIdentifier(), userInfo.getImUserSign(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                // On IM failure the user stays on this screen, with the loading dialog gone and
                // the SDK's description in the toast.
                LoadingUtils.dismiss();
                ToastUtils.show("登录失败：" + desc);
            }

            @Override
            public void onSuccess() {
                LoadingUtils.dismiss();
                // finish() after opening MainActivity removes the login screen, so pressing back
                // does not return to it.
                openActivity(MainActivity.class);
                finish();
            }
        });
    }

    @Override
    public void showLoginError(String msg) {
        LoadingUtils.dismiss();
        ToastUtils.show(msg);
    }

    /**
     * 验证码已发送，按钮倒计时后才可再次获取
     */
    @Override
    public void showCodeSent() {
        LoadingUtils.dismiss();
        ToastUtils.show("验证码已发送");
        // The label is set to the full interval at once, for example "60s", so it shows before the
        // first tick arrives.
        tvGetCode.setText(CODE_INTERVAL + "s");
        // Cancelling any earlier countdown first keeps two timers from writing to the same label
        // when a code is sent again.
        cancelCodeCountdown();
        codeCountdown = CountDownUtils.countDown(CODE_INTERVAL, new Consumer<Long>() {
            @Override
            public void accept(Long secondsLeft) throws Exception {
                // Values above zero show as seconds left, so 42 becomes "42s". Zero or less
                // restores the label and enables the button, so the button returns only if the
                // countdown reaches a value of zero or less.
                if (secondsLeft > 0) {
                    tvGetCode.setText(secondsLeft + "s");
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void showSendCodeError(String msg) {
        LoadingUtils.dismiss();
        ToastUtils.show(msg);
        // The button is enabled at once, without a countdown, so the user can ask again right
        // after a failed send.
        tvGetCode.setEnabled(true);
    }

    private void cancelCodeCountdown() {
        // The null check covers a destroy that happens before any code was sent; the isDisposed
        // check skips a countdown that has already ended or been cancelled.
        if (codeCountdown != null && !codeCountdown.isDisposed()) {
            codeCountdown.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops the consumer from touching tvGetCode after the
        // activity is gone.
        cancelCodeCountdown();
        super.onDestroy();
    }
}
