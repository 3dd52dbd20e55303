/*
 * Keeps a last-in-first-out stack of e_2 objects. clear calls do__2 on each one, from the bottom
 * of the stack to the top, and then empties it.
 */
package app.dialog;

import com.alipay.sdk.widget.e_2;

import java.util.Iterator;
import java.util.Stack;

public class ViewStack {
   /**
    * Public, so callers can also change the stack directly without going through clear.
    */
   public Stack<e_2> stack;

   public ViewStack() {
      this.stack = new Stack<>();
   }

   public boolean isEmpty() {
      return this.stack.isEmpty();
   }

   public e_2 pop() {
      return this.stack.pop();
   }

   public void push(e_2 loadControl) {
      this.stack.push(loadControl);
   }

   public void clear() {
      if (!this.isEmpty()) {
         Iterator<e_2> iterator = this.stack.iterator();

         while(iterator.hasNext()) {
            e_2 loading = iterator.next();
            loading.do__2();
         }

         this.stack.clear();
      }
   }
}
