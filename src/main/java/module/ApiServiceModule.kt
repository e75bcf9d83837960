package module

import androidx.lifecycle.LifecycleOwner
import dagger.Module

/** The Dagger module of the network services, bound to the process lifecycle. */
@Module
class ApiServiceModule(private val lifecycleOwner: LifecycleOwner)
