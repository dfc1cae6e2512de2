package com.zalratec.vmnovel

import com.zalratec.vmnovel.utils.FileUtils

/**
 * All paths are built once, when this object is first touched, so XsApp.getInstance() must be
 * usable by then.
 */
object StoragePaths {
    @JvmField
    val rootPath = FileUtils.createRootPath(XsApp.getInstance()) + "/xdata"
    @JvmField
    val dataPath = rootPath + "/data/"
    @JvmField
    val bookCityPath = rootPath + "/bookCityBaseFg/"
    @JvmField
    val fontPath = rootPath + "/font/"
    @JvmField
    val ttsPath = rootPath + "/baiduTTS/"
    @JvmField
    val apkPath = rootPath + "/apk/"
    @JvmField
    val oldRootPath = FileUtils.createOldRootPath(XsApp.getInstance()) + "/xdata"
    @JvmField
    var tagOne = "1"
    @JvmField
    var tagTwo = "2"
    @JvmField
    var tagFour = "4"
    @JvmField
    var tagSix = "6"
    @JvmField
    var tagThirteen = "13"
    @JvmField
    val key = "KEY_PLACEHOLDER!"
    @JvmField
    var encodedValue = "ZKYm5vSUhvcG9IbXNZTG1pb2"
}
