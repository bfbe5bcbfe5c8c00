/*
 * Holds view and fragment helpers. requireActivity unwraps a view's context until it reaches a
 * FragmentActivity. createFragment builds a MyFragment from reified binding and view-model classes
 * plus a bind callback.
 */
package com.yh.function.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelFragment
import com.yh.function.model.MyFragment

//获取FragmentActivity
val View.requireActivity: FragmentActivity
    get() {
        var context: Context? = context
        // The activity can sit beneath wrapper contexts, so baseContext is followed until one is a
        // FragmentActivity. Reaching a context that is not a ContextWrapper ends the loop and
        // throws.
        while (context is ContextWrapper) {
            if (context is FragmentActivity) {
                return context
            }
            context = context.baseContext
        }
        throw IllegalStateException("View is not attached to an Activity")
    }

//按泛型类型创建MyFragment
inline fun <reified B : ViewBinding, reified M : BaseViewModel> createFragment(
    noinline bindView: (binding: B, owner: LifecycleOwner, context: Context, activity: FragmentActivity) -> Unit
): BaseViewModelFragment<B, M> {
    // Reified type parameters let the Class objects be passed without callers naming them.
    return MyFragment(
        B::class.java,
        M::class.java,
        bindView
    )
}
