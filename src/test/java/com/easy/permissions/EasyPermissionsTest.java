/*
 * Robolectric tests for EasyPermissions: whether a request goes to the system or is answered at
 * once, how result arrays are split between the callbacks, and when a set of permissions counts as
 * permanently denied. Host is an activity that records each callback it receives as a string in
 * calls, and the assertions compare that list. JUnit builds a new test instance for every test, so
 * each test gets a fresh Host with an empty list.
 */
package com.easy.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EasyPermissionsTest {
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;

    /**
     * Each callback is recorded as "granted|denied <code> <perms>", so one list equality checks
     * which callback ran, in what order, with what code and list.
     */
    public static class Host extends Activity implements EasyPermissions.PermissionCallbacks {
        final List<String> calls = new ArrayList<>();

        public void onPermissionsGranted(int requestCode, List<String> perms) {
            calls.add("granted " + requestCode + " " + perms);
        }

        public void onPermissionsDenied(int requestCode, List<String> perms) {
            calls.add("denied " + requestCode + " " + perms);
        }
    }

    private final Host host = Robolectric.buildActivity(Host.class).setup().get();

    @Test
    public void requestAsksTheSystemOrAnswersAtOnceWhenGranted() {
        // CAMERA is not granted yet, so the request goes to the system with code 29 and no
        // callback fires.
        EasyPermissions.requestPermissions(host, "why", 29, CAMERA);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(host).getLastRequestedPermission().requestedPermissions);
        assertEquals(29, shadowOf(host).getLastRequestedPermission().requestCode);
        assertTrue(host.calls.isEmpty());

        // Once CAMERA is granted, the same call skips the system and calls onPermissionsGranted
        // directly with code 29.
        shadowOf(host).grantPermissions(CAMERA);
        EasyPermissions.requestPermissions(host, "why", 29, CAMERA);
        assertEquals(Collections.singletonList("granted 29 [" + CAMERA + "]"), host.calls);
    }

    @Test
    public void resultsGoToTheCallbacksGrantedAndDeniedApart() {
        // Index i of the grant results belongs to permission i. The extra String receiver adds
        // nothing to calls, and granted is reported before denied.
        EasyPermissions.onRequestPermissionsResult(31, new String[]{CAMERA, CONTACTS},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED}, host, "not a callback");
        assertEquals(Arrays.asList("granted 31 [" + CAMERA + "]", "denied 31 [" + CONTACTS + "]"), host.calls);
    }

    @Test
    public void deniedWithoutRationaleIsPermanentlyDenied() {
        // CAMERA shows a rationale, so it alone is not permanently denied. CONTACTS is neither
        // granted nor showing one, so adding it makes the whole list count as permanently denied.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertFalse(EasyPermissions.somePermissionPermanentlyDenied(host, Collections.singletonList(CAMERA)));
        assertTrue(EasyPermissions.somePermissionPermanentlyDenied(host, Arrays.asList(CAMERA, CONTACTS)));
    }
}
