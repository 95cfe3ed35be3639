/*
 * Runs media uploads for task attachments as a started foreground service, with one notification
 * per start request showing compression or upload progress. A start intent carries the
 * attachment's name, type, path, task id and part type. Images and audio go straight to an S3
 * upload through the AWS TransferUtility, while other types are first compressed with
 * VideoCompressor and then uploaded from the compressed file. After a completed upload, the S3 key
 * is posted to the backend with Retrofit, and the local task row is updated or deleted through
 * TaskOperations depending on the outcome. An EventBus subscriber lets the service pick one
 * pending task from a list and upload it under the current notification id.
 */
package com.galletec.zingbusproduction.uploadMedia

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

import com.abedelazizshe.lightcompressorlibrary.CompressionListener
import com.abedelazizshe.lightcompressorlibrary.VideoCompressor
import com.abedelazizshe.lightcompressorlibrary.VideoQuality
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.StorageConfiguration
import com.amazonaws.AmazonServiceException
import com.amazonaws.ClientConfiguration
import com.amazonaws.Protocol
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.galletec.zingbusproduction.HomeScreenActivity
import com.galletec.zingbusproduction.R
import com.galletec.zingbusproduction.Utils.SPreferences
import com.galletec.zingbusproduction.Utils.Utility
import com.galletec.zingbusproduction.server.RestClient
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.TaskOperations
import com.galletec.zingbusproduction.uploadMedia.roomDatabase.UploadTasks

import java.io.File
import java.util.Random

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Service with no binding: all work is triggered from onStartCommand or from the EventBus event,
 * and the fields below are shared by every upload started in this instance.
 */
