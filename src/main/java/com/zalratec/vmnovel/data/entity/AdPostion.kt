/*
 * Holds string codes as const values in a companion object, read as AdPostion.NAME without an
 * instance; most are plain numbers, the rest carry a pos_ prefix.
 */
package com.zalratec.vmnovel.data.entity

class AdPostion {
    companion object {
        const val SPLASH = "1"
        const val SJ_BANNER = "2"
        const val READ_CHAPTER_CENTER = "3"
        const val SUSPEND_BOOKRACK = "6"
        const val SUSPEND_BOOKCITY = "7"
        //我的
        const val BANNER_MINE = "8"
        const val DG_RECOMMEND = "5"
        const val READ_CHAPTER_END = "9"
        const val READ_FREE_AD = "10"
        const val SEARCH_AD = "11"
        const val SJ_LIST = "12"
        const val LISTEN_AD = "13"
        const val CACHE_AD = "14"
        const val SC_FEED = "15"
        const val VIDEO_CHAPTER_SHOW = "16"
        const val SJ_ADD_VIDEO = "17"
        const val VIDEO_READ_FREE_ADD = "18"


        const val VIDEO_FULI="pos_10021"
        const val VIDEO_SIGN="pos_10013"
        const val VIDEO_CHAPTER_CACHE="pos_11007"
        const val SEARCH_RESULT="pos_10023"
        const val APP_EXIT="pos_10024"
        /**
         * These two hold the literal texts app_id and key, not position codes.
         */
        const val APPID = "app_id"
        const val APPKey="key"
        const val READ_BOTTOM_FEED="pos_1009"
        /**
         * This value is numeric although it sits among the pos_ codes; with it, every number from
         * 1 to 18 is used exactly once.
         */
        const val READ_BOTTOM_BANNER="4"
        const val READ_BANNER="pos_10011"//章节广告
    }
}
