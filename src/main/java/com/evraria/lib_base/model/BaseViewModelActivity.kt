package com.evraria.lib_base.model

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.io.Serializable

/**
 * Inflates the binding as the content view, makes the view model, then hands over to initView.
 */
abstract class BaseViewModelActivity<VB : ViewBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: VB

    lateinit var viewModel: VM

    protected abstract fun createViewBinding(): VB

    protected abstract fun createViewModel(): VM

    protected abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView may read both binding and viewModel, so both are assigned before it runs, and
        // the root is the content view first.
        binding = createViewBinding()
        setContentView(binding.root)
        // Made after setContentView, so createViewModel can already use the binding.
        viewModel = createViewModel()
        initView()
    }

    /**
     * The intent's extra under key, or null when it has none.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Serializable> getSerializable(key: String): T? = intent.getSerializableExtra(key) as T?

    fun getString(key: String): String? = intent.getStringExtra(key)
}
