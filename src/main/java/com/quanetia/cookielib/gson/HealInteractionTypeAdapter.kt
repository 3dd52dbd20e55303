/*
 * Gson adapter that reads a HealInteractionType from a JSON string through fromValue, returning
 * null on a JSON null or any exception, and writes its value field or a JSON null.
 */
package com.quanetia.cookielib.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.quanetia.cookielib.base.HealInteractionType

class HealInteractionTypeAdapter : TypeAdapter<HealInteractionType?>() {

    override fun read(input: JsonReader): HealInteractionType? {

        // A JSON null must be consumed with nextNull so that the reader moves past it.
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        } else {
            try {
                val enumStr: String = input.nextString()
                return HealInteractionType.fromValue(enumStr)
            } catch (e: Exception) {
                input.skipValue()
                return null
            }
        }
    }

    override fun write(out: JsonWriter, value: HealInteractionType?) {
        if (value == null) {
            out.nullValue()
            return
        }

        out.value(value.value)
    }
}
