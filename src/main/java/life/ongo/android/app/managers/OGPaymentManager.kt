/*
 * Wraps the Play Billing client for subscription purchases. It connects on construction and
 * records the setup result. On success it loads store listings for the server's active plans and
 * then processes unacknowledged purchases. Each purchase, whether from onPurchasesUpdated or
 * acknowledgePendingPurchases, goes to handlePurchase. That method looks up the purchase's
 * SkuDetails, enqueues a processing worker, writes both JSON records to an encrypted file and
 * reports to listener. Callback-style billing queries become suspend calls by completing a
 * CompletableDeferred inside the callback and awaiting it, and loadingState is shared by every
 * path.
 */
package life.ongo.android.app.managers

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import api.service.SubscriptionApi
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import life.ongo.android.app.OGApplication
import life.ongo.android.app.models.api.subscription.OGSubscriptionPlan
import life.ongo.android.app.utils.file.FileUtil
import life.ongo.android.app.utils.file.OGFolder
import life.ongo.android.app.workers.OGProcessSubscriptionWorker
import logging.ErrorLogger
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.Instant
import org.threeten.bp.Period
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import java.io.IOException
import java.io.ObjectOutputStream

/**
 * The instance registers itself with billingClient as both its purchase listener and its
 * connection listener, so billing callbacks arrive at the overrides below.
 */
