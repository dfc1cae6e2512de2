/*
 * Carries one mutable payUrl string, given at construction and reassignable afterwards.
 */
package com.zalratec.vmnovel.data.entity

class AliPayEvent {

     var payUrl: String

    constructor(payUrl: String) {
        this.payUrl = payUrl
    }

}
