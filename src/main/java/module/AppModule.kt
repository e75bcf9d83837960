package module

import com.draleza.project.App
import dagger.Module

/** The app-wide Dagger module, built around the Application. */
@Module
class AppModule(private val app: App)
