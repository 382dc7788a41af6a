/*
 * Dagger module that gives a fragment's component the Activity hosting that fragment, read from
 * the fragment when the component asks for it.
 */
package com.peltavan.pcg.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.peltavan.pcg.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

@Module
public class FragmentModule {

    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity activity() {
        return fragment.getActivity();
    }
}
