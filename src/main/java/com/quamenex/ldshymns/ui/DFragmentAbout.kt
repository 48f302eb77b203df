/*
 * Fills the about list from a string resource and keeps the title view updated from a live
 * database node while the view exists. The listener is added in onCreateView and removed in
 * onDestroyView, so each view gets its own.
 */
package com.quamenex.ldshymns.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.AboutAdapter
import app.ui.DevNameListener
import app.ui.binding.AboutBinding
import com.google.firebase.database.FirebaseDatabase
import com.quamenex.ldshymns.R

/**
 * About screen: the about lines (AboutAdapter) and the developer line, read from the Realtime
 * Database node "devName" (name, textColor, textSize).
 */
class DFragmentAbout : Fragment() {
    lateinit var binding: AboutBinding
    val adapter = AboutAdapter()
    private val devName = FirebaseDatabase.getInstance().getReference("devName")
    private var devNameListener: DevNameListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_about, container, false)
        binding.listView.adapter = adapter
        adapter.differ.submitList(resources.getStringArray(R.array.about_lines).toList())
        // The back icon pops this screen from the navigation stack.
        binding.iconView.setOnClickListener { findNavController().navigateUp() }
        devNameListener = DevNameListener(this, binding.titleView).also { devName.addValueEventListener(it) }
        return binding.root
    }

    override fun onDestroyView() {
        // Removing the listener stops database updates from reaching the title view of a destroyed
        // binding.
        devNameListener?.let { devName.removeEventListener(it) }
        super.onDestroyView()
    }
}
