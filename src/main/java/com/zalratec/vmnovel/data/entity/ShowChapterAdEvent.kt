/*
 * Wraps one non-null, reassignable string named video_msg, with nothing else attached.
 */
package com.zalratec.vmnovel.data.entity

class ShowChapterAdEvent(
    var video_msg: String
)
