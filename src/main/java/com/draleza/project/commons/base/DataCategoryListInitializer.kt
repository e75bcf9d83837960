package com.draleza.project.commons.base

import androidx.lifecycle.q_2

/**
 * Each call returns a new empty holder, so callers never share state.
 */
internal object DataCategoryListInitializer : () -> q_2<List<String>> {
    override fun invoke(): q_2<List<String>> = q_2()
}
