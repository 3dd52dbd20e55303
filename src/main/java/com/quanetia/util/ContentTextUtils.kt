package com.quanetia.util

import java.util.regex.Pattern

object ContentTextUtils {

    /**
     * [\s\S]*? spans newlines and is reluctant. It matches each opening tag to the nearest
     * closing tag, keeping any text between two blocks.
     */
    private val REPLY_TAG_PATTERN = Pattern.compile(
        "<xindao-reply>" +
                "([\\s\\S]*?)" +
                "</xindao-reply>"
    )

    /**
     * Returns true if the content is a custom reply
     */
    fun isCustomReply(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            return false
        } else {
            val matcher = REPLY_TAG_PATTERN.matcher(text)
            if (matcher.find()) {
                return true
            }
        }
        return false
    }

    /**
     * Null, empty or untagged input comes back unchanged.
     */
    fun replaceReplyText(replyString: String?): String? {
        var replaceString = replyString
        if (!replaceString.isNullOrEmpty()) {
            val matcher = REPLY_TAG_PATTERN.matcher(replaceString)
            if (matcher.find()) {
                replaceString = matcher.replaceAll("")
            }
        }
        return replaceString
    }
}
