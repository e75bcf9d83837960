/*
 * Holds a run method whose body is empty, so calling it has no effect.
 */
package com.draleza.project.viewmodel

internal class ImportContent {

    fun run() {
    }
}
