/*
 * Carries one mutable CommentBean, which the only constructor requires and assigns.
 */
package com.zalratec.vmnovel.data.entity

class CommentEvent {
     var comment:CommentBean

    constructor(comment: CommentBean) {
        this.comment = comment
    }
}
