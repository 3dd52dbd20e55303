/*
 * Declares an empty class with no supertype, members or constructor.
 */
package com.quanetia.xindao.lifeplan.preview

class CustomNestedScrollView
