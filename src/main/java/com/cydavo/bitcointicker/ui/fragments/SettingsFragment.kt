/*
 * Shows a settings screen whose one switch reads and writes the additionalFeatures flag held by
 * PreferenceManager. onCreate fetches the manager and onViewCreated uses it, so that order is
 * required.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentSettingsBinding
import com.cydavo.bitcointicker.helper.PreferenceManager

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SettingsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SettingsFragment : Fragment() {

    lateinit var binding: FragmentSettingsBinding
    private var param1: String? = null
    private var param2: String? = null
    lateinit var preferenceManager: PreferenceManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The fragment is attached by onCreate, so requireContext does not throw here.
        preferenceManager = PreferenceManager.getInstance(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_settings, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSettingsBinding.bind(view)
        // The safe calls skip the work when the binding field is null, which view binding produces
        // for views missing from some layout variants.
        binding.imageView?.setImageResource(R.drawable.ic_launcher_currency)
        // The stored value is read before the listener is attached.
        val addFeatures = preferenceManager.additionalFeatures
        // Every toggle writes to the preference at once. There is no separate save step.
        binding.switchAdditionalFeatures?.setOnCheckedChangeListener { compoundButton, isChecked ->
            preferenceManager.additionalFeatures = isChecked
        }
        // The listener is already attached, so this assignment calls it when the value differs
        // from the switch's initial state. It then writes back the value just read, leaving the
        // stored flag unchanged.
        binding.switchAdditionalFeatures?.isChecked = addFeatures
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                SettingsFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
