package com.tornenor.client.permission;

/**
 * 权限请求结果回调
 * onGranted 权限授权通过: 已具备权限时立即回调, 否则在权限申请页销毁时回调
 * onDenied 权限授权未通过: 权限申请页销毁时回调
 */
public abstract class OnGrantCallback {
    /**
     * Set by PermissionChecker to the full requested array just before either callback runs; null
     * until then.
     */
    private String[] permissions;

    public final String[] getPermissions() {
        return permissions;
    }

    public final void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    //权限授权通过
    public abstract void onGranted();

    //权限授权未通过
    public abstract void onDenied();
}
