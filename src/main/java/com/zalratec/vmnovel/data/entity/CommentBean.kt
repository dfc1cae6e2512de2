package com.zalratec.vmnovel.data.entity

/**
 * A comment, as CommentEvent carries it.
 */
class CommentBean
