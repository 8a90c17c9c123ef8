/*
 * Receives a permission request's code, the permissions asked for and their grant results.
 */
package app.member.pay;

/**
 * @Description: 权限申请结果回调
 */
public interface PermissionResultCallback {
    void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
