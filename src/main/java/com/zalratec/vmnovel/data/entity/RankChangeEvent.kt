/*
 * Declares a field-less class whose instances hold no data.
 */
package com.zalratec.vmnovel.data.entity

class RankChangeEvent {
}
