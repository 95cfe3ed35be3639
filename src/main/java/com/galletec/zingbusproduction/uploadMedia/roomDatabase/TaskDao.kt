/*
 * Declares the Room queries on the UploadTasks table. Each update and delete finds its rows by the
 * pair taskId and attachmentName, not by uid.
 */
package com.galletec.zingbusproduction.uploadMedia.roomDatabase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TaskDao
{
    @Insert
    fun insert(task: UploadTasks)

    // Ascending rowid returns rows in insertion order, oldest first.
    @Query("select * from UploadTasks order by rowid asc")
    fun getAll(): List<UploadTasks>

    // If no row matches the pair, nothing changes and no error is raised.
    @Query("UPDATE UploadTasks SET uploadStatus=:uploadStatus WHERE  taskId=:taskId AND attachmentName=:attachmentName")
    fun updateStatus(uploadStatus: String,taskId:String,attachmentName:String)

  // Note the parameter order: attachmentName comes before taskId here, unlike updateStatus.
  @Query("UPDATE UploadTasks SET uriPath=:uriPath , uploadStatus=:uploadStatus  WHERE  taskId=:taskId AND attachmentName=:attachmentName")
    fun updateFilePathAndStatus(uriPath: String , uploadStatus :String,attachmentName:String,taskId:String)



    // attachmentName comes first. Every row sharing the pair is removed, including rows that
    // differ only in uid.
    @Query("DELETE FROM UploadTasks WHERE  attachmentName=:attachmentName AND taskId=:taskId")
    fun deleteById(attachmentName:String,taskId:String)
}
