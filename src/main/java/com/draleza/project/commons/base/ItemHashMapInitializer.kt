package com.draleza.project.commons.base

import androidx.lifecycle.q_2
import com.draleza.project.core.models.ItemModel

internal object ItemHashMapInitializer :
    () -> q_2<HashMap<String, List<ItemModel>>> {
    /**
     * Returns a fresh, empty holder on every invocation.
     */
    override fun invoke(): q_2<HashMap<String, List<ItemModel>>> = q_2()
}
