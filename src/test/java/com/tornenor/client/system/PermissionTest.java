/*
 * Checks PermissionChecker. request starts PermissionActivity only for permissions that are not
 * yet held, with one message for each permission, and reports a single outcome to the
 * OnGrantCallback. A dispatcher screen asks for the camera and opens the camera once it is
 * granted. callback records each outcome in order, so a test can compare the whole list.
 */
package com.tornenor.client.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.tornenor.client.activity.PermissionActivity;
import com.tornenor.client.activity.PermissionCheckerActivity;
import com.tornenor.client.permission.OnGrantCallback;
import com.tornenor.client.permission.PermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One entry for each callback call, so "[denied]" proves both the branch taken and that it was
     * taken only once.
     */
    private final List<String> outcomes = new ArrayList<>();
    private final OnGrantCallback callback = new OnGrantCallback() {
        @Override
        public void onGranted() {
            outcomes.add("granted");
        }

        @Override
        public void onDenied() {
            outcomes.add("denied");
        }
    };

    /**
     * Camera first and audio second; the message arrays passed to request follow the same order.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Test
    public void deniedPermissionReachesDeniedBranch() {
        // Camera is already held, so only RECORD_AUDIO should be asked for and appear as
        // requested[0].
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The second message belongs to RECORD_AUDIO and is the one that must show in the toast on
        // denial.
        PermissionChecker.request(callback, PERMISSIONS, new String[]{"拍照", "录音需要麦克风"});
        Intent asked = shadowOf(app).getNextStartedActivity();
        ActivityController<PermissionActivity> screen = Robolectric.buildActivity(PermissionActivity.class, asked).setup();
        String[] requested = shadowOf(screen.get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.RECORD_AUDIO, requested[0]);
        // Robolectric does not answer permission requests, so the test delivers a denial itself,
        // with request code 1.
        screen.get().onRequestPermissionsResult(1, requested, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(screen.get().isFinishing());
        assertEquals("录音需要麦克风", ShadowToast.getTextOfLatestToast());
        // The screen is run through the rest of its lifecycle before the outcomes are checked.
        screen.pause().stop().destroy();
        assertEquals("[denied]", outcomes.toString());
    }

    @Test
    public void heldPermissionsAreGrantedAtOnce() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Both permissions are held, so nothing is asked, the messages are never shown, and the
        // callback is told at once.
        PermissionChecker.request(callback, PERMISSIONS, new String[]{"", ""});
        assertEquals("[granted]", outcomes.toString());
        // Returning null proves that no PermissionActivity was started.
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void dispatcherOpensCameraOnceGranted() {
        PermissionCheckerActivity screen = Robolectric.buildActivity(PermissionCheckerActivity.class).setup().get();
        // Building the screen alone must ask for the camera.
        assertEquals(Manifest.permission.CAMERA, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        // The shadow app is granted the camera too, so any later check of the permission agrees
        // with the GRANTED result passed in.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once granted, the screen must start the image capture action and close.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }
}
