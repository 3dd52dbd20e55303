/*
 * Builds a multipart form body from an ordered list of name/file pairs, one file part per pair,
 * each typed multipart/form-data and carrying the file's own name as filename.
 */
package com.quanetia.xindao.feature.http.converter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Converter
import java.io.File

class FileListRequestBodyConverter : Converter<List<Pair<String, File>>, RequestBody> {
    override fun convert(params: List<Pair<String, File>>): RequestBody? {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach {
            val file = it.second
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            // A list, unlike a map, lets the same field name appear in several parts.
            builder.addFormDataPart(it.first, file.name, requestFile)
        }
        return builder.build()
    }
}
