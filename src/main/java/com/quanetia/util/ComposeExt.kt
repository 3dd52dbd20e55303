/*
 * Compose helpers for sizing text, handling clicks and converting styled text. The size helpers
 * divide a number by the current font scale, so text keeps the same on-screen size whatever the
 * user's font-size setting. The click modifier adds clicks with no visual press feedback. The
 * converter copies text-colour, bold/italic and underline spans from Android Spanned text into a
 * Compose AnnotatedString.
 */
package com.quanetia.util

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun fs(fontSizeDp: Int): TextUnit {
    // The sp unit multiplies by fontScale again, which cancels the division. With fontScale 1.25,
    // an input of 20 gives 16.sp, which renders at 20 × 1.25 / 1.25 = 20 units.
    return (fontSizeDp / LocalDensity.current.fontScale).sp
}

@JvmName("intFs")
@Composable
fun Int.fs(): TextUnit = fs(this)

val Number.textDp: TextUnit
    @Composable get() = (this.toFloat() / LocalDensity.current.fontScale).sp

@SuppressLint("ModifierFactoryUnreferencedReceiver")
@Composable
fun Modifier.onClick(onClick: () -> Unit): Modifier {
    // Remembering the source keeps one instance across recompositions instead of creating one per
    // call.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // A null indication removes the ripple and any press highlight.
    return this.clickable(interactionSource, indication = null, onClick = onClick)
}

@Composable
fun CharSequence.toAnnotatedString(): AnnotatedString {
    // Text that is not Spanned carries no styling, so only its characters are copied.
    if (this !is Spanned) {
        return AnnotatedString(this.toString())
    }
    val builder = AnnotatedString.Builder().apply {
        append(this@toAnnotatedString.toString())
    }

    // The builder holds the same characters as the source, so span offsets carry over unchanged.
    // Span types not matched below are dropped.
    getSpans(0, builder.length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        when (span) {
            is ForegroundColorSpan -> {
                builder.addStyle(
                    style = SpanStyle(color = Color(span.foregroundColor)),
                    start = start,
                    end = end
                )
            }

            is StyleSpan -> {
                // Font weight and italic style are set. Style values not listed fall back to Normal.
                val fontWeight = when (span.style) {
                    Typeface.BOLD -> FontWeight.Bold
                    Typeface.NORMAL -> FontWeight.Normal
                    Typeface.BOLD_ITALIC -> FontWeight.Bold
                    // Italic alone keeps normal weight. Slant is decided separately below by
                    // testing the ITALIC bit, so BOLD_ITALIC (3) becomes bold and italic.
                    Typeface.ITALIC -> FontWeight.Normal
                    else -> FontWeight.Normal
                }
                val fontStyle =
                    if ((span.style and Typeface.ITALIC) != 0) FontStyle.Italic else FontStyle.Normal
                builder.addStyle(
                    style = SpanStyle(fontWeight = fontWeight, fontStyle = fontStyle),
                    start = start,
                    end = end
                )
            }

            is UnderlineSpan -> {
                builder.addStyle(
                    style = SpanStyle(textDecoration = TextDecoration.Underline),
                    start = start,
                    end = end
                )
            }
        }
    }

    return builder.toAnnotatedString()
}
