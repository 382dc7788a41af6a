/*
 * Builds SynthesisPresenter for Dagger. Each get call creates a new instance with the no-argument
 * constructor and then lets the supplied MembersInjector fill its injected members, so no instance
 * is shared. A null injector fails the assert only when assertions are enabled.
 */
package com.peltavan.pcg.ui.discover.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SynthesisPresenter_Factory implements Factory<SynthesisPresenter> {
    private final MembersInjector<SynthesisPresenter> membersInjector;

    public SynthesisPresenter_Factory(MembersInjector<SynthesisPresenter> membersInjector) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
    }

    @Override
    public SynthesisPresenter get() {
        return newInstance();
    }

    public SynthesisPresenter newInstance() {
        SynthesisPresenter instance = new SynthesisPresenter();
        membersInjector.injectMembers(instance);
        return instance;
    }

    public static Factory<SynthesisPresenter> create(MembersInjector<SynthesisPresenter> membersInjector) {
        return new SynthesisPresenter_Factory(membersInjector);
    }
}
