/*
 * Renders an emergency-contact settings page and a bottom-sheet panel for entering the contact's
 * mobile number, both in Jetpack Compose. EmergencyContactScreen keeps no state of its own. The
 * host passes in whether a contact exists, the contact's name, the texts and the hotline number,
 * and gets taps back through callbacks. The screen's only direct side effect is opening the system
 * dialer for the hotline. PhoneInputPanel keeps its own field text and a "submitted" flag, cleans
 * input down to at most 11 digits, and calls onConfirm only with a number that matches
 * PHONE_REGEX; the scrim and the close button report through onDismiss.
 */
package com.quanetia.moodtalker.mine

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quanetia.util.fs
import com.quanetia.util.toAnnotatedString
import kotlin.ranges.coerceAtMost
import kotlin.text.take

/**
 * Accepts exactly 11 digits, where the first is 1 and the second is 3 to 9. For example,
 * "13812345678" matches, "12812345678" fails on its second digit, and "1381234567" fails because
 * it has only ten digits.
 */
private const val PHONE_REGEX = "^1[3-9]\\d{9}$"

/**
 * 紧急联系人设置页（由宿主页面注入状态）
 *
 * @param onBackClick 返回回调
 * @param onContactClick 联系人区域点击回调（添加/编辑紧急联系人）
 * @param hasContact 是否已设置紧急联系人（true 显示联系人卡片，false 显示"添加紧急联系人"）
 * @param contactName 已设置的联系人姓名（hasContact 为 true 时使用）
 * @param description 顶部说明文案
 * @param quote 底部引用文案
 * @param phone 全国心理援助热线号码（用于拨号）
 */
