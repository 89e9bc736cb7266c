package life.ongo.android.app.repositories

import android.os.Bundle
import androidx.activity.s
import androidx.compose.animation.c_2
import androidx.compose.material.x
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.service.CommunityService
import api.service.CommentPost
import api.service.MediaPost
import api.PostUpdate
import api.service.QuestionPost
import api.service.Reason
import api.service.TitleDescription
import api.service.TitledPost
import app.community.CommunityEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import life.ongo.android.app.managers.OGCommunityManager
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityAnswer
import life.ongo.android.app.models.api.community.OGCommunityComment
import life.ongo.android.app.models.api.community.OGCommunityFeedPostResult
import life.ongo.android.app.models.api.community.OGCommunityFeedQuestionResult
import life.ongo.android.app.models.api.community.OGCommunityFeedResponse
import life.ongo.android.app.models.api.community.OGCommunityFeedResult
import life.ongo.android.app.models.local.community.CommunityEntityType
import prefs.CommunityPrefs
import logging.ErrorLogger
import java.util.concurrent.ConcurrentHashMap

/**
 * Repository responsible for live and cached data query for community feed data.
 */
class OGCommunityRepository(internal val communityService: CommunityService) {

    /**
     * Data member to communicate loading activity.
     */
    internal var mLoadingOps = 0
        set(value) {
            // The loading flag is signalled only on transitions between zero and non-zero. With
            // two overlapping calls, 0→1 signals true, 1→2 and 2→1 signal nothing, and 1→0 signals
            // false. Every increment in this class is paired with a decrement in a finally block
            // so the count can return to zero.
            if (value > 0 && field == 0) {
                s.u0(isLoading, true)
            } else if (value == 0 && field > 0) {
                s.u0(isLoading, false)
            }

            // The backing field is assigned only after the comparisons, because they must see the
            // old count.
            field = value
        }
    /**
     * Entries are keyed by the update's id (see addPendingUpdate). They are merged into every feed
     * page and removed once postCommunityPost or postQuestion finishes, whether the call succeeded
     * or not.
     */
    private val pendingUpdates = ConcurrentHashMap<String, OGCommunityFeedResult>()
    private val pendingComments = ConcurrentHashMap<String, OGCommunityComment>()
    private val pendingAnswers = ConcurrentHashMap<String, OGCommunityAnswer>()
    internal val prefs = CommunityPrefs()

    /** Changes mLoadingOps under the repository's lock, the one FetchSearchResultsAction takes too. */
    private fun changeLoadingOps(delta: Int) = c_2.d(this, delta, this)

    /**
     * This is changed only through the setter of mLoadingOps, never directly.
     */
    val isLoading: LiveData<Boolean> = MutableLiveData(false)

    /** Used for memoization of the community search result count. */
    var communitySearchResultCount = -1
        internal set

    /**
     * Blocks a user at the server level.
     * @param userId ID of the user to block.
     * @return Boolean success flag.
     */
    suspend fun blockUser(userId: String) = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            communityService.blockUser(userId)

            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * Asynchronous function that deletes post, question, comment,
     * and answer entities.
     * @param entityId:     ObjectId of the entity.
     * @param type:         Type of entity (post, answer, etc.).
     * @param params:       Entity-specific parameters, e.g. comment post/question IDs.
     * @return Boolean success flag.
     */
    suspend fun deleteEntity(
        entityId: String,
        type: CommunityEntityType,
        params: Bundle? = null
    ) = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            var communityObjectParam: String? = null

            when (type) {
                CommunityEntityType.POST -> {
                    communityObjectParam = "newsfeed_story"
                    communityService.deletePost(entityId)
                }
                CommunityEntityType.QUESTION -> {
                    communityObjectParam = "question"
                    communityService.deleteQuestion(entityId) }
                CommunityEntityType.COMMENT -> {
                    // The COMMENT branch needs a bundle holding "postId". A missing bundle or key
                    // throws here, is caught below, and the method returns false. COMMENT and
                    // ANSWER leave communityObjectParam null, so the call below gets null instead
                    // of a map.
                    val postId = params?.getString("postId")!!
                    communityService.deleteComment(postId, entityId)
                }
                CommunityEntityType.ANSWER -> communityService.deleteAnswer(entityId)
                else -> Unit
            }

