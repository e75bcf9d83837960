package com.draleza.project.builder.fragment

import androidx.lifecycle.k0_2

internal object RecoveryCompletedFactory : () -> k0_2 {

    /**
     * Each call builds a fresh k0_2, so callers never share an instance.
     */
    override fun invoke(): k0_2 {
        return k0_2()
    }

}
