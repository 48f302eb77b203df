/*
 * Inflates fragment_blank through data binding and returns only its root; the binding is not kept,
 * and the fragment holds no state, listeners or observers.
 */
package com.quamenex.ldshymns.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.FragmentBlankBinding
import com.quamenex.ldshymns.R

/** Start destination of the second pane (nav_graph_two): empty until a detail screen opens there. */
class FragmentBlank : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentBlankBinding>(inflater, R.layout.fragment_blank, container, false).root
}
