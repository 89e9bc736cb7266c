/*
 * Sends one purchase to the server in the background and then checks the membership again.
 * buildWorkRequest puts the SKU and the purchase token into the input data under the two keys that
 * doWork reads, and holds the run until the network is connected. doWork reads both keys and takes
 * the subscription service from the payment manager in the app component. Any exception from the
 * call or the check is logged and ends the work.
 */
package life.ongo.android.app.workers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.factory.AppComponent
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import life.ongo.android.app.OGApplication
import life.ongo.android.app.services.retrofit.SubscriptionProcessBody
import logging.ErrorLogger

/**
 * Hands a Google Play purchase to the server, which checks it and extends the membership, then
 * checks the membership again.
 */
class OGProcessSubscriptionWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // A missing key returns failure, which WorkManager treats as final for this request, with
        // no retry.
        val productId = inputData.getString("productId") ?: return Result.failure()
        val purchaseToken = inputData.getString("purchaseToken") ?: return Result.failure()
        val component = OGApplication.getComponent() as AppComponent
        val subscriptionService = component.paymentManagerProvider.get().subscriptionService
        return try {
            // If process throws, execution skips the membership check and goes to the catch.
            subscriptionService.process(SubscriptionProcessBody(productId, purchaseToken))
            // The membership the server now holds opens the premium content at once.
            component.authUtilProvider.get().checkMembership()
            Result.success()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            Result.failure()
        }
    }

    companion object {
        // Runs once the network is connected.
        @JvmStatic
        fun buildWorkRequest(purchase: Purchase, skuDetails: SkuDetails): OneTimeWorkRequest {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            return OneTimeWorkRequest.Builder(OGProcessSubscriptionWorker::class.java)
                .setConstraints(constraints)
                .setInputData(workDataOf("productId" to skuDetails.sku, "purchaseToken" to purchase.purchaseToken))
                .build()
        }
    }
}
