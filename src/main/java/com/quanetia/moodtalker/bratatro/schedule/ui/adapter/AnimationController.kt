/*
 * Runs a staged entrance animation over the schedule list and tells the adapter which rows to show
 * at each stage. Calling setAnimationMode(true) and then startStepAnimation fills a queue of
 * tasks: the heal card slides in, it fades to half opacity, time points appear, each qualifying
 * card slides in one at a time, and then the run completes. processNextTask takes one task off the
 * queue. When that task's animation ends, scheduleNextTask posts the next one on the main handler
 * after a gap. While this runs, the adapter's bind code calls shouldShowTask, which reads the
 * current step and card index to hide rows that have not appeared yet. Lifecycle callbacks pause,
 * resume or clean up the run, and shared flags stop queued work once the run is disabled or
 * finished.
 */
package com.quanetia.moodtalker.bratatro.schedule.ui.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quanetia.cookielib.Logger
import com.quanetia.cookielib.show
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.moodtalker.bratatro.schedule.ui.model.BrataTroScheduleTaskItemUIModel
import com.quanetia.xindao.feature.views.widgets.DividerView
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 统一管理ChatHealScheduleAdapter的动画状态和协调逻辑
 */
class AnimationController(
    private val adapter: BrataTroScheduleAdapter,
    private val recyclerView: RecyclerView
) : DefaultLifecycleObserver {
    
    /**
     * 动画执行状态
     */
    sealed class AnimationState {
        /**
         * States move from Preparing (set by setAnimationMode) to Executing and then to Completed.
         * Error is entered from handleAnimationError, Paused from pauseAnimation, and Idle from
         * disabling or cleanup.
         */
        object Idle : AnimationState()
        object Preparing : AnimationState()
        data class Executing(val step: AnimationStep) : AnimationState()
        object Paused : AnimationState()
        object Completed : AnimationState()
        data class Error(val exception: Throwable) : AnimationState()
        
        /**
         * Returns only the state name, so the Executing step and the Error exception do not appear
         * in the "状态变更" log lines.
         */
        override fun toString(): String {
            return when (this) {
                is Idle -> "Idle"
                is Preparing -> "Preparing"
                is Executing -> "Executing"
                is Paused -> "Paused"
                is Completed -> "Completed"
                is Error -> "Error"
            }
        }
    }
    
    /**
     * 动画步骤枚举
     */
    enum class AnimationStep(val stepIndex: Int, val description: String) {
        /**
         * stepIndex is the value stored in currentStepIndex. It lets a step be recovered by
         * fromIndex when the state is not Executing, for example while Paused.
         */
        SHOW_HEAL_TASK(0, "显示聊愈任务"),
        HEAL_TASK_SEMI_TRANSPARENT(1, "聊愈任务变半透明"),
        SHOW_TIME_POINTS(2, "显示所有时间点"),
        SHOW_NEXT_TASK_CARD(3, "显示下一个任务卡片"),
        ANIMATION_COMPLETE(4, "动画完成");
        
        companion object {
            /**
             * Returns null for an index that no step uses, such as the -1 held before any task has
             * run or after cleanup.
             */
            fun fromIndex(index: Int): AnimationStep? {
                return values().find { it.stepIndex == index }
            }
        }
    }
    
    /**
     * 动画任务数据类
     */
    data class AnimationTask(
        val step: AnimationStep,
        val targetIndex: Int = -1,
        val delayMs: Long = ANIMATION_DELAY_MS,
        val retryCount: Int = 0
    ) {
        /**
         * Returns a copy with the count raised by one, so a task that starts at 0 is queued again
         * as 1. retryTask and handleAnimationError compare this count against their limits.
         */
        fun withRetry(): AnimationTask = copy(retryCount = retryCount + 1)
    }
    
    // 当前生效的动画状态
    @Volatile
    private var currentState: AnimationState = AnimationState.Idle
    /**
     * Monitor shared by the public entry points and changeState. Kotlin monitors are reentrant, so
     * changeState can be called while the same thread already holds it.
     */
    private val stateChangeLock = Any()
    
    // 步骤索引（使用原子变量确保线程安全）
    private val currentStepIndex = AtomicInteger(-1)
    
    // 当前进行卡片动画的AdapterPosition
    private val currentTaskIndex = AtomicInteger(0)
    
    // 当前正在执行的动画任务
    private var currentTask: AnimationTask? = null
    
    // 动画控制
    private val isAnimationEnabled = AtomicBoolean(false)
    /**
     * Access is synchronized on the deque itself in processNextTask, retryTask and
     * stopAllAnimations. Tasks are taken from the front, and retries are pushed back onto the
     * front.
     */
    private val taskQueue = ArrayDeque<AnimationTask>()
    /**
     * Set to true when a task is dequeued and back to false only when that task reaches
     * scheduleNextTask, completion or a stop. This keeps a second processNextTask call from
     * starting a task while one is still animating.
     */
    private val isProcessingQueue = AtomicBoolean(false)
    
    // Handler用于延迟执行任务
    private val mainHandler = Handler(Looper.getMainLooper())
    
    // 保护ViewHolder不被列表复用回收
    private val protectedViewHolders = ConcurrentHashMap<Int, BaseViewHolder>()
    
    // 跟踪所有正在运行的动画，用于完全停止
    private val runningAnimators = Collections.newSetFromMap(ConcurrentHashMap<Animator, Boolean>())
    
    /**
     * 获取当前动画步骤
     */
    fun getCurrentAnimationStep(): AnimationStep? {
        // Executing carries its own step. Otherwise, for example while Paused, the step is rebuilt
        // from the stored index, and an index of -1 yields null.
        return when (val state = currentState) {
            is AnimationState.Executing -> state.step
            else -> AnimationStep.fromIndex(currentStepIndex.get())
        }
    }
    
    // 动画初始化和销毁

    /**
     * 设置动画模式
     */
    fun setAnimationMode(enabled: Boolean) {
        // When enabling, any leftover run is stopped first. The step index, card index and queue
        // are then reset, and the state becomes Preparing, which is the only non-Idle state that
        // startStepAnimation accepts.
        synchronized(stateChangeLock) {
            Logger.d("设置动画模式: $enabled, 当前状态: $currentState")
            if (enabled) {
                if (currentState != AnimationState.Idle) {
                    Logger.w("动画模式启用时状态不是Idle: $currentState, 强制重置")
                    stopAllAnimations()
                }
                isAnimationEnabled.set(true)
                currentStepIndex.set(-1)
                currentTaskIndex.set(0)
                taskQueue.clear()
                changeState(AnimationState.Preparing)
            } else {
                // The flag is cleared before stopAllAnimations. Cancel callbacks from the stopped
                // animators then reach scheduleNextTask with the flag already false, so they
                // schedule nothing.
                isAnimationEnabled.set(false)
                currentStepIndex.set(-1)
                stopAllAnimations()
                changeState(AnimationState.Idle)
            }
        }
    }
    
    
    /**
     * 启动分步动画
     */
    fun startStepAnimation(data: List<BrataTroScheduleTaskItemUIModel>) {
        // The data argument is used only for the empty check and the healed-today check. The queue
        // itself is built from adapter.data.
        synchronized(stateChangeLock) {
            Logger.d("尝试开始分步动画, 当前状态: $currentState, 数据大小: ${data.size}")
            
            if (!isAnimationEnabled.get()) {
                Logger.w("动画未启用，跳过动画")
                return
            }
            
            // 验证状态
            if (currentState != AnimationState.Preparing && currentState != AnimationState.Idle) {
                Logger.w("当前状态不允许开始动画: $currentState")
                return
            }
            
            // An empty list goes to Error, and entering Error runs stopAllAnimations.
            if (data.isEmpty()) {
                Logger.w("数据为空，无法开始动画")
                changeState(AnimationState.Error(IllegalArgumentException("数据为空")))
                return
            }
            
            // If no item has healed today, the state goes straight to Completed, which also clears
            // the enabled flag. shouldShowTask then shows every row.
            if (!data.any { it.hasHealedToday() }) {
                Logger.d("今日未聊愈，跳过动画")
                changeState(AnimationState.Completed)
                return
            }
            
            // 构建动画队列并开始执行
            buildAnimationQueue()
            // processNextTask sets Executing again with the step of the task it takes off the
            // queue.
            changeState(AnimationState.Executing(AnimationStep.SHOW_HEAL_TASK))
            processNextTask()
        }
    }
    
    /**
     * 构建动画队列
     */
    private fun buildAnimationQueue() {
        // Example: with five adapter items where only indices 1, 3 and 4 pass
        // shouldShowInAnimation, the queue holds three fixed steps, card tasks for 1, 3 and 4, and
        // the completion task, for 7 tasks in total.
        taskQueue.clear()
        
        // 第一步：显示聊愈任务
        taskQueue.addLast(AnimationTask(AnimationStep.SHOW_HEAL_TASK))
        
        // 第二步：聊愈任务变半透明
        taskQueue.addLast(AnimationTask(AnimationStep.HEAL_TASK_SEMI_TRANSPARENT))
        
        // 第三步：显示所有时间点
        taskQueue.addLast(AnimationTask(AnimationStep.SHOW_TIME_POINTS))
        
        // 第四步：逐个显示任务卡片
        val data = adapter.data
        // Card tasks keep the adapter position as targetIndex, so the cards appear in list order.
        for (i in data.indices) {
            if (shouldShowInAnimation(data[i])) {
                taskQueue.addLast(AnimationTask(AnimationStep.SHOW_NEXT_TASK_CARD, i))
            }
        }
        
        // 第五步：动画完成
        taskQueue.addLast(AnimationTask(AnimationStep.ANIMATION_COMPLETE))
        
        Logger.d("构建动画队列完成，任务数量: ${taskQueue.size}")
    }
    
    /**
     * 状态转换
     */
    private fun changeState(newState: AnimationState) {
        // The Completed side effect disables the run. Any scheduleNextTask or processNextTask call
        // after that returns without doing anything.
        synchronized(stateChangeLock) {
            val oldState = currentState
            currentState = newState
            Logger.d("状态变更: $oldState -> $newState")
            
            // 状态副作用
            when (newState) {
                is AnimationState.Error -> stopAllAnimations()
                is AnimationState.Completed -> isAnimationEnabled.set(false)
                else -> {}
            }
        }
    }
    
    /**
     * 判断任务是否应该在动画中显示
     * 显示所有正常任务、明日所需、今日所需，为动画过程提供完整的任务列表
     */
    private fun shouldShowInAnimation(item: BrataTroScheduleTaskItemUIModel): Boolean {
        // Heal items are left out because the first two steps animate them. Any item that is
        // normal, tomorrow or today type, and is not a heal item, gets a card task.
        return when {
            // 显示所有正常类型的任务，确保动画过程中有完整的任务列表
            item.isNormalItemType && !item.isHealType -> true
            // 明日所需和今日所需必须显示
            item.isTomorrowItemType || item.isTodayItemType -> true
            // 聊愈任务单独处理，这里不包含
            else -> false
        }
    }
    
    /**
     * 处理下一个任务
     */
    private fun processNextTask() {
        // This flag check is also what stops pending posts and late animator callbacks from
        // restarting a run that has been disabled or completed.
        if (!isAnimationEnabled.get()) {
            Logger.d("动画已禁用，停止处理任务")
            return
        }
        
        // When the queue is empty, the run completes here. This is how a run ends if its final
        // task was removed, for example by a stop that cleared the queue.
        synchronized(taskQueue) {
            if (taskQueue.isNotEmpty()) {
                // The busy flag is checked only when there is a task to take, so an empty queue
                // still completes even while the flag is set.
                if (isProcessingQueue.get()) {
                    Logger.d("正在处理队列，跳过")
                    return
                }
                
                val task = taskQueue.removeFirst()
                isProcessingQueue.set(true)
                
                Logger.d("开始处理任务: ${task.step.description}")
                
                // Only exceptions thrown while a step starts are caught here. Failures inside
                // posted work or animator callbacks are handled in those places instead.
                try {
                    executeAnimationTask(task)
                } catch (e: Exception) {
                    Logger.e("执行动画任务失败: ${task.step}", e.toString())
                    handleAnimationError(e, task)
                }
            } else {
                Logger.d("任务队列为空，动画完成")
                changeState(AnimationState.Completed)
            }
        }
    }
    
    /**
     * 执行动画任务
     */
    private fun executeAnimationTask(task: AnimationTask) {
        // The step index is stored before the state changes. That way, rebinds triggered by the
        // step, such as notifyItemChanged, already see the new step in shouldShowTask.
        currentTask = task
        currentStepIndex.set(task.step.stepIndex)
        changeState(AnimationState.Executing(task.step))
        
        when (task.step) {
            AnimationStep.SHOW_HEAL_TASK -> executeShowHealTask()
            AnimationStep.HEAL_TASK_SEMI_TRANSPARENT -> executeHealTaskSemiTransparent()
            AnimationStep.SHOW_TIME_POINTS -> executeShowTimePoints()
            AnimationStep.SHOW_NEXT_TASK_CARD -> executeShowTaskCard(task.targetIndex)
            AnimationStep.ANIMATION_COMPLETE -> executeAnimationComplete()
        }
    }
    
    /**
     * 执行显示聊愈任务
     */
    private fun executeShowHealTask() {
        // Takes the first heal item in the list. If there is none, this step and the next one are
        // both skipped after the usual gap.
        val healTaskIndex = adapter.data.indexOfFirst { it.isHealType }
        if (healTaskIndex == -1) {
            Logger.w("未找到聊愈任务")
            scheduleNextTask()
            return
        }
        
        // Falls back to a fresh task with retry count 0 if currentTask belongs to a different
        // step.
        val healTask = currentTask?.takeIf { it.step == AnimationStep.SHOW_HEAL_TASK }
            ?: AnimationTask(AnimationStep.SHOW_HEAL_TASK, delayMs = ANIMATION_DELAY_MS)
        // 更新适配器数据，通知适配器聊愈任务已经准备好显示
        adapter.notifyItemChanged(healTaskIndex)
        
        // 延迟执行动画，确保数据更新已生效
        mainHandler.post {
            // Once the slide-in starts, only its end listener moves the run forward. This path
            // does not call scheduleNextTask itself.
            try {
                // 查找视图并执行动画
                val healTaskViewHolder = findViewHolderSafely(healTaskIndex)
                if (healTaskViewHolder != null) {
                    // 保护该ViewHolder不被复用回收
                    protectViewHolder(healTaskIndex, healTaskViewHolder)
                    
                    // 执行聊愈任务出现动画
                    animateHealTaskAppear(healTaskViewHolder)
                    
                } else {
                    Logger.w("ViewHolder未找到，延迟重试")
                    // The retry keeps the current retry count and goes in front of the
                    // remaining tasks.
                    retryTask(healTask)
                }
            } catch (e: Exception) {
                Logger.e("显示聊愈任务动画失败", e.toString())
                scheduleNextTask()
            }
        }
    }
    
    /**
     * 执行聊愈任务变半透明
     */
    private fun executeHealTaskSemiTransparent() {
        // Looks up the holder immediately, with no post. If the row is not laid out, the fade is
        // skipped and the run moves on.
        val healTaskIndex = adapter.data.indexOfFirst { it.isHealType }
        if (healTaskIndex == -1) {
            scheduleNextTask()
            return
        }
        
        try {
            val healTaskViewHolder = findViewHolderSafely(healTaskIndex)
            if (healTaskViewHolder != null) {
                // 执行聊愈任务变半透明动画
                animateViewToSemiTransparent(healTaskViewHolder) {
                    // 动画完成后执行下一步
                    scheduleNextTask()
                }
            } else {
                scheduleNextTask()
            }
        } catch (e: Exception) {
            Logger.e("聊愈任务变半透明动画失败", e.toString())
            scheduleNextTask()
        }
    }
    
    /**
     * 执行显示所有时间点
     */
    private fun executeShowTimePoints() {
        // totalAnimations counts the rows that qualify, and completedAnimations counts finished or
        // skipped rows. The step advances when the two counts become equal.
        try {
            val data = adapter.data
            var totalAnimations = 0
            var completedAnimations = 0
            
            // 为今日已聊愈的正常任务添加时间点动画
            data.forEachIndexed { index, item ->
                if (item.isNormalItemType && !item.isHealType && item.hasHealedToday()) {
                    totalAnimations++
                    val holder = findViewHolderSafely(index)
                    if (holder != null) {
                        // Example: three qualifying rows, one of them off screen. After the loop,
                        // total is 3 and completed is 1. The second animation callback raises
                        // completed to 3 and schedules the next step.
                        animateTimePointsAppear(holder, index, data.size) {
                            completedAnimations++
                            
                            // 当所有时间点动画完成时，执行下一步
                            if (completedAnimations >= totalAnimations) {
                                scheduleNextTask()
                            }
                        }
                    } else {
                        // A row with no laid-out holder counts as done right away, because no
                        // callback would ever report it.
                        completedAnimations++
                    }
                }
            }
            
            // When no callback is pending, none would ever fire, so the step advances here.
            if (completedAnimations >= totalAnimations) {
                scheduleNextTask()
            }
        } catch (e: Exception) {
            Logger.e("显示时间点动画失败", e.toString())
            scheduleNextTask()
        }
    }
    
    /**
     * 执行显示任务卡片
     */
    private fun executeShowTaskCard(targetIndex: Int) {
        // Guards against a targetIndex that no longer fits the adapter list, for example after the
        // data shrank since the queue was built.
        if (targetIndex < 0 || targetIndex >= adapter.data.size) {
            Logger.w("executeShowTaskCard: 无效的索引 $targetIndex")
            scheduleNextTask()
            return
        }
        
        try {
            val item = adapter.data[targetIndex]
            val itemType = item.type
            val isHealType = item.isHealType
            Logger.d("executeShowTaskCard: 开始显示任务卡片，索引=$targetIndex, 类型=$itemType, 是否聊愈=$isHealType")
            // Raising the index lets shouldShowTask reveal every eligible row up to and including
            // this one.
            currentTaskIndex.set(targetIndex)
            
            val holder = findViewHolderSafely(targetIndex)
            if (holder != null) {
                Logger.d("executeShowTaskCard: 找到ViewHolder，开始动画")
                animateCardAppear(holder.itemView) {
                    Logger.d("executeShowTaskCard: 卡片动画完成，索引=$targetIndex")
                    // 记录动画完成状态
                    completedAnimationIndices.add(targetIndex)
                    // 动画完成回调
                    scheduleNextTask()
                }
            } else {
                Logger.w("executeShowTaskCard: ViewHolder未找到，索引=$targetIndex")
                // A card that is off screen is skipped, not retried. Its row still becomes visible
                // through currentTaskIndex.
                scheduleNextTask()
            }
        } catch (e: Exception) {
            Logger.e("显示任务卡片动画失败，索引=$targetIndex", e.toString())
            scheduleNextTask()
        }
    }
    
    /**
     * 执行动画完成
     */
    private fun executeAnimationComplete() {
        Logger.d("动画执行完成")
        // cleanupAnimation disables the run, resets the indices and sets Idle. The state is then
        // moved to Completed, so callers see Completed, and shouldShowTask shows all rows because
        // the run is disabled.
        cleanupAnimation()
        changeState(AnimationState.Completed)
        isProcessingQueue.set(false)
    }
    
    /**
     * 安全查找ViewHolder（减少重复代码）
     */
    private fun findViewHolderSafely(position: Int): BaseViewHolder? {
        return try {
            // Returns null when the position has no laid-out holder or when the holder is not a
            // BaseViewHolder.
            val holder = recyclerView.findViewHolderForAdapterPosition(position)
            holder as? BaseViewHolder
        } catch (e: Exception) {
            Logger.w("查找ViewHolder失败: position=$position", e.toString())
            null
        }
    }
    
    /**
     * 安排下一个任务执行
     */
    internal fun scheduleNextTask() {
        // Returns early when disabled, which also leaves isProcessingQueue untouched.
        if (!isAnimationEnabled.get()) return
        
        // Clearing the busy flag before the delayed post lets the posted processNextTask take the
        // next task.
        isProcessingQueue.set(false)
        // Each step is followed by a fixed 300 ms gap. Enabled and Paused are checked again when
        // the post runs, because pause or cleanup may have happened in between.
        mainHandler.postDelayed({
            if (isAnimationEnabled.get() && currentState !is AnimationState.Paused) {
                processNextTask()
            }
        }, ANIMATION_DELAY_MS)
    }
    
    /**
     * 处理动画错误
     */
    private fun handleAnimationError(exception: Throwable, task: AnimationTask) {
        // Entering Error runs stopAllAnimations before the retry decision is made.
        Logger.e("动画任务执行错误: ${task.step}", exception.toString())
        changeState(AnimationState.Error(exception))
        
        // 错误恢复策略：重试或跳过
        if (task.retryCount < 2) {
            retryTask(task)
        } else {
            scheduleNextTask()
        }
    }
    
    /**
     * 保护ViewHolder不被复用回收
     */
    private fun protectViewHolder(position: Int, viewHolder: BaseViewHolder) {
        // Keeps a reference to the holder under its adapter position until cleanupAnimation clears
        // the map. A later call for the same position replaces the entry.
        protectedViewHolders[position] = viewHolder
    }
    
    /**
     * 取消ViewHolder保护
     */
    @Suppress("unused")
    private fun unprotectViewHolder(position: Int) {
        protectedViewHolders.remove(position)
    }
    
    /**
     * 重试任务
     */
    private fun retryTask(task: AnimationTask) {
        // Before a retry or a skip, the busy flag is cleared by scheduleNextTask. The retried task
        // is pushed to the front, so it runs before any remaining queued task.
        if (task.retryCount < 3) {
            Logger.d("重试任务: ${task.step}, 重试次数: ${task.retryCount + 1}")
            synchronized(taskQueue) {
                taskQueue.addFirst(task.withRetry())
            }
            scheduleNextTask()
        } else {
            Logger.w("任务重试次数过多，跳过: ${task.step}")
            scheduleNextTask()
        }
    }
    
    
    
    /**
     * 聊愈任务出现动画
     */
    private fun animateHealTaskAppear(holder: BaseViewHolder) {
        // If the card view is missing, the method returns without starting an animation.
        val cardView = holder.getViewOrNull<View>(R.id.clCard) ?: return
        
        try {
            // 设置初始状态（从右侧移出屏幕）
            cardView.translationX = cardView.width.toFloat()
            cardView.alpha = 0f
            
            // 创建平移动画
            val translateAnimator = ObjectAnimator.ofFloat(cardView, "translationX", cardView.width.toFloat(), 0f)
            translateAnimator.duration = ANIMATION_DURATION_MS
            translateAnimator.interpolator = DecelerateInterpolator()
            
            // 创建透明度动画
            val alphaAnimator = ObjectAnimator.ofFloat(cardView, "alpha", 0f, 1f)
            alphaAnimator.duration = ANIMATION_DURATION_MS
            
            // 组合动画
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(translateAnimator, alphaAnimator)
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                
                // Only the end callback advances the run. The cancel callback below only removes
                // the animator from tracking.
                override fun onAnimationEnd(animation: Animator) {
                    runningAnimators.remove(animation)
                    // 动画完成后执行下一步
                    scheduleNextTask()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    runningAnimators.remove(animation)
                }
            })
            
            runningAnimators.add(animatorSet)
            animatorSet.start()
            
        } catch (e: Exception) {
            Logger.e("聊愈任务出现动画失败", e.toString())
            scheduleNextTask()
        }
    }
    
    /**
     * 时间点出现动画
     */
    private fun animateTimePointsAppear(holder: BaseViewHolder, position: Int, totalSize: Int, onComplete: (() -> Unit)? = null) {
        try {
            // getView throws when a view is missing. The catch then still calls onComplete, so the
            // time-points counter in executeShowTimePoints is not left short.
            val tvTaskTime = holder.getView<TextView>(R.id.tvTaskTime)
            val vTaskTime = holder.getView<View>(R.id.vTaskTime)
            
            // 动画分割线控件
            val divider = holder.getView<DividerView>(R.id.dividerVerticalTop)
            val divider2 = holder.getView<DividerView>(R.id.dividerVerticalBottom)
            
            // 判断是首项还是末项
            val isFirstItem = position == 0
            val isLastItem = position == totalSize - 1
            
            // 设置初始透明度并显示控件
            tvTaskTime.alpha = 0f
            vTaskTime.alpha = 0f
            tvTaskTime.show()
            vTaskTime.show()
            
            val animatorSet = AnimatorSet()
            val animators = mutableListOf<Animator>()
            
            // 添加时间文本动画
            val timeAlphaAnimator = ObjectAnimator.ofFloat(tvTaskTime, "alpha", 0f, 1f)
            timeAlphaAnimator.duration = ALPHA_ANIMATION_DURATION_MS
            animators.add(timeAlphaAnimator)
            
            // 处理上方分割线动画 - 只有在非首项时才显示上方分割线
            if (!isFirstItem) {
                divider.alpha = 0f
                divider.show()
                val dividerAlphaAnimator = ObjectAnimator.ofFloat(divider, "alpha", 0f, 1f)
                dividerAlphaAnimator.duration = ALPHA_ANIMATION_DURATION_MS
                animators.add(dividerAlphaAnimator)
            }
            
            // 处理下方分割线动画 - 只有在非末项时才显示下方分割线
            if (!isLastItem) {
                divider2.alpha = 0f
                divider2.show()
                val divider2AlphaAnimator = ObjectAnimator.ofFloat(divider2, "alpha", 0f, 1f)
                divider2AlphaAnimator.duration = ALPHA_ANIMATION_DURATION_MS
                animators.add(divider2AlphaAnimator)
            }
            
            // 组合动画
            animatorSet.playTogether(animators)
            
            // onComplete is called from both end and cancel, so the time-points counter also
            // advances when the animation is stopped.
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                
                override fun onAnimationEnd(animation: Animator) {
                    runningAnimators.remove(animation)
                    onComplete?.invoke()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    runningAnimators.remove(animation)
                    onComplete?.invoke()
                }
            })
            
            runningAnimators.add(animatorSet)
            animatorSet.start()
            
        } catch (e: Exception) {
            Logger.e("时间点动画失败", e.toString())
            onComplete?.invoke()
        }
    }
    
    /**
     * 卡片出现动画
     */
    private fun animateCardAppear(itemView: View?, onComplete: (() -> Unit)? = null) {
        // A null view finishes at once, so the card step still moves on.
        if (itemView == null) {
            onComplete?.invoke()
            return
        }
        
        try {
            Logger.d("animateCardAppear: 开始卡片出现动画")
            // 设置初始状态（从右侧移出屏幕）
            val clCard = itemView.findViewById<View>(R.id.clCard)
            // When the row has no card view, only the whole row fades in.
            if (clCard == null) {
                Logger.w("animateCardAppear: 未找到clCard，跳过位移动画")
                // 如果没有clCard，仍然执行简单的透明度动画
                val alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                alphaAnimator.duration = ANIMATION_DURATION_MS
                
                alphaAnimator.addListener(object : AnimatorListenerAdapter() {                    
                    override fun onAnimationEnd(animation: Animator) {
                        runningAnimators.remove(animation)
                        onComplete?.invoke()
                    }
                    
                    override fun onAnimationCancel(animation: Animator) {
                        runningAnimators.remove(animation)
                        onComplete?.invoke()
                    }
                })
                runningAnimators.add(alphaAnimator)
                alphaAnimator.start()
                return
            }
            
            Logger.d("animateCardAppear: 设置clCard初始状态，width=${clCard.width}")
            
            // 确保clCard已经正确测量，如果宽度为0，则延迟执行
            if (clCard.width == 0) {
                Logger.d("animateCardAppear: clCard宽度为0，延迟执行")
                clCard.post {
                    if (clCard.width > 0) {
                        animateCardAppear(itemView, onComplete)
                    } else {
                        Logger.w("animateCardAppear: clCard宽度仍为0，执行简单透明度动画")
                        onComplete?.invoke()
                    }
                }
                return
            }
            
            // The row and the card both start at alpha 0, and the card is moved one card-width to
            // the right. All three animators then run together for 360 ms.
            itemView.alpha = 0f
            clCard.alpha = 0f
            clCard.translationX = clCard.width.toFloat()
            Logger.d("animateCardAppear: 初始设置完成，translationX=${clCard.translationX}")
            
            // 创建动画
            val alphaAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
            alphaAnimator.duration = ANIMATION_DURATION_MS
            
            // clCard透明度动画
            val clCardAlphaAnimator = ObjectAnimator.ofFloat(clCard, "alpha", 0f, 1f)
            clCardAlphaAnimator.duration = ANIMATION_DURATION_MS
            
            val translateAnimator = ObjectAnimator.ofFloat(clCard, "translationX", clCard.width.toFloat(), 0f)
            translateAnimator.duration = ANIMATION_DURATION_MS
            translateAnimator.interpolator = DecelerateInterpolator()
            
            // 组合动画
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(alphaAnimator, clCardAlphaAnimator, translateAnimator)
            
            animatorSet.addListener(object : AnimatorListenerAdapter() {
                
                override fun onAnimationEnd(animation: Animator) {
                    Logger.d("animateCardAppear: 动画完成")
                    runningAnimators.remove(animation)
                    onComplete?.invoke()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    Logger.d("animateCardAppear: 动画取消")
                    runningAnimators.remove(animation)
                    onComplete?.invoke()
                }
            })
            
            runningAnimators.add(animatorSet)
            animatorSet.start()
            
        } catch (e: Exception) {
            Logger.e("卡片出现动画失败", e.toString())
            onComplete?.invoke()
        }
    }
    
    /**
     * View半透明动画
     */
    private fun animateViewToSemiTransparent(holder: BaseViewHolder, onComplete: (() -> Unit)? = null) {
        // If the card view is missing, the method calls onComplete right away so the step still
        // advances.
        val clCard = holder.getViewOrNull<View>(R.id.clCard) ?: run {
            onComplete?.invoke()
            return
        }
        
        try {
            // Fades the card from fully opaque down to half opacity.
            val alphaAnimator = ObjectAnimator.ofFloat(clCard, "alpha", 1f, 0.5f)
            alphaAnimator.duration = ANIMATION_DURATION_MS
            
            alphaAnimator.addListener(object : AnimatorListenerAdapter() {
                
                // The status icon is changed only when the fade finishes normally. A cancelled
                // fade leaves the icon as it was.
                override fun onAnimationEnd(animation: Animator) {
                    runningAnimators.remove(animation)
                    
                    // 聊愈任务完成后，更新任务状态图标为on状态
                    try {
                        val ivTaskStatus = holder.getView<ImageView>(R.id.ivTaskStatus)
                        ivTaskStatus.setImageResource(R.drawable.ic_bratatro_schedule_on)
                    } catch (e: Exception) {
                        Logger.w("更新任务状态图标失败", e.toString())
                    }
                    
                    onComplete?.invoke()
                }
                
                override fun onAnimationCancel(animation: Animator) {
                    runningAnimators.remove(animation)
                    onComplete?.invoke()
                }
            })
            
            runningAnimators.add(alphaAnimator)
            alphaAnimator.start()
            
        } catch (e: Exception) {
            Logger.e("半透明动画失败", e.toString())
            onComplete?.invoke()
        }
    }
    
    /**
     * 停止所有动画
     */
    private fun stopAllAnimations() {
        // The whole body sits inside a catch-all, so a stop never throws to its caller.
        Logger.d("停止所有动画")
        
        try {
            // 停止Handler回调
            mainHandler.removeCallbacksAndMessages(null)
            
            // 停止所有正在运行的动画
            synchronized(runningAnimators) {
                // Cancel fires the listeners, and they remove entries from this set while it is
                // being iterated. The concurrent set's iterator tolerates those removals.
                runningAnimators.forEach { animator ->
                    try {
                        if (animator.isRunning) {
                            animator.cancel()
                        }
                    } catch (e: Exception) {
                        Logger.w("取消动画失败", e.toString())
                    }
                }
                runningAnimators.clear()
            }
            // Runs a second time because cancel callbacks above may have posted new delayed tasks
            // through scheduleNextTask.
            mainHandler.removeCallbacksAndMessages(null)
            
            synchronized(taskQueue) {
                taskQueue.clear()
            }
            isProcessingQueue.set(false)
        } catch (_: Throwable) { }
    }
    
    // 动画状态管理方法
    
    /**
     * 暂停动画
     */
    fun pauseAnimation() {
        // Has an effect only while Executing. Removing posts stops the next step from starting,
        // while an animator that is already running still finishes. When that animator calls
        // scheduleNextTask, the posted check sees Paused and does nothing.
        synchronized(stateChangeLock) {
            if (currentState is AnimationState.Executing) {
                Logger.d("暂停动画")
                mainHandler.removeCallbacksAndMessages(null)
                changeState(AnimationState.Paused)
            }
        }
    }

    /**
     * 恢复动画
     */
    fun resumeAnimation() {
        synchronized(stateChangeLock) {
            // Resumes at the stored step, or at SHOW_HEAL_TASK if no step has been recorded yet.
            // processNextTask then takes the next queued task, unless isProcessingQueue still
            // marks a step as busy.
            if (currentState is AnimationState.Paused) {
                Logger.d("恢复动画")
                val resumeStep = AnimationStep.fromIndex(currentStepIndex.get()) ?: AnimationStep.SHOW_HEAL_TASK
                changeState(AnimationState.Executing(resumeStep))
                processNextTask()
            }
        }
    }
    
    /**
     * 清理动画资源
     */
    fun cleanupAnimation() {
        // Callable at any time, including by onDestroy. It resets everything
        // setAnimationMode(true) had set, and it disables the run so that no posts or late
        // callbacks can continue it.
        Logger.d("清理动画资源")
        stopAllAnimations()
        
        protectedViewHolders.clear()
        // 清理完成动画状态记录
        completedAnimationIndices.clear()
        currentStepIndex.set(-1)
        currentTaskIndex.set(0)
        isAnimationEnabled.set(false)
        
        synchronized(stateChangeLock) {
            // Sets the field directly rather than through changeState, so no transition is logged
            // and no side effect runs.
            currentState = AnimationState.Idle
        }
    }
    
    /**
     * 检查动画是否完全完成
     */
    fun isAnimationFullyCompleted(): Boolean {
        // Idle also counts as complete, so a controller that was never started, or was cleaned up,
        // reports true.
        val state = currentState
        return state is AnimationState.Completed || state is AnimationState.Idle || getCurrentAnimationStep() == AnimationStep.ANIMATION_COMPLETE
    }
    
    /**
     * 记录完成动画的索引
     */
    private val completedAnimationIndices = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())
    
    /**
     * 检查特定任务索引的动画是否已完成
     */
    fun isTaskAnimationCompleted(itemIndex: Int): Boolean {
        // Filled by executeShowTaskCard. It is emptied by cleanupAnimation, which
        // executeAnimationComplete also calls.
        return completedAnimationIndices.contains(itemIndex)
    }
    
    /**
     * 判断项目是否应该显示（用于 onBindViewHolder 中）
     * 根据当前动画模式和动画步骤决定显示逻辑：
     * - 动画模式开启时：前两步只展示聊愈卡片；
     * - 时间点步骤：展示聊愈卡片和今日已聊愈的正常任务；
     * - 卡片步骤：逐个展示到当前索引为止的任务卡片；
     * - 动画模式关闭时：显示所有任务。
     */
    fun shouldShowTask(itemIndex: Int): Boolean {
        // 如果动画模式未启用，显示所有任务
        if (!isAnimationEnabled.get()) return true

        // 获取当前动画步骤
        val currentStep = getCurrentAnimationStep() ?: return true
        
        // Once the run is enabled, a position outside the list is hidden.
        val item = adapter.data.getOrNull(itemIndex) ?: return false

        // Example: during SHOW_NEXT_TASK_CARD with currentTaskIndex 3, a heal row at 0 is shown, a
        // normal row at 2 is shown, a today row at 5 is hidden until its card task raises the
        // index, and a row of any other type is hidden.
        return when (currentStep) {
            // 步骤0：仅展示聊愈任务，其他隐藏
            AnimationStep.SHOW_HEAL_TASK -> item.isHealType

            // 步骤1：仅展示聊愈任务
            AnimationStep.HEAL_TASK_SEMI_TRANSPARENT -> item.isHealType

            // 步骤2：展示聊愈任务和今日已聊愈的正常任务
            AnimationStep.SHOW_TIME_POINTS -> {
                // The !isHealType check can only be reached when the row is not a heal item, so it
                // always passes at this point.
                if (item.isHealType) true
                else item.isNormalItemType && !item.isHealType && item.hasHealedToday()
            }

            // 步骤3：逐个展示到当前索引为止的任务卡片
            AnimationStep.SHOW_NEXT_TASK_CARD -> {
                if (item.isHealType) true
                else when {
                    item.isTomorrowItemType || item.isTodayItemType -> itemIndex <= currentTaskIndex.get()
                    item.isNormalItemType && !item.isHealType -> itemIndex <= currentTaskIndex.get()
                    else -> false
                }
            }

            // 步骤4：全部显示
            AnimationStep.ANIMATION_COMPLETE -> true
        }
    }
    
    /**
     * Maps the owner's resume to resumeAnimation, which does nothing unless the run was Paused.
     */
    override fun onResume(owner: LifecycleOwner) {
        Logger.d("生命周期恢复，恢复动画")
        resumeAnimation()
    }
    
    /**
     * Maps the owner's pause to pauseAnimation, which does nothing unless a step is Executing.
     */
    override fun onPause(owner: LifecycleOwner) {
        Logger.d("生命周期暂停，暂停动画")
        pauseAnimation()
    }
    
    /**
     * Stops the animators and the pending posts and resets all state when the owner is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Logger.d("生命周期销毁，清理动画")
        cleanupAnimation()
    }
    
    companion object {
        /**
         * Duration of each time-point and divider fade.
         */
        private const val ALPHA_ANIMATION_DURATION_MS = 240L
        /**
         * Gap between the end of one step and the start of the next, applied by scheduleNextTask.
         * It is also the default delayMs of AnimationTask.
         */
        private const val ANIMATION_DELAY_MS = 300L
        /**
         * Duration of the slide, fade-in and half-opacity animations.
         */
        private const val ANIMATION_DURATION_MS = 360L
    }
}
