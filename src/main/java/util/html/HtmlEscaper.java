package util.html;

import escape.TextEscaper;
import escape.TextEscapers;
import meta.TypeMarker;

@Immutable
@TypeMarker
public final class HtmlEscaper {
   public static final TextEscaper escaper;

   public static TextEscaper getEscaper() {
      return escaper;
   }

   static {
      // Covers the five characters that are significant in HTML text and in quoted attribute
      // values.
      escaper = TextEscapers.builder().addEscape('"', "&quot;").addEscape('\'', "&#39;").addEscape('&', "&amp;").addEscape('<', "&lt;").addEscape('>', "&gt;").build();
   }
}
