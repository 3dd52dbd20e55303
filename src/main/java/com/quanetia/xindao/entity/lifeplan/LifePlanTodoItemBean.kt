package com.quanetia.xindao.entity.lifeplan

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LifePlanTodoItemBean(
    var todoTaskId: Long? = null, // ID
    var taskType: String? = null, // 任务类型
    var typeName: String? = null, // 任务类型的标题
    var taskName: String? = null, // 任务名称
    var emoji: String? = null, // 表情
    var sort: Int? = null, // 排序
    var state: Int? = null, // 是否完成 0：未完成 1：已完成
    var taskState: String? = null, // 任务的taskState noTake  to be take complete
    var healId: Int? = null, //声音ID
    var tapeVo: LifePlanNewTodoTapeVoBean? = null
) : Serializable {
    // talk_health 疗愈师成长
    fun isHeal(): Boolean {
        // A null taskType never matches, so it is not heal.
        return taskType == "talk_health"
    }

    // 是否是早安胶带
    fun isMorningTape(): Boolean {
        return taskType == "morning_tape"
    }

    // 是否是晚安胶带
    fun isNightTape(): Boolean {
        return taskType == "night_tape"
    }

    // 0 非早晚胶带，1 晚安胶带，2早安胶带
    fun getTapeType(): Int {
        // Night is tested first; a null or unknown taskType gives 0.
        return if (isNightTape()) {
            1
        } else if (isMorningTape()) {
            2
        } else {
            0
        }
    }

    // 任务已完成
    fun isTaskCompleted(): Boolean {
        // Null or any value other than 1 counts as not completed.
        return state == 1 //1已完成，O未完成
    }
}
