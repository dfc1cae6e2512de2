/*
 * Declares an empty class whose instances carry no state at all.
 */
package com.zalratec.vmnovel.data.entity

class CheckSignStatus {
}
