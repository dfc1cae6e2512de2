/*
 * Holds a platform name string and a JiGuang ShareParams, both reassignable after construction.
 */
package com.zalratec.vmnovel.data.entity

import cn.jiguang.share.android.api.ShareParams

class ShareEvent(
    var platName: String,
    var params: ShareParams
)
