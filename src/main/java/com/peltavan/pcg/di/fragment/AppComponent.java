package com.peltavan.pcg.di.fragment;

import com.peltavan.pcg.di.module.HttpModule;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-level graph the fragment and activity components depend on. Nothing is read from it:
 * the network objects are reached through RetrofitHelper.
 */
@Singleton
@Component(modules = HttpModule.class)
public interface AppComponent {
}
