/*
 * Receives the outcome of a permission check: onGranted when every requested permission is held,
 * onDenied otherwise.
 */
package com.peltavan.pcg.base;

import java.util.List;

/** The answer to BaseActivity.checkPermissions. */
public interface PermissionCallback {
    void onGranted();

    /** alwaysDenied: at least one permission was refused with "don't ask again". */
    void onDenied(List<String> deniedPermissions, boolean alwaysDenied);
}
