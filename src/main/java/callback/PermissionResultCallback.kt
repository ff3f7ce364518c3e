/*
 * Reports a permission request's outcome as granted and denied lists.
 */
package callback

fun interface PermissionResultCallback {
    fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}
