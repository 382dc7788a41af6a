/*
 * Adds a fragment into a container in one transaction and commits it, which carries it out later
 * on the main thread rather than on return.
 */
package com.peltavan.pcg.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentUtils {

    /** Adds the fragment into the container view. */
    public static void addFragment(FragmentManager manager, Fragment fragment, int containerId) {
        manager.beginTransaction().add(containerId, fragment).commit();
    }
}
