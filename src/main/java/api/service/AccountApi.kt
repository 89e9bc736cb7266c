package api.service

import life.ongo.android.app.models.api.common.OGCommunityPermissions
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.services.retrofit.AuthLoginResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Endpoints that touch the current user's account, subscription membership and permission set.
 *
 *  - [login], [facebookLogin], [signup]: authentication endpoints.
 *  - [checkFacebookMigration]: Facebook migration check for the signed-in user.
 *  - [changePassword], [setPassword]: PUT password updates.
 *  - [resetPassword]: request a password reset.
 *  - [checkEmailAvailability]: pre-signup uniqueness check.
 *  - [checkMember]: subscription membership of the current user.
 *  - [communityPermissions]: community permission info for this user.
 *  - [registerAppsFlyerID]: store an AppsFlyer id as a member property.
 *  - [loginSync]: synchronous variant of [login].
 */
interface AccountApi {

    /**
     * The No-Authentication header marks calls made without a signed-in user: login, Facebook
     * login, signup, password reset and email check.
     */
    @Headers("No-Authentication: true")
    @POST("/auth/local/login")
    suspend fun login(@Body loginBody: LoginBody): AuthLoginResponse

    @Headers("No-Authentication: true")
    @POST("/auth/facebook/login")
    suspend fun facebookLogin(@Body facebookLoginBody: FacebookLoginBody): AuthLoginResponse

    /**
     * Unlike facebookLogin, this call carries the user's credentials.
     */
    @GET("/api/user/check-facebook-migration")
    suspend fun checkFacebookMigration(): FacebookMigrationResponse

    @Headers("No-Authentication: true")
    @POST("/api/users/signup")
    suspend fun signup(@Body signupBody: SignupBody): AuthLoginResponse

    /**
     * Returns nothing. An HTTP error status is thrown as an HttpException.
     */
    @Headers("No-Authentication: true")
    @POST("/api/users/resetPassword")
    suspend fun resetPassword(@Body emailBody: EmailBody)

    /**
     * Response<Unit> returns non-2xx statuses to the caller instead of throwing, so check
     * isSuccessful.
     */
    @PUT("/api/user/set-password")
    suspend fun setPassword(@Body body: SetPasswordBody): Response<Unit>

    /**
     * Like setPassword, a failed status comes back in the Response rather than as an exception.
     */
    @PUT("/api/users/{userId}/password")
    suspend fun changePassword(
        @Path("userId") userId: String,
        @Body changePasswordBody: PasswordChange,
    ): Response<Unit>

    @Headers("No-Authentication: true")
    @POST("/api/users/check-email")
    suspend fun checkEmailAvailability(@Body emailBody: EmailBody): EmailAvailabilityResponse

    @GET("/api/mobile/subscription/member")
    suspend fun checkMember(): OGCommunityMember

    @GET("/api/mobile/community-permission-info")
    suspend fun communityPermissions(): OGCommunityPermissions

    /**
     * The id is wrapped in TypedStringValue, which defaults its type to string. The stored
     * property comes back as NamedValue.
     */
    @POST("/api/mobile/member-property/appsflyer_id")
    suspend fun registerAppsFlyerID(@Body body: TypedStringValue): NamedValue

    /**
     * Same endpoint and body as login, but returns a Call that the caller executes or enqueues
     * itself.
     */
    @Headers("No-Authentication: true")
    @POST("/auth/local/login")
    fun loginSync(@Body loginBody: LoginBody): Call<AuthLoginResponse>
}
