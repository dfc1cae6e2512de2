/*
 * Carries one mutable headurl string, set by the only constructor.
 */
package com.zalratec.vmnovel.data.entity

class AccChangeEvent {

     var headurl: String;

    constructor(headurl:String){
        this.headurl = headurl
    }
}
