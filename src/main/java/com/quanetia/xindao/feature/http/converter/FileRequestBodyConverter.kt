/*
 * Builds a multipart form body from a map of field name to file, adding one file part per entry
 * with the file's name as filename and a multipart/form-data content type.
 */
package com.quanetia.xindao.feature.http.converter

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Converter
import java.io.File

class FileRequestBodyConverter : Converter<Map<String, File>, RequestBody> {
    override fun convert(params: Map<String, File>): RequestBody? {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        params.forEach {
            val file = it.value
            val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            builder.addFormDataPart(it.key, file.name, requestFile)
        }
        return builder.build()
    }
}
