/*
 * Declares a class with no body, members or state.
 */
package com.quanetia.util

class EmptyHolder
