package life.ongo.android.app.datasources.community

import androidx.paging.PageKeyedDataSource
import app.community.CommunityEntity
import kotlinx.coroutines.runBlocking
import life.ongo.android.app.models.local.community.CommunityEntityType
import life.ongo.android.app.repositories.OGCommunityRepository

/**
 * A post with its comments or a question with its answers: the first page starts with the entity
 * itself, reloaded from the server, followed by its first replies. Later pages hold replies only.
 */
class CommunityEntityDataSource(
    private val repository: OGCommunityRepository,
    private val params: CommunityEntityParams,
    private val type: CommunityEntityType,
    private val onEntityLoaded: ((CommunityEntity?) -> Unit)?
) : PageKeyedDataSource<Int, CommunityEntity>() {

    @Volatile
    private var replyPageSize = 0

    private fun loadReplies(page: Int, size: Int): List<CommunityEntity> = runBlocking {
        if (type == CommunityEntityType.QUESTION) repository.fetchAnswers(params.entityObjId, page, size)
        else repository.fetchComments(params.entityObjId, page, size)
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, CommunityEntity>) {
        val id = this.params.entityObjId
        if (id.isEmpty()) {
            callback.onResult(emptyList(), null, null)
            return
        }
        val entity: CommunityEntity? = runBlocking {
            if (type == CommunityEntityType.QUESTION) repository.fetchQuestion(id)?.question
            else repository.fetchPost(id)?.post
        }
        onEntityLoaded?.invoke(entity)
        // Without the entity there is nothing to reply to, so the list stays empty.
        if (entity == null) {
            callback.onResult(emptyList(), null, null)
            return
        }
        replyPageSize = params.requestedLoadSize
        val replies = loadReplies(1, replyPageSize)
        callback.onResult(listOf(entity) + replies, null, if (replies.isEmpty()) null else 2)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, CommunityEntity>) {
        val replies = loadReplies(params.key, replyPageSize)
        callback.onResult(replies, if (replies.isEmpty()) null else params.key + 1)
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, CommunityEntity>) {
        callback.onResult(emptyList(), null)
    }
}
