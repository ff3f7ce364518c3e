/*
 * Shows one of four tips layouts chosen by an integer argument, and closes through a view model
 * shared with the host activity when its back button is tapped. onCreate stores the argument
 * before onCreateView uses it to choose the layout, and onViewCreated then wires the back button
 * on whichever layout was inflated.
 */
package com.ralterix.android.takeaway.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ralterix.android.takeaway.R
import com.ralterix.android.takeaway.ui.activity.StubViewModel
import com.ralterix.android.takeaway.extensions.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class MoneySavingTipsDetailFragment : Fragment() {

    /**
     * activityViewModel scopes the instance to the host activity, so close() acts on the view
     * model the activity itself holds.
     */
    private val viewModel: StubViewModel by activityViewModel()

    // Picks the tips layout to show, read from the "type" argument
    var type: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle or missing key both give 0, which lands in the else layout
        // like any value outside 1 to 3.
        type = arguments?.getInt("type") ?: 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here because the fragment manager adds the returned root to its
        // container itself.
        return inflater.inflate(
            when (type) {
                1 -> R.layout.fragment_money_saving_tips_eleme
                2 -> R.layout.fragment_money_saving_tips_order
                3 -> R.layout.fragment_money_saving_tips_health
                else -> R.layout.fragment_money_saving_tips_meituan

            }, null, false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each of the four layouts needs a view with id btn_back, or this lookup finds nothing.
        view.findViewById<View>(R.id.btn_back).setDebouncedClickListener {
            viewModel.close()
        }
    }

    companion object
}
