/*
 * Asks for the camera permission as soon as the screen is created, then opens the system camera
 * and closes itself, so the activity exists only to guard that permission. PermissionsDispatcher
 * generates PermissionCheckerActivityPermissionsDispatcher from the annotations on this class and
 * routes each outcome to the matching annotated method. Every outcome except startScan ends with
 * finish().
 */
package com.tornenor.client.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tornenor.client.base.BaseActivity;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Checks the camera permission through PermissionsDispatcher (its dispatcher is
 * PermissionCheckerActivityPermissionsDispatcher) and opens the camera once it is granted.
 */
@RuntimePermissions
public class PermissionCheckerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check starts at once. The screen has no content of its own, so the user sees either
        // the permission prompt, the rationale dialog or the camera.
        PermissionCheckerActivityPermissionsDispatcher.startCameraWithPermissionCheck(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result must be passed to the generated dispatcher. Without this call,
        // none of the grant, denied or never-ask-again methods would ever run.
        PermissionCheckerActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void startCamera() {
        startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        // The capture Intent is fire-and-forget and its result is not read, so this screen
        // finishes right away.
        finish();
    }

    /**
     * Scanning takes pictures with the camera from the given screen.
     */
    @NeedsPermission(Manifest.permission.CAMERA)
    void startScan(BaseActivity delegate) {
        // The capture screen is started from the delegate's context, and this activity is not
        // finished here.
        delegate.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    void onCameraRationale(PermissionRequest request) {
        // The dialog cannot be dismissed, so the user must press one of the buttons. proceed()
        // repeats the system request; cancel() ends it as a denial.
        new AlertDialog.Builder(this)
                .setMessage("拍照需要使用相机权限")
                .setPositiveButton("允许", (dialog, which) -> request.proceed())
                .setNegativeButton("拒绝", (dialog, which) -> request.cancel())
                .setCancelable(false)
                .show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // The application context is used because the activity finishes on the next line.
        Toast.makeText(getApplicationContext(), "相机权限被拒绝", Toast.LENGTH_SHORT).show();
        finish();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    void onCameraNever() {
        Toast.makeText(getApplicationContext(), "相机权限已被禁止，请在设置中开启", Toast.LENGTH_SHORT).show();
        finish();
    }
}
