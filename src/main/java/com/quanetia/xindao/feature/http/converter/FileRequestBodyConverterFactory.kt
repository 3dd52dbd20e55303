/*
 * Retrofit factory that picks a request body converter from the service method's annotations:
 * UpLoadFileType selects the map converter and UpLoadListFileType the list converter.
 */
package com.quanetia.xindao.feature.http.converter

import com.quanetia.xindao.entity.annoce.UpLoadFileType
import com.quanetia.xindao.entity.annoce.UpLoadListFileType
import java.lang.reflect.Type
import okhttp3.RequestBody
import retrofit2.Converter
import retrofit2.Retrofit

class FileRequestBodyConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        // The first matching annotation wins, and the declared type is not checked, so the body
        // parameter must match the chosen converter.
        methodAnnotations.forEach {
            when (it) {
                is UpLoadFileType -> return FileRequestBodyConverter()
                is UpLoadListFileType -> return FileListRequestBodyConverter()
            }
        }
        // Without either annotation this defers to the base factory, which declines, so Retrofit
        // tries the next registered factory.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }
}
