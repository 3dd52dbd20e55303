package com.quanetia.xindao.navigator

import androidx.navigation.fragment.NavHostFragment

/**
 * The app's navigation host; [xdNavController] finds its NavController like a NavHostFragment's.
 */
open class MdrNavHostFragment : NavHostFragment()
