// Replaces blankj utilcode's PermissionConstants: the permission group names the code passes to
// PermissionUtils.permission(..).
package com.blankj.utilcode.constant;

import android.Manifest;

public final class PermissionConstants {

    public static final String CAMERA = Manifest.permission_group.CAMERA;
    public static final String LOCATION = Manifest.permission_group.LOCATION;

    private PermissionConstants() {
    }
}