@Composable
fun EmergencyContactScreen(
    onBackClick: () -> Unit,
    onContactClick: () -> Unit,
    hasContact: Boolean = false,
    contactName: String = "",
    description: CharSequence = "您设置的紧急联系人，将在聊愈中明确出现生命风险、需要紧急求助时，供您便捷求援",
    quote: CharSequence = "",
    phone: String = "12356",
) {
    // Both inset paddings come before verticalScroll, so they stay fixed while the content scrolls
    // inside them. The background is applied before them, so the grey also fills behind the status
    // and navigation bars.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F7F8))
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // TopBar：返回箭头 + 居中"添加紧急联系人"
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
        ) {
            // clickable is applied after size, so the tap target is the whole 36dp box and not
            // just the drawn arrow.
            Image(
                painter = painterResource(R.drawable.ic_top_back_black),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 15.dp)
                    .size(36.dp)
                    .clickable { onBackClick() },
                contentScale = ContentScale.Fit,
            )
            // The title stays the same text whether or not hasContact is true.
            Text(
                text = "添加紧急联系人",
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFF0D1211),
                fontSize = 16.fs(),
                fontWeight = FontWeight.SemiBold,
            )
        }
        // The first padding acts as an outer margin, background paints the white rounded card, and
        // the second padding insets the content inside that card; reordering them would move the
        // white area.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, top = 7.dp, end = 15.dp)
                .background(Color.White, RoundedCornerShape(14.dp))
                .padding(top = 23.dp, bottom = 20.dp),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_app_share_default),
                    contentDescription = null,
                    modifier = Modifier
                        .size(54.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    contentScale = ContentScale.Fit,
                )

                Spacer(Modifier.height(18.dp))

                Text(
                    text = "林间聊愈室APP",
                    color = Color(0xFF0D1211),
                    fontSize = 16.fs(),
                    fontWeight = FontWeight.SemiBold,
                )

                Spacer(Modifier.height(10.dp))
                /*顶部说明文案*/
                Text(
                    text = description.toAnnotatedString(),
                    color = Color(0xFF646868),
                    fontSize = 13.fs(),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.fs(),
                    modifier = Modifier.fillMaxWidth().padding(start = 23.dp, end = 23.dp)
                )
            }
        }

        Spacer(modifier = Modifier.height(13.dp))

        /*拨打热线*/
        val context = LocalContext.current
        // clickable sits before the inner padding, so the whole 56dp white card responds to taps,
        // including its 15dp side margins.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp)
                .background(Color.White, RoundedCornerShape(14.dp))
                .height(56.dp)
                .clickable {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call, so no call permission is needed.
                    val intent = Intent(Intent.ACTION_DIAL)
                    // With the default argument this builds the URI "tel:12356"; phone is appended
                    // exactly as passed.
                    intent.data = Uri.parse(buildString {
                        append("tel:")
                        append(phone)
                    })
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // No dialer is installed on this device, so the tap does nothing.
                    }
                }
                .padding(start = 15.dp, end = 15.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "全国心理援助热线",
                    color = Color(0xFF323434),
                    fontSize = 15.fs(),
                )

                // The weighted spacer takes the remaining row width, which pushes the number to
                // the right edge.
                Spacer(Modifier.weight(1f))

                Text(
                    text = phone,
                    color = Color(0xFF0D1211),
                    fontSize = 15.fs(),
                    fontWeight = FontWeight.Medium,
                )

            }
        }

        Spacer(modifier = Modifier.height(13.dp))

        // Both branches share the same card frame and the same onContactClick. Only the contents
        // differ: the name plus an arrow, or a red icon, an "add" label and an arrow.
        if (hasContact) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp)
                    .background(Color.White, RoundedCornerShape(14.dp))
                    .height(56.dp)
                    .clickable(onClick = onContactClick)
                    .padding(start = 15.dp, end = 7.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "紧急联系人",
                        color = Color(0xFF323434),
                        fontSize = 15.fs(),
                    )
                    Spacer(Modifier.weight(1f))
                    // contactName is shown as given; if it is empty, the row shows just the label
                    // and the arrow.
                    Text(
                        text = contactName,
                        color = Color(0xFF0D1211),
                        fontSize = 15.fs(),
                        fontWeight = FontWeight.Medium,
                    )
                    Image(
                        painter = painterResource(R.drawable.ic_emergency_right_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        } else {
            // 添加紧急联系人
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, end = 15.dp)
                    .background(Color.White, RoundedCornerShape(14.dp))
                    .height(56.dp)
                    .clickable(onClick = onContactClick)
                    .padding(start = 15.dp, end = 7.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_emergency_red_icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        contentScale = ContentScale.Fit,
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = "添加紧急联系人",
                        color = Color(0xFF323434),
                        fontSize = 15.fs(),
                        fontWeight = FontWeight.Medium,
                    )
                    Spacer(Modifier.weight(1f))
                    // The arrow is the last child after the weighted spacer, so it ends up at the
                    // card's right edge, 7dp in from the card's border.
                    Image(
                        painter = painterResource(R.drawable.ic_emergency_right_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(25.dp))

        // The two quote marks are overlaid on the text at the Box's top-start and bottom-end
        // corners. The text's 20dp top and 15dp bottom padding keep the first and last lines clear
        // of them.
        Box(
            modifier = Modifier.fillMaxWidth().padding(start = 15.dp, end = 15.dp)
        ) {
            Image(
                painter = painterResource(R.drawable.teenager_mode_quote_left),
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .align(alignment = Alignment.TopStart),
                contentScale = ContentScale.Fit,
            )

            // padding comes before size, so the closing mark is drawn 9dp in from the right edge
            // instead of touching it.
            Image(
                painter = painterResource(R.drawable.teenager_mode_quote_right),
                contentDescription = null,
                modifier = Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .padding(end = 9.dp)
                    .size(24.dp),
                contentScale = ContentScale.Fit,
            )
            // Declared last, so the text is drawn above both quote images where they overlap.
            Text(
                text = quote.toAnnotatedString(),
                color = Color(0xFF4D757C),
                fontSize = 12.fs(),
                lineHeight = 18.fs(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 15.dp, top = 20.dp, end = 15.dp, bottom = 15.dp),
            )
        }

    }
}

/**
 * Full-screen dimmed overlay with a bottom sheet for typing a mobile number. The phone argument
 * seeds the field only on first composition, because the remember calls below have no keys; later
 * changes to phone are ignored while the panel stays in composition. The panel never removes
 * itself: closing is left to the host through onDismiss or onConfirm.
 */
