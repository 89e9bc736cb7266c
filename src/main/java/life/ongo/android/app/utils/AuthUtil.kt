/*
 * Handles sign-in for the app: login with a Facebook access token or with stored email and
 * password, signup, password change and reset, and logout. Every successful login or signup goes
 * through onLoggedIn, which fills the companion's token, userId and user, updates community
 * membership, identifies the user to analytics, messaging and feature-flag services, saves the
 * user, schedules periodic sync and refreshes view models. Progress is reported by passing
 * OGAuthState values and the authState or loggedIn LiveData to s.u0. updateMembershipStatus checks
 * for an in-app subscription first, then compares the member's expiry with server time. logout
 * reverses the identification and clears the shared state.
 */
package life.ongo.android.app.utils

import androidx.activity.s
import androidx.compose.material.x
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import api.service.AccountApi
import api.service.EmailBody
import api.service.FacebookLoginBody
import api.service.LoginBody
import api.service.PasswordChange
import api.service.SetPasswordBody
import api.service.SignupBody
import api.service.TypedStringValue
import com.appsflyer.AppsFlyerLib
import com.devcycle.sdk.android.api.DVCClient
import com.devcycle.sdk.android.model.DVCUser
import com.facebook.AccessToken
import com.onesignal.OneSignal
import com.rudderstack.android.sdk.core.RudderTraits
import com.segment.analytics.Analytics
import com.segment.analytics.Traits
import app.database.SessionSyncStore
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import app.factory.AppComponent
import com.facebook.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import life.ongo.android.app.OGApplication
import life.ongo.android.app.datasources.community.CommunityDataSourceFactory
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.managers.OGPaymentManager
import life.ongo.android.app.managers.OGSyncManager
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.models.local.auth.OGAuthState
import life.ongo.android.app.models.local.auth.OGIntercomMode
import life.ongo.android.app.models.local.auth.OGLoginResponseCode
import life.ongo.android.app.models.local.auth.OGResultWrapper
import life.ongo.android.app.services.retrofit.AuthLoginResponse
import life.ongo.android.app.viewmodels.CommunityPermissionViewModel
import life.ongo.android.app.viewmodels.HomeViewModel
import life.ongo.android.app.viewmodels.LibraryViewModel
import life.ongo.android.app.viewmodels.ProfileViewModel
import life.ongo.android.app.viewmodels.SubscriptionCancellationViewModel
import life.ongo.android.app.workers.OGSyncManagerWorker
import logging.ErrorLogger
import org.threeten.bp.ZonedDateTime
import prefs.CommunityPrefs
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The injected view models are held only so onLoggedIn can refresh them after a login or signup.
 */
