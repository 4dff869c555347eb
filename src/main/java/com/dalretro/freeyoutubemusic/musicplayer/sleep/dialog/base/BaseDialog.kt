/*
 * Base DialogFragment that inflates a view binding through the inflate function passed to its
 * constructor. The binding can be read from onCreateView until onDestroyView. initView is called
 * once the view exists, and subclasses may override setDialogCancelable to block cancelling.
 */
package com.dalretro.freeyoutubemusic.musicplayer.sleep.dialog.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

abstract class BaseDialog<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?,
                                                                  Boolean) -> VB) : DialogFragment() {
    private var _binding: VB? = null
    /**
     * This throws NullPointerException if it is read before onCreateView or after onDestroyView
     * clears it.
     */
    val binding: VB get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    open fun setDialogCancelable() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = inflate(inflater, container, false)
        // The cancelable flag is applied again each time the view is created.
        isCancelable = setDialogCancelable()
        return binding.root
    }

    abstract fun initView()

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }
}
