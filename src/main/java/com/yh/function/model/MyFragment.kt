/*
 * A generic fragment that creates its view binding and view model by reflection from the given
 * Class objects. It then hands view setup to the bindView lambda.
 */
package com.yh.function.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment

class MyFragment<B : ViewBinding, M : BaseViewModel>(
    private val clazzB: Class<B>,
    private val clazzM: Class<M>,
    private val bindView: (b: B, owner: LifecycleOwner, context: Context, activity: FragmentActivity) -> Unit
) : BaseViewModelFragment<B, M>() {

    override fun createViewModel(): M {
        // M must have a public no-argument constructor, or getConstructor throws
        // NoSuchMethodException.
        return clazzM.getConstructor().newInstance()
    }

    override fun createViewBinding(): B {
        // B must have a static inflate(LayoutInflater) method. The null receiver works only
        // because that method is static.
        return clazzB.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as B
    }

    override fun initView(view: View) {
        // Both require calls throw if the fragment is not attached.
        bindView(binding, this@MyFragment, requireContext(), requireActivity())
    }

}
