/*
 * Requests runtime permissions in two steps. Request keeps the names and, if all are already
 * granted, calls back at once; otherwise it adds a headless framework Fragment holding the list
 * and callback. That fragment asks the system in onCreate, then on the answer splits the list into
 * granted and denied, removes itself and calls back.
 */
package permission

import android.app.Fragment
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

/**
 * Runtime permissions: asks the system for the ones not yet granted, through a headless fragment
 * that receives the answer, then reports granted and denied ones.
 */
object PermissionHelper {

    fun isGranted(context: Context, permission: String): Boolean =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

    fun with(activity: FragmentActivity) = Request(activity)

    class Request(private val activity: FragmentActivity) {
        private var permissions: List<String> = emptyList()

        fun permission(permissions: List<String>) = apply { this.permissions = permissions }

        fun permission(permission: String) = permission(listOf(permission))

        fun request(callback: (allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) -> Unit) {
            // An empty list counts as all granted: callback(true, [], []).
            if (permissions.all { isGranted(activity, it) }) {
                callback(true, permissions, emptyList())
                return
            }
            val fragment = RequestFragment()
            fragment.permissions = permissions
            fragment.callback = callback
            @Suppress("DEPRECATION")
            activity.fragmentManager.beginTransaction().add(fragment, RequestFragment::class.java.name).commitNow()
        }
    }

    @Suppress("DEPRECATION")
    class RequestFragment : Fragment() {
        var permissions: List<String> = emptyList()
        var callback: ((Boolean, List<String>, List<String>) -> Unit)? = null

        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            requestPermissions(permissions.toTypedArray(), 1)
        }

        override fun onRequestPermissionsResult(requestCode: Int, names: Array<out String>, results: IntArray) {
            val answers = names.zip(results.toList()).toMap()
            // A name is granted if the answer says so or a fresh check does; asked for A and B
            // with only A allowed, the callback gets false, [A], [B].
            val granted = permissions.filter { answers[it] == PackageManager.PERMISSION_GRANTED || isGranted(activity, it) }
            val denied = permissions - granted.toSet()
            // commitAllowingStateLoss keeps a removal that comes after the activity saved its
            // state from throwing.
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            callback?.invoke(denied.isEmpty(), granted, denied)
        }
    }
}
