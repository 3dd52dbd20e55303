/*
 * Reads the face-emoji.json asset once, parses it with the compat JSON parser into an EmojiMeta,
 * and caches its faceEmoji entries in a process-wide list that later calls return without touching
 * the asset again.
 */
package com.quanetia.xindao.resource.kitty

import android.content.Context
import com.quanetia.util.json.getCompatJson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlin.text.Charsets

/**
 * @desc emoji res
 */
internal object EmojiRes {

    private var emojisList: ArrayList<EmojiBean> = ArrayList()

    fun loadEmojis(context: Context): List<EmojiBean> {
        // The cache doubles as the loaded flag, so an asset that failed to open or parse, or held
        // no entries, leaves it empty and the next call tries again.
        if (emojisList.isEmpty()) {
            var reader: BufferedReader? = null
            try {
                val inputStream = context.assets.open("face-emoji.json")
                val stringBuffer = StringBuffer()
                reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

                var line = reader.readLine()
                while (line != null) {
                    // Lines are joined without their line breaks, which JSON allows between
                    // tokens.
                    stringBuffer.append(line)
                    line = reader.readLine()
                }

                val contentStr = stringBuffer.toString()
                val emojiRoot = try {
                    getCompatJson().fromJson(contentStr, EmojiMeta::class.java)
                } catch (e: Exception) {
                    null
                }
                emojiRoot?.faceEmoji?.let { emojisList.addAll(it) }
            } catch (e: Exception) {
                // missing or unreadable asset leaves the list empty
            } finally {
                try {
                    reader?.close()
                } catch (e: IOException) {
                }
            }
        }
        return emojisList
    }
}