class NotificationService : Service() {
    /**
     * Looked up lazily in showNotification; the later notify and cancel calls go through the
     * null-safe operator, so they do nothing until that lookup has run.
     */
    var notificationManager: NotificationManager? = null
    /**
     * Id of the most recent start request; onMessageEvent reuses it, so uploads started from
     * events report progress on the last notification shown.
     */
    var notificationId: Int = 0
    /**
     * Replaced on every showNotification call and updated by the compression and upload progress
     * callbacks; it must be assigned before any of those callbacks fire, because reading an
     * unassigned lateinit property throws.
     */
    lateinit var notificationBuilder: NotificationCompat.Builder
    private val TAG = "NotificationService"

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Missing extras become empty strings, so a null intent still runs through showNotification
     * with an empty type, which takes the non-image, non-audio branch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val attachmentName = intent?.getStringExtra("attachmentName") ?: ""
        val attachmentType = intent?.getStringExtra("attachmentType") ?: ""
        val uriPathString = intent?.getStringExtra("uriPath") ?: ""
        val taskId = intent?.getStringExtra("taskId") ?: ""
        val partType = intent?.getStringExtra("partType") ?: ""
        // nextInt(8999) yields 0..8998, so ids fall in 1000..9998; the same value names both the
        // notification and its channel.
        val notificationID = Random().nextInt(8999) + 1000
        val uri = Uri.parse(uriPathString)
        notificationId=notificationID
        showNotification(
            attachmentName,
            attachmentType,
            uri,
            uriPathString,
            taskId,
            notificationID,
            partType
        )
        // The work continues asynchronously after this returns; the return value is Service's
        // default start mode.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Creates a per-upload channel and a foreground notification, then picks a path by attachment
     * type, compared case-insensitively: "image" and "audio" upload the file at uriPathString
     * directly, and anything else is resolved through Utility.getPath and compressed first.
     */
    fun showNotification(
        attachmentName: String,
        attachmentType: String,
        imageUri: Uri,
        uriPathString: String,
        taskId: String,
        notificationID: Int,
        partType: String
    ) {
        if (notificationManager == null)
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationIntent = Intent(this, HomeScreenActivity::class.java)
        notificationIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // On API 28 and below the intent is one-shot; from API 29 it is immutable. Both use
        // request code 0 with the same intent, so all notifications share one PendingIntent for
        // HomeScreenActivity.
        val pendingIntent = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT)
        } else {
            PendingIntent.getActivity(
                this, 0, notificationIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }

        // A fresh channel is made per id, e.g. id 4521 gives "channel4521". Low importance keeps
        // progress updates silent, and devices below API 26 ignore the channel id.
        val channelId: String = "channel$notificationID"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                channelId, this.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
            )
            notificationChannel.description = "com.galletec.zingbusproduction"
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        // Videos start as "Compressing..." and switch to "Uploading..." once upload progress
        // arrives; images and audio skip compression, so they show "Uploading..." at once.
        var title: String = "Compressing..."
        if (attachmentType.equals("image", true) || attachmentType.equals("audio", true)) {
            title = "Uploading..."
        }
        notificationBuilder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setProgress(100, 0, false)
                .setOngoing(true).setAutoCancel(false)
                .setContentIntent(pendingIntent)
        // Posts the notification under the id that progress updates and failedNotification later
        // use; it is ongoing, so it cannot be swiped away while work runs.
        this.startForeground(notificationID, notificationBuilder.build())
        if (attachmentType.equals("image", true)) {
            val file: File = File(uriPathString)
            if (file.exists()) {
                uploadAwsMedia(attachmentName, attachmentType, file, taskId, notificationID, partType)
            } else {
                // A missing image file is not marked failed locally; instead, the backend is sent
                // the message "File not found" with an empty path, and updatePath decides what
                // happens to the row.
                updatePath(
                    UploadRequest(
                        taskId,
                        UploadRequest.Data(
                            "File not found",
                            attachmentName,
                            "",
                            attachmentType
                        )
                    ),
                    notificationID
                )
            }
        } else if (attachmentType.equals("audio", true)) {
            val file: File = File(uriPathString)
            if (file.exists()) {
                uploadAwsMedia(attachmentName, attachmentType, file, taskId, notificationID, partType)
            } else {
                // A missing audio file is only marked failed locally; nothing is sent to the
                // backend.
                TaskOperations().updateStatus("failed", taskId, attachmentName, this)
                failedNotification(notificationID)
            }
        } else {
            // A null path becomes "", so the existence check fails and the task is marked failed.
            val path = Utility.getPath(imageUri, this)
            if (File(path ?: "").exists()) {
                val list = ArrayList<Uri>()
                list.add(imageUri)
                compressFile(
                    attachmentName,
                    attachmentType,
                    list,
                    taskId,
                    notificationID,
                    partType
                )
            } else {
                TaskOperations().updateStatus("failed", taskId, attachmentName, this)
                failedNotification(notificationID)
            }
        }
    }

    /**
     * Marks the task inProgress, then compresses the single URI into the app cache directory. On
     * success, the compressed file goes to uploadAwsMedia; failure or cancellation marks the task
     * failed and stops the service.
     */
    fun compressFile(
        attachmentName: String,
        attachmentType: String,
        imageUri: ArrayList<Uri>,
        taskId: String,
        notificationID: Int,
        partType: String
    ) {
        // Launched in GlobalScope, so the status write and the compressor start run on a coroutine
        // dispatcher, not on the caller's thread.
        GlobalScope.launch {
            TaskOperations().updateStatus("inProgress", taskId, attachmentName, this@NotificationService)
            // Very low quality keeps the output small, and disabling the minimum bitrate check
            // keeps the library from skipping sources it judges already low in bitrate.
            VideoCompressor.start(
                context = this@NotificationService,
                uris = imageUri,
                isStreamable = true,
                storageConfiguration = StorageConfiguration(
                    dirPath = this@NotificationService.cacheDir.path,
                    isExternal = false
                ),
                configureWith = Configuration(
                    quality = VideoQuality.VERY_LOW,
                    isMinBitrateCheckEnabled = false,
                ),
                listener = object : CompressionListener {
                    override fun onProgress(index: Int, percent: Float) {
                        if (percent<=100) {
                            // Progress is posted to the UI thread before the shared builder is
                            // touched. Values above 100 are dropped, and the float is truncated,
                            // e.g. 42.9 shows as 42.
                            ThreadUtils.runOnUiThread {
                                val percents = percent.toInt()
                                Log.e(TAG, "onStateChanged: onProgressCompress: $percents")
                                notificationBuilder.setProgress(100, percents, false)
                                if (notificationManager != null)
                                    notificationManager?.notify(notificationID, notificationBuilder.build())
                            }
                        }

                    }

                    override fun onStart(index: Int) {
                    }

                    // A null path leaves both the task status and the notification as they are.
                    override fun onSuccess(index: Int, size: Long, path: String?) {
                        if (path != null) {
                            uploadAwsMedia(
                                attachmentName,
                                attachmentType,
                                File(path),
                                taskId,
                                notificationID,
                                partType
                            )
                        }
                    }

                    override fun onFailure(index: Int, failureMessage: String) {
                        TaskOperations().updateStatus("failed", taskId, attachmentName, this@NotificationService)
                        failedNotification(notificationID)
                    }

                    override fun onCancelled(index: Int) {
                        TaskOperations().updateStatus("failed", taskId, attachmentName, this@NotificationService)
                        failedNotification(notificationID)
                    }
                }
            )
        }
    }

    /**
     * Called on every failure and on every server reply except "ok". It removes this notification
     * and takes the service out of the foreground; stopSelf then stops the whole service instance,
     * not just this upload.
     */
    fun failedNotification(notificationID: Int){
        if (notificationManager != null)
            notificationManager?.cancel(notificationID)
        this.stopForeground(true)
        this.stopSelf()
    }

    /**
     * Uploads the file to S3 under maintenance/stockin/<partType>/<taskId>/<millis><ext>, shows
     * transfer progress in the notification, and passes the key to updatePath on completion. No
     * network, a failed transfer or an AmazonServiceException marks the task failed and stops the
     * service.
     */
    fun uploadAwsMedia(
        attachmentName: String,
        attachmentType: String,
        file: File,
        taskId: String,
        notificationID: Int,
        partType: String
    ) {
        try{
            val connectionCheck = ConnectionCheck(this)
            if (connectionCheck.isNetworkConnected()) {
                var fileName: String
                var fileUploadName = ""
                // Allows up to 3 retries, 240000 ms connection and socket timeouts, HTTPS only and
                // at most 10 parallel connections.
                var clientConfiguration = ClientConfiguration()
                clientConfiguration.maxErrorRetry = 3
                clientConfiguration.connectionTimeout = 240000
                clientConfiguration.socketTimeout = 240000
                clientConfiguration.protocol = Protocol.HTTPS
                clientConfiguration.maxConnections = 10
                // Initialize the Amazon Cognito credentials provider.
                var credentialsProvider = CognitoCachingCredentialsProvider(
                    this,
                    "ap-south-1:YOUR-IDENTITY-POOL-ID",
                    Regions.AP_SOUTH_1
                )

                var anonS3Client: AmazonS3Client? = AmazonS3Client(credentialsProvider, clientConfiguration)

                var transferUtility: TransferUtility? = TransferUtility.builder()
                    .s3Client(anonS3Client)
                    .context(this)
                    .build()

                if (transferUtility == null)
                    transferUtility = TransferUtility.builder()
                        .s3Client(anonS3Client)
                        .context(this)
                        .build()

                // The extension follows the type: .jpg for image, .3gp for audio, .mp4 otherwise.
                // With partType "engine", taskId "T1" and millis 123, an image key becomes
                // "maintenance/stockin/engine/T1/123.jpg".
                if (attachmentType.equals("image", true)) {
                    fileName = "${Utility.getCurrentMillies()}" + ".jpg"
                } else if (attachmentType.equals("audio", true)) {
                    fileName = "${Utility.getCurrentMillies()}" + ".3gp"
                } else {
                    fileName = "${Utility.getCurrentMillies()}" + ".mp4"
                }
                if (attachmentType.equals("image", true)) {
                    fileUploadName = "maintenance/stockin/" + partType + "/" + taskId + "/" + fileName
                } else if (attachmentType.equals("audio", true)) {
                    fileUploadName = "maintenance/stockin/" + partType + "/" + taskId + "/" + fileName
                } else {
                    fileUploadName = "maintenance/stockin/" + partType + "/" + taskId + "/" + fileName
                }
                // The status is set before the transfer starts, so the row reads inProgress while
                // bytes move; onMessageEvent skips rows in that state.
                TaskOperations().updateStatus("inProgress", taskId, attachmentName, this)
                var observer: TransferObserver? =
                    transferUtility?.upload(
                        "example-media-bucket",
                        fileUploadName,
                        file
                    )

                observer?.setTransferListener(object : TransferListener {
                    override fun onProgressChanged(id: Int, current: Long, total: Long) {
                        // The percent is bytes sent over total, e.g. 512 of 2048 gives 25. The
                        // title is set to "Uploading..." because a compressed video's notification
                        // still reads "Compressing...".
                        val percents = (current.toFloat() / total.toFloat() * 100).toInt()
                        Log.e(TAG, "onStateChanged: onProgressChanged: ${(current.toFloat() / total.toFloat() * 100)}   $percents")
                        notificationBuilder.setContentTitle("Uploading...")
                        notificationBuilder.setProgress(100, percents, false)
                        if (notificationManager != null)
                            notificationManager?.notify(notificationID, notificationBuilder.build())
                    }

                    override fun onError(id: Int, ex: Exception) {
                        TaskOperations().updateStatus("failed", taskId, attachmentName, this@NotificationService)
                        failedNotification(notificationID)
                    }

                    // Only COMPLETED and FAILED are acted on; every other state is ignored. On
                    // completion, the S3 key goes to the backend with a null message, unlike the
                    // "File not found" case.
                    override fun onStateChanged(id: Int, state: TransferState) {
                        if (state == TransferState.COMPLETED) {
                            val uploadRequest = UploadRequest(
                                taskId,
                                UploadRequest.Data(null, attachmentName, fileUploadName, attachmentType)
                            )
                            updatePath(uploadRequest, notificationID)
                            Log.e(TAG, "onStateChanged:------ $id")
                        } else if (state == TransferState.FAILED) {
                            TaskOperations().updateStatus(
                                "failed",
                                taskId,
                                attachmentName,
                                this@NotificationService
                            )
                            failedNotification(notificationID)
                        }
                    }

                })
            } else {
                TaskOperations().updateStatus("failed", taskId, attachmentName, this)
                failedNotification(notificationID)
            }
        }catch (ex: AmazonServiceException){
            TaskOperations().updateStatus("failed", taskId, attachmentName, this)
            failedNotification(notificationID)
        }

    }

    /**
     * Posts the upload result with the stored access token as a Bearer header, then settles the
     * local row. "ok" deletes it; "error" deletes it only when the message says the task is not in
     * INPROGRESS. Any reply but "ok", a network failure or a handling error stops the service.
     */
    fun updatePath(
        uploadRequest: UploadRequest,
        notificationID: Int
    ) {
        val preference = SPreferences()
        val connectionCheck = ConnectionCheck(this)
        if (connectionCheck.isNetworkConnected()) {
            val call: Call<JsonObject> =
                RestClient.getApiInterface().backgroundAttachmentUpload(
                    "Bearer ${preference.getAccessToken(this)}",
                    uploadRequest
                )
            call.enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    try {
                        // A response without a body leaves code null, which falls into the final
                        // else.
                        val jsonObject: JsonObject? = response.body()
                        var code = jsonObject?.get("statusCode")?.asString
                        // "ok" is compared ignoring case, but "error" is case-sensitive. Any
                        // other or missing statusCode stops the notification.
                        if (code.equals("ok", true)) {
                            TaskOperations().delete(
                                uploadRequest.id,
                                uploadRequest.data.attachmentName,
                                this@NotificationService
                            )
                        } else if (code.equals("error")) {
                            var errorResponse = Gson().fromJson(response.body(), ErrorResponse::class.java)
                            // Only this message removes the row; any other error leaves it in
                            // place with its current status.
                            if (errorResponse.data.contains("not in INPROGRESS", true)){
                                TaskOperations().delete(
                                    uploadRequest.id,
                                    uploadRequest.data.attachmentName,
                                    this@NotificationService
                                )
                            }
                            failedNotification(notificationID)
                        } else {
                            failedNotification(notificationID)
                        }
                    } catch (ex: Exception) {
                        // Any exception while reading the reply, including a Gson parse error,
                        // stops the service.
                        failedNotification(notificationID)
                    }
                }

                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    failedNotification(notificationID)
                }
            })
        } else {
            // Without a network, the service stops and a toast is shown; the row keeps its current
            // status.
            failedNotification(notificationID)
            Utility.showToast(this, getString(R.string.no_internet))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this)
    }

    override fun onCreate() {
        super.onCreate()
        // The guard avoids registering the same instance twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Delivered on the main thread. An empty list stops the service. Otherwise, rows already
     * inProgress are skipped, and the first other row is handled before the loop ends, so at most
     * one task is processed per event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NotificationAllTaskStatusEvent) {
        if (event.list.size > 0) {
            loop@ for (i in 0 until event.list.size) {
                val item = event.list[i]
                if (!item.uploadStatus.equals("inProgress", true)) {
                    if (item.attachmentType.equals("image", true)) {
                        // Only image rows act here: an existing file is uploaded under the current
                        // notificationId, and a missing one is reported as "File not found". A row
                        // of any other type is left untouched.
                        val file: File? = File(item.uriPath)
                        if (file?.exists() == true) {
                            uploadAwsMedia(
                                item.attachmentName ?: "",
                                item.attachmentType ?: "",
                                file,
                                item.taskId ?: "",
                                notificationId,
                                item.partType ?: ""
                            )
                            break@loop
                        } else {
                            updatePath(
                                UploadRequest(
                                    item.taskId ?: "",
                                    UploadRequest.Data(
                                        "File not found",
                                        item.attachmentName ?: "",
                                        "",
                                        item.attachmentType ?: ""
                                    )
                                ), notificationId
                            )
                        }
                    }
                    break@loop
                }

            }
        } else {
            failedNotification(notificationId)
        }
    }
}
