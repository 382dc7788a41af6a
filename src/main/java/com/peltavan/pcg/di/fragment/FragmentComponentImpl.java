/*
 * Implements FragmentComponent by wiring Dagger providers and members injectors into fields. The
 * Builder collects a FragmentModule and an AppComponent, build() checks both, and the constructor
 * runs initialize once, which creates every provider and injector in dependency order. Each inject
 * call then hands the fragment to its stored injector, which fills the presenter field declared on
 * BaseMvpFragment and, for some fragments, extra presenter or adapter fields. Only the Activity
 * provider is memoized; the other providers are not wrapped, so nothing in this class holds on to
 * what they return.
 */
package com.peltavan.pcg.di.fragment;

import android.app.Activity;

import com.peltavan.pcg.base.BaseMvpFragment;
import com.peltavan.pcg.base.BaseMvpFragment_MembersInjector;
import com.peltavan.pcg.di.module.FragmentModule;
import com.peltavan.pcg.di.module.FragmentModule_ActivityFactory;
import com.peltavan.pcg.ui.discover.adapter.GameRankListAdapter;
import com.peltavan.pcg.ui.discover.adapter.GameRankListAdapterFactory;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment_MembersInjector;
import com.peltavan.pcg.ui.discover.fragment.GameRankFragment;
import com.peltavan.pcg.ui.discover.fragment.GameRankFragment_MembersInjector;
import com.peltavan.pcg.ui.discover.fragment.RankFragment;
import com.peltavan.pcg.ui.discover.presenter.GameRankPresenter;
import com.peltavan.pcg.ui.discover.presenter.GameRankPresenter_Factory;
import com.peltavan.pcg.ui.discover.presenter.RankPresenter;
import com.peltavan.pcg.ui.discover.presenter.RankPresenterFactory;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenter;
import com.peltavan.pcg.ui.discover.presenter.RewardListPresenterFactory;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter;
import com.peltavan.pcg.ui.discover.presenter.SyntheticPrizePresenter_Factory;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment_MembersInjector;
import com.peltavan.pcg.ui.home.fragment.CraneGameIntroFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameRecordFragment;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.home.fragment.HomeRoomFragment;
import com.peltavan.pcg.ui.home.presenter.CraneGameIntroPresenter;
import com.peltavan.pcg.ui.home.presenter.CraneGameIntroPresenter_Factory;
import com.peltavan.pcg.ui.home.presenter.CraneGamePresenter;
import com.peltavan.pcg.ui.home.presenter.CraneGamePresenter_Factory;
import com.peltavan.pcg.ui.home.presenter.ExercisePresenter;
import com.peltavan.pcg.ui.home.presenter.ExercisePresenter_Factory;
import com.peltavan.pcg.ui.home.presenter.HomePresenter;
import com.peltavan.pcg.ui.home.presenter.HomePresenter_Factory;
import com.peltavan.pcg.ui.home.presenter.RoomRecordPresenter;
import com.peltavan.pcg.ui.home.presenter.RoomRecordPresenter_Factory;
import com.peltavan.pcg.ui.invite.fragment.InviteFragment;
import com.peltavan.pcg.ui.invite.fragment.InviteFragment_MembersInjector;
import com.peltavan.pcg.ui.my.adapter.GiveAwayAdapter;
import com.peltavan.pcg.ui.my.adapter.GiveAwayAdapterFactory;
import com.peltavan.pcg.ui.my.fragment.GiveAwayFragment;
import com.peltavan.pcg.ui.my.fragment.GiveAwayFragmentInjector;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.my.fragment.MyPrizeFragment;
import com.peltavan.pcg.ui.my.presenter.GiveAwayListPresenter;
import com.peltavan.pcg.ui.my.presenter.GiveAwayListPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2;
import com.peltavan.pcg.ui.my.presenter.GiveAwayPresenter2_Factory;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter;
import com.peltavan.pcg.ui.my.presenter.InvitePresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter;
import com.peltavan.pcg.ui.my.presenter.PrizePresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.ShareInfoPresenter_Factory;
import com.peltavan.pcg.ui.my.presenter.UserInfoPresenter;
import com.peltavan.pcg.ui.my.presenter.UserInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Memoized through DoubleCheck, so every get() on one component returns the same Activity.
   */
  private Provider<Activity> activityProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes straight to HomePresenter_Factory and this
   * class keeps no presenter between calls; the same holds for every other presenter and adapter
   * provider below.
   */
  private Provider<HomePresenter> homeFragmentPresenterProvider;

  /**
   * Fills the presenter field declared on BaseMvpFragment; it is typed by presenter, so one
   * injector class serves every fragment that extends BaseMvpFragment.
   */
  private MembersInjector<BaseMvpFragment<HomePresenter>> homeFragmentBaseInjector;

  /**
   * HomeFragment has no injected members of its own, so its injector only forwards to the base
   * injector; the other delegatingTo injectors follow the same rule.
   */
  private MembersInjector<HomeFragment> homeFragmentInjector;

  private Provider<PrizePresenter> myPrizePresenterProvider;

  private MembersInjector<BaseMvpFragment<PrizePresenter>> myPrizeBaseInjector;

  private MembersInjector<MyPrizeFragment> myPrizeInjector;

  private Provider<UserInfoPresenter> myPresenterProvider;

  private MembersInjector<BaseMvpFragment<UserInfoPresenter>> myBaseInjector;

  private MembersInjector<MyFragment> myInjector;

  private Provider<InvitePresenter> invitePresenterProvider;

  private MembersInjector<BaseMvpFragment<InvitePresenter>> inviteBaseInjector;

  /**
   * Supplies InviteFragment's own ShareInfoPresenter field, in addition to the InvitePresenter
   * that the base injector fills.
   */
  private Provider<ShareInfoPresenter> inviteSharePresenterProvider;

  private MembersInjector<InviteFragment> inviteInjector;

  private Provider<CraneGamePresenter> craneGameSessionPresenterProvider;

  private MembersInjector<BaseMvpFragment<CraneGamePresenter>>
      craneGameSessionBaseInjector;

  /**
   * Kept apart from inviteSharePresenterProvider: both come from
   * ShareInfoPresenter_Factory.create, but each fragment type holds its own provider object.
   */
  private Provider<ShareInfoPresenter> craneGameSharePresenterProvider;

  private Provider<GiveAwayPresenter2> craneGameGivenPresenterProvider;

  private MembersInjector<CraneGameFragment> craneGameInjector;

  private Provider<SyntheticPrizePresenter> discoverPresenterProvider;

  private MembersInjector<BaseMvpFragment<SyntheticPrizePresenter>> discoverBaseInjector;

  /**
   * Read by two injectors: DiscoverFragment takes it for an extra presenter field, and
   * RankFragment takes it as its base presenter.
   */
  private Provider<RankPresenter> rankPresenterProvider;

  private Provider<RewardListPresenter> rewardListPresenterProvider;

  private MembersInjector<DiscoverFragment> discoverInjector;

  private MembersInjector<BaseMvpFragment<RankPresenter>> rankBaseInjector;

  private MembersInjector<RankFragment> rankInjector;

  private Provider<ExercisePresenter> homeRoomPresenterProvider;

  private MembersInjector<BaseMvpFragment<ExercisePresenter>> homeRoomBaseInjector;

  private MembersInjector<HomeRoomFragment> homeRoomInjector;

  private Provider<CraneGameIntroPresenter> craneGameIntroPresenterProvider;

  private MembersInjector<BaseMvpFragment<CraneGameIntroPresenter>> craneGameIntroBaseInjector;

  private MembersInjector<CraneGameIntroFragment> craneGameIntroInjector;

  private Provider<RoomRecordPresenter> craneGameRecordPresenterProvider;

  private MembersInjector<BaseMvpFragment<RoomRecordPresenter>> craneGameRecordBaseInjector;

  private MembersInjector<CraneGameRecordFragment> craneGameRecordInjector;

  private Provider<GiveAwayListPresenter> giveAwayPresenterProvider;

  private MembersInjector<BaseMvpFragment<GiveAwayListPresenter>> giveAwayBaseInjector;

  /**
   * Supplies GiveAwayFragment's adapter field; its factory gets a no-op members injector, so
   * nothing is injected into the adapter after it is built.
   */
  private Provider<GiveAwayAdapter> giveAwayAdapterProvider;

  private MembersInjector<GiveAwayFragment> giveAwayInjector;

  private Provider<GameRankPresenter> gameRankPresenterProvider;

  private MembersInjector<BaseMvpFragment<GameRankPresenter>> gameRankBaseInjector;

  /**
   * Supplies GameRankFragment's list adapter, built the same way as giveAwayAdapterProvider.
   */
  private Provider<GameRankListAdapter> gameRankListAdapterProvider;

  private MembersInjector<GameRankFragment> gameRankInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already checked both
   * dependencies; the assert runs only when JVM assertions are enabled.
   */
  private FragmentComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers set fragmentModule and appComponent on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw casts of MembersInjectors.noOp(), which serve as the supertype
   * injector for BaseMvpFragment of each specific presenter type.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // FragmentModule_ActivityFactory reads the Activity from the module given to the builder;
    // DoubleCheck caches the first result for the life of this component.
    this.activityProvider =
        DoubleCheck.provider(
            FragmentModule_ActivityFactory.create(builder.fragmentModule));

    // Assignment order matters: each provider must be set before any injector that takes it,
    // because create() receives the field's value at that moment and a field assigned later would
    // reach the injector as null.
    this.homeFragmentPresenterProvider =
        HomePresenter_Factory.create(
            MembersInjectors.<HomePresenter>noOp());

    // The first argument is the injector for BaseMvpFragment's own supertype, a no-op here; the
    // second fills the inherited presenter field from homeFragmentPresenterProvider.
    this.homeFragmentBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            homeFragmentPresenterProvider);

    this.homeFragmentInjector =
        MembersInjectors.<HomeFragment>delegatingTo(homeFragmentBaseInjector);

    this.myPrizePresenterProvider =
        PrizePresenter_Factory.create(
            MembersInjectors.<PrizePresenter>noOp());

    this.myPrizeBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            myPrizePresenterProvider);

    this.myPrizeInjector =
        MembersInjectors.<MyPrizeFragment>delegatingTo(myPrizeBaseInjector);

    this.myPresenterProvider =
        UserInfoPresenter_Factory.create(
            MembersInjectors.<UserInfoPresenter>noOp());

    this.myBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            myPresenterProvider);

    this.myInjector = MembersInjectors.<MyFragment>delegatingTo(myBaseInjector);

    this.invitePresenterProvider =
        InvitePresenter_Factory.create(
            MembersInjectors.<InvitePresenter>noOp());

    this.inviteBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            invitePresenterProvider);

    this.inviteSharePresenterProvider =
        ShareInfoPresenter_Factory.create(
            MembersInjectors.<ShareInfoPresenter>noOp());

    // InviteFragment has a field of its own, so it gets a dedicated injector that takes the base
    // injector for the inherited presenter and the share provider for its own field.
    this.inviteInjector =
        InviteFragment_MembersInjector.create(inviteBaseInjector, inviteSharePresenterProvider);

    this.craneGameSessionPresenterProvider =
        CraneGamePresenter_Factory.create(
            MembersInjectors.<CraneGamePresenter>noOp());

    this.craneGameSessionBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            craneGameSessionPresenterProvider);

    this.craneGameSharePresenterProvider =
        ShareInfoPresenter_Factory.create(
            MembersInjectors.<ShareInfoPresenter>noOp());

    this.craneGameGivenPresenterProvider =
        GiveAwayPresenter2_Factory.create(
            MembersInjectors.<GiveAwayPresenter2>noOp());

    // CraneGameFragment gets three presenters: the base CraneGamePresenter plus a
    // ShareInfoPresenter and a GiveAwayPresenter2 for its own fields.
    this.craneGameInjector =
        CraneGameFragment_MembersInjector.create(
            craneGameSessionBaseInjector, craneGameSharePresenterProvider, craneGameGivenPresenterProvider);

    this.discoverPresenterProvider =
        SyntheticPrizePresenter_Factory.create(
            MembersInjectors.<SyntheticPrizePresenter>noOp());

    this.discoverBaseInjector =
        BaseMvpFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), discoverPresenterProvider);

    // Created before discoverInjector and rankBaseInjector, which both read it; moving it below
    // either assignment would hand that injector null.
    this.rankPresenterProvider =
        RankPresenterFactory.create(
            MembersInjectors.<RankPresenter>noOp());

    this.rewardListPresenterProvider =
        RewardListPresenterFactory.create(
            MembersInjectors.<RewardListPresenter>noOp());

    // DiscoverFragment's base presenter is a SyntheticPrizePresenter, and its own fields take a
    // RankPresenter and a RewardListPresenter.
    this.discoverInjector =
        DiscoverFragment_MembersInjector.create(
            discoverBaseInjector, rankPresenterProvider, rewardListPresenterProvider);

    // Reuses the provider made for DiscoverFragment; since the provider is not wrapped, this class
    // does not make the two fragments share one presenter.
    this.rankBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            rankPresenterProvider);

    this.rankInjector =
        MembersInjectors.<RankFragment>delegatingTo(rankBaseInjector);

    this.homeRoomPresenterProvider =
        ExercisePresenter_Factory.create(
            MembersInjectors.<ExercisePresenter>noOp());

    this.homeRoomBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            homeRoomPresenterProvider);

    this.homeRoomInjector =
        MembersInjectors.<HomeRoomFragment>delegatingTo(homeRoomBaseInjector);

    this.craneGameIntroPresenterProvider =
        CraneGameIntroPresenter_Factory.create(
            MembersInjectors.<CraneGameIntroPresenter>noOp());

    this.craneGameIntroBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            craneGameIntroPresenterProvider);

    this.craneGameIntroInjector =
        MembersInjectors.<CraneGameIntroFragment>delegatingTo(craneGameIntroBaseInjector);

    this.craneGameRecordPresenterProvider =
        RoomRecordPresenter_Factory.create(
            MembersInjectors.<RoomRecordPresenter>noOp());

    this.craneGameRecordBaseInjector =
        BaseMvpFragment_MembersInjector.create((MembersInjector) MembersInjectors.noOp(),
            craneGameRecordPresenterProvider);

    this.craneGameRecordInjector =
        MembersInjectors.<CraneGameRecordFragment>delegatingTo(craneGameRecordBaseInjector);

    this.giveAwayPresenterProvider =
        GiveAwayListPresenter_Factory.create(
            MembersInjectors.<GiveAwayListPresenter>noOp());

    this.giveAwayBaseInjector =
        BaseMvpFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), giveAwayPresenterProvider);

    this.giveAwayAdapterProvider =
        GiveAwayAdapterFactory.create(
            MembersInjectors.<GiveAwayAdapter>noOp());

    // Combines the base injector for the GiveAwayListPresenter with the adapter provider for
    // GiveAwayFragment's own field.
    this.giveAwayInjector =
        GiveAwayFragmentInjector.create(giveAwayBaseInjector, giveAwayAdapterProvider);

    this.gameRankPresenterProvider =
        GameRankPresenter_Factory.create(
            MembersInjectors.<GameRankPresenter>noOp());

    this.gameRankBaseInjector =
        BaseMvpFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), gameRankPresenterProvider);

    this.gameRankListAdapterProvider =
        GameRankListAdapterFactory.create(
            MembersInjectors.<GameRankListAdapter>noOp());

    // Last link in the chain: GameRankFragment takes its GameRankPresenter through the base
    // injector and its list adapter through its own injector.
    this.gameRankInjector =
        GameRankFragment_MembersInjector.create(
            gameRankBaseInjector, gameRankListAdapterProvider);
  }

  @Override
  public Activity getActivity() {
    // Returns the same Activity on every call from one component, because activityProvider is a
    // DoubleCheck.
    return activityProvider.get();
  }

  @Override
  public void inject(HomeFragment fragment) {
    // Each inject method is a plain lookup of the injector built in initialize, with no null check
    // of its own on the fragment.
    homeFragmentInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyPrizeFragment fragment) {
    myPrizeInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyFragment fragment) {
    myInjector.injectMembers(fragment);
  }

  @Override
  public void inject(InviteFragment fragment) {
    inviteInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CraneGameFragment fragment) {
    craneGameInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DiscoverFragment fragment) {
    discoverInjector.injectMembers(fragment);
  }

  @Override
  public void inject(RankFragment fragment) {
    rankInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HomeRoomFragment fragment) {
    homeRoomInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CraneGameIntroFragment fragment) {
    craneGameIntroInjector.injectMembers(fragment);
  }

  @Override
  public void inject(CraneGameRecordFragment fragment) {
    craneGameRecordInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GiveAwayFragment fragment) {
    giveAwayInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GameRankFragment fragment) {
    gameRankInjector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null at once with NullPointerException; calling a setter twice keeps the
   * last value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks fragmentModule first, so with both missing the message names fragmentModule; on
     * success the constructor runs initialize, so every injector exists before build returns.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException("fragmentModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new FragmentComponentImpl(this);
    }

    /**
     * Returns this so calls can be chained, as in
     * builder().fragmentModule(module).appComponent(component).build().
     */
    public Builder fragmentModule(FragmentModule fragmentModule) {
      if (fragmentModule == null) {
        throw new NullPointerException("fragmentModule");
      }
      this.fragmentModule = fragmentModule;
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
