package life.ongo.android.app.managers

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.work.impl.d0_2
import api.service.SubscriptionApi
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.e_2
import com.android.billingclient.api.h_2
import com.google.android.gms.internal.play_billing.c_2
import com.google.android.gms.internal.play_billing.zzu
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.l0_2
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
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class OGPaymentManager(
    context: Context, val fileUtil: FileUtil, val subscriptionService: SubscriptionApi
) : w3.e_2, w3.f {

    var listener: MigrationCallback? = null
    var loadingState: MutableLiveData<Boolean> = MutableLiveData(true)
    /**
     * Null means setup has not finished or the service disconnected. launchBillingFlow blocks only
     * codes 3, -2 and 2, so null does not stop a purchase attempt.
     */
    var setupResponseCode: Int? = null
    val billingClient: b_2 = b_2(true, context, this)

    /**
     * This block must stay below the billingClient property, because Kotlin runs initializers and
     * init blocks in declaration order.
     */
    init {
        // Connect to the billing service
        billingClient.d(this)
    }

    /**
     * This is a cold flow: the plan request and details query run again for every collector.
     */
    val availableProducts = flow {
        val allPlans = subscriptionService.subscriptionPlans()
        // Only an explicit true counts; a null isActive is treated as inactive.
        val activePlans = allPlans.filter { it.isActive == true }
        val productIds = activePlans.map { it.productId }

        val queryParameters = com.android.billingclient.api.f.a_2()
            .apply {
            b = ArrayList(productIds)
            a = "subs"
        }.a()

        // The callback completes this deferred, so the asynchronous query can be awaited inside
        // the flow.
        val deferred = CompletableDeferred<w3.h_2>()
        billingClient.b(queryParameters, w3.d_2(deferred))
        val billingResult = deferred.await()
        val skuDetailsList = billingResult.b
        // A null list ends the flow with an exception instead of an emission; the setup coroutine
        // catches and logs it.
        if (skuDetailsList == null) {
            when (billingResult.a.a) {
                // service timeout, service disconnected
                -3, -1 -> throw TimeoutPaymentException
                // service unavailable
                2 -> throw UnavailablePaymentException
                else ->
                    throw OtherPaymentException
            }
        }

        val availableProducts = arrayListOf<Pair<OGSubscriptionPlan, SkuDetails>>()
        // Each entry of allPlans is paired with the details at the same index. Plans past the end
        // of the details list are left out, and an empty details list emits an empty result.
        allPlans.forEachIndexed { index, plan ->
            if (index in skuDetailsList.indices) {
                skuDetailsList.getOrNull(index)?.let { details -> availableProducts.add(plan to details) }
            }
        }

        emit(availableProducts)
    }

    suspend fun acknowledgePendingPurchases() {
        // Only purchases whose JSON has "acknowledged" set explicitly to false are handled. A
        // missing key defaults to true and is skipped.
        val purchases = billingClient.a().a
        if (purchases != null) {
            for (purchase in purchases) {
                if (!purchase.c.optBoolean("acknowledged", true)) {
                    handlePurchase(purchase)
                }
            }
        }
    }

    suspend fun fetchExistingMembershipInfo(): ZonedDateTime? {
        // The offset counts months as 28 days and years as 364 days. For example, P1M adds 28 ×
        // 86,400,000 = 2,419,200,000 ms and P1Y adds 31,449,600,000 ms.
        var finalTimeMills = 0L
        val purchases = billingClient.a().a

        // The loop returns on its first pass, so only the first purchase decides the date. With no
        // purchases, or a null list, the result is null.
        if (purchases != null) for (purchase in purchases) {
            val skuDetails = getSkuDetailsForPurchase(purchase)
            if (skuDetails != null) {
                try {
                    // Period.parse expects ISO-8601 text such as P1M. Any failure is logged and
                    // the offset reset to zero, leaving the bare purchase time.
                    val skuDetailsPeriod = Period.parse(skuDetails.c())
                    finalTimeMills += skuDetailsPeriod.days * 24 * 60 * 60 * 1000L
                    finalTimeMills += skuDetailsPeriod.months * 28 * 24 * 60 * 60 * 1000L
                    finalTimeMills += skuDetailsPeriod.years * 364 * 24 * 60 * 60 * 1000L
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    finalTimeMills = 0L
                }
            }
            // A missing purchaseTime reads as 0 through optLong, giving the epoch plus the offset.
            val membershipInfo = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(
                    purchase.c.optLong("purchaseTime")
                            + finalTimeMills
                ), ZoneId.systemDefault()
            )
            return membershipInfo
        }

        return null
    }

    /**
     * Only the first returned details entry is used. A null list or any exception yields null;
     * first() on an empty list throws, which is caught and logged here.
     */
    suspend fun getSkuDetailsForPurchase(purchase: Purchase): SkuDetails? {
        try {
            val skuDetailsParams = com.android.billingclient.api.f.a_2()
                .apply {
                b = ArrayList(purchase.b())
                a = "subs"
            }.a()

            val deferred = CompletableDeferred<w3.h_2>()
            billingClient.b(skuDetailsParams, w3.d_2(deferred))
            val skuDetailsListResult = deferred.await()

            val skuDetailsList = skuDetailsListResult.b
            if (skuDetailsList != null) {
                return skuDetailsList.first()
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
        return null
    }

    /**
     * Pending purchases (state 4) and purchases without details are reported through onFailed. A
     * missing state key defaults to 1 and passes the pending check.
     */
    suspend fun handlePurchase(purchase: Purchase) {
        try {
            val e =
                IllegalArgumentException("handlePurchase: Purchase and/or SkuDetails are invalid")
            // purchase state 4 is a pending purchase
            if (purchase.c.optInt("purchaseState", 1) == 4) throw e
            val skuDetails = getSkuDetailsForPurchase(purchase) ?: throw e

            // Work is enqueued before the local file is written, so if savePurchaseState throws,
            // the worker still runs while the listener receives onFailed.
            val workRequest = OGProcessSubscriptionWorker.buildWorkRequest(purchase, skuDetails)
            d0_2.f(OGApplication.getAppContext()).b(workRequest)
            savePurchaseState(purchase, skuDetails)

            listener?.onCompleted()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            listener?.onFailed("Unable to complete purchase.")
        } finally {
            // The finally block blocks the calling thread for 3 seconds on both success and
            // failure, and only then clears the loading state.
            Thread.sleep(3000)
            setLoading(false)
        }
    }

    @Throws(IOException::class, JSONException::class)
    fun savePurchaseState(purchase: Purchase, skuDetails: SkuDetails) {
        val jsonObject = JSONObject()
        purchase.a.let { jsonObject.put("purchase", it) }
        skuDetails.a.let { jsonObject.put("skuDetails", it) }
        val sharedKeysFile = fileUtil.openEncryptedOutputStream(
            OGFolder.PREMIUM, "premiumStatus"
        )
        // ObjectOutputStream writes its stream header first. writeBytes then keeps only the low 8
        // bits of each char, so readers must skip the header and expect one byte per char.
        val fileOS = ObjectOutputStream(sharedKeysFile)
        fileOS.writeBytes(jsonObject.toString())
        fileOS.flush()
        fileOS.close()
    }

    fun launchBillingFlow(
        activity: Activity,
        product: SkuDetails
    ) {
        setLoading(true)

        val responseCode = setupResponseCode
        // billing unavailable, feature not supported, service unavailable
        if (responseCode == 3 || responseCode == -2 || responseCode == 2) {
            listener?.onFailed("Google Play purchases are not available.")
            setLoading(false)
            return
        }

        // The list always holds exactly this one product, so the multi-product checks below only
        // apply if more entries are added.
        val skuDetailsParamsList = arrayListOf(product)
        if (skuDetailsParamsList.isEmpty()) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        if ((skuDetailsParamsList as List<SkuDetails?>).contains(null)) {
            throw IllegalArgumentException("SKU cannot be null.")
        }
        if (skuDetailsParamsList.size > 1) {
            val firstDetails = skuDetailsParamsList[0]
            val firstType = firstDetails.d()
            for (details in skuDetailsParamsList) {
                // Entries of type play_pass_subs are exempt from the same-type and same-package
                // rules.
                if (firstType != "play_pass_subs" && details.d() != "play_pass_subs"
                    && firstType != details.d()
                ) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val firstPackageName = firstDetails.b.optString("packageName")
            for (details in skuDetailsParamsList) {
                if (firstType != "play_pass_subs" && details.d() != "play_pass_subs"
                    && firstPackageName != details.b.optString("packageName")
                ) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }

        // Flow params for the selected product
        val paramsBuilder = d_2()
        paramsBuilder.a = !skuDetailsParamsList[0].b.optString("packageName").isEmpty()
        paramsBuilder.b = null
        paramsBuilder.d = null
        paramsBuilder.c = null
        paramsBuilder.e = 0
        paramsBuilder.g = ArrayList(skuDetailsParamsList)
        paramsBuilder.h = false
        paramsBuilder.f = zzu.zzh()

        // null when the purchase screen was started, otherwise the result to report
        val launchResult: e_2? = run billing@{
            // Each check below returns a ready result without opening the purchase screen, and the
            // first failing check wins.
            if (!billingClient.c()) {
                return@billing h_2.k
            }
            val skuList = ArrayList<SkuDetails>()
            skuList.addAll(paramsBuilder.g)
            val productDetailsList = paramsBuilder.f
            val skuIterator = skuList.iterator()
            val firstSku = if (skuIterator.hasNext()) skuIterator.next() else null
            val productIterator = productDetailsList.iterator()
            val firstProduct = (if (productIterator.hasNext()) productIterator.next() else null)
                    as com.android.billingclient.api.c_2?
            val sku = firstSku!!.b()
            val skuType = firstSku.d()

            if (skuType == "subs" && !billingClient.h) {
                c_2.g("BillingClient", "Current client doesn't support subscriptions.")
                return@billing h_2.m
            }
            if ((paramsBuilder.h || paramsBuilder.b != null || paramsBuilder.d != null
                        || paramsBuilder.e != 0 || paramsBuilder.a) && !billingClient.j
            ) {
                c_2.g("BillingClient", "Current client doesn't support extra params for buy intent.")
                return@billing h_2.g
            }
            if (skuList.size > 1 && !billingClient.o) {
                c_2.g("BillingClient", "Current client doesn't support multi-item purchases.")
                return@billing h_2.n
            }
            if (!productDetailsList.isEmpty() && !billingClient.p) {
                c_2.g("BillingClient", "Current client doesn't support purchases with ProductDetails.")
                return@billing h_2.p
            }
            val alternativeBillingEnabled = billingClient.r
            if (alternativeBillingEnabled && !billingClient.j) {
                c_2.g("BillingClient", "Current client doesn't support alternative billing.")
                return@billing h_2.q
            }

            val handler: Handler
            val callable: Callable<*>
            if (billingClient.j) {
                val bundle = Bundle()
                bundle.putString("playBillingLibraryVersion", billingClient.b)
                if (paramsBuilder.e != 0) {
                    bundle.putInt("prorationMode", paramsBuilder.e)
                }
                if (!TextUtils.isEmpty(paramsBuilder.b)) {
                    bundle.putString("accountId", paramsBuilder.b)
                }
                if (!TextUtils.isEmpty(paramsBuilder.d)) {
                    bundle.putString("obfuscatedProfileId", paramsBuilder.d)
                }
                if (paramsBuilder.h) {
                    bundle.putBoolean("vr", true)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putStringArrayList("skusToReplace", ArrayList(Arrays.asList(null as String?)))
                }
                if (!TextUtils.isEmpty(paramsBuilder.c)) {
                    bundle.putString("oldSkuPurchaseToken", paramsBuilder.c)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("oldSkuPurchaseId", null)
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("paymentsPurchaseParams", null)
                }
                if (billingClient.k && billingClient.q) {
                    bundle.putBoolean("enablePendingPurchases", true)
                }
                if (alternativeBillingEnabled) {
                    bundle.putBoolean("enableAlternativeBilling", true)
                }
                // A per-product list is added only when at least one entry is non-empty. Once
                // added, it holds one entry per product, empty strings included, so its indexes
                // line up with skuList.
                if (!skuList.isEmpty()) {
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    val offerIds = ArrayList<String>()
                    val offerTypes = ArrayList<Int>()
                    val serializedDocids = ArrayList<String>()
                    var hasOfferIdToken = false
                    var hasOfferId = false
                    var hasOfferType = false
                    var hasSerializedDocid = false
                    for (details in skuList) {
                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(details.b.optString("skuDetailsToken"))
                        }
                        var offerIdToken = details.b.optString("offerIdToken")
                        // The offer token comes from "offerIdToken", falling back to
                        // "offer_id_token".
                        if (offerIdToken.isEmpty()) {
                            offerIdToken = details.b.optString("offer_id_token")
                        }
                        val offerId = details.b.optString("offer_id")
                        val offerType = details.b.optInt("offer_type")
                        val serializedDocid = details.b.optString("serializedDocid")
                        offerIdTokens.add(offerIdToken)
                        hasOfferIdToken = hasOfferIdToken or !TextUtils.isEmpty(offerIdToken)
                        offerIds.add(offerId)
                        hasOfferId = hasOfferId or !TextUtils.isEmpty(offerId)
                        offerTypes.add(offerType)
                        hasOfferType = hasOfferType or (offerType != 0)
                        hasSerializedDocid = hasSerializedDocid or !TextUtils.isEmpty(serializedDocid)
                        serializedDocids.add(serializedDocid)
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (hasOfferIdToken) {
                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    }
                    if (hasOfferId) {
                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds)
                    }
                    if (hasOfferType) {
                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes)
                    }
                    if (hasSerializedDocid) {
                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids)
                    }
                    if (skuList.size > 1) {
                        val additionalSkus = ArrayList<String>(skuList.size - 1)
                        val additionalSkuTypes = ArrayList<String>(skuList.size - 1)
                        for (index in 1 until skuList.size) {
                            additionalSkus.add(skuList[index].b())
                            additionalSkuTypes.add(skuList[index].d())
                        }
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                } else {
                    val additionalSkus = ArrayList<String>(productDetailsList.size - 1)
                    val additionalSkuTypes = ArrayList<String>(productDetailsList.size - 1)
                    val skuDetailsTokens = ArrayList<String>()
                    val offerIdTokens = ArrayList<String>()
                    if (productDetailsList.size > 0) {
                        throw NullPointerException()
                    }
                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                    if (!skuDetailsTokens.isEmpty()) {
                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                    }
                    if (!additionalSkus.isEmpty()) {
                        bundle.putStringArrayList("additionalSkus", additionalSkus)
                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                    }
                }
                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                    return@billing h_2.o
                }
                val hasPackageName: Boolean
                if (!TextUtils.isEmpty(firstSku.b.optString("packageName"))) {
                    bundle.putString("skuPackageName", firstSku.b.optString("packageName"))
                    hasPackageName = true
                } else {
                    if (firstProduct != null) {
                        throw NullPointerException()
                    }
                    hasPackageName = false
                }
                if (!TextUtils.isEmpty(null)) {
                    bundle.putString("accountName", null)
                }
                // The proxy package is read from the calling activity's intent. If that package is
                // not installed, its version is recorded as "package not found" instead of
                // failing.
                val intent = activity.intent
                if (intent == null) {
                    c_2.g("BillingClient", "Activity's intent is null.")
                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                    val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                    bundle.putString("proxyPackage", proxyPackage)
                    try {
                        bundle.putString(
                            "proxyPackageVersion",
                            billingClient.e.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        bundle.putString("proxyPackageVersion", "package not found")
                    }
                }
                // The first matching branch picks the number, so the product-details case takes
                // precedence over a present package name.
                val apiVersion = if (billingClient.p && !productDetailsList.isEmpty()) {
                    17
                } else if (billingClient.n && hasPackageName) {
                    15
                } else if (!billingClient.k) {
                    if (paramsBuilder.h) 7 else 6
                } else {
                    9
                }
                callable = w3.q(billingClient, apiVersion, sku, skuType, paramsBuilder, bundle)
                handler = billingClient.c
            } else {
                callable = w3.s(billingClient, sku, skuType)
                handler = billingClient.c
            }

            // The same 5000 ms limit bounds both the submitted task and the wait. Timeout or
            // cancellation maps to h_2.l, and any other exception maps to h_2.k.
            val future = billingClient.f(callable, 5000L, null, handler)
            try {
                val bundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle
                val buyResponseCode = c_2.a(bundle, "BillingClient")
                val debugMessage = c_2.d(bundle, "BillingClient")
                // A non-zero code is returned with its debug message. Zero starts
                // ProxyBillingActivity with the BUY_INTENT, and launchResult stays null, so
                // nothing is posted.
                if (buyResponseCode != 0) {
                    c_2.g("BillingClient", "Unable to buy item, Error response code: $buyResponseCode")
                    val errorResult = e_2()
                    errorResult.a = buyResponseCode
                    errorResult.b = debugMessage
                    return@billing errorResult
                }
                val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                proxyIntent.putExtra("BUY_INTENT", bundle.getParcelable<PendingIntent>("BUY_INTENT"))
                activity.startActivity(proxyIntent)
            } catch (e: TimeoutException) {
                c_2.h("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                return@billing h_2.l
            } catch (e: CancellationException) {
                c_2.h("BillingClient", "Time out while launching billing flow. Try to reconnect", e)
                return@billing h_2.l
            } catch (e: Exception) {
                c_2.h("BillingClient", "Exception while launching billing flow. Try to reconnect", e)
                return@billing h_2.k
            }
            null
        }

        // Results are posted to the client's handler rather than delivered inline.
        // Thread.interrupted() also clears the interrupt flag, and an interrupted thread posts
        // nothing.
        if (launchResult != null) {
            if (Thread.interrupted()) {
                return
            }
            billingClient.c.post(w3.t_2(billingClient, launchResult))
        }
    }

    override fun onBillingServiceDisconnected() {
        setupResponseCode = null
        ErrorLogger.instance.e("Billing service disconnected!")
        setLoading(false)
    }

    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.e_2) {
        setupResponseCode = billingResult.a

        // response code 0: OK
        if (setupResponseCode == 0) {
            // The scope is not tied to any lifecycle. The flow is collected only to run the plan
            // and details queries; its values are discarded.
            CoroutineScope(l0_2.b).launch {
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

        // This runs without waiting for the coroutine above, so loading can go false, then true
        // when the coroutine starts, then false again.
        setLoading(false)
    }

    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.e_2,
        list: MutableList<Purchase>?
    ) {
        when {
            // response code 0: OK
            billingResult.a == 0 && list != null -> {
                // Purchases are handled one after another, and each handlePurchase sleeps 3 s, so
                // two purchases keep this coroutine busy for at least 6 s.
                CoroutineScope(l0_2.b).launch {
                    list.forEach {
                        handlePurchase(it)
                    }
                    setLoading(false)
                }
            }

            // response code 1: the user cancelled
            billingResult.a == 1 -> {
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
        loadingState.i(isLoading)
    }

    companion object {
    }
}
