/*
 * Releases the view bindings a subclass made once its view goes away, then clears the field so a
 * repeated onDestroyView does nothing.
 */
package com.peltavan.pcg.base;

import android.support.v4.app.DialogFragment;

import butterknife.Unbinder;

/**
 * Base dialog: subclasses bind their views into unbinder in onCreateView; they are unbound here.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
