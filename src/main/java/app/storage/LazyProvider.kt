package app.storage

import javax.inject.Provider

/** A Provider that lazily resolves a value from an initializer function */
class LazyProvider(init: () -> Any?) : Provider<Any?> {
    /**
     * The initializer runs at most once, on the first get, and its result is reused afterwards.
     */
    private val lazy = lazy(init)

    override fun get(): Any? = lazy.value
}
