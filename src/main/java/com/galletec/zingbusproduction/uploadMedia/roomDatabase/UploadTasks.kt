/*
 * Defines a Room table row for one media upload, keyed by a caller-supplied string uid, with every
 * other column stored as nullable text.
 */
package com.galletec.zingbusproduction.uploadMedia.roomDatabase

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UploadTasks(

    @PrimaryKey(autoGenerate = false)
    @ColumnInfo("uid")
    val uid  :String ,
    @ColumnInfo("attachmentName")
    val attachmentName: String?,
    @ColumnInfo("attachmentType")
    val attachmentType: String?,
    @ColumnInfo("uploadStatus")
    val uploadStatus: String?,
    @ColumnInfo("uriPath")
    val uriPath: String?,
    @ColumnInfo("taskId")
    val taskId: String?,
    @ColumnInfo("partType")
    val partType: String?,
)
