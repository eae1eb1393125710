/*
 * Lazily builds one Dagger application component from the given context and returns that same
 * instance on every later call.
 */
package ru.zenrodor.velorent.core.dagger

import android.content.Context

import ru.zenrodor.velorent.core.dagger.component.ApplicationComponents
import ru.zenrodor.velorent.core.dagger.component.DaggerApplicationComponents
import ru.zenrodor.velorent.core.dagger.module.ApplicationModule
import ru.zenrodor.velorent.core.dagger.module.NotificationModule

object ComponentHolder {

    fun applicationComponents(context: Context): ApplicationComponents {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the inner
        // check stops two racing threads from both building; the context passed on later calls is
        // ignored.
        if(ComponentHolder.sApplicationComponents == null) {
            synchronized(ComponentHolder::class.java) {
                if(ComponentHolder.sApplicationComponents == null) {
                    ComponentHolder.sApplicationComponents = DaggerApplicationComponents.builder()
                            .notificationModule(NotificationModule(context))
                            .applicationModule(ApplicationModule(context))
                            .build()
                }
            }
        }

        return ComponentHolder.sApplicationComponents!!
    }

    @Volatile
    private var sApplicationComponents: ApplicationComponents? = null
}
