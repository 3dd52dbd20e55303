/*
 * Hosts the questionnaire's navigation graph at route "/questionnaire/video". It requests the
 * survey config when its data is set up, then keeps SurveyVM's current step in line with whichever
 * fragment is shown.
 */
package com.quanetia.moodtalker.questionnaire

import androidx.navigation.fragment.NavHostFragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.quanetia.ui.lightSystemBar
import com.quanetia.xindao.feature.base.ui.act.BaseEdgeAct

@Route(path = "/questionnaire/video")
class QuestionnaireAct : BaseEdgeAct() {

    private val viewModel by lazy { getViewModel(SurveyVM::class.java) }

    override fun getLayoutId(): Int = R.layout.mdr_questionnaire_act

    override fun initView() {
        super.initView()
        window?.lightSystemBar()
    }

    override fun initData() {
        super.initData()
        // Config is requested before the listener is added, so loading starts before the first
        // destination step is reported.
        viewModel.getConfig(true)
        initDestListener()
    }

    private fun initDestListener() {
        // The cast requires R.id.frag_content to hold a NavHostFragment when initData runs.
        val navController = (supportFragmentManager.findFragmentById(R.id.frag_content) as NavHostFragment).navController
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.startFrag -> viewModel.updateStep(SurveyPage.START)
                R.id.statusFrag -> viewModel.updateStep(SurveyPage.STATUS)
                R.id.markFrag -> viewModel.updateStep(SurveyPage.MEDAL)
                R.id.moodFrag -> viewModel.updateStep(SurveyPage.MOOD)
                R.id.dailyFrag -> viewModel.updateStep(SurveyPage.LIFE)
                R.id.faceFrag -> viewModel.updateStep(SurveyPage.IMPROVE)
                R.id.gainFrag -> viewModel.updateStep(SurveyPage.OBTAIN)
                R.id.resultFrag -> viewModel.updateStep(SurveyPage.RESULT)
            }
        }
    }
}
