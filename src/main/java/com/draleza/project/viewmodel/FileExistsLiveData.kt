/*
 * A factory object; each invocation returns a new MutableLiveData<Boolean> with no value set.
 */
package com.draleza.project.viewmodel

import androidx.lifecycle.MutableLiveData

internal object FileExistsLiveData : () -> MutableLiveData<Boolean> {
    override fun invoke(): MutableLiveData<Boolean> {
        return MutableLiveData()
    }
}
