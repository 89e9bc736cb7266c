/*
 * Dialog button handler that enqueues OGProfileItemDeleteWorker as one-time WorkManager work. It
 * passes the item's object id and the sync type's value as worker input, and a constraint holds
 * the work until a network connection is available.
 */
package life.ongo.android.app.fragments.profile

import android.content.Context
import android.content.DialogInterface

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf

import life.ongo.android.app.models.api.common.OGObject
import life.ongo.android.app.models.api.sync.OGSyncType
import life.ongo.android.app.workers.OGProfileItemDeleteWorker

class DeleteItemClickListener(
        private val item: OGObject?,
        private val type: OGSyncType,
        private val context: Context
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {

        // When item is null, dataObject is null too and is still put under the objectId key.
        val dataObject = item?.objectId
        val inputData = workDataOf("objectId" to dataObject, "type" to type.value)

        val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val request = OneTimeWorkRequest.Builder(OGProfileItemDeleteWorker::class.java)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build()

        WorkManager.getInstance(context).enqueue(request)

    }
}
