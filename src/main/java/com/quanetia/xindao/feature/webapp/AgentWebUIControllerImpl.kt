package com.quanetia.xindao.feature.webapp

import com.just.agentweb.AgentWebUIControllerImplBase

/**
 * The web dialog's UI controller: the library's own prompts, for the dialog.
 */
class AgentWebUIControllerImpl(private val dialog: MdrWebViewDialog) : AgentWebUIControllerImplBase()
