/*
 * Shows the chat settings screen, where the user can close it, delete the chat, or add or remove
 * the blacklist mark. Two view models scoped to the activity drive it: ChatMsgVM holds the
 * showSetting flag, the chat detail and the delete and blacklist actions, and StatusListenerVM
 * gives the status bar height. Closing, by button or system back, only posts false to showSetting.
 */
package com.quanetia.moodtalker.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import com.quanetia.cookielib.getViewModel
import com.quanetia.cookielib.observe
import com.quanetia.ui.isAvailable
import com.quanetia.util.DimensionUtils
import com.quanetia.xindao.feature.base.dialog.ConfirmDialog
import com.quanetia.xindao.feature.base.ui.frag.BindingFragment
import com.quanetia.xindao.feature.base.viewmodel.StatusListenerVM
import com.quanetia.xindao.route.util.getUserInfo
import chat.binding.SettingBinding

class ChatSettingFrag : BindingFragment<SettingBinding>() {

    /**
     * Resolved through requireActivity on first use, so it must not be read before the fragment is
     * attached.
     */
    private val statVM by lazy { requireActivity().getViewModel(StatusListenerVM::class.java) }

    private val viewModel by lazy { requireActivity().getViewModel(ChatMsgVM::class.java) }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)

        binding.backButton.setOnClickListener {
            viewModel.showSetting.postValue(false)
        }

        binding.deleteButton.setOnClickListener {
            // Clicks are ignored when isAvailable() reports false for this fragment,
            // so no dialog is shown then.
            if (!isAvailable()) return@setOnClickListener

            ConfirmDialog(
                rootActivity,
                getString(R.string.mdr_chat_del_tips),
                null,
                getString(R.string.cancel),
                getString(R.string.mdr_chat_delete)
            ) {
                // Runs only from the dialog's confirm action; cancelling leaves the chat
                // untouched.
                viewModel.deleteChat()
            }.show()
        }

        binding.blacklistItem.setOnClickListener {
            if (!isAvailable()) return@setOnClickListener

            // Removing from the blacklist needs no confirmation, adding does
            if (binding.blacklistSwitch.isChecked) {
                // Nothing here sets the switch; only the chatDetail observer below does, when new
                // detail arrives.
                viewModel.toggleBlack(false)
            } else {
                ConfirmDialog(
                    rootActivity,
                    getString(R.string.mdr_chat_blacklist_tips),
                    null,
                    getString(R.string.cancel),
                    getString(R.string.mdr_chat_addblacklist)
                ) {
                    viewModel.toggleBlack(true)
                }.show()
            }
        }
    }

    override fun onStateRestore(savedInstanceState: Bundle?) {
        super.onStateRestore(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is dropped when the fragment is
        // destroyed; while active it always consumes back presses.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.showSetting.postValue(false)
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?) =
        SettingBinding.inflateAndAttach(inflater, root, false)

    override fun onViewInit(view: View, savedInstanceState: Bundle?) {
        super.onViewInit(view, savedInstanceState)

        observe(statVM.statusHeight) {
            // Reapplied on each emission, so the toolbar sits below the status bar.
            binding.toolbarLayout.updatePadding(top = it)
        }

        observe(viewModel.chatDetail) {
            // With no user info the id is empty; a null detail gives a null member, which leaves
            // the switch unchecked.
            val member = it?.selfUser(getUserInfo()?.id.orEmpty())
            // Example: status "BLACK" checks the switch; any other value, or null, unchecks it.
            binding.blacklistSwitch.isChecked = member?.status == "BLACK"
        }

        activity?.window?.let { DimensionUtils.adjustForStatusBar(it, view) }
    }
}
