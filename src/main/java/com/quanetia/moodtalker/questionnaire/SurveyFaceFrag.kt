package com.quanetia.moodtalker.questionnaire

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quanetia.moodtalker.questionnaire.databinding.MdrQuestionnaireFragFaceBinding
import com.quanetia.xindao.navigator.xdSafeNavControllerTo

/**
 * The IMPROVE step between daily life and gains: it asks nothing, and continue goes on to the gains.
 */
class SurveyFaceFrag : BaseSurveyFrag<MdrQuestionnaireFragFaceBinding>() {

    override val btnConfirm: View?
        get() = binding.btnContinue

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.btnContinue.setOnClickListener {
            xdSafeNavControllerTo(R.id.faceFrag, R.id.action_to_gain)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MdrQuestionnaireFragFaceBinding.inflate(inflater, container, false)
}
