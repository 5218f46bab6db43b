// Replaces blankj utilcode's PermissionUtils: permission(groups or permissions...) collects the
// app's manifest permissions in those groups, and request() asks the activity on top for the ones
// not yet granted, through the Activity's own permission request. isGranted checks permissions;
// getPermissions() gives the permissions the app's manifest requests.
package com.blankj.utilcode.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PermissionUtils {

    private static final int REQUEST_CODE = 0x5e7;

    private final Set<String> permissions = new LinkedHashSet<String>();

    private PermissionUtils(String... permissionsOrGroups) {
        List<String> declared = getPermissions();
        for (String name : permissionsOrGroups) {
            for (String permission : inGroup(name)) {
                if (declared.contains(permission)) {
                    permissions.add(permission);
                }
            }
        }
    }

    public static PermissionUtils permission(String... permissionsOrGroups) {
        return new PermissionUtils(permissionsOrGroups);
    }

    /**
     * blankj asks through its own activity with callbacks; here the top activity asks, so answers
     * reach only its onRequestPermissionsResult, and nothing happens if all are granted or none is
     * on top.
     */
    public void request() {
        List<String> denied = new ArrayList<String>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        Activity top = Utils.getTopActivity();
        if (denied.isEmpty() || top == null) {
            return;
        }
        ActivityCompat.requestPermissions(top, denied.toArray(new String[0]), REQUEST_CODE);
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static List<String> getPermissions() {
        try {
            PackageInfo info = Utils.getApp().getPackageManager()
                    .getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions == null
                    ? Collections.<String>emptyList() : Arrays.asList(info.requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            return Collections.emptyList();
        }
    }

    /**
     * Other groups, such as CALENDAR, which blankj expands, stay a single name here and are
     * dropped unless the manifest lists that name.
     */
    private static List<String> inGroup(String name) {
        if (Manifest.permission_group.STORAGE.equals(name)) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (Manifest.permission_group.PHONE.equals(name)) {
            return Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
        } else if (Manifest.permission_group.CAMERA.equals(name)) {
            return Collections.singletonList(Manifest.permission.CAMERA);
        } else if (Manifest.permission_group.LOCATION.equals(name)) {
            return Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        } else if (Manifest.permission_group.MICROPHONE.equals(name)) {
            return Collections.singletonList(Manifest.permission.RECORD_AUDIO);
        }
        return Collections.singletonList(name);
    }
}