class OGPaymentManager(
    context: Context, val fileUtil: FileUtil, val subscriptionService: SubscriptionApi
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Receives onStarted, onCompleted and onFailed; while it is null, outcomes are only logged.
     */
    var listener: MigrationCallback? = null
    var loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Null until setup finishes and again after a disconnect; launchBillingFlow reads it to refuse
     * a purchase, and a null value does not block the launch.
     */
    var setupResponseCode: Int? = null
    val billingClient: BillingClient =
        BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()

    /**
     * loadingState starts as true, and the setup or disconnect callback later posts false.
     */
    init {
        // Connect to the billing service
        billingClient.startConnection(this)
    }

    /**
     * A cold flow, so each collection fetches the plans and queries the store again; it emits one
     * list.
     */
    val availableProducts = flow {
        val allPlans = subscriptionService.subscriptionPlans()
        // A null isActive counts as inactive, and plans with a null productId are left out of the
        // query and so never match a listing.
        val activePlans = allPlans.filter { it.isActive == true }
        val productIds = activePlans.map { it.productId }

        val queryParameters = SkuDetailsParams.newBuilder()
            .setSkusList(productIds.filterNotNull())
            .setType(BillingClient.SkuType.SUBS)
            .build()

        // The deferred carries the result as well as the list, so the response code can be
        // classified when the list is null.
        val deferred = CompletableDeferred<Pair<BillingResult, List<SkuDetails>?>>()
        billingClient.querySkuDetailsAsync(queryParameters) { result, list -> deferred.complete(result to list) }
        val (billingResult, skuDetailsList) = deferred.await()
        // Only a null list is treated as an error; a non-null list is used whatever the response
        // code.
        if (skuDetailsList == null) {
            when (billingResult.responseCode) {
                // service timeout, service disconnected
                -3, -1 -> throw TimeoutPaymentException
                // service unavailable
                2 -> throw UnavailablePaymentException
                else ->
                    throw OtherPaymentException
            }
        }

        val availableProducts = arrayListOf<Pair<OGSubscriptionPlan, SkuDetails>>()
        // Each active plan is paired with the store listing of its product. A plan whose product
        // has no listing is left out, and an empty details list emits an empty result.
        activePlans.forEach { plan ->
            skuDetailsList.firstOrNull { it.sku == plan.productId }?.let { details -> availableProducts.add(plan to details) }
        }

        emit(availableProducts)
    }

    /**
     * A failed query returns null here and nothing is processed; acknowledged purchases are
     * skipped.
     */
    suspend fun acknowledgePendingPurchases() {
        val purchases = queryPurchases()
        if (purchases != null) {
            for (purchase in purchases) {
                if (!purchase.isAcknowledged) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    /**
     * Estimates an end time as purchase time plus the listing's subscription period, counting a
     * month as 28 days and a year as 364. For example, P1M bought at T gives T + 2,419,200,000 ms.
     * The loop returns after the first purchase, so null comes only from a failed query or no
     * purchases. Without details, or when parsing fails, the added duration is 0 and the purchase
     * time itself is returned.
     */
    suspend fun fetchExistingMembershipInfo(): ZonedDateTime? {
        var finalTimeMills = 0L
        val purchases = queryPurchases()

        if (purchases != null) for (purchase in purchases) {
            val skuDetails = getSkuDetailsForPurchase(purchase)
            if (skuDetails != null) {
                try {
                    val skuDetailsPeriod = Period.parse(skuDetails.subscriptionPeriod)
                    finalTimeMills += skuDetailsPeriod.days * 24 * 60 * 60 * 1000L
                    finalTimeMills += skuDetailsPeriod.months * 28 * 24 * 60 * 60 * 1000L
                    finalTimeMills += skuDetailsPeriod.years * 364 * 24 * 60 * 60 * 1000L
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    finalTimeMills = 0L
                }
            }
            val membershipInfo = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(
                    purchase.purchaseTime
                            + finalTimeMills
                ), ZoneId.systemDefault()
            )
            return membershipInfo
        }

        return null
    }

    /**
     * The billing result code is ignored. An empty list makes first() throw, which is caught and
     * logged, so the method then returns null.
     */
    suspend fun getSkuDetailsForPurchase(purchase: Purchase): SkuDetails? {
        try {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(purchase.skus)
                .setType(BillingClient.SkuType.SUBS)
                .build()

            val deferred = CompletableDeferred<List<SkuDetails>?>()
            billingClient.querySkuDetailsAsync(skuDetailsParams) { _, list -> deferred.complete(list) }

            val skuDetailsList = deferred.await()
            if (skuDetailsList != null) {
                return skuDetailsList.first()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return null
    }

    /**
     * A pending purchase and missing details raise the same exception, so both end in onFailed.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        try {
            val e =
                IllegalArgumentException("handlePurchase: Purchase and/or SkuDetails are invalid")
            // purchase state 4 is a pending purchase
            if (purchase.purchaseState == Purchase.PurchaseState.PENDING) throw e
            val skuDetails = getSkuDetailsForPurchase(purchase) ?: throw e

            // The worker is queued before the file is written, so if savePurchaseState throws, the
            // worker stays queued while onFailed is reported.
            val workRequest = OGProcessSubscriptionWorker.buildWorkRequest(purchase, skuDetails)
            WorkManager.getInstance(OGApplication.getAppContext()).enqueue(workRequest)
            savePurchaseState(purchase, skuDetails)

            listener?.onCompleted()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            listener?.onFailed("Unable to complete purchase.")
        } finally {
            // Blocks the calling thread for three seconds before clearing loading, and this runs
            // after success and failure alike.
            Thread.sleep(3000)
            setLoading(false)
        }
    }

    /**
     * Stores the two original JSON strings under the keys purchase and skuDetails in the encrypted
     * premiumStatus file.
     */
    @Throws(IOException::class, JSONException::class)
    fun savePurchaseState(purchase: Purchase, skuDetails: SkuDetails) {
        val jsonObject = JSONObject()
        purchase.originalJson.let { jsonObject.put("purchase", it) }
        skuDetails.originalJson.let { jsonObject.put("skuDetails", it) }
        val sharedKeysFile = fileUtil.openEncryptedOutputStream(
            OGFolder.PREMIUM, "premiumStatus"
        )
        val fileOS = ObjectOutputStream(sharedKeysFile)
        // ObjectOutputStream writes its stream header first, and writeBytes keeps only the low
        // byte of each char.
        fileOS.writeBytes(jsonObject.toString())
        fileOS.flush()
        fileOS.close()
    }

    fun launchBillingFlow(
        activity: Activity,
        product: SkuDetails
    ) {
        // Loading is set first, so every exit below, including the early return, must clear it.
        setLoading(true)

        val responseCode = setupResponseCode
        // billing unavailable, feature not supported, service unavailable
        if (responseCode == 3 || responseCode == -2 || responseCode == 2) {
            listener?.onFailed("Google Play purchases are not available.")
            setLoading(false)
            return
        }

        // Opens Play's purchase screen for the selected product. Its outcome arrives in
        // onPurchasesUpdated, and so does a flow that could not be started.
        val params = BillingFlowParams.newBuilder().setSkuDetails(product).build()
        val launchResult = billingClient.launchBillingFlow(activity, params)
        if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
            // With a null list the processing branch cannot run; a code of 1 reports onStarted,
            // and any other code reports onFailed.
            onPurchasesUpdated(launchResult, null)
        }
    }

    // The purchases of subscriptions the account owns; null when the query failed.
    private suspend fun queryPurchases(): List<Purchase>? {
        val deferred = CompletableDeferred<List<Purchase>?>()
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { result, list ->
            deferred.complete(if (result.responseCode == BillingClient.BillingResponseCode.OK) list else null)
        }
        return deferred.await()
    }

    override fun onBillingServiceDisconnected() {
        // Forgetting the code means a previously unavailable result no longer blocks a later
        // launch.
        setupResponseCode = null
        ErrorLogger.instance.e("Billing service disconnected!")
        setLoading(false)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        setupResponseCode = billingResult.responseCode

        // response code 0: OK
        if (setupResponseCode == 0) {
            // The products are collected and discarded, so a catalog error surfaces before
            // acknowledgement; any exception skips acknowledgePendingPurchases.
            CoroutineScope(Dispatchers.IO).launch {
                setLoading(true)
                try {
                    availableProducts.collect()
                    acknowledgePendingPurchases()
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                } finally {
                    setLoading(false)
                }
            }
        } else {
            ErrorLogger.logError("Unable to setup billing client!")
        }

        // Runs straight after the coroutine is launched, so loading can read false and then true
        // again while the coroutine works.
        setLoading(false)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        list: MutableList<Purchase>?
    ) {
        when {
            // response code 0: OK
            billingResult.responseCode == 0 && list != null -> {
                // Purchases are handled one after another, each adding handlePurchase's
                // three-second pause.
                CoroutineScope(Dispatchers.IO).launch {
                    list.forEach {
                        handlePurchase(it)
                    }
                    setLoading(false)
                }
            }

            // response code 1: the user cancelled
            billingResult.responseCode == 1 -> {
                listener?.onStarted()
                setLoading(false)
            }

            else -> {
                listener?.onFailed("Unable to complete purchase.")
                setLoading(false)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // postValue lets any thread call this, but values posted before the main thread runs
        // collapse to the latest one, so a quick true then false may show only false.
        loadingState.postValue(isLoading)
    }

    companion object {
    }
}
