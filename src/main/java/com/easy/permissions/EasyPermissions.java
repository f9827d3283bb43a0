/*
 * requestPermissions checks each permission, then reports success at once, asks the system
 * directly, or first shows a rationale dialog. onRequestPermissionsResult splits the results into
 * granted and denied lists for each receiver that implements PermissionCallbacks. The system
 * delivers its answer to the activity's own permission callback, which must pass it to
 * onRequestPermissionsResult for PermissionCallbacks to hear of it.
 * somePermissionPermanentlyDenied tells, after a denial, whether the system will still show its
 * prompt.
 */
package com.easy.permissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions: asks for them (after the rationale when the system says to show one) and
 * routes the answer to the host's PermissionCallbacks, granted and denied apart.
 */
public class EasyPermissions {

    public interface PermissionCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    public static void requestPermissions(final Activity host, String rationale, final int requestCode, final String... perms) {
        int[] grants = new int[perms.length];
        boolean allGranted = true;
        boolean showRationale = false;
        for (int i = 0; i < perms.length; i++) {
            grants[i] = ContextCompat.checkSelfPermission(host, perms[i]);
            // allGranted stays true only if every check returns PERMISSION_GRANTED; an empty perms
            // array counts as all granted.
            allGranted &= grants[i] == PackageManager.PERMISSION_GRANTED;
            // One permission that needs a rationale is enough to show the dialog for the whole
            // request.
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perms[i]);
        }
        if (allGranted) {
            // When everything is already granted, the callbacks run synchronously with the real
            // check results and no system dialog appears.
            onRequestPermissionsResult(requestCode, perms, grants, host);
        } else if (!showRationale) {
            // With no rationale needed, the system dialog shows, and its result arrives later at
            // the activity.
            ActivityCompat.requestPermissions(host, perms, requestCode);
        } else {
            // The dialog cannot be dismissed, so the user must press OK or cancel and one of the
            // two handlers always runs.
            new AlertDialog.Builder(host)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (host instanceof RationaleCallbacks) ((RationaleCallbacks) host).onRationaleAccepted(requestCode);
                            ActivityCompat.requestPermissions(host, perms, requestCode);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (host instanceof RationaleCallbacks) ((RationaleCallbacks) host).onRationaleDenied(requestCode);
                            // Cancel reports every requested permission as denied without asking
                            // the system.
                            if (host instanceof PermissionCallbacks) {
                                ((PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(perms));
                            }
                        }
                    })
                    .show();
        }
    }

    /** Calls onPermissionsGranted with the granted ones and onPermissionsDenied with the rest. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must be at least as long as permissions; each index pairs a permission with
        // its result.
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        // Receivers that do not implement PermissionCallbacks are ignored. Each other receiver
        // gets the granted call, then the denied call, and a call whose list is empty is skipped.
        for (Object receiver : receivers) {
            if (!(receiver instanceof PermissionCallbacks)) continue;
            if (!granted.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
            if (!denied.isEmpty()) ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
        }
    }

    /** True when the system will no longer ask for one of these ("don't ask again"). */
    public static boolean somePermissionPermanentlyDenied(Activity host, List<String> deniedPerms) {
        for (String perm : deniedPerms) {
            // The system also returns false for a permission that was never requested, so the
            // answer means "no longer asked" only for permissions just denied.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(host, perm)) return true;
        }
        return false;
    }
}
