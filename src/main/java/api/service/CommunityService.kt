/*
 * Declares the community endpoints as suspend Retrofit calls. Ids fill the {…} path segments, and
 * lists come back one page at a time, chosen by the page and n query parameters. Actions that
 * change state but return no entity (edit, delete, like, unlike, report, block) return Unit.
 */
package api.service

import api.PostUpdate
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse
import life.ongo.android.app.models.api.community.OGCommunityMember
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Endpoints of the community: the feed, posts and their comments, questions and their answers,
 * likes, edits, deletes, reports, blocks, search and the user's communities.
 *
 * Edits are for the author; deletes for the author or a moderator. Calls that return nothing
 * surface an HTTP error status as an HttpException.
 */
interface CommunityService {

    /**
     * If the caller omits page and n, page 1 with 25 items is requested.
     */
    @GET("/api/community/{communityId}/feed")
    suspend fun fetchCommunityFeed(
        @Path("communityId") communityId: String,
        @Query("page") page: Int = 1,
        @Query("n") n: Int = 25,
    ): OGCommunityFeedResponse

    /**
     * The result is a bare list with no paging parameters.
     */
    @GET("/api/community/my-communities")
    suspend fun loadMyCommunities(): List<OGCommunity>

    /**
     * The access token names the community searched.
     */
    @GET("/api/community/search")
    suspend fun fetchSearchResults(
        @Query("access_token") accessToken: String,
        @Query("q") query: String?,
        @Query("page") page: Int,
        @Query("n") n: Int,
    ): CommunityPage<CommunitySearchResult>

    /**
     * Returns the created post as the server stores it.
     */
    @POST("/api/community/posts")
    suspend fun postCommunityPost(@Body body: MediaPost): OGCommunityPost

    @GET("/api/community/posts/{id}")
    suspend fun fetchPost(@Path("id") postId: String): OGCommunityPost

    /**
     * Edits to posts, comments and answers all send a PostUpdate that carries only the new text.
     */
    @PUT("/api/community/posts/{id}")
    suspend fun updatePost(@Path("id") postId: String, @Body body: PostUpdate)

    @DELETE("/api/community/posts/{id}")
    suspend fun deletePost(@Path("id") postId: String)

    /**
     * likePost and unlikePost share one path and differ only in HTTP method, POST or DELETE. The
     * same pairing holds for comments, questions and answers.
     */
    @POST("/api/community/posts/{id}/like")
    suspend fun likePost(@Path("id") postId: String)

    @DELETE("/api/community/posts/{id}/like")
    suspend fun unlikePost(@Path("id") postId: String)

    /**
     * Every report call sends a Reason as the request body.
     */
    @POST("/api/community/posts/{id}/report")
    suspend fun reportPost(@Path("id") postId: String, @Body reason: Reason)

    /**
     * Comments, answers and search results all arrive wrapped in CommunityPage and are read
     * through its results list.
     */
    @GET("/api/community/posts/{id}/comments")
    suspend fun fetchComments(
        @Path("id") postId: String,
        @Query("page") page: Int,
        @Query("n") n: Int,
    ): CommunityPage<OGCommunityComment>

    @POST("/api/community/posts/{id}/comments")
    suspend fun postComment(@Path("id") postId: String, @Body body: CommentPost): OGCommunityComment

    @PUT("/api/community/comments/{id}")
    suspend fun updateComment(@Path("id") commentId: String, @Body body: PostUpdate)

    /**
     * This is the only comment call whose path needs the parent post id as well as the comment id.
     */
    @DELETE("/api/community/posts/{postId}/comments/{id}")
    suspend fun deleteComment(@Path("postId") postId: String, @Path("id") commentId: String)

    @POST("/api/community/comments/{id}/like")
    suspend fun likeComment(@Path("id") commentId: String)

    @DELETE("/api/community/comments/{id}/like")
    suspend fun unlikeComment(@Path("id") commentId: String)

    @POST("/api/community/comments/{id}/report")
    suspend fun reportComment(@Path("id") commentId: String, @Body reason: Reason)

    @POST("/api/community/questions")
    suspend fun postQuestion(@Body body: TitledPost): OGCommunityQuestion

    @GET("/api/community/questions/{id}")
    suspend fun fetchQuestion(@Path("id") questionId: String): OGCommunityQuestion

    /**
     * Unlike the other edits, a question edit sends TitleDescription instead of PostUpdate.
     */
    @PUT("/api/community/questions/{id}")
    suspend fun updateQuestion(@Path("id") questionId: String, @Body body: TitleDescription)

    @DELETE("/api/community/questions/{id}")
    suspend fun deleteQuestion(@Path("id") questionId: String)

    @POST("/api/community/questions/{id}/like")
    suspend fun likeQuestion(@Path("id") questionId: String)

    @DELETE("/api/community/questions/{id}/like")
    suspend fun unlikeQuestion(@Path("id") questionId: String)

    /**
     * Questions are liked, unliked and reported the same way as posts, at /questions/{id}.
     */
    @POST("/api/community/questions/{id}/report")
    suspend fun reportQuestion(@Path("id") questionId: String, @Body reason: Reason)

    @GET("/api/community/questions/{id}/answers")
    suspend fun fetchAnswers(
        @Path("id") questionId: String,
        @Query("page") page: Int,
        @Query("n") n: Int,
    ): CommunityPage<OGCommunityAnswer>

    /**
     * Returns the created answer, which is posted under the question named in the path.
     */
    @POST("/api/community/questions/{id}/answers")
    suspend fun postAnswer(@Path("id") questionId: String, @Body body: QuestionPost): OGCommunityAnswer

    @PUT("/api/community/answers/{id}")
    suspend fun updateAnswer(@Path("id") answerId: String, @Body body: PostUpdate)

    @DELETE("/api/community/answers/{id}")
    suspend fun deleteAnswer(@Path("id") answerId: String)

    @POST("/api/community/answers/{id}/like")
    suspend fun likeAnswer(@Path("id") answerId: String)

    @DELETE("/api/community/answers/{id}/like")
    suspend fun unlikeAnswer(@Path("id") answerId: String)

    @POST("/api/community/answers/{id}/report")
    suspend fun reportAnswer(@Path("id") answerId: String, @Body reason: Reason)

    /**
     * The blocked user's content is left out of everything the blocker reads afterwards.
     */
    @POST("/api/users/block/{userId}")
    suspend fun blockUser(@Path("userId") userId: String)

    /**
     * Sets the experience or the goal of the current user's membership; a null field is left
     * as it was.
     */
    @PUT("/api/mobile/community-member/exp-goal")
    suspend fun updateExpGoal(@Body body: ExpGoal): OGCommunityMember
}
