package com.quanetia.xindao.feature.base.ui

/**
 * 用于标记 View 的接口
 */
interface IView
