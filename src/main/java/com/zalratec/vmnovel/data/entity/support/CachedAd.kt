/*
 * Pairs a nullable untyped adInfo with a non-null Bitmap; equals and hashCode use both values.
 */
package com.zalratec.vmnovel.data.entity.support

import android.graphics.Bitmap

data class CachedAd(
    var adInfo: Any?,
    val bitmap: Bitmap
)
