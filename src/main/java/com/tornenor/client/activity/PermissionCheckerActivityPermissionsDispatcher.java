/*
 * Gates the activity's camera and scan actions behind the CAMERA runtime permission. Each entry
 * method runs the action at once if the permission is held. Otherwise it gives the activity a
 * request object for a rationale dialog, or asks the system directly. The activity must forward
 * its permission results to onRequestPermissionsResult, which dispatches on the request code. The
 * scan path keeps its pending request, with its delegate, in one static field so it can be resumed
 * after the grant and then cleared.
 */
package com.tornenor.client.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import com.tornenor.client.base.BaseActivity;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class PermissionCheckerActivityPermissionsDispatcher {

    /**
     * Request codes 0 and 1 tell the two flows apart when results arrive, although both ask for
     * the same CAMERA permission.
     */
    private static final int REQUEST_STARTCAMERA = 0;
    private static final String[] PERMISSION_STARTCAMERA = new String[]{Manifest.permission.CAMERA};
    private static final int REQUEST_STARTSCAN = 1;
    private static final String[] PERMISSION_STARTSCAN = new String[]{Manifest.permission.CAMERA};
    /**
     * Shared static state that holds only the latest scan request, so a second call before the
     * result arrives replaces the first call's delegate.
     */
    private static GrantableRequest PENDING_STARTSCAN;

    private PermissionCheckerActivityPermissionsDispatcher() {
    }

    static void startCameraWithPermissionCheck(PermissionCheckerActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTCAMERA)) {
            target.startCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
            // On the rationale path the system prompt is shown only when the activity later calls
            // proceed on this request object.
            target.onCameraRationale(new PermissionCheckerActivityStartCameraPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }
    }


    static void startScanWithPermissionCheck(PermissionCheckerActivity target, BaseActivity delegate) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTSCAN)) {
            target.startScan(delegate);
        } else {
            // Stored before either branch so both the rationale path and the direct prompt can
            // later resume this same delegate through grant.
            PENDING_STARTSCAN = new PermissionCheckerActivityStartScanPermissionRequest(target, delegate);
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCAN)) {
                target.onCameraRationale(PENDING_STARTSCAN);
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
            }
        }
    }

    static void onRequestPermissionsResult(PermissionCheckerActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STARTCAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTCAMERA)) {
                    target.onCameraNever();
                } else {
                    target.onCameraDenied();
                }
                break;
            case REQUEST_STARTSCAN:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Guards against a result arriving when no scan request is stored, since the
                    // field is static and cleared after each result.
                    if (PENDING_STARTSCAN != null) {
                        PENDING_STARTSCAN.grant();
                    }
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTSCAN)) {
                    target.onCameraNever();
                } else {
                    target.onCameraDenied();
                }
                // Cleared on every outcome, granted or not, so a later result cannot replay an old
                // scan with a stale delegate.
                PENDING_STARTSCAN = null;
                break;
            default:
                break;
        }
    }


    private static final class PermissionCheckerActivityStartCameraPermissionRequest implements PermissionRequest {

        /**
         * Held weakly so a rationale dialog that outlives the activity does not keep it alive;
         * proceed and cancel do nothing once it is collected.
         */
        private final WeakReference<PermissionCheckerActivity> weakTarget;

        private PermissionCheckerActivityStartCameraPermissionRequest(PermissionCheckerActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTCAMERA, REQUEST_STARTCAMERA);
        }

        @Override
        public void cancel() {
            PermissionCheckerActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }
    }

    private static final class PermissionCheckerActivityStartScanPermissionRequest implements GrantableRequest {

        private final WeakReference<PermissionCheckerActivity> weakTarget;
        /**
         * Unlike the activity, the delegate is held strongly, and it is passed to startScan when
         * grant runs.
         */
        private final BaseActivity delegate;

        private PermissionCheckerActivityStartScanPermissionRequest(PermissionCheckerActivity target, BaseActivity delegate) {
            this.weakTarget = new WeakReference<>(target);
            this.delegate = delegate;
        }

        @Override
        public void proceed() {
            PermissionCheckerActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_STARTSCAN, REQUEST_STARTSCAN);
        }

        @Override
        public void cancel() {
            PermissionCheckerActivity target = weakTarget.get();
            if (target == null) return;
            target.onCameraDenied();
        }

        @Override
        public void grant() {
            PermissionCheckerActivity target = weakTarget.get();
            if (target == null) return;
            target.startScan(delegate);
        }
    }
}
