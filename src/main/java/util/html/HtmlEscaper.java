/*
 * Holds one shared Guava Escaper that replaces the five characters " ' & < > with HTML entities;
 * for example a<b & c becomes a&lt;b &amp; c.
 */
package util.html;

import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.Escaper;
import com.google.common.escape.Escapers;
import com.google.errorprone.annotations.Immutable;

@Immutable
@GwtCompatible
public final class HtmlEscaper {
   public static final Escaper escaper;

   public static Escaper getEscaper() {
      return escaper;
   }

   static {
      escaper = Escapers.builder().addEscape('"', "&quot;").addEscape('\'', "&#39;").addEscape('&', "&amp;").addEscape('<', "&lt;").addEscape('>', "&gt;").build();
   }
}
