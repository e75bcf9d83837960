package singleton

import java.util.function.Supplier

/**
 * One lazily created instance per class, made from the constructor reference that the class's
 * companion hands in. Every accessor returns that same instance.
 */
open class SingletonHolder<T>(private val creator: () -> T) {
    @Volatile
    private var created: T? = null

    /**
     * The volatile read skips the lock once the instance exists; the second check inside stops a
     * second creation.
     */
    fun getInstance(): T = created ?: synchronized(this) {
        created ?: creator().also { created = it }
    }

    @get:JvmName("instanceValue")
    val instance: T
        get() = getInstance()

    fun instance(): T = getInstance()

    fun create(): T = getInstance()

    val instanceHolder: Supplier<T> = Supplier { getInstance() }
}
