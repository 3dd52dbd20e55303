package com.quanetia.xindao.feature.webapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment

/**
 * The share button that MdrWebViewDialog puts at the right of its title bar (shown while the page
 * allows sharing); a tap opens the share panel of the page.
 */
class MdrWebViewShareFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ImageView(inflater.context).apply {
            setImageResource(R.drawable.ic_app_share_default)
            contentDescription = getString(R.string.mdr_webapp_share)
            setOnClickListener { (parentFragment as? MdrWebViewDialog)?.shareWebShareDialog() }
        }
}
