/*
 * Runs the parent constructor with the context, then sets the inherited for_ field to 0.
 */
package anetwork.channel.http;

import android.content.Context;

public class b_2 extends anetwork.channel.unified.b_2 {

	public b_2(Context context) {
		super(context);
		this.for_ = 0;
	}

}
