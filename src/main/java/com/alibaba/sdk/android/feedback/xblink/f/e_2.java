/*
 * Runnable storing three values and, when run, passing them to a static method on d_2.
 */
package com.alibaba.sdk.android.feedback.xblink.f;

class e_2 implements Runnable {

    final d_2 c;
    final f_2 a;
    final String b;

    e_2(d_2 owner, f_2 target, String text) {
        this.c = owner;
        this.a = target;
        this.b = text;
    }

    @Override
    public void run() {
        d_2.access$4600(this.c, this.a, this.b);
    }

}
