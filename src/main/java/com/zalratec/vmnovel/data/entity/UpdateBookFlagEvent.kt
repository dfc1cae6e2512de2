/*
 * Fieldless class; instances hold no data and differ only by type.
 */
package com.zalratec.vmnovel.data.entity

class UpdateBookFlagEvent
