// TEMPORARY stand-in for androidx.fragment.app.Fragment, only so issue 4's ImmersionBar compiles in this worktree; the androidx helper's Fragment replaces it at merge.
package androidx.fragment.app

import android.app.Activity

open class Fragment {
    fun requireActivity(): Activity = throw IllegalStateException("no activity in the temporary Fragment")
}
