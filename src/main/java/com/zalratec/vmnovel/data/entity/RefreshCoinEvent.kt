/*
 * Empty class with no fields, so only its type carries any meaning.
 */
package com.zalratec.vmnovel.data.entity

class RefreshCoinEvent