@Composable
fun PhoneInputPanel(
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
    phone: String = "",
) {

    // The selection is set to phone.length, so a prefilled number opens with the cursor at its
    // end.
    val phoneState = remember { mutableStateOf(TextFieldValue(phone, selection = TextRange(phone.length))) }
    // Set to true when confirm is tapped with an invalid number, which forces the error to show;
    // any later edit sets it back to false.
    val submitted = remember { mutableStateOf(false) }
    val value = phoneState.value.text
    // valid drives both the button colour and whether confirm fires. The live error uses a looser
    // prefix pattern, "^1([3-9].*)?$", that flags input as soon as it cannot become valid. For
    // example, "1" shows no error, "12" and "2" show one at once, and "138" shows none until
    // confirm is tapped while it is still short.
    val valid = value.matches(Regex(PHONE_REGEX))

    /*输入时即提示，如果已经输入不满足项**/
    val showError = submitted.value || (value.isNotEmpty() && !value.matches(Regex("^1([3-9].*)?$")))

    val focusRequester = remember { FocusRequester() }
    val keyBoardController = LocalSoftwareKeyboardController.current
    // The Unit key makes this run once when the panel enters composition, moving focus to the
    // field so the keyboard can come up without a tap.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    val bottomSource = remember { MutableInteractionSource() }
    val cur = LocalDensity.current
    // The IME bottom inset is read in pixels on each recomposition; a value above zero is taken to
    // mean the keyboard is showing.
    val imeBottom = WindowInsets.ime.getBottom(cur)
    val imeVisible = imeBottom > 0

    // The scrim is black at 0x80 alpha, about half opacity. Tapping it hides the keyboard first
    // and then calls onDismiss; indication = null removes the ripple on the dimmed area.
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x80000000))
            .clickable(interactionSource = bottomSource, indication = null) {
                keyBoardController?.hide()
                onDismiss()
            },
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The empty clickable consumes taps on the sheet so the scrim's dismiss handler never sees
        // them. The then(...) branch applies imePadding while the keyboard is up, lifting the
        // sheet above it, and navigation-bar padding otherwise.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                // 点击面板本身不触发关闭
                .clickable {}
                .then(
                    if (imeVisible) {
                        //键盘弹出
                        Modifier.imePadding()
                    } else {
                        Modifier.windowInsetsPadding(WindowInsets.navigationBars)
                    }
                ).padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //关闭按钮
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Does the same as tapping the scrim: hide the keyboard, then call onDismiss.
                Image(
                    painter = painterResource(R.drawable.ic_emergency_close),
                    contentDescription = "关闭",
                    modifier = Modifier
                        .padding(top = 19.dp, end = 18.dp)
                        .align(Alignment.TopEnd)
                        .size(27.dp)
                        .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                            keyBoardController?.hide()
                            onDismiss()
                        },
                    contentScale = ContentScale.Fit,
                )

                // The 49dp top padding pushes the title below the close button's row, so the two
                // do not overlap in this Box.
                Text(
                    text = "请输入紧急联系人手机号",
                    color = Color(0xFF0D1211),
                    fontSize = 18.fs(),
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = 49.dp),
                )
            }

            Spacer(modifier = Modifier.height(23.dp))

            Column(
                modifier = Modifier
                    .padding(start = 25.dp, end = 25.dp)
                    .fillMaxWidth()
            ) {
                // Every change is cleaned before it is stored: non-digits are removed, the result
                // is cut to 11 characters, and the cursor end is clamped to the new length. For
                // example, pasting "138-1234-5678" gives "13812345678", with a cursor end of 13
                // clamped to 11. The selection collapses to a single cursor, and editing clears
                // submitted. KeyboardType.Phone also offers symbols such as + and -, which this
                // filter drops.
                TextField(
                    value = phoneState.value,
                    onValueChange = {
                        val digitsOnly = it.text.filter { ch -> ch.isDigit() }.take(11)
                        phoneState.value = it.copy(
                            text = digitsOnly,
                            selection = TextRange(digitsOnly.length.coerceAtMost(it.selection.end))
                        )
                        if (submitted.value) submitted.value = false
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(54.dp)
                        .focusRequester(focusRequester),
                    placeholder = {
                        Text(text = "请输入手机号")
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                    singleLine = true,
                    shape = RoundedCornerShape(11.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = Color(0xFF0D1211),
                        unfocusedTextColor = Color(0xFF0D1211),
                        focusedContainerColor = Color(0xFFF7F7F9),
                        unfocusedContainerColor = Color(0xFFF7F7F9),
                        cursorColor = Color(0xFF0D1211),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    ),
                )

                // The error branch is 8dp of spacer plus 20dp of text, which equals the 28dp
                // spacer in the other branch, so the button below does not jump when the error
                // appears or disappears.
                if (showError) {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "手机号格式错误",
                        color = Color(0xFFF04137),
                        fontSize = 12.fs(),
                        modifier = Modifier
                            .height(20.dp)
                            .padding(start = 19.dp)
                    )
                } else {
                    //输入没有提示占位
                    Spacer(modifier = Modifier.height(28.dp))
                }
            }

            Spacer(modifier = Modifier.height(23.dp))

            // Invalid input only lightens the button colour and does not disable it; tapping it
            // then goes to the else branch and shows the error.
            Box(
                modifier = Modifier
                    .padding(start = 25.dp, end = 25.dp)
                    .fillMaxWidth()
                    .height(53.dp)
                    .background(Color(if (valid) 0xFF43B7AF else 0xFFADE1DD), RoundedCornerShape(16.dp))
                    .clickable {
                        // On a valid number the keyboard is hidden and the digits are passed up;
                        // closing the panel is left to the host.
                        if (valid) {
                            keyBoardController?.hide()
                            onConfirm(value)
                        } else {
                            submitted.value = true
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "确认添加",
                    color = Color.White,
                    fontSize = 16.fs(),
                    fontWeight = FontWeight.Medium,
                )
            }

        }
    }
}
