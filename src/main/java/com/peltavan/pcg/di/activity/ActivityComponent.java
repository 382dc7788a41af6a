/*
 * Declares the Dagger component for screens, with one inject method per activity type that fills
 * that activity's @Inject fields. It depends on AppComponent, so building it needs an AppComponent
 * supplied. BaseMvpActivity builds the implementation, and a subclass's injection hook calls the
 * matching inject.
 */
package com.peltavan.pcg.di.activity;

import com.peltavan.pcg.di.fragment.AppComponent;
import com.peltavan.pcg.ui.discover.activity.ColdPlayActivity;
import com.peltavan.pcg.ui.discover.activity.DiscoverActivity;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.GiveActivity;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeRecordActivity;

import dagger.Component;

/**
 * Because of dependencies, the builder requires an AppComponent instance.
 */
@Component(dependencies = AppComponent.class)
public interface ActivityComponent {

    /**
     * Overloads are picked by static type, so a screen must pass itself typed as its own class,
     * not as a base class.
     */
    void inject(LaunchActivity activity);

    void inject(MainActivity activity);

    void inject(MyIceActivity activity);

    void inject(RechargeRecordActivity activity);

    void inject(RechargeActivity activity);

    void inject(MyPrizeDetailsActivity activity);

    void inject(CraneGameActivity activity);

    void inject(ShareGameResultActivity activity);

    void inject(GiveActivity activity);

    void inject(InviteActivity activity);

    void inject(DiscoverActivity activity);

    void inject(ColdPlayActivity activity);

    void inject(CashPrizesActivity activity);

    void inject(MailPrizeActivity activity);

    void inject(MyFragmentActivity activity);
}