            // Analytics pings.
            x.D("community-feed-select-delete",
                    communityObjectParam?.let { mapOf(it to entityId) })

            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            false
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Asynchronous function that edits an entity at the server
     * level.
     * @param entityId  ObjectId of the entity.
     * @param type      Type of entity (post, answer, etc.)
     * @param body      Update payload for the entity.
     */
    suspend fun editEntity(
        entityId: String,
        type: CommunityEntityType,
        body: Any?
    ) = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            // Only one cast can succeed. POST, COMMENT and ANSWER need a PostUpdate, and QUESTION
            // needs a TitleDescription. A body of the wrong type leaves the cast null, so the !!
            // throws, and the method returns false.
            val postBody = body as? PostUpdate
            val questionBody = body as? TitleDescription

            when (type) {
                CommunityEntityType.POST -> communityService.updatePost(entityId, postBody!!)
                CommunityEntityType.QUESTION -> communityService.updateQuestion(entityId, questionBody!!)
                CommunityEntityType.COMMENT -> communityService.updateComment(entityId, postBody!!)
                CommunityEntityType.ANSWER -> communityService.updateAnswer(entityId, postBody!!)
                else -> Unit // refuse to edit anything else.
            }

            // Types outside the four branches make no server call but still return true. The same
            // holds for deleteEntity, likeEntity, unlikeEntity and reportEntity.
            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            false
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Reloads answers for a provided question ID.
     * @param questionId:   Question ObjectId.
     * @param page:         Page to reload off server.
     * @param limit:        Number of entries to pull per page.
     * @return A list object with the server fetched answers resolved.
     */
    suspend fun fetchAnswers(questionId: String, page: Int, limit: Int) : List<OGCommunityAnswer> = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            val answers = communityService.fetchAnswers(questionId, page, limit).results

            // Combine local answers (on the first page only) with server fetched answers.
            val localAnswers = pendingAnswers.entries
                    .filter { it.value.questionId == questionId }
                    .associate { it.key to it.value }
            val combinedAnswers: MutableList<OGCommunityAnswer> = ArrayList()

            // Pending answers are added only for page 1, so they appear once at the top rather
            // than on every page.
            if (page == 1) combinedAnswers.addAll(localAnswers.values)

            combinedAnswers.addAll(answers)

            // sortWith on a MutableList is stable, and false sorts before true, so visible entries
            // keep their relative order ahead of hidden ones. For example, [A(hidden), B, C]
            // becomes [B, C, A].
            val hiddenObjectIds = prefs.hiddenObjectIds()

            // Hidden entries sort after visible ones.
            combinedAnswers.sortWith { first, second ->
                hiddenObjectIds.contains(first.objectId).compareTo(hiddenObjectIds.contains(second.objectId))
            }

