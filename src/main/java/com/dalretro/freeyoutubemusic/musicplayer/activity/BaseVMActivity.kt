/*
 * Gives activities a typed view binding: onCreate builds it through the subclass's getViewBinding,
 * sets its root as content, then calls initView.
 */
package com.dalretro.freeyoutubemusic.musicplayer.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding

abstract class BaseVMActivity<B : ViewBinding> : BaseActivity() {
    /**
     * Set in onCreate; reading it before then throws.
     */
    lateinit var binding: B
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
        initView()
    }

    abstract fun getViewBinding(): B
    abstract fun initView()


}
