/*
 * Captures a SpeechVM, a text, an EggModelBean, an animation flag and a result callback at
 * construction, then works as a one-argument Kotlin function. Invoking it with the chosen
 * ChatSessionInfoBean passes everything to SpeechVM.onSelectAndStart and returns that call's
 * result.
 */
package com.quanetia.moodtalker.bratatro.edit;

import com.quanetia.xindao.entity.egg.EggModelBean;
import com.quanetia.xindao.entity.speech.ChatSessionInfoBean;

import kotlin.jvm.functions.Function1;

public final class SpeechSessionCallback implements Function1 {

    public final SpeechVM $viewModel;
    public final String $text;
    public final EggModelBean $eggModel;
    public final boolean $needAnim;
    public final Function1 $callback;

    public SpeechSessionCallback(SpeechVM viewModel, String text, EggModelBean eggModel, boolean needAnim,
                                 Function1 callback) {
        this.$viewModel = viewModel;
        this.$text = text;
        this.$eggModel = eggModel;
        this.$needAnim = needAnim;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast unchecked, so anything other than a ChatSessionInfoBean (or null)
        // throws ClassCastException here.
        return SpeechVM.onSelectAndStart(this.$viewModel, this.$text, this.$eggModel, this.$needAnim, this.$callback, (ChatSessionInfoBean) o);
    }
}
