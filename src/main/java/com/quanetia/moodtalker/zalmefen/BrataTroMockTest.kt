/*
 * Replays a fixed script of eight JSON messages to a callback, pausing between them.
 * getMockMessages builds the script and writes the given healId and questionId into every payload.
 * simulate walks that script in order inside a coroutine: for each entry it suspends for the
 * entry's delay, then hands the JSON string to onMessageReceived. Each simulate call builds a
 * fresh list, and the object keeps no mutable state, so separate simulations never share data.
 */
package com.quanetia.moodtalker.zalmefen

import kotlinx.coroutines.delay

object BrataTroMockTest {

    /**
     * delayMs is the pause before this message, counted from the previous delivery rather than
     * from the start. json is the exact payload string passed to the callback.
     */
    data class MockMessage(
        val delayMs: Long,
        val json: String
    ){
        /**
         * Returns json unchanged, so the result is never null for any entry despite the nullable
         * type.
         */
        fun toBean():String? = json
    }

    /**
     * 获取预设的模拟数据
     * @param healId healId
     * @param questionId questionId
     */
    fun getMockMessages(healId: Long, questionId: Long): List<MockMessage> {
        // The script mixes two envelope kinds under xindaoCustom. Type 37 carries
        // talkHealAnalyBody and type 33 carries talkHealMsgBody. Every talkHealMsgBody sets
        // answerId to the same value as questionId. The five entries marked TALK_HEAL_PRE number
        // their sorted field 0 to 4 in list order. The ids are interpolated as bare numbers, so
        // the JSON stays well formed for any Long, including negative ones. trimIndent strips the
        // shared indentation and the blank first and last lines of each raw string.
        return listOf(
            MockMessage(
                0,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealAnalyBody" : {
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "analyType" : "INNER_MONOLOGUE",
                                  "innerMonologue" : [ "她偷偷拧巴的样子，我都看见…" ]
                                },
                                "type" : 37
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                46,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealMsgBody" : {
                                  "action" : 32,
                                  "answerId" : $questionId,
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "analyzeType" : "COGNITIVE_RECONSTRUCTION"
                                },
                                "type" : 33
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                1590,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealMsgBody" : {
                                  "action" : 0,
                                  "data" : "SYMPATHY",
                                  "sorted" : 0,
                                  "answerId" : $questionId,
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "sseObjType" : "TALK_HEAL_PRE",
                                  "silentMode" : 1
                                },
                                "type" : 33
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                517,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealAnalyBody" : {
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "analyType" : "COGNITIVE_RECONSTRUCTION",
                                  "cognitive" : {
                                    "incentive" : "",
                                    "illusion" : "想法导致自己变得不好",
                                    "questions" : [ "真的是想法直接让你状态差吗？", "朋友影响是否比想法作用更大？", "改变过程的波动被误判了吗？" ]
                                  },
                                  "pauseTime" : 0,
                                  "chatRound" : 0
                                },
                                "type" : 37
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                35,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealMsgBody" : {
                                  "action" : 11,
                                  "data" : "我知道，",
                                  "link" : "https://static.example/heal/prod/9483e0bffa824194870d7c8cd5c257d5.mp3",
                                  "sorted" : 1,
                                  "answerId" : $questionId,
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "sseObjType" : "TALK_HEAL_PRE",
                                  "silentMode" : 1
                                },
                                "type" : 33
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                1069,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealMsgBody" : {
                                  "action" : 11,
                                  "data" : "这已经是你第五次看到这些认知重构的内容了。它确实能帮你看清一些事情的本质，但每次面对这些分析，你心里还是会有些抗拒，",
                                  "link" : "https://static.example/heal/prod/7dc14ef69e7741f1b4d1cd6c465a87dc.mp3",
                                  "sorted" : 2,
                                  "answerId" : $questionId,
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "sseObjType" : "TALK_HEAL_PRE",
                                  "silentMode" : 1
                                },
                                "type" : 33
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                1603,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealMsgBody" : {
                                  "action" : 11,
                                  "data" : "对吧？\n\n这种思考方式的价值在于，它能帮你跳出情绪的漩涡，找到问题的根源。但同时，它也像一面镜子，逼迫你去面对那些你一直逃避的部分。这种清醒，有时候比迷茫更让人难受。",
                                  "link" : "https://static.example/heal/prod/a46d43eab10544ca926a7aa2cf08a90b.mp3",
                                  "sorted" : 3,
                                  "answerId" : $questionId,
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "sseObjType" : "TALK_HEAL_PRE",
                                  "silentMode" : 1
                                },
                                "type" : 33
                              }
                            }
                        """.trimIndent()
            ),
            MockMessage(
                1058,
                """
                            {
                              "xindaoCustom" : {
                                "talkHealMsgBody" : {
                                  "action" : 11,
                                  "data" : "Done",
                                  "sorted" : 4,
                                  "answerId" : $questionId,
                                  "healId" : $healId,
                                  "questionId" : $questionId,
                                  "sseObjType" : "TALK_HEAL_PRE",
                                  "silentMode" : 1
                                },
                                "type" : 33
                              }
                            }
                        """.trimIndent()
            ),
        )
    }

    /**
     * Suspends for the whole replay, about six seconds with the built-in delays. It runs the
     * callback on the caller's coroutine context, one message at a time, so a slow callback pushes
     * back every later message. The default ids apply when the caller passes none.
     */
    suspend fun simulate(
        healId: Long = 1761783L,
        questionId: Long = 15553480L,
        onMessageReceived: (String) -> Unit
    ) {
        // The script is rebuilt with these ids on every call, so changing ids between calls needs
        // no reset.
        val messages = getMockMessages(healId, questionId)
        // Messages go out strictly in list order with no overlap. Delivery order is list order,
        // not sorted-field order.
        for (msg in messages) {
            // A zero delay skips suspension, so the first message is delivered at once. Delays add
            // up: the third message arrives after 0 + 46 + 1590 = 1636 ms, and the last after 5918
            // ms plus callback time. Cancelling the coroutine makes delay throw
            // CancellationException, which stops the loop before the remaining messages.
            if (msg.delayMs > 0) delay(msg.delayMs)
            // The callback receives the raw JSON text, and any parsing is left to the receiver.
            // Because toBean never returns null, the let block runs for every entry.
            msg.toBean()?.let { onMessageReceived(it) }
        }
    }
}
