// Stand-in for LightCompressor's config classes (JitPack only): the settings VideoCompressor.start takes.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    var quality: VideoQuality = VideoQuality.VERY_LOW,
    var isMinBitrateCheckEnabled: Boolean = true,
)

data class StorageConfiguration(
    var dirPath: String,
    var isExternal: Boolean = true,
)
