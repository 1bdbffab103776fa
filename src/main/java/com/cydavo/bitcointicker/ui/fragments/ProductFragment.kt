/*
 * Shows twelve product entries, each a name text and an image, and sends a tap on either one to
 * the Play Store helper with that entry's app id string. onViewCreated binds the inflated layout,
 * underlines the twelve names and then gives one shared listener to all twenty-four views. The
 * binding must be set first because both of those steps read it. Every click goes to openStore,
 * which tells entries apart only by the clicked view's id. The factory writes two strings into the
 * arguments bundle, and onCreate reads them back.
 */
package com.cydavo.bitcointicker.ui.fragments

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.cydavo.bitcointicker.R
import com.cydavo.bitcointicker.databinding.FragmentProductBinding
import com.cydavo.bitcointicker.helper.openInPlayStore

/**
 * newInstance writes the arguments under these keys and onCreate reads them back, so both must use
 * the same constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [ProductFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ProductFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Assigned in onViewCreated, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view already inflated in onCreateView, so the binding's fields refer to the
        // views on screen.
        binding = FragmentProductBinding.bind(view)
        underLineText()
        setClickListeners()
    }

    /**
     * Adding a thirteenth product means adding its views here, an id branch in openStore and a
     * line in underLineText.
     */
    private fun setClickListeners() {
        binding.txt1ProductName.setOnClickListener(onStoreClicked)
        binding.txt2ProductName.setOnClickListener(onStoreClicked)
        binding.txt3ProductName.setOnClickListener(onStoreClicked)
        binding.txt4ProductName.setOnClickListener(onStoreClicked)
        binding.txt5ProductName.setOnClickListener(onStoreClicked)
        binding.txt6ProductName.setOnClickListener(onStoreClicked)
        binding.txt7ProductName.setOnClickListener(onStoreClicked)
        binding.txt8ProductName.setOnClickListener(onStoreClicked)
        binding.txt9ProductName.setOnClickListener(onStoreClicked)
        binding.txt10ProductName.setOnClickListener(onStoreClicked)
        binding.txt11ProductName.setOnClickListener(onStoreClicked)
        binding.txt12ProductName.setOnClickListener(onStoreClicked)
        binding.img1Product.setOnClickListener(onStoreClicked)
        binding.img2Product.setOnClickListener(onStoreClicked)
        binding.img3Product.setOnClickListener(onStoreClicked)
        binding.img4Product.setOnClickListener(onStoreClicked)
        binding.img5Product.setOnClickListener(onStoreClicked)
        binding.img6Product.setOnClickListener(onStoreClicked)
        binding.img7Product.setOnClickListener(onStoreClicked)
        binding.img8Product.setOnClickListener(onStoreClicked)
        binding.img9Product.setOnClickListener(onStoreClicked)
        binding.img10Product.setOnClickListener(onStoreClicked)
        binding.img11Product.setOnClickListener(onStoreClicked)
        binding.img12Product.setOnClickListener(onStoreClicked)
    }

    /**
     * OR-ing keeps the flags the text already has and only adds the underline. Assigning the flag
     * alone would clear the others. Only the name texts get this, not the images.
     */
    fun underLineText() {
        binding.txt1ProductName.paintFlags =
            binding.txt1ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt2ProductName.paintFlags =
            binding.txt2ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt3ProductName.paintFlags =
            binding.txt3ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt4ProductName.paintFlags =
            binding.txt4ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt5ProductName.paintFlags =
            binding.txt5ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt6ProductName.paintFlags =
            binding.txt6ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt7ProductName.paintFlags =
            binding.txt7ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt8ProductName.paintFlags =
            binding.txt8ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt9ProductName.paintFlags =
            binding.txt9ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt10ProductName.paintFlags =
            binding.txt10ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt11ProductName.paintFlags =
            binding.txt11ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.txt12ProductName.paintFlags =
            binding.txt12ProductName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /**
     * The initializer runs when the fragment is constructed, so the listener already exists when
     * setClickListeners runs. One instance serves every product view.
     */
    var onStoreClicked: View.OnClickListener = View.OnClickListener { openStore(it) }

    /**
     * Tapping img3Product or txt3ProductName both resolve to playstore_3_app_id. A view with any
     * other id makes the method return without doing anything.
     */
    fun openStore(view: View) {
        // Resources are only read while the fragment is attached
        val ctx = context ?: return
        // Fragment.getString needs an attached fragment, which is why the context check comes
        // before this lookup.
        val app_id: String = when (view.id) {
            R.id.img1Product, R.id.txt1ProductName -> getString(R.string.playstore_1_app_id)
            R.id.img2Product, R.id.txt2ProductName -> getString(R.string.playstore_2_app_id)
            R.id.img3Product, R.id.txt3ProductName -> getString(R.string.playstore_3_app_id)
            R.id.img4Product, R.id.txt4ProductName -> getString(R.string.playstore_4_app_id)
            R.id.img5Product, R.id.txt5ProductName -> getString(R.string.playstore_5_app_id)
            R.id.img6Product, R.id.txt6ProductName -> getString(R.string.playstore_6_app_id)
            R.id.img7Product, R.id.txt7ProductName -> getString(R.string.playstore_7_app_id)
            R.id.img8Product, R.id.txt8ProductName -> getString(R.string.playstore_8_app_id)
            R.id.img9Product, R.id.txt9ProductName -> getString(R.string.playstore_9_app_id)
            R.id.img10Product, R.id.txt10ProductName -> getString(R.string.playstore_10_app_id)
            R.id.img11Product, R.id.txt11ProductName -> getString(R.string.playstore_11_app_id)
            R.id.img12Product, R.id.txt12ProductName -> getString(R.string.playstore_12_app_id)

            else -> return
        }
        // ctx is the non-null context captured above, used as the receiver of the helper.
        ctx.openInPlayStore(app_id)

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ProductFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ProductFragment().apply {
                // The framework restores fragment arguments when it recreates the fragment, so
                // these values are available again in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
