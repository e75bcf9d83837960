/*
 * Inflates the subclass's layout through data binding in onCreateView and keeps the binding,
 * exposing it both as the typed T and as the plain ViewDataBinding.
 */
package com.draleza.project.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseFragment<T : ViewDataBinding>(private val layoutId: Int) : TitledFragment() {
    lateinit var viewBinding: ViewDataBinding

    /** The binding under the layout's own binding type. */
    @Suppress("UNCHECKED_CAST")
    val binding: T
        get() = viewBinding as T

    val dataBinding: ViewDataBinding
        get() = viewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return viewBinding.root
    }
}
