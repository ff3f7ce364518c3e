/*
 * Holds the permission lists used by the app and the extension functions that request them. Each
 * request first shows a rationale dialog, then asks through PermissionHelper. The result callback
 * dismisses that dialog, and on denial it shows a dialog whose action opens this app's system
 * settings page through openAppSettings. The storage permissions are chosen once, when the file
 * loads, by SDK level, because from Android 13 image reading uses READ_MEDIA_IMAGES.
 */
package com.ralterix.android.takeaway.extensions

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import callback.PermissionResultCallback
import com.ralterix.android.takeaway.bean.PermissionEnum
import com.ralterix.android.takeaway.utils.CommonDialogs
import permission.PermissionHelper

val locationPermissionList = listOf(
    Manifest.permission.ACCESS_COARSE_LOCATION,
    Manifest.permission.ACCESS_FINE_LOCATION,
)

//读取图片权限申请列表（Android 13）
val permission33 = listOf(Manifest.permission.READ_MEDIA_IMAGES)

//读取图片权限申请列表
val permissionNormal = listOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

//图片权限,适配Android 13
val storagePermissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
    permissionNormal
} else {
    permission33
}

//读取图片权限,适配Android 13
val readImagePermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
    Manifest.permission.READ_EXTERNAL_STORAGE
}else{
    Manifest.permission.READ_MEDIA_IMAGES
}

fun FragmentActivity.hasLocationPermission(): Boolean{
    var hasAllPermissions = true
    // Checks every location permission, so the result is true only when coarse and fine are both
    // granted.
    for (permission in locationPermissionList) {
        if (!PermissionHelper.isGranted(this, permission)) {
            hasAllPermissions = false
        }
    }
    return hasAllPermissions
}

/**
 * 申请定位权限的扩展函数
 * */
fun FragmentActivity.requestLocationPermission(
    permissions: List<String>,
    onOpenAppSettings: (() -> Unit)? = null,
    onPermissionResult: PermissionResultCallback?,
) {
    // The rationale text depends on AppFlags.isNearbyFoodMode(), which is read at each call.
    val tipMsg =
        if (AppFlags.isNearbyFoodMode()) "为您提供附近美食功能服务"
        else "当前功能需要申请定位权限，用于为您提供精确的定位及导航类服务"

    //申请权限前弹窗提示
    val tipDialog = CommonDialogs.showPermissionRationaleDialog(
        activity = this,
        permissionName = "定位权限使用说明：",
        permissionDesc = tipMsg
    )
    // The rationale dialog stays on screen during the system prompt and is dismissed in the
    // callback whatever the outcome.
    PermissionHelper.with(this)
        .permission(permissions)
        .request { allGranted, grantedList, deniedList ->
        tipDialog.dismiss()
        // The caller gets the granted and denied lists before any denial dialog appears, including
        // when only some permissions are granted.
        onPermissionResult?.onResult(allGranted, grantedList, deniedList)

        if (!allGranted) {
            // Any denial, even a partial one, offers the settings page, and the caller's
            // onOpenAppSettings runs before that page is launched.
            CommonDialogs.showPermissionDialog(this, PermissionEnum.LOCATION) {
                onOpenAppSettings?.invoke()
                openAppSettings(this)
            }
        }
    }
}

/**
 * 申请读取、写入相册权限的扩展函数
 * */
fun FragmentActivity.requestStoragePermission(
    onPermissionGranted: () -> Unit,
) {
    //申请权限前弹窗提示
    val tipDialog = CommonDialogs.showPermissionRationaleDialog(
        activity = this,
        permissionName = "读取权限使用说明：",
        permissionDesc = "为您提供图片上传功能服务"
    )

    // Requests only the single readImagePermission rather than the storagePermissions list, and
    // onPermissionGranted runs only if it is granted.
    PermissionHelper.with(this).permission(readImagePermission).request { allGranted, grantedList, deniedList ->
        tipDialog.dismiss()
        if (allGranted) {
            onPermissionGranted.invoke()
        } else {
            CommonDialogs.showPermissionDialog(this, PermissionEnum.WRITE_EXTERNAL_STORAGE) {
                openAppSettings(this)
            }
        }
    }
}

/**
 * 针对Android 10 以下申请读取、写入相册权限的扩展函数
 * */
fun FragmentActivity.requestImageMediaPermission(
    permissions: List<String>,
    onPermissionGranted: () -> Unit,
) {
    // From Android 10 on, no rationale or request is shown and onPermissionGranted runs at once.
    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
    {
        //申请权限前弹窗提示
        val tipDialog = CommonDialogs.showPermissionRationaleDialog(
            activity = this,
            permissionName = "存储权限使用说明：",
            permissionDesc = "为您提供客服功能服务"
        )
        PermissionHelper.with(this).permission(permissions).request { allGranted, grantedList, deniedList ->
            tipDialog.dismiss()
            if (allGranted) {
                onPermissionGranted.invoke()
            } else {
                CommonDialogs.showPermissionDialog(this, PermissionEnum.WRITE_EXTERNAL_STORAGE) {
                    openAppSettings(this)
                }
            }
        }
    }else{
        onPermissionGranted.invoke()
    }
}

fun openAppSettings(context: Context) {
    val intent = Intent()
    // Starting an activity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    intent.data = Uri.fromParts("package", context.packageName, null)
    context.startActivity(intent)
}
