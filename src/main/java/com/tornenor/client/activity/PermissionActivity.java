/*
 * Runs one runtime permission request for the PermissionBean list passed in by launch. onCreate
 * asks for every listed permission at once. onRequestPermissionsResult writes each grant back onto
 * its bean by position, gathers the explanations of refused permissions into one toast and
 * finishes.
 */
package com.tornenor.client.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.tornenor.client.permission.PermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for the permissions PermissionChecker found missing and finishes when the user has
 * answered; PermissionChecker learns the outcome when this screen is destroyed. The explanations of
 * the refused permissions are shown before it closes.
 */
public class PermissionActivity extends AppCompatActivity {
    private static final String ARGS_PERMISSIONS = "permissions";
    private static final int REQUEST_PERMISSIONS = 1;
    private List<PermissionBean> permissionBeans;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionBeans = getIntent().getParcelableArrayListExtra(ARGS_PERMISSIONS);
        // With nothing to ask for, the screen closes at once without making a request.
        if (permissionBeans == null || permissionBeans.isEmpty()) {
            finish();
            return;
        }
        // The names keep the list order, so grantResults[i] belongs to permissionBeans.get(i).
        String[] permissions = new String[permissionBeans.size()];
        for (int i = 0; i < permissions.length; i++) {
            permissions[i] = permissionBeans.get(i).getPermission();
        }
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers for any other request code are ignored, and the screen stays open.
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        List<String> explains = new ArrayList<>();
        // Bounded by both lengths; an interrupted request returns empty results, so no bean is
        // updated.
        for (int i = 0; i < grantResults.length && i < permissionBeans.size(); i++) {
            PermissionBean bean = permissionBeans.get(i);
            bean.setGranted(grantResults[i] == PackageManager.PERMISSION_GRANTED);
            // Only refused permissions that carry explanation text are shown.
            if (!bean.isGranted() && !TextUtils.isEmpty(bean.getExplains())) {
                explains.add(bean.getExplains());
            }
        }
        if (!explains.isEmpty()) {
            // The application context lets the toast outlive this screen, which finishes on the
            // next line.
            Toast.makeText(getApplicationContext(), TextUtils.join("\n", explains), Toast.LENGTH_LONG).show();
        }
        finish();
    }

    public static void launch(Context context, ArrayList<PermissionBean> permissions) {
        Intent intent = new Intent(context, PermissionActivity.class);
        // Lets a context that is not an activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putParcelableArrayListExtra(ARGS_PERMISSIONS, permissions);
        context.startActivity(intent);
    }
}
