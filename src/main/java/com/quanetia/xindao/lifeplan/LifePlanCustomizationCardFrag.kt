package com.quanetia.xindao.lifeplan

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quanetia.cookielib.getParentViewModel
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.safeRunOnMainDelay
import com.quanetia.cookielib.show
import com.quanetia.cookielib.async.SafeTask
import com.quanetia.util.ToastUtils
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.lifeplan.LifePlanTodoItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationCardBinding

class LifePlanCustomizationCardFrag : BaseVBindingFrag<MdrLifeplanFragCustomizationCardBinding>() {

    /**
     * Obtained through getParentViewModel rather than created for this fragment; both
     * changeTodoList and changeTodolistData go through it.
     */
    val viewModel: TodolistCardVM by lazy { getParentViewModel(TodolistCardVM::class.java) }

    /**
     * Stored by show and called from the final step of itemOneShow; onDestroyView clears it.
     */
    var end: (() -> Unit)? = null

    /**
     * checkAll calls this with true once a toggle leaves every item in taskTodoList at state 1.
     */
    var allOption: ((Boolean) -> Unit)? = null

    /**
     * Item i drives the i-th option view. State 1 means done; any other value, or a missing item,
     * means not done. The observer writes state back into these same objects.
     */
    var taskTodoList: List<LifePlanTodoItemBean>? = null

    /**
     * When true, an option tap only shows a toast and sends nothing to the view model.
     */
    var isPast: Boolean = false

