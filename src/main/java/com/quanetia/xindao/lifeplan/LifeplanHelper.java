/*
 * Declares an empty final class that holds no fields and no methods.
 */
package com.quanetia.xindao.lifeplan;

public final class LifeplanHelper {
}
