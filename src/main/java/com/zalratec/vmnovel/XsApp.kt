package com.zalratec.vmnovel

import android.app.Application
import android.content.pm.PackageManager
import com.example.taodousdk.TDSDK
import com.zalratec.vmnovel.data.entity.AdPostion

/**
 * The app: initialises the ad SDK with the app id and key from the manifest's meta-data.
 */
class XsApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        val meta = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        TDSDK.getInstance().initSdk(this, meta.getString(AdPostion.APPID), meta.getString(AdPostion.APPKey))
    }

    companion object {
        private lateinit var instance: XsApp

        /**
         * The running app.
         */
        @JvmStatic
        fun getInstance(): XsApp = instance
    }
}
