/*
 * Holds the community screens' paged feed, post detail and question detail lists, and forwards
 * user actions (block, edit, report, delete, like, unlike) to OGCommunityRepository on the IO
 * dispatcher. Each paged list is built from a DataSource factory. After a repository write, the
 * view model invalidates the affected factory's current source so the paging library rebuilds the
 * list, or, when the caller passed a row index, posts an index update so the screen can patch that
 * row instead. Coroutines publish results with postValue, so observers see them later on the main
 * thread. The detail factories call back into applyEntityUpdate, which consumes the
 * needsFeedRefresh flag set by edits and deletes.
 */
package life.ongo.android.app.viewmodels

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.community.CommunityEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import life.ongo.android.app.datasources.community.CommunityDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityEntityParams
import life.ongo.android.app.datasources.community.CommunityPostDetailDataSourceFactory
import life.ongo.android.app.datasources.community.CommunityQuestionDetailDataSourceFactory
import life.ongo.android.app.models.api.common.OGUser
import life.ongo.android.app.models.api.community.OGCommunity
import life.ongo.android.app.models.api.community.OGCommunityPost
import life.ongo.android.app.models.api.community.OGCommunityQuestion
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository
import life.ongo.android.app.utils.SingleEventLiveData
import prefs.CommunityPrefs
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor parameters are public vals, so collaborators can reach the same factories the
 * lists were built from.
 */