            combinedAnswers
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            emptyList()
        } finally {
            changeLoadingOps(-1)
        }
    }
    /**
     * Reloads comments for a given post ID.
     * @param postId:   Post/story ObjectId key.
     * @param page:     Comments page to grab off the server.
     * @param limit:    Number of entries to pull per page.
     * @return A list object with the server fetched comments resolved.
     */
    suspend fun fetchComments(postId: String, page: Int, limit: Int) : List<OGCommunityComment> = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            val comments = communityService.fetchComments(postId, page, limit).results

            // Combine local comments (on the first page only) with server fetched comments.
            val localComments = pendingComments.entries
                    .filter { it.value.story == postId }
                    .associate { it.key to it.value }
            val combinedComments: MutableList<OGCommunityComment> = ArrayList()

            // Pending comments are added only for page 1, so later pages hold server comments
            // only.
            if (page == 1) combinedComments.addAll(localComments.values)

            combinedComments.addAll(comments)

            // The ordering is the same stable visible-first sort as in fetchAnswers, keyed on
            // objectId.
            val hiddenObjectIds = prefs.hiddenObjectIds()

            // Hidden entries sort after visible ones.
            combinedComments.sortWith { first, second ->
                hiddenObjectIds.contains(first.objectId).compareTo(hiddenObjectIds.contains(second.objectId))
            }

            combinedComments
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            emptyList()
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * Reloads content for the user's community feed.
     * @param page Page in the paginated content to load.
     * @return Instance of the loaded community feed, or null if unsuccessful.
     */
    suspend fun fetchCommunityFeed(page: Int) : OGCommunityFeedResponse? {
        // community id is required at this point.
        val communityId = OGCommunityManager.communityId
        // Returning here happens before the counter is incremented, so a missing community id
        // never toggles isLoading.
        if (communityId.isEmpty()) return null

        changeLoadingOps(1)

        return try {
            val feedPage = communityService.fetchCommunityFeed(
                    communityId = communityId,
                    page = page
            )

            // Combine local pending posts with server posts.
            val pendingPosts = pendingUpdates.values.sortedByDescending { it.id }
            val feedResponsePosts: MutableList<OGCommunityFeedResult> = ArrayList()

            // Pending posts are added ahead of the server results on the first page only, ordered
            // by descending id, as pending answers and comments are.
            if (page == 1) feedResponsePosts.addAll(pendingPosts)
            feedResponsePosts.addAll(feedPage.results)

            // The stable sort keys on id here, not objectId, and leaves pending posts first among
            // the visible entries.
            val hiddenObjectIds = prefs.hiddenObjectIds()

            // Hidden entries sort after visible ones.
            feedResponsePosts.sortWith { first, second ->
                hiddenObjectIds.contains(first.id).compareTo(hiddenObjectIds.contains(second.id))
            }

            // Pagination is taken only from the server page, so the pending posts added above are
            // not counted in it.
            val pagination = feedPage.pagination
            val mergedFeedPage = OGCommunityFeedResponse(
                    pagination = pagination,
                    results = feedResponsePosts
            )

            // Return the results.
            mergedFeedPage
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        } finally {
            changeLoadingOps(-1)
        }
    }

    /** Fetch all communities that the user belongs to. */
    suspend fun fetchMyCommunities() : List<OGCommunity> {
        changeLoadingOps(1)

        return try {
            communityService.loadMyCommunities()
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            emptyList()
        } finally {
            changeLoadingOps(-1)
        }
    }

    /**
     * Reloads content for a post/story (newsfeed-story type content).
     * @param postId: ObjectId of the post.
     * @return An updated instance of the post from the server.
     */
    suspend fun fetchPost(postId: String) : OGCommunityFeedPostResult? = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            val post = communityService.fetchPost(postId)

            OGCommunityFeedPostResult(
                    postPayload = post,
                    id = post.objectId,
                    resultType = "newsfeed-story",
                    0
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Reloads content for a question type post.
     * @param questionId: ObjectId of the question.
     * @return An updated instance of the question from the server.
     */
    suspend fun fetchQuestion(questionId: String) : OGCommunityFeedQuestionResult? = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        val params: Map<String, String> = mapOf("question" to questionId)
        // The start event fires before the fetch. The success event fires only after fetchQuestion
        // returns, so a failed load sends only the start event.
        x.D("question-details-load-start", params)

        try {
            val question = communityService.fetchQuestion(questionId)

            x.D("question-details-load-success", params)

            OGCommunityFeedQuestionResult(
                    questionPayload = question,
                    id = question.objectId,
                    resultType = "question",
                    0
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Fetches a list of community search entity results, using
     * filter parameters provided on the paginated content.
     * @param searchQuery:          Search query.
     * @param page:                 Page of search results to fetch.
     * @param pageSize:             The number of entries per page to retrieve during search.
     * @param typeFilterValue:      Whether posts are shown.
     * @param orderFilterValue:     Whether questions are shown.
     * @param distanceFilterValue:  Sort order: 2 by search keys, 3 by reply count, else by date.
     * @param includeRemote:        Whether this is the first page of a new search.
     * @return A list of CommunityEntity objects with results matching the query.
     */
    suspend fun fetchSearchResults(
        searchQuery: String? = null,
        page: Int,
        pageSize: Int,
        typeFilterValue: Boolean,
        orderFilterValue: Boolean,
        distanceFilterValue: Int,
        includeRemote: Boolean = false,
    ) : List<CommunityEntity> = withContext(Dispatchers.IO) {
        // This method never touches mLoadingOps, so searches do not change isLoading.
        try {
            val entities = FetchSearchResultsAction(
                    query = searchQuery,
                    repository = this@OGCommunityRepository,
                    page = page,
                    limit = pageSize,
                    showPosts = typeFilterValue,
                    showQuestions = orderFilterValue,
                    isInitial = includeRemote,
                    sortOrder = distanceFilterValue
            )()

            // Memoize the result count of the first loaded page.
            if (searchQuery != null && communitySearchResultCount < 0) {
                // Only the first page loaded after a reset is counted. If page 1 returns 20
                // entities and page 2 returns 5, the count stays 20 until clearResultCount runs.
                communitySearchResultCount = entities.size
            }

            entities
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            emptyList()
        }
    }

    /**
     * Likes an entity at the server level.
     * @param entityId: ObjectId of the entity.
     * @param type:     Type of entity, e.g. question, post/any question, answer or comment.
     * @return Boolean success flag.
     */
    suspend fun likeEntity(
        entityId: String,
        type: CommunityEntityType
    )  : Boolean = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            when (type) {
                CommunityEntityType.POST -> communityService.likePost(entityId)
                CommunityEntityType.QUESTION -> communityService.likeQuestion(entityId)
                CommunityEntityType.COMMENT -> communityService.likeComment(entityId)
                CommunityEntityType.ANSWER -> communityService.likeAnswer(entityId)
                else -> Unit
            }

            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            false
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Post local answer at server.
     * @param questionId:       ObjectId of question. Not the ObjectId of the
     *                          answer since we don't have that at this point in the workflow yet.
     * @param localAnswerId:    Local ID of the answer object.
     * @param answerBody:       Answer object + metadata for use in model serialization.
     */
    suspend fun postAnswer(questionId: String, localAnswerId: String, answerBody: QuestionPost) = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            // The finally block removes the pending answer even when this call fails, so a failed
            // answer no longer shows in the page-1 merge.
            communityService.postAnswer(questionId, answerBody)

            // Return success.
            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            // Return failure.
            false
        } finally {
            // Always prune from the stored pending answers.
            pendingAnswers -= localAnswerId

            changeLoadingOps(-1)
        }
    }

    /**
     * Post local comment at server.
     * @param postId:           Key corresponding to the post to associate this comment with.
     * @param localCommentId:   Local ID associated with the comment object.
     * @param commentBody:      Comment payload serialization inputs, including the comment
     *                          body itself and associated metadata.
     */
    suspend fun postComment(postId: String, localCommentId: String, commentBody: CommentPost) = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            // As with answers, the pending comment is removed in finally whether or not the server
            // accepted it.
            communityService.postComment(postId, commentBody)

            // Do analytics ping.
            x.D("community-feed-post-comment", null)

            // Return success.
            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            // Return failure.
            false
        } finally {
            // Always prune from the stored pending comments.
            pendingComments -= localCommentId

            changeLoadingOps(-1)
        }
    }

    /**
     * Post local post to server.
     * @param localPostId: Local ID associated with the post object.
     * @param postBody: Post data body.
     */
    suspend fun postCommunityPost(localPostId: String, postBody: MediaPost) {
        withContext(Dispatchers.IO) {
            changeLoadingOps(1)

            try {
                // Failures are logged but not reported to the caller. The pending post is removed
                // from the feed merge either way.
                communityService.postCommunityPost(postBody)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            } finally {
                pendingUpdates -= localPostId

                changeLoadingOps(-1)
            }
        }
    }

    /**
     * Post question to server.
     * @param localQuestionId Local ID associated with the question object.
     * @param body Question post parameters.
     */
    suspend fun postQuestion(localQuestionId: String, body: TitledPost) {
        withContext(Dispatchers.IO) {
            changeLoadingOps(1)

            try {
                // Questions share pendingUpdates with posts, so localQuestionId must be the id
                // under which addPendingUpdate stored the question.
                communityService.postQuestion(body)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            } finally {
                pendingUpdates -= localQuestionId
                changeLoadingOps(-1)
            }
        }
    }

    /**
     * Reports an entity as abusive/offensive to the server.
     * @param entityId: ObjectId for the entity.
     * @param type:     Type of entity, e.g. post/question, comment or answer.
     * @param reason:   Reason for the report.
     * @return Boolean success flag.
     */
    suspend fun reportEntity(
        entityId: String,
        type: CommunityEntityType,
        reason: String,
    ) = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        // Add the ID to local suppressed IDs.
        val hiddenObjectIds = prefs.hiddenObjectIds().toMutableSet()
        // The id is added to a separate mutable copy and then written back as a new set. The
        // entity is hidden locally before the server call and stays hidden even if the report
        // below fails.
        hiddenObjectIds.add(entityId)

        // Update cached value.
        prefs.sharedPrefs("community").apply {
            edit().apply {
                putStringSet("hiddenObjectIds", hiddenObjectIds)
                // apply() commits the change to memory at once and writes it to disk in the
                // background, so later reads in this process see the new set.
                apply()
            }
        }

        // Server report operations go beyond removing content from the local device.
        try {
            val reasonPayload = Reason(reason)

            when (type) {
                CommunityEntityType.POST -> {
                    communityService.reportPost(entityId, reasonPayload)
                }
                CommunityEntityType.QUESTION -> {
                    communityService.reportQuestion(entityId, reasonPayload)
                }
                CommunityEntityType.COMMENT -> {
                    communityService.reportComment(entityId, reasonPayload)
                }
                CommunityEntityType.ANSWER -> {
                    communityService.reportAnswer(entityId, reasonPayload)
                }
                else -> Unit // else clause supplied for exhaustiveness.
            }

            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            // Return failure.
            false
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Un-likes an entity at the server level.
     * @param entityId: ObjectId of the entity.
     * @param type: Type of entity, e.g. question, post/any question, answer or comment.
     * @return Boolean success flag.
     */
    suspend fun unlikeEntity(
        entityId: String,
        type: CommunityEntityType
    ) : Boolean = withContext(Dispatchers.IO) {
        changeLoadingOps(1)

        try {
            when (type) {
                CommunityEntityType.POST -> communityService.unlikePost(entityId)
                CommunityEntityType.QUESTION -> communityService.unlikeQuestion(entityId)
                CommunityEntityType.COMMENT -> communityService.unlikeComment(entityId)
                CommunityEntityType.ANSWER -> communityService.unlikeAnswer(entityId)
                else -> Unit
            }

            true
        } catch (e: Exception) {
            ErrorLogger.logException(e)

            // Return failure.
            false
        } finally { changeLoadingOps(-1) }
    }

    /**
     * Add a pending answer instance to member data array, for post-processing.
     * @param answer Pending answer to send to the server.
     */
    fun addPendingAnswer(answer: OGCommunityAnswer) {
        // Entries are keyed by objectId. postAnswer can remove the entry only when its
        // localAnswerId equals this objectId. A second answer with the same objectId replaces the
        // first.
        this.pendingAnswers[answer.objectId] = answer
    }

    /**
     * Add an outgoing comment to member data array, for post-processing.
     * @param comment Comment to post to the server.
     */
    fun addPendingComment(comment: OGCommunityComment) {
        // Entries are keyed by objectId, which postComment must receive as localCommentId for
        // removal. A duplicate id overwrites the earlier comment.
        this.pendingComments[comment.objectId] = comment
    }

    /**
     * Add a pending update to member data array, for post-processing.
     * @param update Entity object that represents the update intended
     * to be applied to the server.
     */
    fun addPendingUpdate(update: OGCommunityFeedResult) {
        // Entries are keyed by update.id, which must match the local id later passed to
        // postCommunityPost or postQuestion. Adding an update with an existing id replaces it.
        this.pendingUpdates[update.id] = update
    }

    /**
     * Clears out stored result count for search. */
    fun clearResultCount() { communitySearchResultCount = -1 }
}
