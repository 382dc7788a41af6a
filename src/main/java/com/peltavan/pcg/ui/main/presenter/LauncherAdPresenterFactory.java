/*
 * Dagger factory for LauncherAdPresenter. Each get() builds a new presenter with its no-argument
 * constructor and then runs the members injector on it, so every call returns a separate instance.
 */
package com.peltavan.pcg.ui.main.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class LauncherAdPresenterFactory implements Factory<LauncherAdPresenter> {
    private final MembersInjector<LauncherAdPresenter> membersInjector;

    public LauncherAdPresenterFactory(MembersInjector<LauncherAdPresenter> membersInjector) {
        // This assert runs only when assertions are enabled in the JVM.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public LauncherAdPresenter get() {
        LauncherAdPresenter launcherAdPresenter = new LauncherAdPresenter();
        membersInjector.injectMembers(launcherAdPresenter);
        return launcherAdPresenter;
    }

    public static Factory<LauncherAdPresenter> create(MembersInjector<LauncherAdPresenter> membersInjector) {
        return new LauncherAdPresenterFactory(membersInjector);
    }
}
