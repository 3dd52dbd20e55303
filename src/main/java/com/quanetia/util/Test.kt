/*
 * Declares an empty class that has no members or behavior.
 */
package com.quanetia.util

class Test
