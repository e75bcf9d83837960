/*
 * Wraps a callback so that null values are dropped and never forwarded.
 */
package com.draleza.project.commons

internal class NonNullObserver(private val observer: (Any) -> Unit) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        if (value != null)
            observer(value)
    }
}
