package com.quanetia.xindao.entity

//评论body
data class CommentBody(
    val id: String?,
    val type: Int?,
    val content: String?,
    val friendWordFilter:Int=1
)
