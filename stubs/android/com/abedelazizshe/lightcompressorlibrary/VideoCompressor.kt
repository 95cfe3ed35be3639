// Stand-in for LightCompressor (JitPack only, no registry serves it; nothing here can transcode):
// "compresses" by copying each video into the storage directory, reporting progress as it goes.
// Kotlin, not Java: the caller passes named arguments.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import com.abedelazizshe.lightcompressorlibrary.config.StorageConfiguration
import java.io.File
import kotlin.concurrent.thread

enum class VideoQuality { VERY_LOW }

interface CompressionListener {
    fun onProgress(index: Int, percent: Float)
    fun onStart(index: Int)
    fun onSuccess(index: Int, size: Long, path: String?)
    fun onFailure(index: Int, failureMessage: String)
    fun onCancelled(index: Int)
}

object VideoCompressor {
    /**
     * This stub ignores isStreamable and configureWith, so the copy keeps the source's size and
     * format, unlike LightCompressor, which re-encodes each video at the configured quality and
     * can make it streamable.
     */
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean = false,
        storageConfiguration: StorageConfiguration,
        configureWith: Configuration,
        listener: CompressionListener,
    ) {
        thread {
            uris.forEachIndexed { index, uri ->
                listener.onStart(index)
                try {
                    val total = context.contentResolver.openAssetFileDescriptor(uri, "r")?.use { it.length } ?: -1L
                    val out = File(storageConfiguration.dirPath, "VID_${System.currentTimeMillis()}_$index.mp4")
                    context.contentResolver.openInputStream(uri)!!.use { input ->
                        out.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            var copied = 0L
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                output.write(buffer, 0, n)
                                copied += n
                                if (total > 0) listener.onProgress(index, copied * 100f / total)
                            }
                        }
                    }
                    listener.onSuccess(index, out.length(), out.path)
                } catch (e: Exception) {
                    listener.onFailure(index, e.message ?: e.toString())
                }
            }
        }
    }
}
