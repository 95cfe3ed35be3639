/*
 * Runs TaskDao calls in GlobalScope coroutines so callers can queue, update or remove upload rows
 * without blocking. It reports the queue through EventBus. insertTask and updateStatus return
 * before the row changes, so a read started right after them may not see the change. delete and
 * getAllTaskStatus read the full list and post it as NotificationAllTaskStatusEvent or
 * AllTaskStatusEvent.
 */
package com.galletec.zingbusproduction.uploadMedia.roomDatabase

import android.content.Context

import com.galletec.zingbusproduction.uploadMedia.AllTaskStatusEvent
import com.galletec.zingbusproduction.uploadMedia.NotificationAllTaskStatusEvent

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class TaskOperations
{
     fun insertTask(task:UploadTasks, context: Context)
    {
        var appDatabase:AppDatabase?
         GlobalScope.launch {
            appDatabase = AppDatabase.getInstance(context)
            // callers build uid from currentTimeMillis, so rows queued in one loop would share it
            appDatabase?.taskDao()?.insert(task.copy(uid = task.uid + "-" + java.util.UUID.randomUUID()))

         }
    }

    // Fire-and-forget: if no row has this taskId and attachmentName, nothing happens.
    fun updateStatus(status:String,taskId:String,attachmentName:String, context: Context,)
    {
        var appDatabase: AppDatabase?
        GlobalScope.launch {
        appDatabase = AppDatabase.getInstance(context)
        appDatabase?.taskDao()?.updateStatus(status,taskId,attachmentName)
          }
    }



    fun delete(taskId: String,attachmentName: String ,  context: Context){
        GlobalScope.launch {
        val appDatabase = AppDatabase.getInstance(context)
         appDatabase?.taskDao()?.deleteById(attachmentName,taskId)
            // The delete has already finished at this point, so the list posted after the pause no
            // longer holds the removed row.
            delay(300)
            EventBus.getDefault().post(getAllTask(context)?.let { NotificationAllTaskStatusEvent(it) })
        }
    }


    suspend fun getTask(jobId: String, uploadId: String,  context: Context): UploadTasks? {
        var task:UploadTasks? = null


         val job = GlobalScope.async {
        }

        job.await()

        return task
    }

    fun getAllTaskStatus(context: Context)
    {
        GlobalScope.launch {
            EventBus.getDefault().post(getAllTask(context)?.let { AllTaskStatusEvent(it) })
        }
    }

    // Awaits the async query, so the caller resumes with the rows in insertion order. The result
    // is null only when getInstance returns null.
    suspend fun getAllTask(context: Context): List<UploadTasks>? {
        var task:List<UploadTasks>? = null
         val job = GlobalScope.async {
          val appDatabase = AppDatabase.getInstance(context)
          task =     appDatabase?.taskDao()?.getAll()
        }

        job.await()

        return task
    }

}
