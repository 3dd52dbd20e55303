/*
 * Base for data-binding fragments that adds nothing beyond dependency injection.
 */
package com.quanetia.xindao.feature.base.ui.frag

abstract class DataBindingFrag : InjectionFrag()
