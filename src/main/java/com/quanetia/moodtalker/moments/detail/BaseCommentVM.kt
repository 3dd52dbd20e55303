/*
 * Shared list-with-load-more base for view models that page post comments.
 */
package com.quanetia.moodtalker.moments.detail

import com.quanetia.xindao.entity.post.PostCommentBean
import com.quanetia.xindao.feature.base.viewmodel.ListLoadMoreVM

abstract class BaseCommentVM : ListLoadMoreVM<PostCommentBean>()
