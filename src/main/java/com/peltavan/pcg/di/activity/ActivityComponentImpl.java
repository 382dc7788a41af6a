/*
 * Implements ActivityComponent by wiring providers and members injectors once, in the constructor.
 * Each presenter or adapter gets a factory-backed Provider built with a no-op members injector.
 * Each screen gets a base injector that sets BaseMvpActivity.presenter, then either forwards to it
 * directly or wraps it in the screen's own injector, which also fills the screen's extra fields.
 * The inject methods only hand the argument to the injector prepared for its type, and Builder
 * checks that an AppComponent was set before building.
 */
package com.peltavan.pcg.di.activity;

import com.peltavan.pcg.base.BaseMvpActivity;
import com.peltavan.pcg.base.BaseMvpActivity_MembersInjector;
import com.peltavan.pcg.di.fragment.AppComponent;
import com.peltavan.pcg.ui.discover.activity.ColdPlayActivity;
import com.peltavan.pcg.ui.discover.activity.ColdPlayActivity_MembersInjector;
import com.peltavan.pcg.ui.discover.activity.DiscoverActivity;
import com.peltavan.pcg.ui.discover.activity.DiscoverActivity_MembersInjector;
import com.peltavan.pcg.ui.discover.presenter.GameModePresenter;
import com.peltavan.pcg.ui.discover.presenter.GameModePresenter_Factory;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenterFactory;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenter;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenterFactory;
import com.peltavan.pcg.ui.home.activity.CraneGameActivity;
import com.peltavan.pcg.ui.home.activity.ShareGameResultActivity;
import com.peltavan.pcg.ui.home.presenter.ShareGamePresenter;
import com.peltavan.pcg.ui.home.presenter.ShareGamePresenter_Factory;
import com.peltavan.pcg.ui.main.activity.LaunchActivity;
import com.peltavan.pcg.ui.main.activity.MainActivity;
import com.peltavan.pcg.ui.main.activity.MainActivityMembersInjector;
import com.peltavan.pcg.ui.main.presenter.BoxPresenter;
import com.peltavan.pcg.ui.main.presenter.BoxPresenter_Factory;
import com.peltavan.pcg.ui.main.presenter.LauncherAdPresenter;
import com.peltavan.pcg.ui.main.presenter.LauncherAdPresenterFactory;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivity;
import com.peltavan.pcg.ui.my.activity.CashPrizesActivityInjector;
import com.peltavan.pcg.ui.my.activity.GiveActivity;
import com.peltavan.pcg.ui.my.activity.GiveActivityInjector;
import com.peltavan.pcg.ui.my.activity.InviteActivity;
import com.peltavan.pcg.ui.my.activity.InviteActivityInjector;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivity;
import com.peltavan.pcg.ui.my.activity.MailPrizeActivityInjector;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivity;
import com.peltavan.pcg.ui.my.activity.MyFragmentActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.MyIceActivity;
import com.peltavan.pcg.ui.my.activity.MyIceActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.MyPrizeDetailsActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivity;
import com.peltavan.pcg.ui.my.activity.RechargeActivityMembersInjector;
import com.peltavan.pcg.ui.my.activity.RechargeRecordActivity;
import com.peltavan.pcg.ui.my.adapter.ChestListAdapter;
import com.peltavan.pcg.ui.my.adapter.ChestListAdapterFactory;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapter;
import com.peltavan.pcg.ui.my.adapter.MyFragmentListAdapterFactory;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapter;
import com.peltavan.pcg.ui.my.adapter.MyIceListAdapterFactory;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter;
import com.peltavan.pcg.ui.my.presenter.ExchangePresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter;
import com.peltavan.pcg.ui.my.presenter.GameCoinRecordPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2_Factory;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.PayPresenter;
import com.peltavan.pcg.ui.my.presenter.PayPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.PrizeDetailPresenter;
import com.peltavan.pcg.ui.my.presenter.PrizeDetailPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter;
import com.peltavan.pcg.ui.my.presenter.RechargePresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.RechargeRecordPresenter;
import com.peltavan.pcg.ui.my.presenter.RechargeRecordPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.ShippingPresenter;
import com.peltavan.pcg.ui.my.presenter.ShippingPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.UserInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.UserInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Everything below is built once per instance, and one instance is kept per screen by
 * BaseMvpActivity.getActivityComponent.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Whether each get() on these providers returns a new object or a shared one depends on the
   * factory behind it.
   */
  private Provider<LauncherAdPresenter> launcherAdPresenterProvider;

  private Provider<BoxPresenter> boxPresenterProvider;

  /**
   * Adapters and second presenters go into the screens' own injectors, not into the presenter
   * field.
   */
  private Provider<ChestListAdapter> chestListAdapterProvider;

  private Provider<GiveAwayPresenter> giveAwayPresenterProvider;

  /**
   * Shared by three screens' injectors: main, recharge and mail prize.
   */
  private Provider<PayPresenter> payPresenterProvider;

  /**
   * Serves as the presenter of both my ice and my fragment.
   */
  private Provider<GameCoinRecordPresenter> gameCoinRecordPresenterProvider;

  private Provider<MyIceListAdapter> myIceListAdapterProvider;

  private Provider<RechargeRecordPresenter> rechargeRecordPresenterProvider;

  private Provider<RechargePresenter> rechargePresenterProvider;

  private Provider<PrizeDetailPresenter> prizeDetailPresenterProvider;

  private Provider<UserInfoPresenter> userInfoPresenterProvider;

  private Provider<ShareGamePresenter> shareGamePresenterProvider;

  /**
   * Backs the presenter of give, cash prizes and mail prize; mail prize also receives it as an
   * extra field.
   */
  private Provider<PrizePresenter> prizePresenterProvider;

  private Provider<ExchangePresenter> exchangePresenterProvider;

  private Provider<GiveAwayPresenter2> giveAwayPresenter2Provider;

  private Provider<InvitePresenter> invitePresenterProvider;

  private Provider<ShareInfoPresenter> shareInfoPresenterProvider;

  private Provider<RewardListPresenter> rewardListPresenterProvider;

  /**
   * Fills an extra field of both discover and cold play.
   */
  private Provider<RankPresenter> rankPresenterProvider;

  private Provider<GameModePresenter> gameModePresenterProvider;

  private Provider<ShippingPresenter> shippingPresenterProvider;

  private Provider<MyFragmentListAdapter> myFragmentListAdapterProvider;

  /**
   * Each screen has a pair of injectors: a base one typed by its presenter, and an outer one typed
   * by the screen, which callers use.
   */
  private MembersInjector<BaseMvpActivity<LauncherAdPresenter>> launchBaseInjector;

  private MembersInjector<LaunchActivity> launchInjector;

  private MembersInjector<BaseMvpActivity<BoxPresenter>> mainBaseInjector;

  private MembersInjector<MainActivity> mainInjector;

  private MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> myIceBaseInjector;

  private MembersInjector<MyIceActivity> myIceInjector;

  private MembersInjector<BaseMvpActivity<RechargeRecordPresenter>> rechargeRecordBaseInjector;

  private MembersInjector<RechargeRecordActivity> rechargeRecordInjector;

  private MembersInjector<BaseMvpActivity<RechargePresenter>> rechargeBaseInjector;

  private MembersInjector<RechargeActivity> rechargeInjector;

  private MembersInjector<BaseMvpActivity<PrizeDetailPresenter>> myPrizeDetailsBaseInjector;

  private MembersInjector<MyPrizeDetailsActivity> myPrizeDetailsInjector;

  /**
   * The crane game screen's presenter type is UserInfoPresenter.
   */
  private MembersInjector<BaseMvpActivity<UserInfoPresenter>> craneGameBaseInjector;

  private MembersInjector<CraneGameActivity> craneGameInjector;

  private MembersInjector<BaseMvpActivity<ShareGamePresenter>> shareGameResultBaseInjector;

  private MembersInjector<ShareGameResultActivity> shareGameResultInjector;

  /**
   * The give, cash prizes and mail prize screens each have their own base injector, all drawing on
   * the same prize presenter provider.
   */
  private MembersInjector<BaseMvpActivity<PrizePresenter>> giveBaseInjector;

  private MembersInjector<GiveActivity> giveInjector;

  private MembersInjector<BaseMvpActivity<InvitePresenter>> inviteBaseInjector;

  private MembersInjector<InviteActivity> inviteInjector;

  private MembersInjector<BaseMvpActivity<RewardListPresenter>> discoverBaseInjector;

  private MembersInjector<DiscoverActivity> discoverInjector;

  private MembersInjector<BaseMvpActivity<GameModePresenter>> coldPlayBaseInjector;

  private MembersInjector<ColdPlayActivity> coldPlayInjector;

  private MembersInjector<BaseMvpActivity<PrizePresenter>> cashPrizesBaseInjector;

  private MembersInjector<CashPrizesActivity> cashPrizesInjector;

  private MembersInjector<BaseMvpActivity<PrizePresenter>> mailPrizeBaseInjector;

  private MembersInjector<MailPrizeActivity> mailPrizeInjector;

  private MembersInjector<BaseMvpActivity<GameCoinRecordPresenter>> myFragmentBaseInjector;

  private MembersInjector<MyFragmentActivity> myFragmentInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the
   * AppComponent.
   */
  private ActivityComponentImpl(Builder builder) {
    assert builder != null;
    // All wiring happens here, once; inject calls only use what it prepared.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The raw MembersInjector casts below need the unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // With the no-op injector, a factory builds the object and injects no fields into it.
    this.launcherAdPresenterProvider =
        LauncherAdPresenterFactory.create(
            MembersInjectors.<LauncherAdPresenter>noOp());

    this.boxPresenterProvider =
        BoxPresenter_Factory.create(
            MembersInjectors.<BoxPresenter>noOp());

    this.chestListAdapterProvider =
        ChestListAdapterFactory.create(
            MembersInjectors.<ChestListAdapter>noOp());

    this.giveAwayPresenterProvider =
        GiveAwayPresenter_Factory.create(
            MembersInjectors.<GiveAwayPresenter>noOp());

    this.payPresenterProvider =
        PayPresenter_Factory.create(
            MembersInjectors.<PayPresenter>noOp());

    this.gameCoinRecordPresenterProvider =
        GameCoinRecordPresenter_Factory.create(
            MembersInjectors.<GameCoinRecordPresenter>noOp());

    // Used only by my ice's own injector.
    this.myIceListAdapterProvider =
        MyIceListAdapterFactory.create(
            MembersInjectors.<MyIceListAdapter>noOp());

    this.rechargeRecordPresenterProvider =
        RechargeRecordPresenter_Factory.create(
            MembersInjectors.<RechargeRecordPresenter>noOp());

    this.rechargePresenterProvider =
        RechargePresenter_Factory.create(
            MembersInjectors.<RechargePresenter>noOp());

    this.prizeDetailPresenterProvider =
        PrizeDetailPresenter_Factory.create(
            MembersInjectors.<PrizeDetailPresenter>noOp());

    this.userInfoPresenterProvider =
        UserInfoPresenter_Factory.create(
            MembersInjectors.<UserInfoPresenter>noOp());

    this.shareGamePresenterProvider =
        ShareGamePresenter_Factory.create(
            MembersInjectors.<ShareGamePresenter>noOp());

    this.prizePresenterProvider =
        PrizePresenter_Factory.create(
            MembersInjectors.<PrizePresenter>noOp());

    this.exchangePresenterProvider =
        ExchangePresenter_Factory.create(
            MembersInjectors.<ExchangePresenter>noOp());

    this.giveAwayPresenter2Provider =
        GiveAwayPresenter2_Factory.create(
            MembersInjectors.<GiveAwayPresenter2>noOp());

    this.invitePresenterProvider =
        InvitePresenter_Factory.create(
            MembersInjectors.<InvitePresenter>noOp());

    this.shareInfoPresenterProvider =
        ShareInfoPresenter_Factory.create(
            MembersInjectors.<ShareInfoPresenter>noOp());

    this.rewardListPresenterProvider =
        RewardListPresenterFactory.create(
            MembersInjectors.<RewardListPresenter>noOp());

    this.rankPresenterProvider =
        RankPresenterFactory.create(
            MembersInjectors.<RankPresenter>noOp());

    this.gameModePresenterProvider =
        GameModePresenter_Factory.create(
            MembersInjectors.<GameModePresenter>noOp());

    this.shippingPresenterProvider =
        ShippingPresenter_Factory.create(
            MembersInjectors.<ShippingPresenter>noOp());

    // Used only by my fragment's own injector.
    this.myFragmentListAdapterProvider =
        MyFragmentListAdapterFactory.create(
            MembersInjectors.<MyFragmentListAdapter>noOp());

    // The supertype part is a no-op, so no BaseActivity field is injected; only the presenter is
    // set.
    this.launchBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            launcherAdPresenterProvider);

    // Forwards to the base injector, so LaunchActivity receives only its LauncherAdPresenter.
    this.launchInjector =
        MembersInjectors.<LaunchActivity>delegatingTo(launchBaseInjector);

    this.mainBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            boxPresenterProvider);

    // Besides the BoxPresenter set by the base injector, MainActivity also receives a chest list
    // adapter, a give-away presenter and a pay presenter.
    this.mainInjector =
        MainActivityMembersInjector.create(
            mainBaseInjector, chestListAdapterProvider, giveAwayPresenterProvider,
            payPresenterProvider);

    this.myIceBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            gameCoinRecordPresenterProvider);

    // My ice receives a list adapter on top of its GameCoinRecordPresenter.
    this.myIceInjector =
        MyIceActivityMembersInjector.create(myIceBaseInjector, myIceListAdapterProvider);

    this.rechargeRecordBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            rechargeRecordPresenterProvider);

    // Forwards to the base injector, so the recharge record screen receives only its presenter.
    this.rechargeRecordInjector =
        MembersInjectors.<RechargeRecordActivity>delegatingTo(rechargeRecordBaseInjector);

    this.rechargeBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            rechargePresenterProvider);

    // The recharge screen receives a pay presenter on top of its RechargePresenter.
    this.rechargeInjector =
        RechargeActivityMembersInjector.create(rechargeBaseInjector, payPresenterProvider);

    this.myPrizeDetailsBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            prizeDetailPresenterProvider);

    // Forwards to the base injector, so prize details receives only its PrizeDetailPresenter.
    this.myPrizeDetailsInjector =
        MembersInjectors.<MyPrizeDetailsActivity>delegatingTo(myPrizeDetailsBaseInjector);

    this.craneGameBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            userInfoPresenterProvider);

    // Forwards to the base injector, so the crane game receives only its UserInfoPresenter.
    this.craneGameInjector =
        MembersInjectors.<CraneGameActivity>delegatingTo(craneGameBaseInjector);

    this.shareGameResultBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            shareGamePresenterProvider);

    // Forwards to the base injector, so the share result screen receives only its
    // ShareGamePresenter.
    this.shareGameResultInjector =
        MembersInjectors.<ShareGameResultActivity>delegatingTo(shareGameResultBaseInjector);

    this.giveBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            prizePresenterProvider);

    // The give screen receives an exchange presenter and a second give-away presenter on top of
    // its PrizePresenter.
    this.giveInjector =
        GiveActivityInjector.create(
            giveBaseInjector, exchangePresenterProvider, giveAwayPresenter2Provider);

    this.inviteBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            invitePresenterProvider);

    // The invite screen receives a share info presenter on top of its InvitePresenter.
    this.inviteInjector =
        InviteActivityInjector.create(inviteBaseInjector, shareInfoPresenterProvider);

    this.discoverBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            rewardListPresenterProvider);

    // The discover screen receives a rank presenter on top of its RewardListPresenter.
    this.discoverInjector =
        DiscoverActivity_MembersInjector.create(discoverBaseInjector, rankPresenterProvider);

    this.coldPlayBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            gameModePresenterProvider);

    // Cold play also receives a rank presenter, drawn from the same provider that discover uses.
    this.coldPlayInjector =
        ColdPlayActivity_MembersInjector.create(coldPlayBaseInjector, rankPresenterProvider);

    this.cashPrizesBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            prizePresenterProvider);

    // The cash prizes screen receives an exchange presenter on top of its PrizePresenter.
    this.cashPrizesInjector =
        CashPrizesActivityInjector.create(cashPrizesBaseInjector, exchangePresenterProvider);

    this.mailPrizeBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            prizePresenterProvider);

    // Mail prize receives shipping, prize and pay presenters, so PrizePresenter is requested
    // twice: once for the base field and once for the extra one.
    this.mailPrizeInjector =
        MailPrizeActivityInjector.create(
            mailPrizeBaseInjector, shippingPresenterProvider, prizePresenterProvider,
            payPresenterProvider);

    this.myFragmentBaseInjector =
        BaseMvpActivity_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            gameCoinRecordPresenterProvider);

    // My fragment receives a list adapter on top of its GameCoinRecordPresenter.
    this.myFragmentInjector =
        MyFragmentActivityMembersInjector.create(
            myFragmentBaseInjector, myFragmentListAdapterProvider);
  }

  @Override
  public void inject(LaunchActivity activity) {
    // Forwards to the base injector, which throws NullPointerException on a null activity.
    launchInjector.injectMembers(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    // Example: inject(mainActivity) runs mainInjector, which fills the BoxPresenter through
    // mainBaseInjector along with the three extra fields.
    mainInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyIceActivity activity) {
    myIceInjector.injectMembers(activity);
  }

  @Override
  public void inject(RechargeRecordActivity activity) {
    rechargeRecordInjector.injectMembers(activity);
  }

  @Override
  public void inject(RechargeActivity activity) {
    rechargeInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyPrizeDetailsActivity activity) {
    myPrizeDetailsInjector.injectMembers(activity);
  }

  @Override
  public void inject(CraneGameActivity activity) {
    craneGameInjector.injectMembers(activity);
  }

  @Override
  public void inject(ShareGameResultActivity activity) {
    shareGameResultInjector.injectMembers(activity);
  }

  @Override
  public void inject(GiveActivity activity) {
    giveInjector.injectMembers(activity);
  }

  @Override
  public void inject(InviteActivity activity) {
    inviteInjector.injectMembers(activity);
  }

  @Override
  public void inject(DiscoverActivity activity) {
    discoverInjector.injectMembers(activity);
  }

  @Override
  public void inject(ColdPlayActivity activity) {
    coldPlayInjector.injectMembers(activity);
  }

  @Override
  public void inject(CashPrizesActivity activity) {
    cashPrizesInjector.injectMembers(activity);
  }

  @Override
  public void inject(MailPrizeActivity activity) {
    mailPrizeInjector.injectMembers(activity);
  }

  @Override
  public void inject(MyFragmentActivity activity) {
    // Called with a MyFragmentActivity, this fills its GameCoinRecordPresenter and its list
    // adapter.
    myFragmentInjector.injectMembers(activity);
  }

  /**
   * Collects the AppComponent, and build refuses to run without it.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Calling build() without appComponent(...) first fails here with IllegalStateException.
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new ActivityComponentImpl(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument fails at once with NullPointerException rather than later at build.
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
