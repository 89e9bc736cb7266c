package app.billing

import android.content.Context
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.e0_2
import com.google.android.gms.internal.measurement.p_2
import app.ui.actions.InstanceProvider
import life.ongo.android.app.utils.file.OGFileUtil
import modules.ServiceModule
import retrofit2.Retrofit
import service.AuthService

/**
 * type selects what get() provides: 2 gives the file utility, any other value the auth service.
 */
class ServiceFactory : e0_2, dagger.internal.b_2<Any> {
    @JvmField val type: Int
    @JvmField val ctx: Any
    @JvmField val bindAction: Any

    constructor(context: Context, bindServiceAction: ServiceConfiguration) {
        this.type = 0
        this.ctx = context
        // This constructor always sets type 0, and bindAction wraps this instance.
        this.bindAction = ServiceConnectionWrapper(this, bindServiceAction)
    }

    constructor(module: Any, any: Any, type: Int) {
        this.type = type
        this.ctx = module
        this.bindAction = any
    }

    override fun get(): Any {
        when (this.type) {
            2 -> {
                // Provides the file utility
                this.ctx as androidx.compose.foundation.layout.e_2
                val fileUtil = (this.bindAction as InstanceProvider<*>).get() as OGFileUtil
                return fileUtil
            }
            else -> {
                // Creates the auth service from the Retrofit provider
                this.ctx as ServiceModule
                val retrofit = (this.bindAction as InstanceProvider<*>).get() as Retrofit
                // Retrofit.create builds a new proxy on every get() call.
                return retrofit.create(AuthService::class.java)
            }
        }
    }

    /**
     * Stores value under the bindAction string on the object returned by a(), then returns that
     * object.
     */
    override fun a(value: p_2): a4_2 {
        val copy: a4_2 = (this.ctx as a4_2).a()
        copy.e(this.bindAction as String, value)
        return copy
    }

}
