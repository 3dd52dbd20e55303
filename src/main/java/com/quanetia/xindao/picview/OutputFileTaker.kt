package com.quanetia.xindao.picview

import java.io.File

/**
 * 持有一个文件
 */
private class OutputFileTaker(var file : File? = null)
