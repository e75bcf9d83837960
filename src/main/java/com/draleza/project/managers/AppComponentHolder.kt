/*
 * Builds the Dagger graph from the application instance and the process lifecycle owner, stores
 * it, then hands it to AppComponent.init. Reading applicationComponent before initAppComponent has
 * run throws.
 */
package com.draleza.project.managers

import androidx.lifecycle.ProcessLifecycleOwner
import com.draleza.project.App
import di.AppComponent
import di.DaggerAppComponent
import module.ApiServiceModule
import module.AppModule

object AppComponentHolder {
    lateinit var applicationComponent: AppComponent

    fun initAppComponent() {
        val component: AppComponent =
        DaggerAppComponent.builder().appModule(AppModule(App.getInstance()))
        .apiServiceModule(ApiServiceModule(ProcessLifecycleOwner.get()))
        .build()
        applicationComponent = component
        AppComponent.init(applicationComponent)
    }
}
