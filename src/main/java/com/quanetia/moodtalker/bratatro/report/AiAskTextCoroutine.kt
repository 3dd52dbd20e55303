/*
 * Acts as a suspend block over a CoroutineScope that puts the shared StringBuilder into the
 * fragment binding's tvContent. invoke builds a new instance through create, passing on the same
 * fragment and builder, then calls invokeSuspend, which finishes in one step without suspending.
 * The suppressions permit subclassing the internal SuspendLambda and the unchecked continuation
 * casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.quanetia.moodtalker.bratatro.report

// Suspend block that shows the text typed so far in the content text view.
class AiAskTextCoroutine(
    private val fragment: ReportQuizFrag,
    private val builder: StringBuilder,
    completion: kotlin.coroutines.Continuation<kotlin.Unit>?,
) : kotlin.coroutines.jvm.internal.SuspendLambda(
    2, completion as kotlin.coroutines.Continuation<kotlin.Any?>?
), Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<kotlin.Unit>, kotlin.Any?> {

    /**
     * This stays 0 because nothing in the file assigns it, so the guard in invokeSuspend never
     * throws.
     */
    private var label: kotlin.Int = 0

    override fun create(
        value: kotlin.Any?,
        completion: kotlin.coroutines.Continuation<*>
    ): kotlin.coroutines.Continuation<kotlin.Unit> {
        return AiAskTextCoroutine(fragment, builder, completion as kotlin.coroutines.Continuation<kotlin.Unit>)
    }

    override fun invoke(
        p1: kotlinx.coroutines.CoroutineScope,
        p2: kotlin.coroutines.Continuation<kotlin.Unit>
    ): kotlin.Any? {
        // Runs the new instance's body at once, passing a successful Unit result.
        return (create(p1, p2) as AiAskTextCoroutine).invokeSuspend(Result.success(kotlin.Unit))
    }

    override fun invokeSuspend(result: Result<kotlin.Any?>): kotlin.Any? {
        if (label != 0) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        ReportQuizFrag.accessBinding(fragment).tvContent.setText(builder)
        return kotlin.Unit
    }
}
