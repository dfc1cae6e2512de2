/*
 * Declares a field-less class, so only its type tells instances apart.
 */
package com.zalratec.vmnovel.data.entity

class ChapterRefreshEvent {
}
