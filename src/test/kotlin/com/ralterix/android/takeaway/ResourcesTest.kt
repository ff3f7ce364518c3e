/*
 * Inflates two generated view bindings and checks that their fields are the same views found by
 * id. It then pins exact resource integers and one colour value, so any shift in the generated
 * resource numbering fails.
 */
package com.ralterix.android.takeaway

import android.view.LayoutInflater
import com.ralterix.android.takeaway.databinding.DialogRewardVideoTipBinding
import com.ralterix.android.takeaway.databinding.IncludeTitleBarBlackBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bindingsInflateAndNumbersStayPinned() {
        val inflater = LayoutInflater.from(context)
        val tip = DialogRewardVideoTipBinding.inflate(inflater)
        assertSame(tip.tipText, tip.root.findViewById(R.id.x0))
        // The title bar layout is inflated by hand and then bound, so the bind path is covered as
        // well as the inflate path above.
        val titleBar = IncludeTitleBarBlackBinding.bind(inflater.inflate(R.layout.include_title_bar_black, null))
        assertSame(titleBar.actionText, titleBar.root.findViewById(R.id.M1))

        assertEquals(2131230923, R.id.sideIndexBar)
        assertEquals(2131232158, R.id.titleBar)
        assertEquals(2131427356, R.layout.layoutRes27)
        // The literal is a Long above Int range; toInt gives the negative ARGB int that getColor
        // returns, which the positive Long would never match.
        assertEquals(0xFFFF5A1F.toInt(), context.getColor(R.color.colorRes4))
        assertEquals(2131034995, R.color.colorRes4)
        assertEquals(2131820854, R.style.styleRes4)
        assertEquals(2131755042, R.string.stringRes1)
        assertEquals(2131165426, R.drawable.drawableRes1)
    }
}
