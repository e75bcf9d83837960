package di

import com.draleza.project.activity.SearchActivity
import com.draleza.project.activity.SkinActivity
import com.draleza.project.fragment.CategoryFragment
import dagger.Component
import javax.inject.Singleton
import module.ApiServiceModule
import module.AppModule

/** The app's Dagger component; DaggerAppComponent is its generated implementation, written out. */
@Singleton
@Component(modules = [AppModule::class, ApiServiceModule::class])
interface AppComponent {
    fun inject(activity: SearchActivity)
    fun inject(activity: SkinActivity)
    fun inject(fragment: CategoryFragment)
    fun inject(dialog: com.draleza.project.dialogs.NotEnoughCoinsDialog)
    /**
     * Two different dialog classes share this simple name, so both are written out in full.
     */
    fun inject(dialog: com.draleza.project.commons.NotEnoughCoinsDialog)

    companion object {
        // lateinit: Holder.get() throws until init has been called.
        private lateinit var component: AppComponent

        fun init(appComponent: AppComponent) {
            component = appComponent
        }
    }

    /** The component built at start-up, for the classes that inject themselves. */
    object Holder {
        fun get(): AppComponent = component
    }
}
