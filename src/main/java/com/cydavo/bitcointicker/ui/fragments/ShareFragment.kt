/*
 * Inflates a one-button screen through view binding; tapping the button sends a plain-text link to
 * the app's store page through the system chooser.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.databinding.FragmentShareBinding

/**
 * Shares the app's store link through the system share sheet.
 */
class ShareFragment : Fragment() {

    lateinit var binding: FragmentShareBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentShareBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnShare.setOnClickListener {
            val share = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                // Built from the running package name at click time, so the link follows the
                // installed application id.
                putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=${requireContext().packageName}")
            }
            // A chooser with a null title shows the default title and asks each time instead of
            // reusing a remembered app.
            startActivity(Intent.createChooser(share, null))
        }
    }
}
