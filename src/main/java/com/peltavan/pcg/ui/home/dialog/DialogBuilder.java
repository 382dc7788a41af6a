/*
 * Lets callers hold any reward popup builder and call build on it; a subclass must override at
 * least one of the two methods, because each one calls the other.
 */
package com.peltavan.pcg.ui.home.dialog;

import com.peltavan.pcg.base.BaseDialogFragment;

/**
 * Makes one dialog, so that popups can be queued as builders and shown one after another. A
 * subclass overrides build or createDialog; each of the two answers with the other.
 */
public abstract class DialogBuilder {

    public BaseDialogFragment build() {
        return createDialog();
    }

    public BaseDialogFragment createDialog() {
        return build();
    }
}
