/*
 * Wraps an image URL in a Glide URL that carries a fixed Origin header, sent with each load.
 */
package com.galletec.zingbusproduction.Utils

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

object ImageHeaders {


    fun getUrlWithHeaders(url: String): GlideUrl? {
        return GlideUrl(
            url, LazyHeaders.Builder()
                .addHeader("Origin", "transit.example")
                .build()
        )
    }
}
