package com.quanetia.xindao.entity.annoce

/**
 * Marks a request whose body is one file, sent by FileRequestBodyConverter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UpLoadFileType