class CommunityViewModel(
        val communityFeedDataSourceFactory: CommunityDataSourceFactory,
        val communityPostDetailDataSourceFactory: CommunityPostDetailDataSourceFactory,
        val communityQuestionDetailDataSourceFactory: CommunityQuestionDetailDataSourceFactory,
        val communityRepository: OGCommunityRepository,
        val prefsUtil: CommunityPrefs
): ViewModel() {

    // Global
    val loading: LiveData<Boolean> = communityRepository.isLoading
    /**
     * Set to POST or QUESTION by loadPost and loadQuestion once a new detail load has started.
     */
    val currentEntityType = MutableLiveData<CommunityEntityType>()

    // Feed
    val feedList = buildList(communityFeedDataSourceFactory)
    /**
     * The four post-side action states; clearFeedStates resets all of them to null.
     */
    val postLikeState = MutableLiveData<String?>(null)
    val postReportState = MutableLiveData<String?>(null)
    val postDeleteState = MutableLiveData<Long?>(null)
    val postEditState = MutableLiveData<Bitmap?>(null)

    // Post detail
    val postDetailList = buildList(communityPostDetailDataSourceFactory)

    // Question detail
    val questionDetailList = buildList(communityQuestionDetailDataSourceFactory)
    /**
     * The four question-side action states; clearDetailStates resets all of them to null.
     */
    val questionLikeState = MutableLiveData<String?>(null)
    val questionReportState = MutableLiveData<String?>(null)
    val questionDeleteState = MutableLiveData<Long?>(null)
    val questionEditState = MutableLiveData<Bitmap?>(null)

    /**
     * Carries (index, indexEntity, entity) for changes made in place; deleteEntity posts a null
     * entity to mean the row at that index was removed.
     */
    val entityIndexUpdate = SingleEventLiveData<Triple<Int?, Int?, CommunityEntity?>>()
    /**
     * Holds an index and a refreshed entity; applyEntityUpdate keeps the current index and
     * replaces only the entity.
     */
    val selectedEntityUpdate = SingleEventLiveData<Pair<Int?, CommunityEntity?>>()
    /**
     * Set when a comment or answer is edited or deleted without a row index; applyEntityUpdate
     * consumes it with getAndSet(false).
     */
    var needsFeedRefresh = AtomicBoolean(false)
    /**
     * Emitted after a block finishes, with the type of entity the block was made from.
     */
    val blockedUser = SingleEventLiveData<Pair<OGUser, CommunityEntityType>>()
    val deletedEntityType = SingleEventLiveData<CommunityEntityType>()
    val reportedEntityType = SingleEventLiveData<CommunityEntityType>()

    /**
     * Observers see it as read-only; loadMyCommunities casts it back to MutableLiveData to
     * publish.
     */
    val myCommunities: LiveData<List<OGCommunity>> = MutableLiveData()

    init {
        // The detail factories report reloaded entities through these callbacks, which is how a
        // detail reload reaches selectedEntityUpdate.
        communityPostDetailDataSourceFactory.setPostUpdate { entity -> applyEntityUpdate(entity) }
        communityQuestionDetailDataSourceFactory.setQuestionUpdate { entity -> applyEntityUpdate(entity) }
    }

    // ==================================================
    // USER
    // ==================================================

    fun blockUser(user: OGUser, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            communityRepository.blockUser(user.objectId)
            // Both the feed and the detail sources are invalidated before observers are told, so
            // the blocked user's content is dropped from every list.
            invalidateFeedSource()
            invalidateDetailSources()
            blockedUser.postValue(Pair(user, type))
        }
    }

    // ==================================================
    // FEED
    // ==================================================

    fun loadMyCommunities() {
        // Skips the fetch when a non-empty list is already held; a null value or an empty result
        // lets the next call fetch again.
        if (!myCommunities.value.isNullOrEmpty()) return
        viewModelScope.launch(Dispatchers.IO) {
            (myCommunities as MutableLiveData<List<OGCommunity>>).postValue(communityRepository.fetchMyCommunities())
        }
    }

    // ==================================================
    // POST
    // ==================================================

    fun loadPost(postId: String) {
        // Returns early when the factory already targets this id, so reopening the same post does
        // not reload it. The check runs on the caller's thread, before the coroutine starts.
        if (communityPostDetailDataSourceFactory.params.entityObjId == postId) return
        viewModelScope.launch(Dispatchers.IO) {
            communityPostDetailDataSourceFactory.params = CommunityEntityParams(postId)
            // Setting params alone changes nothing on screen; invalidating the current source
            // makes the paging library create a new one that reads the new params. dataSource may
            // be null if nothing has loaded yet.
            communityPostDetailDataSourceFactory.dataSource?.invalidate()
            currentEntityType.postValue(CommunityEntityType.POST)
        }
    }

    // ==================================================
    // QUESTION
    // ==================================================

    fun loadQuestion(questionId: String) {
        // Uses the same early return and the same params-then-invalidate order as loadPost, for
        // questions.
        if (communityQuestionDetailDataSourceFactory.params.entityObjId == questionId) return
        viewModelScope.launch(Dispatchers.IO) {
            communityQuestionDetailDataSourceFactory.params = CommunityEntityParams(questionId)
            communityQuestionDetailDataSourceFactory.dataSource?.invalidate()
            currentEntityType.postValue(CommunityEntityType.QUESTION)
        }
    }

    // ==================================================
    // ENTITY OPERATIONS
    // ==================================================

    fun editEntity(entityId: String,
                   type: CommunityEntityType,
                   body: Any?,
                   entity: CommunityEntity?,
                   indexEntity: Int?,
                   index: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            communityRepository.editEntity(entityId, type, body)
            // Posts and questions appear both in the feed and in detail, so both are rebuilt.
            when(type) {
                CommunityEntityType.POST, CommunityEntityType.QUESTION
                -> { invalidateFeedSource(); invalidateDetailSources() }
                CommunityEntityType.COMMENT, CommunityEntityType.ANSWER -> {
                    // Without an index the row cannot be patched, so the detail lists reload, and
                    // needsFeedRefresh lets the next applyEntityUpdate push the reloaded entity.
                    // With index 4, observers instead receive Triple(4, indexEntity, entity) and
                    // no list reloads.
                    if (index == null) {
                        needsFeedRefresh.set(true)
                        invalidateDetailSources()
                    } else entityIndexUpdate.postValue(Triple(index, indexEntity, entity))
                }
                else -> {}
            }
        }
    }

    fun reportEntity(entityId: String,
                     type: CommunityEntityType,
                     reason: String,
                     entity: CommunityEntity?,
                     indexEntity: Int?,
                     index: Int?) {
        viewModelScope.launch(Dispatchers.IO) {
            communityRepository.reportEntity(entityId, type, reason)
            when(type) {
                // Unlike edit and delete, a reported post or question rebuilds only the feed, and
                // a comment or answer without an index does not set needsFeedRefresh.
                CommunityEntityType.POST, CommunityEntityType.QUESTION -> { invalidateFeedSource() }
                CommunityEntityType.COMMENT, CommunityEntityType.ANSWER -> {
                    if (index == null) invalidateDetailSources()
                    else entityIndexUpdate.postValue(Triple(index, indexEntity, entity))
                }
                else -> {}
            }
            // Posted after the list handling, so observers hear of the report only once the
            // repository call has returned.
            reportedEntityType.postValue(type)
        }
    }

    fun deleteEntity(
        entityId: String,
        type: CommunityEntityType,
        params: Bundle?,
        indexEntity: Int?,
        index: Int?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            communityRepository.deleteEntity(entityId, type, params)
            when(type) {
                CommunityEntityType.POST, CommunityEntityType.QUESTION -> {
                    invalidateFeedSource()
                    invalidateDetailSources()
                }
                CommunityEntityType.COMMENT, CommunityEntityType.ANSWER -> {
                    // Follows the same path as editEntity, except that an indexed delete posts a
                    // null entity for the row.
                    if (index == null) {
                        needsFeedRefresh.set(true)
                        invalidateDetailSources()
                    } else entityIndexUpdate.postValue(Triple(index, indexEntity, null))
                }
                else -> {}
            }
            deletedEntityType.postValue(type)
        }
    }

    /**
     * No list is invalidated and no LiveData is posted here or in unlikeEntity, so the screen has
     * to show the like change itself.
     */
    fun likeEntity(entityId: String, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            communityRepository.likeEntity(entityId, type)
        }
    }

    fun unlikeEntity(entityId: String, type: CommunityEntityType) {
        viewModelScope.launch(Dispatchers.IO) {
            communityRepository.unlikeEntity(entityId, type)
        }
    }

    // ==================================================
    // Helpers
    // ==================================================

    private fun <Key, Value> buildList(dataSourceFactory: DataSource.Factory<Key, Value>): LiveData<PagedList<Value>> {
        // Loads pages of 25 items with placeholders off, so the list grows only as pages arrive
        // instead of reserving slots for items not yet loaded.
        val pagingConfig = PagedList.Config.Builder().apply { setEnablePlaceholders(false) }.setPageSize(25).build()
        return LivePagedListBuilder(dataSourceFactory, pagingConfig).build()
    }

    fun invalidateFeedSource() {
        // dataSource is nullable; when no source exists yet, the call does nothing.
        communityFeedDataSourceFactory.dataSource?.invalidate()
    }

    fun invalidateDetailSources() {
        communityPostDetailDataSourceFactory.dataSource?.invalidate()
        communityQuestionDetailDataSourceFactory.dataSource?.invalidate()
    }

    fun applyEntityUpdate(entity: CommunityEntity?) {
        // getAndSet reads and clears the flag in one step, so one edit or delete without an index
        // yields at most one update even if both detail factories call back.
        val fetchCommunityUpdate = needsFeedRefresh.getAndSet(false)
        if (!fetchCommunityUpdate) return
        // Nothing is posted unless selectedEntityUpdate already holds a pair, because its index is
        // reused below.
        if (selectedEntityUpdate.value == null) return

        var entityObjectId: Int? = selectedEntityUpdate.value!!.first

        // Keeps at most three comments or answers on the updated entity
        entity?.let {
            (entity as? OGCommunityPost)?.let { post ->
                post.comments = post.comments?.take(3) as? MutableList
            }
            (entity as? OGCommunityQuestion)?.let { question ->
                question.answers = question.answers?.take(3) as? MutableList
            }
        }

        // The entity was trimmed in place before this post, so a post with 7 comments goes out
        // with its first 3. A null entity is posted as is, with the old index.
        selectedEntityUpdate.postValue(Pair(entityObjectId, entity))
    }

    /**
     * Posts null to each post-side state so that observers read it as cleared.
     */
    fun clearFeedStates() {
        postLikeState.postValue(null)
        postReportState.postValue(null)
        postDeleteState.postValue(null)
        postEditState.postValue(null)
    }

    /**
     * Resets only the question-side states.
     */
    fun clearDetailStates() {
        questionLikeState.postValue(null)
        questionReportState.postValue(null)
        questionDeleteState.postValue(null)
        questionEditState.postValue(null)
    }

}