    /**
     * Called with the toggled index from the observer, before the local state and the views are
     * updated.
     */
    var onTodoListChanged: ((index: Int) -> Unit)? = null

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        with(binding) {
            // The listener clears itself on its first run, so dateShow starts only once, when
            // tvCardTitle reports the end of its text.
            tvCardTitle.textEndListener = SafeTask(this@LifePlanCustomizationCardFrag) {
                tvCardTitle.textEndListener = null
                dateShow()
            }
            tvCardTitle.speedRatio = 1F
            onClick()
        }
    }

    override fun initData(view: View, savedInstanceState: Bundle?) {
        super.initData(view, savedInstanceState)
        observer()
    }

    /**
     * 事件响应
     */
    fun onClick() {
        // The order of this list fixes the index sent to the view model. It matches the positions
        // in taskTodoList and the branches 0 to 7 in observer.
        listOf(
            binding.clOneFirstOption,
            binding.clOneSecondOption,
            binding.clTwoFirstOption,
            binding.clTwoSecondOption,
            binding.clThreeFirstOption,
            binding.clThreeSecondOption,
            binding.clFourFirstOption,
            binding.clFourSecondOption
        ).forEachIndexed { index, view ->
            view.setOnClickListener {
                if (isPast) {
                    ToastUtils.showToast("任务已经过期啦")
                    return@setOnClickListener
                }
                // If there is no item at that position, the request still goes out with id 0 and
                // state 0.
                val todoId = taskTodoList?.getOrNull(index)?.todoTaskId ?: 0L
                val state = taskTodoList?.getOrNull(index)?.state ?: 0
                viewModel.changeTodoList(index, todoId, state)
            }
        }
    }

    /**
     * 生命周期
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            // Cleared so that a late text-end callback cannot start dateShow after the view is
            // gone.
            tvCardTitle.textEndListener = null
        }
        end = null
    }

    private fun observer() {
        // Each value is a pair of option index and done flag. Example: (3, true) sets item 3 to
        // state 1, then cross-fades btnTwoSecondOption to the done image and plays its check
        // animation. (3, false) sets state 0 and restores the icon of group two. An index outside
        // 0 to 7 changes no view.
        observe(viewModel.changeTodolistData) {
            onTodoListChanged?.invoke(it.first)
            val state = if (it.second) {
                1
            } else {
                0
            }
            taskTodoList?.getOrNull(it.first)?.state = state
            with(binding) {
                if (it.first == 0) {
                    if (it.second) {
                        optionYesAnimation(btnOneFirstOption, btnOneFirstYes)
                    } else {
                        optionAnimation(
                            btnOneFirstOption,
                            R.drawable.ic_lifeplan_customization_option_one,
                            btnOneFirstYes,
                            ivOneFirstYes
                        )
                    }
                } else if (it.first == 1) {
                    if (it.second) {
                        optionYesAnimation(btnOneSecondOption, btnOneSecondYes)
                    } else {
                        optionAnimation(
                            btnOneSecondOption,
                            R.drawable.ic_lifeplan_customization_option_one,
                            btnOneSecondYes,
                            ivOneSecondYes
                        )
                    }
                } else if (it.first == 2) {
                    if (it.second) {
                        optionYesAnimation(btnTwoFirstOption, btnTwoFirstYes)
                    } else {
                        optionAnimation(
                            btnTwoFirstOption,
                            R.drawable.ic_lifeplan_customization_option_two,
                            btnTwoFirstYes,
                            ivTwoFirstYes
                        )
                    }
                } else if (it.first == 3) {
                    if (it.second) {
                        optionYesAnimation(btnTwoSecondOption, btnTwoSecondYes)
                    } else {
                        optionAnimation(
                            btnTwoSecondOption,
                            R.drawable.ic_lifeplan_customization_option_two,
                            btnTwoSecondYes,
                            ivTwoSecondYes
                        )
                    }
                } else if (it.first == 4) {
                    if (it.second) {
                        optionYesAnimation(btnThreeFirstOption, btnThreeFirstYes)
                    } else {
                        optionAnimation(
                            btnThreeFirstOption,
                            R.drawable.ic_lifeplan_customization_option_three,
                            btnThreeFirstYes,
                            ivThreeFirstYes
                        )
                    }
                } else if (it.first == 5) {
                    if (it.second) {
                        optionYesAnimation(btnThreeSecondOption, btnThreeSecondYes)
                    } else {
                        optionAnimation(
                            btnThreeSecondOption,
                            R.drawable.ic_lifeplan_customization_option_three,
                            btnThreeSecondYes,
                            ivThreeSecondYes
                        )
                    }
                } else if (it.first == 6) {
                    if (it.second) {
                        optionYesAnimation(btnFourFirstOption, btnFourFirstYes)
                    } else {
                        optionAnimation(
                            btnFourFirstOption,
                            R.drawable.ic_lifeplan_customization_option_four,
                            btnFourFirstYes,
                            ivFourFirstYes
                        )
                    }
                } else if (it.first == 7) {
                    if (it.second) {
                        optionYesAnimation(btnFourSecondOption, btnFourSecondYes)
                    } else {
                        optionAnimation(
                            btnFourSecondOption,
                            R.drawable.ic_lifeplan_customization_option_four,
                            btnFourSecondYes,
                            ivFourSecondYes
                        )
                    }
                }
            }
        }
    }

    /**
     * The undo path: puts back the group's unselected icon, clears the pag view's image and hides
     * the static check.
     */
    private fun optionAnimation(
        option: ImageView, unselected: Int,
        pag: PagAnimationView,
        optionYes: ImageView
    ) {
        option.setImageResource(unselected)
        pag.setImageResource(0)
        optionYes.hide()
    }

    /**
     * The done path for a tap. The option image changes to the done drawable, the pag view plays
     * lifeplan_yes.pag, and checkAll then decides whether the whole card is complete.
     */
    private fun optionYesAnimation(option: ImageView, pag: PagAnimationView) {
        val layerDrawable = ContextCompat.getDrawable(
            requireContext(), R.drawable.lifeplan_card_option_no
        )
        val drawable = option.drawable
        if (layerDrawable != null && drawable != null) {
            // Cross-fades from the current image to the done image over 300 ms. If either drawable
            // is missing, the done image is set directly with no transition.
            val transitionDrawable = TransitionDrawable(arrayOf(drawable, layerDrawable))
            option.setImageDrawable(transitionDrawable)
            transitionDrawable.startTransition(300)
        } else {
            option.setImageResource(R.drawable.lifeplan_card_option_no)
        }
        pag.openAssets("lifeplan_yes.pag")
        checkAll()
    }

    /**
     * A static done state with no transition and no pag, used by optionAllYes.
     */
    private fun optionYes(option: ImageView, optionYes: ImageView) {
        option.setImageResource(R.drawable.lifeplan_card_option_no)
        optionYes.show()
    }

    /**
     * The return inside forEach leaves checkAll itself, so a single item whose state is not 1
     * stops it before anything is locked. States [1, 1, 0, ...] return at the third item. All 1s,
     * or an empty list, lock the options and call allOption(true); a null list does nothing.
     */
    private fun checkAll() {
        taskTodoList?.let {
            if (it.isNotEmpty()) {
                it.forEach { todoItem ->
                    if (todoItem.state != 1) return
                }
            }
            optionAllClickNo()
            allOption?.invoke(true)
        }
    }

    /**
     * 入场动画
     * 1.方框动画
     * 2.文字打字机
     * 3.天数动画
     */

    /**
     * 入场动画-动画
     */
    fun show(end: (() -> Unit)) {
        this.end = end
        // When the fragment is not attached there is no binding to animate, so end runs at once.
        // When it is attached, end runs once the entrance sequence has finished.
        if (!isAdded) {
            this.end?.invoke()
            return
        }
        // Options stay unclickable while the entrance runs; the last step of itemOneShow enables
        // them again unless every item is done.
        optionAllClickNo()
        // Both card images fade from their current alpha to 1 over 360 ms, so a card that is
        // already visible does not flash.
        AnimatorSet().also { set ->
            set.playTogether(
                ObjectAnimator.ofFloat(
                    binding.cardIv, "alpha", binding.cardIv.alpha, 1F
                ),
                ObjectAnimator.ofFloat(
                    binding.cardIv2, "alpha", binding.cardIv2.alpha, 1F
                )
            )
            set.duration = 360L
            set.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The title starts typing 200 ms after the fade ends, and its text-end
                    // listener from initView then leads into dateShow.
                    this@LifePlanCustomizationCardFrag.safeRunOnMainDelay({
                        binding.tvCardTitle.showText(
                            "别逼自己坚持：意志力是大脑最容易崩坏的零件",
                            true
                        )
                    }, 200)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
            set.start()
        }
    }

    /**
     * 天数动画
     */
    private fun dateShow() {
        // Each offset equals the view's own width or height, so every piece starts one size away
        // from its place. The start delays on the slides are: day text from the left at 0 ms,
        // first digit at 400 ms, second digit at 600 ms, right-hand text at 800 ms. That last
        // slide ends at 1000 ms and starts itemOneShow.
        with(binding) {
            tvDayOne.translationX = -tvDayOne.width.toFloat()
            tvDayOne.animate().translationX(0F).alpha(1F).setDuration(200).start()

            ivDayOne.translationY = ivDayOne.height.toFloat()
            ivDayOne.animate().translationY(0F).setStartDelay(200L * 2).setDuration(200).start()
            ivDayOne.animate().alpha(1F).setDuration(200L * 4).start()

            ivDayTwo.translationY = ivDayTwo.height.toFloat()
            ivDayTwo.animate().translationY(0F).setStartDelay(200L * 3).setDuration(200).start()
            ivDayTwo.animate().alpha(1F).setDuration(200L * 4).start()

            tvDayTwo.translationX = tvDayTwo.width.toFloat()
            tvDayTwo.animate().translationX(0F).alpha(1F).setStartDelay(200L * 4)
                .setDuration(200).withEndAction { itemOneShow() }.start()
        }
    }

    /**
     * 按钮动画
     */
    private fun itemOneShow() {
        // Items appear in 200 ms steps: each group's title, then its two options, so the four
        // groups use delays from 0 to 2200 ms. The last option's end action, at about 2400 ms,
        // shows the eggs image, enables the options unless every item is done, and calls end.
        with(binding) {
            optionTitleAnimation(binding.tvOneTitle)
            optionYesAnimation(binding.clOneFirstOption, 200L)
            optionYesAnimation(binding.clOneSecondOption, 200L * 2)

            optionTitleAnimation(binding.tvTwoTitle, 200L * 3)
            optionYesAnimation(binding.clTwoFirstOption, 200L * 4)
            optionYesAnimation(binding.clTwoSecondOption, 200L * 5)

            optionTitleAnimation(binding.tvThreeTitle, 200L * 6)
            optionYesAnimation(binding.clThreeFirstOption, 200L * 7)
            optionYesAnimation(binding.clThreeSecondOption, 200L * 8)

            optionTitleAnimation(binding.tvFourTitle, 200L * 9)
            optionYesAnimation(binding.clFourFirstOption, 200L * 10)
            optionYesAnimation(binding.clFourSecondOption, 200L * 11) {
                itemShow()
                // A null list, or any item not at state 1, enables taps. An empty list counts as
                // all done, so the options stay locked.
                if (taskTodoList?.all { it.state == 1 } != true) optionAllClickYes()
                end?.invoke()
            }
        }
    }

    /**
     * Rises from one height below and fades in over 200 ms; OvershootInterpolator(1.5F) lets it
     * pass its rest position before it settles.
     */
    private fun optionTitleAnimation(view: View, time: Long = 0L, end: (() -> Unit)? = null) {
        view.translationY = view.height.toFloat()
        view.animate().translationY(0F).alpha(1F).setStartDelay(time).setDuration(200L)
            .setInterpolator(OvershootInterpolator(1.5F)).withEndAction {
                end?.invoke()
            }.start()

    }

    /**
     * This overload takes a View and a Long delay and is used for whole option rows, unlike the
     * done-state version above. It slides the row in from one width to the right, starting after
     * delay and lasting 200 ms, and fades it in. end runs when the slide has finished.
     */
    private fun optionYesAnimation(view: View, delay: Long = 0L, end: (() -> Unit)? = null) {
        view.translationX = view.width.toFloat()
        view.animate().translationX(0F).setStartDelay(delay).setDuration(200L).withEndAction {
            end?.invoke()
        }.start()

        view.animate().alpha(1F).setDuration(400).start()
    }

    /**
     * 圆蛋动画
     */
    private fun itemShow() {
        with(binding) {
            ivEggs.translationY = ivEggs.height.toFloat()
            ivEggs.animate().translationY(0F).setDuration(500).setInterpolator(
                OvershootInterpolator(1.5F)
            ).start()
            ivEggs.animate().alpha(1F).setStartDelay(250).setDuration(300).start()
        }
    }

    /**
     * Jumps to the finished entrance state without animation, showing the static tvCardNormalTitle
     * in place of the typed title.
     */
    fun showItem() {
        with(binding) {
            tvCardNormalTitle.alpha = 1F
            tvCardTitle.hide()
            cardIv.alpha = 1F
            cardIv2.alpha = 1F
            tvDayOne.alpha = 1F
            ivDayOne.alpha = 1F
            ivDayTwo.alpha = 1F
            tvDayTwo.alpha = 1F
            ivEggs.alpha = 1F
            tvOneTitle.alpha = 1F
            clOneFirstOption.alpha = 1F
            clOneSecondOption.alpha = 1F
            tvTwoTitle.alpha = 1F
            clTwoFirstOption.alpha = 1F
            clTwoSecondOption.alpha = 1F
            tvThreeTitle.alpha = 1F
            clThreeFirstOption.alpha = 1F
            clThreeSecondOption.alpha = 1F
            tvFourTitle.alpha = 1F
            clFourFirstOption.alpha = 1F
            clFourSecondOption.alpha = 1F
        }
    }

    /**
     * Keeps only the option rows visible and makes the card, day and egg views transparent. The
     * options are locked and every option is drawn as done, whatever taskTodoList holds.
     */
    fun showOnlyItem() {
        with(binding) {
            tvCardNormalTitle.alpha = 0F
            tvCardTitle.hide()
            cardIv.alpha = 0F
            cardIv2.alpha = 0F
            tvDayOne.alpha = 0F
            ivDayOne.alpha = 0F
            ivDayTwo.alpha = 0F
            tvDayTwo.alpha = 0F
            ivEggs.alpha = 0F
            tvOneTitle.alpha = 1F
            clOneFirstOption.alpha = 1F
            clOneSecondOption.alpha = 1F
            tvTwoTitle.alpha = 1F
            clTwoFirstOption.alpha = 1F
            clTwoSecondOption.alpha = 1F
            tvThreeTitle.alpha = 1F
            clThreeFirstOption.alpha = 1F
            clThreeSecondOption.alpha = 1F
            tvFourTitle.alpha = 1F
            clFourFirstOption.alpha = 1F
            clFourSecondOption.alpha = 1F
            optionAllClickNo()
            optionAllYes()
        }
    }

    /**
     * setOnClickListener makes a view clickable again, so this lock only holds when it runs after
     * onClick has registered the listeners in initView.
     */
    fun optionAllClickNo() {
        with(binding) {
            clOneFirstOption.isClickable = false
            clOneSecondOption.isClickable = false
            clTwoFirstOption.isClickable = false
            clTwoSecondOption.isClickable = false
            clThreeFirstOption.isClickable = false
            clThreeSecondOption.isClickable = false
            clFourFirstOption.isClickable = false
            clFourSecondOption.isClickable = false
        }
    }

    /**
     * The opposite of optionAllClickNo; only the last step of itemOneShow calls it.
     */
    private fun optionAllClickYes() {
        with(binding) {
            listOf(
                clOneFirstOption, clOneSecondOption, clTwoFirstOption, clTwoSecondOption,
                clThreeFirstOption, clThreeSecondOption, clFourFirstOption, clFourSecondOption
            ).forEach { it.isClickable = true }
        }
    }

    fun optionAllYes() {
        optionYes(binding.btnOneFirstOption, binding.ivOneFirstYes)
        optionYes(binding.btnOneSecondOption, binding.ivOneSecondYes)
        optionYes(binding.btnTwoFirstOption, binding.ivTwoFirstYes)
        optionYes(binding.btnTwoSecondOption, binding.ivTwoSecondYes)
        optionYes(binding.btnThreeFirstOption, binding.ivThreeFirstYes)
        optionYes(binding.btnThreeSecondOption, binding.ivThreeSecondYes)
        optionYes(binding.btnFourFirstOption, binding.ivFourFirstYes)
        optionYes(binding.btnFourSecondOption, binding.ivFourSecondYes)
    }

    /**
     * 初始化数据
     * @param dayNum 天数
     */
    fun setDayData(dayNum: Int) {
        // Only values from 1 to 21 draw anything. Digit images are looked up by name; when
        // getIdentifier finds none it returns 0, and lifeplan_customization_0 is used instead.
        // Example: 7 gives ivDayOne digit 7 and hides ivDayTwo; 15 gives digits 1 and 5; 20 gives
        // 2 and 0.
        if (dayNum in 1..21) {
            val dayOne = dayNum / 10
            val dayTwo = dayNum % 10
            val sourceOne =
                "lifeplan_customization_${if (dayNum < 10) dayTwo else dayOne}"
            val res =
                resources.getIdentifier(sourceOne, "drawable", context?.packageName)
            if (res != 0) {
                binding.ivDayOne.setImageResource(res)
            } else {
                binding.ivDayOne.setImageResource(R.drawable.lifeplan_customization_0)
            }
            if (dayNum in 1..9) {
                binding.ivDayTwo.visibility = View.GONE
            } else {
                binding.ivDayTwo.visibility = View.VISIBLE
                val resTwo =
                    resources.getIdentifier(
                        "lifeplan_customization_$dayTwo", "drawable", context?.packageName
                    )
                if (resTwo != 0) {
                    binding.ivDayTwo.setImageResource(resTwo)
                } else {
                    binding.ivDayTwo.setImageResource(R.drawable.lifeplan_customization_0)
                }
            }
        }
    }

    /**
     * Keeps a reference to the caller's list, so the states that observer writes land in the
     * caller's items. Positions 0, 2, 4 and 6 also supply the group titles, while odd positions
     * give only emoji and task name. A short or null list leaves those texts empty and those
     * options unselected.
     */
    fun setItemData(todolist: List<LifePlanTodoItemBean>?) {
        taskTodoList = todolist
        with(binding) {
            val itemOne = todolist?.getOrNull(0)
            tvOneTitle.text = itemOne?.typeName
            tvOneFirstIconTitle.text = itemOne?.emoji
            tvOneFirstTitle.text = itemOne?.taskName
            ivOneFirstYes.check(itemOne?.state)
            btnOneFirstOption.setSrc(itemOne?.state, R.drawable.ic_lifeplan_customization_option_one)

            val itemOneSecond = todolist?.getOrNull(1)
            tvOneSecondIconTitle.text = itemOneSecond?.emoji
            tvOneSecondTitle.text = itemOneSecond?.taskName
            ivOneSecondYes.check(itemOneSecond?.state)
            btnOneSecondOption.setSrc(itemOneSecond?.state, R.drawable.ic_lifeplan_customization_option_one)

            val itemTwo = todolist?.getOrNull(2)
            tvTwoTitle.text = itemTwo?.typeName
            tvTwoFirstIconTitle.text = itemTwo?.emoji
            tvTwoFirstTitle.text = itemTwo?.taskName
            ivTwoFirstYes.check(itemTwo?.state)
            btnTwoFirstOption.setSrc(itemTwo?.state, R.drawable.ic_lifeplan_customization_option_two)

            val itemTwoSecond = todolist?.getOrNull(3)
            tvTwoSecondTitle.text = itemTwoSecond?.taskName
            tvTwoSecondIconTitle.text = itemTwoSecond?.emoji
            ivTwoSecondYes.check(itemTwoSecond?.state)
            btnTwoSecondOption.setSrc(itemTwoSecond?.state, R.drawable.ic_lifeplan_customization_option_two)

            val itemThree = todolist?.getOrNull(4)
            tvThreeTitle.text = itemThree?.typeName
            tvThreeFirstTitle.text = itemThree?.taskName
            tvThreeFirstIconTitle.text = itemThree?.emoji
            ivThreeFirstYes.check(itemThree?.state)
            btnThreeFirstOption.setSrc(itemThree?.state, R.drawable.ic_lifeplan_customization_option_three)

            val itemThreeSecond = todolist?.getOrNull(5)
            tvThreeSecondIconTitle.text = itemThreeSecond?.emoji
            tvThreeSecondTitle.text = itemThreeSecond?.taskName
            ivThreeSecondYes.check(itemThreeSecond?.state)
            btnThreeSecondOption.setSrc(itemThreeSecond?.state, R.drawable.ic_lifeplan_customization_option_three)

            val itemFour = todolist?.getOrNull(6)
            tvFourTitle.text = itemFour?.typeName
            tvFourFirstIconTitle.text = itemFour?.emoji
            tvFourFirstTitle.text = itemFour?.taskName
            ivFourFirstYes.check(itemFour?.state)
            btnFourFirstOption.setSrc(itemFour?.state, R.drawable.ic_lifeplan_customization_option_four)

            val itemFourSecond = todolist?.getOrNull(7)
            tvFourSecondIconTitle.text = itemFourSecond?.emoji
            tvFourSecondTitle.text = itemFourSecond?.taskName
            ivFourSecondYes.check(itemFourSecond?.state)
            btnFourSecondOption.setSrc(itemFourSecond?.state, R.drawable.ic_lifeplan_customization_option_four)

            // All tasks done: options can no longer be toggled
            taskTodoList?.let {
                if (it.isNotEmpty()) {
                    // This return leaves setItemData itself, so clickability stays as it was when
                    // any item is unfinished. An empty list skips the loop and locks the options.
                    it.forEach { todoItem ->
                        if (todoItem.state != 1) return
                    }
                }
                optionAllClickNo()
            }
        }
    }

    /**
     * A null state, or any state other than 1, shows the group's icon; state 1 shows the done
     * drawable.
     */
    fun ImageView.setSrc(state: Int?, resId: Int) {
        if (state != null && state == 1) {
            setImageResource(R.drawable.lifeplan_card_option_no)
        } else {
            setImageResource(resId)
        }
    }

    /**
     * The check mark is shown only for state 1; null counts as not done.
     */
    fun ImageView.check(state: Int?) {
        if (state != null && state == 1) {
            show()
        } else {
            hide()
        }
    }

    /**
     * Sets the static title and the day digits, and makes the two day texts opaque; the digit
     * images keep their current alpha.
     */
    fun setTitleData(text: String?, dayNum: Int) {
        binding.tvCardNormalTitle.text = text
        setDayData(dayNum)
        binding.tvDayOne.alpha = 1F
        binding.tvDayTwo.alpha = 1F
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): MdrLifeplanFragCustomizationCardBinding =
        MdrLifeplanFragCustomizationCardBinding.inflate(inflater, viewGroup, false)
}
