/*
 * Empty class with no members; an instance carries nothing but its type.
 */
package com.zalratec.vmnovel.data.entity

class WakeUpEvent
