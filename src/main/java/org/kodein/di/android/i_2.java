/*
 * Its only member is a private constructor, so no code outside the class can create it.
 */
package org.kodein.di.android;

public final class i_2 {

    private i_2() {}
}
