/*
 * Base for bottom-sheet dialogs whose content is a view binding built by the inflate function
 * passed to the constructor. onCreateDialog registers the dialog as an observer of the host
 * activity's lifecycle and opens the sheet expanded. onCreateView inflates the binding, and
 * onViewCreated then calls the subclass's initView, so binding is usable there. onDestroyView
 * clears the binding and unregisters the observer.
 */
package com.dalretro.freeyoutubemusic.musicplayer.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalretro.freeyoutubemusic.musicplayer.R

abstract class BaseBottomDialog<VB : ViewBinding> constructor(private val inflate: (inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB) :
    BottomSheetDialogFragment(), DefaultLifecycleObserver {
    private var _binding: ViewBinding? = null
    private var dialog: BottomSheetDialog? = null
    /**
     * Runs when the host activity reaches onCreate, or right after registration if it is already
     * created, and asks for the fragment to be retained across configuration changes.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        requireActivity().lifecycle.addObserver(this)
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog?.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet: View? = d.findViewById(R.id.design_bottom_sheet)
            // A transparent sheet, so only the inflated layout's own background shows around the
            // sheet.
            bottomSheet!!.setBackgroundColor(Color.TRANSPARENT)
        }
        // The state is set before the dialog is shown, so the sheet opens fully instead of at its
        // peek height.
        val behavior = dialog?.behavior
        behavior?.let {
            it.isDraggable = true
            it.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    @Suppress("UNCHECKED_CAST")
    val binding get() = _binding!! as VB

    abstract fun initView()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference once the view is gone, and stops observing the activity
        // (onCreateDialog adds the observer again for the next dialog).
        _binding = null
        requireActivity().lifecycle.removeObserver(this)
    }
}
