/*
 * Fills an about screen through view binding: the icon, the installed version name from the
 * package manager and the support address. Clicks open an e-mail app, or call the helper
 * extensions for the website, privacy policy and terms.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentDisclaimerBinding
import com.cydavo.bitcointicker.helper.openWebsite
import com.cydavo.bitcointicker.helper.showMessege
import com.cydavo.bitcointicker.helper.showPrivacy
import com.cydavo.bitcointicker.helper.showTerms

/**
 * App version, support e-mail, website, privacy policy and terms of use.
 */
class DisclaimerFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FragmentDisclaimerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDisclaimerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken once here and captured by the click listeners below.
        val context = requireContext()
        binding.imageView.setImageResource(R.drawable.ic_launcher_currency)
        binding.tvAppVersion.text = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        val email = getString(R.string.support_email)
        binding.tvEmail.text = email
        binding.tvEmail.setOnClickListener {
            try {
                // ACTION_SENDTO with a mailto URI lets only e-mail apps answer; with none
                // installed, startActivity throws ActivityNotFoundException, which becomes a short
                // message.
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
            } catch (e: ActivityNotFoundException) {
                context.showMessege("No Application to Perform this action")
            }
        }
        binding.tvWebsite.setOnClickListener { context.openWebsite() }
        binding.tvPrivacyPolicy.setOnClickListener { context.showPrivacy() }
        binding.tvTermsOfUse.setOnClickListener { context.showTerms() }
    }
}