class AuthUtil(
        private val authService: AccountApi,
        private val syncDao: SessionSyncStore,
        private val syncManager: OGSyncManager,
        val prefsUtil: CommunityPrefs,
        private val communityManager: OGCommunityManager,
        private val paymentManager: OGPaymentManager,
        val devCycleClient: DVCClient,
        private val communityDataSourceFactory: CommunityDataSourceFactory,
        private val libraryViewModel: LibraryViewModel,
        private val homeViewModel: HomeViewModel,
        private val profileViewModel: ProfileViewModel,
        private val communityPermissionViewModel: CommunityPermissionViewModel,
        private val subscriptionCancellationViewModel: SubscriptionCancellationViewModel) {

    companion object {
        /**
         * The companion fields are shared by every AuthUtil instance. onLoggedIn sets them, logout
         * nulls them, and changePassword refuses to run while token, userId or user's email is
         * null.
         */
        var token: String? = null
        var userId: String? = null
        var user: OGUser? = null
        /**
         * Starts at INITIALIZING. login, signup and the Facebook path pass BUSY before the network
         * call, then LOGGED_IN or LOGGED_OUT depending on the outcome.
         */
        val authState = MutableLiveData<OGAuthState>(OGAuthState.INITIALIZING)
        /**
         * Starts false. updateMembershipStatus passes true only when a membership is found, and
         * logout passes false.
         */
        val loggedIn = MutableLiveData<Boolean>(false)

        // The signed-in user as last stored from a login.
        @JvmStatic
        fun getUserFromSharedPrefs(): OGUser? = user ?: OGUser.currentUser

        /**
         * Fetches the signed-in user again from the server by logging in again; without force
         * only when no user is loaded yet.
         */
        @JvmStatic
        fun requestUser(force: Boolean) {
            // Without force, an already loaded user is kept and no request is made.
            if (!force && user != null) return
            // The companion has no instance of its own, so it takes one from the application
            // component.
            val authUtil = (OGApplication.getComponent() as AppComponent).authUtilProvider.get()
            // Launched on a new IO scope and not awaited, so the login result code is discarded.
            // With no valid Facebook token, facebookLogin falls back to the stored email and
            // password.
            CoroutineScope(Dispatchers.IO).launch { authUtil.facebookLogin() }
        }
    }

    /**
     * The companion fields and OGUser values are set first, so the identification, saving and
     * refresh steps below, and any concurrent callers, see the new user.
     */
    private suspend fun onLoggedIn(response: AuthLoginResponse) {
        val appContext = OGApplication.appContext
        token = response.token
        user = response.user
        userId = user?.objectId
        OGUser.currentUser = user
        OGUser.currentUserId = userId

        // The community is replaced only when the response carries one; otherwise the previous
        // community stays set.
        response.community?.let {
            OGCommunityManager.setCommunity(it)
        }
        // The member is overwritten even when the response has none, which clears any previous
        // member.
        OGCommunityManager.member = response.communityMember

        // The result gates the Intercom premium coaching login below. It also passes true or false
        // to loggedIn.
        val membershipActive = updateMembershipStatus(
                response.serverTime,
                response.communityMember
        )

        // Identify the user to the analytics services
        OGUser.getCurrentUser()?.let { user ->
            val createdAtDate = DurationFormatter.formatCreatedAt(user.createdAt)

            // Identify the user to rudderstack
            if (x.g) {
                // Skipped without error when x.x_2 is null; only the created-at date is sent as a
                // trait.
                x.x_2?.identify(user.objectId, RudderTraits().apply {
                    putCreatedAt(createdAtDate)
                }, null)
            }

            // Identify the user to Segment
            if (x.p) {
                val traits = Traits().apply {
                    putCreatedAt(createdAtDate)
                    putFirstName(user.firstName)
                    putLastName(user.lastName)
                    putEmail(user.email)
                }
                // Segment receives the name and email traits as well as the created-at date, keyed
                // by the same objectId.
                val analytics = Analytics.with(appContext)
                analytics.identify(user.objectId, traits, null)
            }

            // user logged in to appsflyer
            if (x.v) {
                ErrorLogger.log("AppsFlyer: User logged in: ${user.objectId}")
                AppsFlyerLib.getInstance().setCustomerUserId(user.objectId)
            }

            // Log in to Intercom in support mode, or in premium coaching mode with an active membership
            if (OGCommunityManager.isEnabled()) {
                val currentMode = OGIntercomMode.getCurrentMode()
                // No Intercom login happens when the mode is null. For example, PREMIUM_COACHING
                // with membershipActive false skips it, while SUPPORT logs in whatever the
                // membership.
                if (currentMode != null && (currentMode == OGIntercomMode.SUPPORT || (currentMode == OGIntercomMode.PREMIUM_COACHING && membershipActive))) {
                    // get the user attributes object with their details
                    val userEmail = user.email
                    val userAttributes: UserAttributes = UserAttributes.Builder()
                        .withUserId(user.objectId)
                        .withEmail(userEmail)
                        .withName(user.fullName)
                        .build()
                    // setup the registration object
                    val registration: Registration = Registration.create()
                        .withUserId(user.objectId)
                        .withUserAttributes(userAttributes)
                    // The registration gets an email only when the user has one; the attributes
                    // builder above receives the email even when it is null.
                    if (userEmail != null) {
                        registration.withEmail(userEmail)
                    }

                    Intercom.client().loginIdentifiedUser(
                        registration = registration
                    )
                    // Set here and read by logout, which calls Intercom logout only when this was
                    // set.
                    x.w = true
                }

            }
        }
        // The OneSignal external id is set only when community is enabled and the response's user
        // has an objectId.
        if (OGCommunityManager.isEnabled()) {
            response.user?.objectId?.let {
                OneSignal.setExternalUserId(it, null, null)
            }
        }

        // Register the AppsFlyer ID with the backend
        if (x.v) {
            // A failure here is only logged, so login continues with saving the user and
            // scheduling sync.
            try {
                val appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(appContext)
                ErrorLogger.logger.d("AppsFlyerLib UID: $appsFlyerId")
                val appsFlyerResponse =
                    authService.registerAppsFlyerID(TypedStringValue(appsFlyerId))
                ErrorLogger.logger.d("Register AppsFlyerID Response: $appsFlyerResponse")
            } catch (ex: Exception) {
                ErrorLogger.logException(ex)
            }
        }

        // Save the user we used to login
        try {
            // A response without a user throws inside the try; the error is logged and the
            // remaining steps still run.
            syncDao.saveUser(response.user ?: throw Exception("no user in response"))
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

        // Runs after the user is saved and the companion fields are set, so the permission check
        // has a signed-in user to work with.
        communityPermissionViewModel.checkPermissions()

        // DevCycle is identified only when the response's user has an objectId; otherwise it keeps
        // its previous user.
        response.user?.objectId?.let { userId ->
            val userBuilder = DVCUser.builder().withUserId(userId)
            devCycleClient.identifyUser(userBuilder.build())
        }

        // Register the local sync worker
        syncManager.startSync()
        // The sync worker runs only with a network connection, battery not low and storage not
        // low.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(true)
            .setRequiresStorageNotLow(true)
            .build()
        // Repeats every 12 hours, subject to the constraints above.
        val periodicSyncRequest = PeriodicWorkRequest.Builder(
            OGSyncManagerWorker::class.java,
            12L,
            TimeUnit.HOURS,
        ).run {
            setConstraints(constraints)
            build()
        }

        // The unique name with KEEP leaves an already scheduled job in place, so repeated logins
        // do not restart its 12-hour schedule.
        WorkManager.getInstance(appContext).enqueueUniquePeriodicWork(
            "sync_manager_job",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicSyncRequest
        )
        // Invalidate the paging data source to reload data
        communityDataSourceFactory.dataSource?.invalidate()

        // refresh the viewmodels, on the main thread that their live data is set on
        withContext(Dispatchers.Main) {
        // These refreshes run on the main thread, after every earlier step in this method has
        // finished.
        libraryViewModel.refresh()
        homeViewModel.refresh()
        subscriptionCancellationViewModel.loadSubscriptionPlan()
        }
    }

    /**
     * Sends the event name with a single "provider" entry holding the login method to x.D.
     */
    private fun logAuthEvent(name: String, method: String) {
        val params = mapOf("provider" to method)
        x.D(name, params)
    }

    /**
     * Returns the current Facebook token only if one exists and has not expired. A token whose
     * expiry equals the current instant still counts as available, because Date.after is then
     * false.
     */
    private fun facebookLoggedIn(): AccessToken? {
        val accessToken = AccessToken.getCurrentAccessToken()
        val accessTokenAvailable = (accessToken != null) && !(Date().after(accessToken.expires))
        return if (accessTokenAvailable) accessToken else null
    }

    /**
     * Prefers a valid Facebook token. Otherwise it re-logs in with the email and password stored
     * in encrypted prefs by login, signup or changePassword.
     */
    suspend fun facebookLogin(): OGLoginResponseCode {
        // Check the facebook token
        val accessToken = facebookLoggedIn()

        if (accessToken != null) {
            val facebookToken = accessToken.token

            // The Facebook path does not store credentials, so a later call without a Facebook
            // token still depends on the encrypted prefs.
            return withContext(Dispatchers.Default) {
                return@withContext try {
                    s.u0(authState, OGAuthState.BUSY)
                    // Try to authenticate with the backend
                    val result: OGResultWrapper<AuthLoginResponse> = OGResultWrapper.call {
                        authService.facebookLogin(FacebookLoginBody(facebookToken))
                    }

                    // Success becomes SUCCESS, GenericError becomes UNAUTHORIZED and NetworkError
                    // becomes OFFLINE. Any exception, including one thrown inside onLoggedIn,
                    // lands in the catch and returns OFFLINE.
                    when (result) {
                        is OGResultWrapper.Success -> {
                            onLoggedIn(result.value)
                            logAuthEvent("user-login", "facebook")
                            s.u0(authState, OGAuthState.LOGGED_IN)
                            return@withContext OGLoginResponseCode.SUCCESS
                        }
                        is OGResultWrapper.GenericError -> {
                            s.u0(authState, OGAuthState.LOGGED_OUT)
                            // Failure to authenticate - unauthorized
                            return@withContext OGLoginResponseCode.UNAUTHORIZED
                        }
                        is OGResultWrapper.NetworkError -> {
                            s.u0(authState, OGAuthState.LOGGED_OUT)
                            // Failure to connect - offline
                            return@withContext OGLoginResponseCode.OFFLINE
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    // Failure to connect - offline
                    s.u0(authState, OGAuthState.LOGGED_OUT)
                    return@withContext OGLoginResponseCode.OFFLINE
                }
            }
        } else {
            // Missing keys read as null and become empty strings, so the check below treats them
            // like blank values.
            val encryptedPrefs = prefsUtil.getEncryptedPreferences("auth")
            val email = encryptedPrefs.getString("email", null) ?: ""
            val password = encryptedPrefs.getString("password", null) ?: ""
            val loginBody = LoginBody(email, password)
            // If either value is empty, no network call is made. For example, after logout removes
            // the keys, this returns UNAUTHORIZED with LOGGED_OUT.
            return if ((loginBody.email == "") || (loginBody.password == "")) {
                // We haven't logged in
                s.u0(authState, OGAuthState.LOGGED_OUT)
                OGLoginResponseCode.UNAUTHORIZED
            } else {
                // Try to reauth
                login(loginBody)
            }
        }
    }

    /**
     * Returns false without calling the backend unless userId, the user's email and the token are
     * all set. On success the new password replaces the stored one, so later re-logins in
     * facebookLogin use it.
     */
    suspend fun changePassword(changePasswordBody: PasswordChange): Boolean {
        return withContext(Dispatchers.Default) {
            // Bail out if we're not logged in
            val currentUserId = userId ?: return@withContext false
            val currentEmail = user?.email ?: return@withContext false
            val newPassword = changePasswordBody.newPassword
            val currentToken = token ?: return@withContext false

            try {
                // Try to update the password on the backend
                val authServiceResponse =
                    authService.changePassword(currentUserId, changePasswordBody)
                // Only HTTP 204 counts as success; a 200 or any error code returns false and
                // leaves the stored credentials unchanged.
                if (authServiceResponse.code() == 204) {
                    // Save to EncryptedSharedPreferences
                    prefsUtil.saveCredentials(currentEmail, newPassword, currentToken, userId ?: "")
                    return@withContext true
                }
                return@withContext false
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                return@withContext false
            }
        }
    }

    suspend fun checkEmailAvailability(email: String): Boolean {
        return withContext(Dispatchers.Default) {
            return@withContext try {
                // The email is passed to x.D with the "signup-email-check" name before the
                // availability request.
                x.D("signup-email-check", mapOf("email" to email))
                val emailAvailabilityResponse = authService.checkEmailAvailability(EmailBody(email))
                // True only when the backend reports the email as both available and valid; any
                // exception yields false.
                emailAvailabilityResponse.isEmailAvailable && emailAvailabilityResponse.isValidEmail
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                false
            }
        }
    }

    /**
     * Unlike the other calls, this has no try and no context switch, so a failing checkMember call
     * throws to the caller. The response doubles as the community member passed on.
     */
    suspend fun checkMembership(): Boolean {
        val response = authService.checkMember()
        return updateMembershipStatus(
            response.serverTime,
            response
        )
    }

    suspend fun createPassword(createPasswordBody: SetPasswordBody): Boolean {
        return withContext(Dispatchers.Default) {
            return@withContext try {
                // Only HTTP 200 counts as success here, unlike changePassword's 204.
                val setPasswordResponse = authService.setPassword(createPasswordBody)
                (setPasswordResponse.code() == 200)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                false
            }
        }
    }

    /**
     * Credentials are saved only after onLoggedIn succeeds. If saving throws, the result is
     * OFFLINE and LOGGED_OUT even though onLoggedIn has already set the signed-in state.
     */
    suspend fun login(authLoginBody: LoginBody): OGLoginResponseCode {
        return withContext(Dispatchers.Default) {
            try {
                // Try to authenticate with the backend
                s.u0(authState, OGAuthState.BUSY)
                // OGResultWrapper.call wraps the request; its Success, GenericError and other
                // results pick the response code below.
                val result: OGResultWrapper<AuthLoginResponse> = OGResultWrapper.call { authService.login(authLoginBody) }

                when (result) {
                    is OGResultWrapper.Success -> {
                        onLoggedIn(result.value)
                        try {
                            // Save to EncryptedSharedPreferences
                            prefsUtil.saveCredentials(
                                authLoginBody.email,
                                authLoginBody.password,
                                result.value.token,
                                userId ?: ""
                            )
                            logAuthEvent("user-login", "local")
                            s.u0(authState, OGAuthState.LOGGED_IN)
                            return@withContext OGLoginResponseCode.SUCCESS
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                            // Failure to connect - offline
                            s.u0(authState, OGAuthState.LOGGED_OUT)
                            return@withContext OGLoginResponseCode.OFFLINE
                        }
                    }
                    is OGResultWrapper.GenericError -> {
                        // Failure to authenticate - unauthorized
                        s.u0(authState, OGAuthState.LOGGED_OUT)
                        return@withContext OGLoginResponseCode.UNAUTHORIZED
                    }
                    else -> {
                        // Every result that is neither Success nor GenericError, such as a network
                        // error, maps to OFFLINE.
                        s.u0(authState, OGAuthState.LOGGED_OUT)
                        // Failure to connect - offline
                        return@withContext OGLoginResponseCode.OFFLINE
                    }
                }
            } catch (e: Exception) {
                // Exceptions from outside the wrapped call, for example from onLoggedIn, also end
                // as OFFLINE.
                ErrorLogger.logException(e)
                // Failure to connect - offline
                s.u0(authState, OGAuthState.LOGGED_OUT)
                return@withContext OGLoginResponseCode.OFFLINE
            }
        }
    }

    /**
     * Returns true whenever the request does not throw; the response body is ignored.
     */
    suspend fun resetPassword(email: String): Boolean {
        return withContext(Dispatchers.Default) {
            return@withContext try {
                authService.resetPassword(EmailBody(email))
                true
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                false
            }
        }
    }

    /**
     * The outer catch covers the signup request; the inner one covers onLoggedIn and saving
     * credentials. Both give false with LOGGED_OUT, so callers cannot tell which step failed.
     */
    suspend fun signup(signupBody: SignupBody): Boolean {
        return withContext(Dispatchers.Default) {
            return@withContext try {
                s.u0(authState, OGAuthState.BUSY)
                // Try to sign up with the backend
                val authServiceResponse = authService.signup(signupBody)
                try {
                    onLoggedIn(authServiceResponse)
                    // Save to EncryptedSharedPreferences
                    prefsUtil.saveCredentials(
                        signupBody.email,
                        signupBody.password,
                        authServiceResponse.token,
                        userId ?: ""
                    )
                    logAuthEvent("user-signup", "local")
                    s.u0(authState, OGAuthState.LOGGED_IN)
                    true
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                    // Failure to connect - offline
                    s.u0(authState, OGAuthState.LOGGED_OUT)
                    false
                }
            } catch (e: Exception) {
                ErrorLogger.logException(e)
                // Failure to authenticate - unauthorized
                s.u0(authState, OGAuthState.LOGGED_OUT)
                false
            }
        }
    }

    /**
     * Signs the user out of the app and of the services it was identified to, and drops the
     * stored credentials and the signed-in state.
     */
    fun logout() {
        // Works without a network call and whatever the current auth state, so calling it twice
        // just repeats the resets.
        x.D("settings-select-logout", null)
        OneSignal.removeExternalUserId()
        LoginManager.getInstance().logOut()

        // After these four keys are removed, facebookLogin's fallback finds empty credentials and
        // returns UNAUTHORIZED. apply() writes the change asynchronously.
        prefsUtil.getEncryptedPreferences("auth").edit()
            .remove("email")
            .remove("password")
            .remove("token")
            .remove("userId")
            .apply()

        val appContext = OGApplication.appContext
        if (x.g) {
            x.x_2?.reset()
        }
        if (x.p) {
            Analytics.with(appContext).reset()
        }
        if (x.v) {
            AppsFlyerLib.getInstance().setCustomerUserId(null)
        }
        // Intercom logout runs only if onLoggedIn set x.w. The flag is cleared so a second logout
        // skips the call.
        if (x.w) {
            Intercom.client().logout()
            x.w = false
        }
        devCycleClient.resetUser()

        // The companion and OGUser state is cleared last, after the external services are reset,
        // then loggedIn and authState are passed false and LOGGED_OUT.
        token = null
        userId = null
        user = null
        OGUser.currentUser = null
        OGUser.currentUserId = null
        OGCommunityManager.member = null
        s.u0(loggedIn, false)
        s.u0(authState, OGAuthState.LOGGED_OUT)
    }

    /**
     * An in-app subscription wins: the member is set and true is returned without looking at the
     * expiry. Otherwise the member's membershipExpires must be after the server time. For example,
     * expiry 10:00 with server time 09:00 gives true, while a null member or null expiry gives
     * false.
     */
    suspend fun updateMembershipStatus(
            currentServerTime: ZonedDateTime?,
            communityMember: OGCommunityMember?,
    ): Boolean {
        // First check to see if the user has an in-app subscription
        paymentManager.fetchExistingMembershipInfo()?.also {
            OGCommunityManager.member = communityMember
            s.u0(loggedIn, true)
            return true
        }

        // Then check their server time and membership expiry
        val activeSubscription = communityMember?.membershipExpires?.let {
            // Falls back to device time when the server sends no time.
            val time = currentServerTime ?: ZonedDateTime.now()
            it.isAfter(time)
        } ?: false
        if (activeSubscription) {
            OGCommunityManager.member = communityMember
            s.u0(loggedIn, true)
            return true
        } else {
            // On this path the member is left as it was; loggedIn is passed false.
            s.u0(loggedIn, false)
            return false
        }
    }

}
