package com.quanetia.xindao.entity.annoce

/**
 * Marks a request whose body is a list of files, sent by FileListRequestBodyConverter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UpLoadListFileType
