package com.zalratec.vmnovel.data.entity

/**
 * token失效
 */
class TokenFailedEvent
