package com.quanetia.cookielib.arch.controller

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import com.quanetia.cookielib.arch.view.ViewElement

/**
 * A piece of a screen with its own view and lifecycle, hosted by a parent [ViewElement] (a
 * fragment, an activity or another controller). Its view is built on the first attach; from then
 * on it follows the parent's lifecycle and is destroyed with it.
 */
abstract class ViewController(
    val parent: ViewElement,
    private val initView: View?,
    val controllerId: String = "",
) : ViewElement {

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    val arguments = Bundle()

    /** The content view, null until the controller is first attached. */
    var view: View? = null
        private set

    val activity: FragmentActivity get() = parent.rootActivity

    override val rootActivity: FragmentActivity get() = parent.rootActivity

    override fun getParentFragmentManager(): FragmentManager = parent.getParentFragmentManager()

    override fun getChildFragmentManager(): FragmentManager = parent.getChildFragmentManager()

    override fun getParentElement(): ViewElement? = parent

    override fun <T : ViewModel> getViewModel(clazz: Class<T>): T = parent.getViewModel(clazz)

    fun getContext(): Context? = view?.context ?: if (isAlive()) activity else null

    /** Builds the content view; the default uses the view given to the constructor. */
    open fun attachContentView(rootView: View?): View =
        rootView ?: throw IllegalStateException("ViewController $controllerId has no view")

    open fun onViewCreated() {}

    /** Called once, when the parent is created and the view exists. */
    open fun onActivityCreated() {}

    open fun onDestroy() {}

    private val parentObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            destroy()
        } else {
            registry.handleLifecycleEvent(event)
            if (event == Lifecycle.Event.ON_CREATE) onActivityCreated()
        }
    }

    private fun requireView(): View {
        view?.let { return it }
        val created = attachContentView(initView)
        view = created
        onViewCreated()
        parent.lifecycle.addObserver(parentObserver)
        return created
    }

    /** Puts the view into [container], taking it out of any other parent first. */
    fun attach(container: ViewGroup) {
        if (!isAlive()) return
        val v = requireView()
        val old = v.parent
        if (old === container) return
        (old as? ViewGroup)?.removeView(v)
        container.addView(v)
    }

    fun attachTo(container: ViewGroup) = attach(container)

    fun safeAttach(container: ViewGroup) = attach(container)

    fun detach() {
        val v = view ?: return
        (v.parent as? ViewGroup)?.removeView(v)
    }

    fun show(container: ViewGroup) {
        attach(container)
        show()
    }

    fun show() {
        view?.visibility = View.VISIBLE
    }

    fun hide() {
        view?.visibility = View.INVISIBLE
    }

    fun gone() {
        view?.visibility = View.GONE
    }

    fun isAlive(): Boolean = registry.currentState != Lifecycle.State.DESTROYED

    fun hostActivity(): Activity = activity

    fun destroy() {
        if (!isAlive()) return
        parent.lifecycle.removeObserver(parentObserver)
        // A registry can't go from INITIALIZED straight to DESTROYED.
        if (registry.currentState == Lifecycle.State.INITIALIZED) registry.currentState = Lifecycle.State.CREATED
        registry.currentState = Lifecycle.State.DESTROYED
        detach()
        onDestroy()
    }
}
