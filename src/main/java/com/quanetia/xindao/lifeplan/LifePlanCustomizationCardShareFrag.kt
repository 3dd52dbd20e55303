/*
 * Shows a card of eight to-do options, in four groups of two, and lets the user tick them off one
 * at a time. setItemData stores the list in taskTodoList and fills each slot by index 0–7. A tap
 * sends the slot index, task id and current state to the view model. The change comes back through
 * changeTodolistData, which writes the new state into the same list and plays that slot's
 * animation. When every item has state 1, or the list is empty, all slots stop taking taps and
 * allOption is called with true.
 */
package com.quanetia.xindao.lifeplan

import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quanetia.cookielib.hide
import com.quanetia.cookielib.observe
import com.quanetia.cookielib.show
import com.quanetia.widgets.svga.PagAnimationView
import com.quanetia.xindao.entity.lifeplan.LifePlanTodoItemBean
import com.quanetia.xindao.feature.base.ui.frag.BaseVBindingFrag
import com.quanetia.xindao.lifeplan.databinding.MdrLifeplanFragCustomizationShareCardBinding

class LifePlanCustomizationCardShareFrag :
    BaseVBindingFrag<MdrLifeplanFragCustomizationShareCardBinding>() {

    /**
     * Resolved on first access, so it is first used from observer() in initView, after the view
     * exists.
     */
    val viewModel: TodolistCardVM by lazy { getViewModel(TodolistCardVM::class.java) }

    /**
     * Shared by setItemData (which replaces it), the observer (which writes each item's state in
     * place), the click listeners (which read id and state) and checkAll. List position i always
     * maps to slot i.
     */
    var taskTodoList: List<LifePlanTodoItemBean>? = null

    /**
     * Only ever called with true, by checkAll, once every item has state 1 or the list is empty.
     */
    var allOption: ((Boolean) -> Unit)? = null

    /**
     * Stored by show(end) and cleared in onDestroyView, so the callback is not kept past the
     * view's lifetime.
     */
    var end: (() -> Unit)? = null

    /**
     * Subscribes to the view model's updates and attaches the eight click listeners once the
     * binding is available.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        observer()
        onClick()
    }

    /**
     * Each update is a pair of slot index and new done flag. Example: (3, true) sets
     * taskTodoList[3].state to 1 and plays the tick on the second option of group two.
     */
    private fun observer() {
        observe(viewModel.changeTodolistData) { taskTodo ->
            taskTodoList?.getOrNull(taskTodo.first)?.state = if (taskTodo.second) 1 else 0
            // Indexes outside 0–7 fall through with no visual change.
            when (taskTodo.first) {
                0 -> {
                    if (taskTodo.second) {
                        binding.btnOneFirstOption.optionYesAnimation(binding.btnOneFirstYes)
                    } else {
                        binding.btnOneFirstOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_one,
                            binding.btnOneFirstYes,
                            binding.ivOneFirstYes
                        )
                    }
                }
                1 -> {
                    if (taskTodo.second) {
                        binding.btnOneSecondOption.optionYesAnimation(binding.btnOneSecondYes)
                    } else {
                        binding.btnOneSecondOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_one,
                            binding.btnOneSecondYes,
                            binding.ivOneSecondYes
                        )
                    }
                }
                2 -> {
                    if (taskTodo.second) {
                        binding.btnTwoFirstOption.optionYesAnimation(binding.btnTwoFirstYes)
                    } else {
                        binding.btnTwoFirstOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_two,
                            binding.btnTwoFirstYes,
                            binding.ivTwoFirstYes
                        )
                    }
                }
                3 -> {
                    if (taskTodo.second) {
                        binding.btnTwoSecondOption.optionYesAnimation(binding.btnTwoSecondYes)
                    } else {
                        binding.btnTwoSecondOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_two,
                            binding.btnTwoSecondYes,
                            binding.ivTwoSecondYes
                        )
                    }
                }
                4 -> {
                    if (taskTodo.second) {
                        binding.btnThreeFirstOption.optionYesAnimation(binding.btnThreeFirstYes)
                    } else {
                        binding.btnThreeFirstOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_three,
                            binding.btnThreeFirstYes,
                            binding.ivThreeFirstYes
                        )
                    }
                }
                5 -> {
                    if (taskTodo.second) {
                        binding.btnThreeSecondOption.optionYesAnimation(binding.btnThreeSecondYes)
                    } else {
                        binding.btnThreeSecondOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_three,
                            binding.btnThreeSecondYes,
                            binding.ivThreeSecondYes
                        )
                    }
                }
                6 -> {
                    if (taskTodo.second) {
                        binding.btnFourFirstOption.optionYesAnimation(binding.btnFourFirstYes)
                    } else {
                        binding.btnFourFirstOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_four,
                            binding.btnFourFirstYes,
                            binding.ivFourFirstYes
                        )
                    }
                }
                7 -> {
                    if (taskTodo.second) {
                        binding.btnFourSecondOption.optionYesAnimation(binding.btnFourSecondYes)
                    } else {
                        binding.btnFourSecondOption.optionAnimation(
                            R.drawable.ic_lifeplan_customization_option_four,
                            binding.btnFourSecondYes,
                            binding.ivFourSecondYes
                        )
                    }
                }
            }
        }
    }

    /**
     * Undoes a tick: it restores the group's own option drawable, clears the PAG view by setting
     * resource 0 and hides the check mark. It does not call checkAll, so unticking never
     * re-enables anything.
     */
    private fun ImageView.optionAnimation(drawId: Int, pag: PagAnimationView, yes: ImageView) {
        setImageResource(drawId)
        pag.setImageResource(0)
        yes.hide()
    }

    /**
     * Turns off clicks on all eight option containers. Nothing in this class turns them back on
     * afterwards.
     */
    fun optionAllClickNo() {
        binding.clOneFirstOption.isClickable = false
        binding.clOneSecondOption.isClickable = false
        binding.clTwoFirstOption.isClickable = false
        binding.clTwoSecondOption.isClickable = false
        binding.clThreeFirstOption.isClickable = false
        binding.clThreeSecondOption.isClickable = false
        binding.clFourFirstOption.isClickable = false
        binding.clFourSecondOption.isClickable = false
    }

    /**
     * Only changes what is shown: every slot gets the done drawable and a visible check mark. It
     * leaves taskTodoList states and the PAG views as they are.
     */
    fun optionAllYes() {
        binding.btnOneFirstOption.optionYes(binding.ivOneFirstYes)
        binding.btnOneSecondOption.optionYes(binding.ivOneSecondYes)
        binding.btnTwoFirstOption.optionYes(binding.ivTwoFirstYes)
        binding.btnTwoSecondOption.optionYes(binding.ivTwoSecondYes)
        binding.btnThreeFirstOption.optionYes(binding.ivThreeFirstYes)
        binding.btnThreeSecondOption.optionYes(binding.ivThreeSecondYes)
        binding.btnFourFirstOption.optionYes(binding.ivFourFirstYes)
        binding.btnFourSecondOption.optionYes(binding.ivFourSecondYes)
    }

    /**
     * Static form of the done look, with no crossfade and no PAG playback.
     */
    private fun ImageView.optionYes(yes: ImageView) {
        setImageResource(R.drawable.lifeplan_card_option_no)
        yes.show()
    }

    /**
     * Crossfades from the current drawable to the done drawable over 300 ms using a two-layer
     * TransitionDrawable. It plays the "lifeplan_yes.pag" asset and then checks whether the whole
     * list is done.
     */
    private fun ImageView.optionYesAnimation(pag: PagAnimationView) {
        val drawable1 = drawable
        val drawable2 =
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.lifeplan_card_option_no
            )
        // If there is no current drawable, or the done drawable cannot be loaded, the done
        // drawable is set directly without a transition.
        if (drawable1 != null && drawable2 != null) {
            val drawables = arrayOf(drawable1, drawable2)
            val drawable = TransitionDrawable(drawables)
            setImageDrawable(drawable)
            drawable.startTransition(300)
        } else {
            setImageResource(R.drawable.lifeplan_card_option_no)
        }
        pag.openAssets("lifeplan_yes.pag")
        checkAll()
    }

    /**
     * An empty list counts as complete, but a null list does not, because both safe-call
     * comparisons are then false. Example: states [1,1,0] do nothing; once index 2 becomes 1,
     * clicks are disabled and allOption(true) fires.
     */
    private fun checkAll() {
        if (taskTodoList?.isEmpty() == true || taskTodoList?.all { item -> item.state == 1 } == true
        ) {
            optionAllClickNo()
            allOption?.invoke(true)
        }
    }

    /**
     * Each listener passes the state the item has before the tap, falling back to id 0L and state
     * 0 when the list is null or too short. The view model decides the new state, which comes back
     * through the observer.
     */
    fun onClick() {
        binding.clOneFirstOption.setOnClickListener {
            viewModel.changeTodoList(
                0,
                taskTodoList?.getOrNull(0)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(0)?.state ?: 0
            )
        }
        binding.clOneSecondOption.setOnClickListener {
            viewModel.changeTodoList(
                1,
                taskTodoList?.getOrNull(1)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(1)?.state ?: 0
            )
        }
        binding.clTwoFirstOption.setOnClickListener {
            viewModel.changeTodoList(
                2,
                taskTodoList?.getOrNull(2)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(2)?.state ?: 0
            )
        }
        binding.clTwoSecondOption.setOnClickListener {
            viewModel.changeTodoList(
                3,
                taskTodoList?.getOrNull(3)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(3)?.state ?: 0
            )
        }
        binding.clThreeFirstOption.setOnClickListener {
            viewModel.changeTodoList(
                4,
                taskTodoList?.getOrNull(4)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(4)?.state ?: 0
            )
        }
        binding.clThreeSecondOption.setOnClickListener {
            viewModel.changeTodoList(
                5,
                taskTodoList?.getOrNull(5)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(5)?.state ?: 0
            )
        }
        binding.clFourFirstOption.setOnClickListener {
            viewModel.changeTodoList(
                6,
                taskTodoList?.getOrNull(6)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(6)?.state ?: 0
            )
        }
        binding.clFourSecondOption.setOnClickListener {
            viewModel.changeTodoList(
                7,
                taskTodoList?.getOrNull(7)?.todoTaskId ?: 0L,
                taskTodoList?.getOrNull(7)?.state ?: 0
            )
        }
    }

    /**
     * Fills slot i from list position i. The group title (typeName) is taken only from the first
     * item of each pair, at positions 0, 2, 4 and 6. Missing items set null text, hide the check
     * mark and show the group's default drawable.
     */
    fun setItemData(todolist: List<LifePlanTodoItemBean>?) {
        this.taskTodoList = todolist
        // firstOrNull here is the same as getOrNull(0) in the later slots. It reads the parameter,
        // while the later slots read the field it was just copied into.
        val oneFirst = todolist?.firstOrNull()
        binding.tvOneTitle.text = oneFirst?.typeName
        binding.tvOneFirstIconTitle.text = oneFirst?.emoji
        binding.tvOneFirstTitle.text = oneFirst?.taskName
        binding.ivOneFirstYes.check(oneFirst?.state)
        binding.btnOneFirstOption.setSrc(
            oneFirst?.state,
            R.drawable.ic_lifeplan_customization_option_one
        )
        val oneSecond = taskTodoList?.getOrNull(1)
        binding.tvOneSecondIconTitle.text = oneSecond?.emoji
        binding.tvOneSecondTitle.text = oneSecond?.taskName
        binding.ivOneSecondYes.check(oneSecond?.state)
        binding.btnOneSecondOption.setSrc(
            oneSecond?.state,
            R.drawable.ic_lifeplan_customization_option_one
        )
        val twoFirst = todolist?.getOrNull(2)
        binding.tvTwoTitle.text = twoFirst?.typeName
        binding.tvTwoFirstIconTitle.text = twoFirst?.emoji
        binding.tvTwoFirstTitle.text = twoFirst?.taskName
        binding.ivTwoFirstYes.check(twoFirst?.state)
        binding.btnTwoFirstOption.setSrc(
            twoFirst?.state,
            R.drawable.ic_lifeplan_customization_option_two
        )
        val twoSecond = taskTodoList?.getOrNull(3)
        binding.tvTwoSecondTitle.text = twoSecond?.taskName
        binding.tvTwoSecondIconTitle.text = twoSecond?.emoji
        binding.ivTwoSecondYes.check(twoSecond?.state)
        binding.btnTwoSecondOption.setSrc(
            twoSecond?.state,
            R.drawable.ic_lifeplan_customization_option_two
        )
        val threeFirst = taskTodoList?.getOrNull(4)
        binding.tvThreeTitle.text = threeFirst?.typeName
        binding.tvThreeFirstTitle.text = threeFirst?.taskName
        binding.tvThreeFirstIconTitle.text = threeFirst?.emoji
        binding.ivThreeFirstYes.check(threeFirst?.state)
        binding.btnThreeFirstOption.setSrc(
            threeFirst?.state,
            R.drawable.ic_lifeplan_customization_option_three
        )
        val threeSecond = taskTodoList?.getOrNull(5)
        binding.tvThreeSecondIconTitle.text = threeSecond?.emoji
        binding.tvThreeSecondTitle.text = threeSecond?.taskName
        binding.ivThreeSecondYes.check(threeSecond?.state)
        binding.btnThreeSecondOption.setSrc(
            threeSecond?.state,
            R.drawable.ic_lifeplan_customization_option_three
        )
        val fourFirst = taskTodoList?.getOrNull(6)
        binding.tvFourTitle.text = fourFirst?.typeName
        binding.tvFourFirstIconTitle.text = fourFirst?.emoji
        binding.tvFourFirstTitle.text = fourFirst?.taskName
        binding.ivFourFirstYes.check(fourFirst?.state)
        binding.btnFourFirstOption.setSrc(
            fourFirst?.state,
            R.drawable.ic_lifeplan_customization_option_four
        )
        val fourSecond = taskTodoList?.getOrNull(7)
        binding.tvFourSecondIconTitle.text = fourSecond?.emoji
        binding.tvFourSecondTitle.text = fourSecond?.taskName
        binding.ivFourSecondYes.check(fourSecond?.state)
        binding.btnFourSecondOption.setSrc(
            fourSecond?.state,
            R.drawable.ic_lifeplan_customization_option_four
        )
        // The same completion test as checkAll, except that allOption is not called, so loading
        // data that is already complete only locks the slots.
        if (taskTodoList?.isEmpty() == true || taskTodoList?.all { item -> item.state == 1 } == true
        ) {
            optionAllClickNo()
        }
    }

    /**
     * Only state 1 shows the mark; null or any other value hides it.
     */
    fun ImageView.check(state: Int?) {
        when (state) {
            1 -> show()
            else -> hide()
        }
    }

    /**
     * State 1 gets the done drawable; anything else, including null, gets the group's own drawable
     * resId.
     */
    fun ImageView.setSrc(state: Int?, resId: Int) {
        when (state) {
            1 -> setImageResource(R.drawable.lifeplan_card_option_no)
            else -> setImageResource(resId)
        }
    }

    /**
     * Keeps the callback and locks every slot, so taps are ignored from this point on.
     */
    fun show(end: () -> Unit) {
        this.end = end
        optionAllClickNo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        end = null
    }

    /**
     * Overload for plain views, told apart from the ImageView version by its parameter types. The
     * view starts shifted right by its own width and slides back in 200 ms after delay. A separate
     * animate() request fades it to full opacity over 400 ms.
     */
    private fun View.optionYesAnimation(delay: Long = 0, end: (() -> Unit)? = null) {
        this.translationX = width.toFloat()
        this.animate()
            .translationX(0f)
            .setStartDelay(delay)
            .setDuration(200)
            .withEndAction {
                end?.invoke()
            }.start()
        this.animate()
            .alpha(1f)
            .setDuration(400)
            .start()
    }

    /**
     * Starts one view height below its place and rises with an overshoot of tension 1.5 while
     * fading in, over 200 ms after time.
     */
    private fun View.optionTitleAnimation(time: Long = 0, end: (() -> Unit)? = null) {
        this.translationY = height.toFloat()
        this.animate()
            .translationY(0f)
            .alpha(1f)
            .setStartDelay(time)
            .setDuration(200)
            .setInterpolator(OvershootInterpolator(1.5f))
            .withEndAction {
                end?.invoke()
            }
            .start()
    }

    /**
     * Makes the titles and option containers fully opaque at once, with no entry animation.
     */
    fun showItem() {
        binding.tvOneTitle.alpha = 1f
        binding.clOneFirstOption.alpha = 1f
        binding.clOneSecondOption.alpha = 1f
        binding.tvTwoTitle.alpha = 1f
        binding.clTwoFirstOption.alpha = 1f
        binding.clTwoSecondOption.alpha = 1f
        binding.tvThreeTitle.alpha = 1f
        binding.clThreeFirstOption.alpha = 1f
        binding.clThreeSecondOption.alpha = 1f
        binding.tvFourTitle.alpha = 1f
        binding.clFourFirstOption.alpha = 1f
        binding.clFourSecondOption.alpha = 1f
    }

    /**
     * Same as showItem, but also locks every slot and draws all of them as done.
     */
    fun showOnlyItem() {
        binding.tvOneTitle.alpha = 1f
        binding.clOneFirstOption.alpha = 1f
        binding.clOneSecondOption.alpha = 1f
        binding.tvTwoTitle.alpha = 1f
        binding.clTwoFirstOption.alpha = 1f
        binding.clTwoSecondOption.alpha = 1f
        binding.tvThreeTitle.alpha = 1f
        binding.clThreeFirstOption.alpha = 1f
        binding.clThreeSecondOption.alpha = 1f
        binding.tvFourTitle.alpha = 1f
        binding.clFourFirstOption.alpha = 1f
        binding.clFourSecondOption.alpha = 1f
        optionAllClickNo()
        optionAllYes()
    }

    /**
     * Staggers the entry in steps of ITEM_DELAY, alternating title, first option and second option
     * for each group. Example: the group-four title starts at 9 × 200 = 1800 ms and the last
     * option at 2200 ms, ending its slide at 2400 ms.
     */
    private fun itemOneShow() {
        //序号一
        binding.tvOneTitle.optionTitleAnimation()
        binding.clOneFirstOption.optionYesAnimation(ITEM_DELAY)
        binding.clOneSecondOption.optionYesAnimation(ITEM_DELAY * 2)

        //序号二
        binding.tvTwoTitle.optionTitleAnimation(ITEM_DELAY * 3)
        binding.clTwoFirstOption.optionYesAnimation(ITEM_DELAY * 4)
        binding.clTwoSecondOption.optionYesAnimation(ITEM_DELAY * 5)

        //序号三
        binding.tvThreeTitle.optionTitleAnimation(ITEM_DELAY * 6)
        binding.clThreeFirstOption.optionYesAnimation(ITEM_DELAY * 7)
        binding.clThreeSecondOption.optionYesAnimation(ITEM_DELAY * 8)

        //序号四
        binding.tvFourTitle.optionTitleAnimation(ITEM_DELAY * 9)
        binding.clFourFirstOption.optionYesAnimation(ITEM_DELAY * 10)
        binding.clFourSecondOption.optionYesAnimation(ITEM_DELAY * 11) {
        }
    }

    /**
     * Inflates without attaching to the container; the parent is passed only for layout
     * parameters.
     */
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = MdrLifeplanFragCustomizationShareCardBinding.inflate(inflater, container, false)

    companion object {
        // Step in milliseconds between successive rows in the staggered entry animation.
        const val ITEM_DELAY = 200L
    }
}
