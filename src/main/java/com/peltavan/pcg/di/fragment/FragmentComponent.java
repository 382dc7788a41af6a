/*
 * Declares a Dagger component, scoped to @FragmentScope, that builds on AppComponent and
 * FragmentModule to fill the injectable fields of a fixed set of fragments. A caller builds one
 * instance with both dependencies, then calls the inject overload that matches the fragment;
 * getActivity hands out the Activity that the module supplies.
 */
package com.peltavan.pcg.di.fragment;

import android.app.Activity;

import com.peltavan.pcg.di.module.FragmentModule;
import com.peltavan.pcg.di.scope.FragmentScope;
import com.peltavan.pcg.ui.discover.fragment.DiscoverFragment;
import com.peltavan.pcg.ui.discover.fragment.GameRankFragment;
import com.peltavan.pcg.ui.discover.fragment.RankFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameIntroFragment;
import com.peltavan.pcg.ui.home.fragment.CraneGameRecordFragment;
import com.peltavan.pcg.ui.home.fragment.HomeFragment;
import com.peltavan.pcg.ui.home.fragment.HomeRoomFragment;
import com.peltavan.pcg.ui.invite.fragment.InviteFragment;
import com.peltavan.pcg.ui.my.fragment.GiveAwayFragment;
import com.peltavan.pcg.ui.my.fragment.MyFragment;
import com.peltavan.pcg.ui.my.fragment.MyPrizeFragment;

import dagger.Component;

@FragmentScope
@Component(
    dependencies = AppComponent.class,
    modules = {FragmentModule.class}
)
public interface FragmentComponent {

    Activity getActivity();//提供获取activity的方法

    // Dagger picks the overload by the argument's static type and fills only the members known for
    // that type, so each fragment class needs its own entry here.
    void inject(HomeFragment fragment);

    void inject(MyPrizeFragment fragment);

    void inject(MyFragment fragment);

    void inject(InviteFragment fragment);

    void inject(CraneGameFragment fragment);

    void inject(DiscoverFragment fragment);

    void inject(RankFragment fragment);

    void inject(HomeRoomFragment fragment);

    void inject(CraneGameIntroFragment fragment);

    void inject(CraneGameRecordFragment fragment);

    void inject(GiveAwayFragment fragment);

    void inject(GameRankFragment fragment);
}
