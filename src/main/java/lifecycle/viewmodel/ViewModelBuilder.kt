/*
 * Kotlin DSL that builds a ViewModelProvider.Factory from a block that registers ViewModel
 * initializers.
 */
package lifecycle.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun viewModelFactory(builder: ViewModelFactoryBuilder.() -> Unit): ViewModelProvider.Factory {
    val factoryBuilder = ViewModelFactoryBuilder().apply(builder)
    return factoryBuilder.build()
}

inline fun <reified VM : ViewModel> ViewModelFactoryBuilder.addInitializer(
    noinline initializer: CreationExtras.() -> VM
): Unit {
    // The reified VM lets callers leave out the class, which is passed on as VM::class.
    addInitializer(VM::class, initializer)
}
