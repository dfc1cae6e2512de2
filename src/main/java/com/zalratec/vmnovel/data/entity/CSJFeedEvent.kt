/*
 * Wraps one mutable adPosition string, which its only constructor requires.
 */
package com.zalratec.vmnovel.data.entity

class CSJFeedEvent {

     var adPosition: String;

    constructor(adPosition: String) {
        this.adPosition = adPosition
    }

}
