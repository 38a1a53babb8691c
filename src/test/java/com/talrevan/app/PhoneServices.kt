package com.talrevan.app

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import org.robolectric.shadows.ShadowInstrumentation

/**
 * The phone's part in starting the app's own services (named in robolectric.properties). Robolectric binds them for
 * real (`robolectric.bindRealServices`, which AppDriver sets) but runs no start: here each start of one of the app's
 * services reaches its onStartCommand on the main looper, on the instance that runs (the bound one) or on a new one.
 */
@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
class PhoneServices : ShadowContextImpl() {
    @Implementation
    override fun startService(service: Intent): ComponentName? {
        val name = super.startService(service)
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.resolveService(service, 0)?.serviceInfo?.takeIf { it.packageName == app.packageName }
        if (info != null) {
            val intent = Intent(service)
            // after the bind's own posts (create, onBind), as the system orders them
            Handler(Looper.getMainLooper()).post { running(ComponentName(info.packageName, info.name), intent).onStartCommand(intent, 0, ++startId) }
        }
        return name
    }

    companion object {
        private var startId = 0
        private var startedFor: Any? = null
        private val started = HashMap<ComponentName, Service>()

        /** The instance Robolectric runs for the app's binds, else the one a start created (per application). */
        private fun running(component: ComponentName, intent: Intent): Service {
            if (startedFor !== RuntimeEnvironment.getApplication()) { started.clear(); startedFor = RuntimeEnvironment.getApplication() }
            val records = field(field(Shadow.extract(ShadowInstrumentation.getInstrumentation()), "realBoundServices")!!, "records") as Map<*, *>
            @Suppress("UNCHECKED_CAST")
            return records[component]?.let { field(it, "service") as Service? }
                ?: started.getOrPut(component) { Robolectric.buildService(Class.forName(component.className) as Class<Service>, intent).create().get() }
        }

        private fun field(o: Any, name: String): Any? = o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o)
    }
}
