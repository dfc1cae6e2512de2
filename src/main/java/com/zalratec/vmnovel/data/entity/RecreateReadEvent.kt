package com.zalratec.vmnovel.data.entity

/**
 * 重新渲染阅读页事件
 */
class RecreateReadEvent
