package com.zalratec.vmnovel.data.entity

/**
 * 更新失败
 */
class UpgradeFailEvent
