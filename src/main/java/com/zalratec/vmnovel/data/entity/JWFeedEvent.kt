/*
 * Wraps one mutable adPosition string, required when an instance is built.
 */
package com.zalratec.vmnovel.data.entity

class JWFeedEvent {
    var adPosition:String
    constructor(adPosition: String){
        this.adPosition = adPosition
    }
}
