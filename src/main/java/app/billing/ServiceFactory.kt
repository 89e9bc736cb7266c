package app.billing

import api.service.AccountApi
import app.ui.actions.InstanceProvider
import life.ongo.android.app.utils.file.OGFileUtil
import network.ServiceModule
import retrofit2.Retrofit

/**
 * type selects what get() provides: 2 gives the file utility, any other value the auth service.
 */
class ServiceFactory : dagger.internal.b_2<Any> {
    @JvmField val type: Int
    @JvmField val ctx: Any
    @JvmField val bindAction: Any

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
                return retrofit.create(AccountApi::class.java)
            }
        }
    }

}
