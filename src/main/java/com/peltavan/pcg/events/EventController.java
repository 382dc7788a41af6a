/*
 * Reacts to login and logout events. A lazily created singleton registers itself on the default
 * EventBus and hears logout events on the main thread. On logout it clears the stored user, signs
 * out of the Tencent IM session, asks a LogoutPresenter to log out on the server and triggers a
 * buried-point upload. The presenter reports back through the LogoutCallback methods: on success
 * the app opens a fresh login screen, on failure it shows the message. Both paths dismiss the
 * loading indicator.
 */
package com.peltavan.pcg.events;

import android.content.Intent;

import com.peltavan.pcg.app.App;
import com.peltavan.pcg.user.UserManager;
import com.peltavan.pcg.bean.UserInfo;
import com.peltavan.pcg.buriedPoint.BuriedPointTracker;
import com.peltavan.pcg.im.ImSessionHelper;
import com.peltavan.pcg.ui.login.contract.LoginContract;
import com.peltavan.pcg.ui.login.activity.LoginActivity;
import com.peltavan.pcg.ui.login.presenter.LogoutPresenter;
import com.peltavan.pcg.utils.LoadingUtils;
import com.peltavan.pcg.utils.LogUtils;
import com.peltavan.pcg.utils.ToastUtils;
import com.tencent.imsdk.TIMCallBack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventController implements LoginContract.LogoutCallback {
    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance. The second null check inside the lock stops two racing callers from each creating
     * one.
     */
    private volatile static EventController instance = null;

    public static EventController getInstance() {
        if (instance == null) {
            synchronized (EventController.class) {
                if (instance == null)
                    instance = new EventController();
            }
        }
        return instance;
    }

    private EventController() {
        // LogoutEvent is posted on the EventBus (HttpObserver/ErrorConsumer on code -2, the My
        // page's 退出登录): the controller hears it from its creation on.
        EventBus.getDefault().register(this);
    }

    /**
     * Only LogoutEvent is subscribed here. A LoginEvent reaches saveUserInfo only when some caller
     * passes it to handleMessage directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        handleMessage(event);
    }

    public void handleMessage(BaseEvent event) {
        if (event instanceof LoginEvent) {
            saveUserInfo(((LoginEvent) event).getInfo());
        } else if (event instanceof LogoutEvent) {
            clearUserInfo();
        }
    }

    /**
     * 保存用户信息
     */
    private void saveUserInfo(UserInfo info) {
        UserManager.getInstance().setUserInfo(info);
    }

    /**
     * 清除用户信息
     */
    private void clearUserInfo() {
        UserManager.getInstance().setUserInfo(null);
        ImSessionHelper.logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                LogUtils.d("" + s);
            }

            @Override
            public void onSuccess() {
                LogUtils.d("");
            }
        });
        LogoutPresenter mPresenter = new LogoutPresenter();
        // Attaching this controller as the view makes the presenter's result arrive at
        // logoutSuccess or logoutFaild below.
        mPresenter.attachView(this);
        mPresenter.logout();
        BuriedPointTracker.getInstance().upload();
    }

    @Override
    public void logoutSuccess() {
        App.getInstance().clearAllAct();
        Intent intent = new Intent(App.getContext(), LoginActivity.class);
        // NEW_TASK lets startActivity run from a context that need not be an Activity. The earlier
        // screens were already closed by clearAllAct.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(intent);
        LoadingUtils.dismiss();
    }

    @Override
    public void logoutFaild(String msg) {
        ToastUtils.show(msg);
        LoadingUtils.dismiss();
    }

}
