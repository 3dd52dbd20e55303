package com.quanetia.moodtalker.bratatro.cardview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quanetia.moodtalker.bratatro.R
import com.quanetia.xindao.entity.speech.HealingSumCardMsgBean

/**
 * A null bean or null northStar still draws the title, with an empty text line rather than no
 * section.
 */
@Composable
private fun ValueCardNorthStarItem(bean:  HealingSumCardMsgBean?) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null contentDescription marks the title image as decorative for accessibility
        // services.
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title1),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp)
        )

        ValueDesItem(
            color = Color(0xFF5579A7),
            text = bean?.northStar ?: "",
        )
    }
}

@Composable
private fun ValueCardSecurityItem(
    bean: HealingSumCardMsgBean?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // The 4dp bottom padding plus the 4dp column spacing leaves 8dp under the title, while the
        // two text lines stay 4dp apart.
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title2),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp, bottom = 4.dp)
        )
        ValueDesItem(
            color = Color(0xFF688C60),
            text = bean?.securitySource ?: "",
        )
        ValueDesItem(
            color =  Color(0xFF688C60),
            text = bean?.securityCost ?: "",
        )
    }
}

@Composable
private fun ValueCardFearItem(
    bean: HealingSumCardMsgBean?
) {

    // Same layout as the security section, plus a 4dp end inset; fear is shown above expectation.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp, end = 4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp, alignment = Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title3),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 17.dp, bottom = 4.dp)
        )

        ValueDesItem(
            color = Color(0xFFDD6C6B),
            text = bean?.fear ?: "",
        )
        ValueDesItem(
            color = Color(0xFFDD6C6B),
            text = bean?.expectation ?: "",
        )
    }
}

@Composable
private fun ValueCardBeliefItem(
    bean: HealingSumCardMsgBean?
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(top = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This align overrides the column's Start alignment for the image only, so the title is
        // centered while the belief text stays start-aligned.
        Image(
            painter = painterResource(R.drawable.sum_card_choice_title4),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )

        ValueDesItem(
            color = Color(0xFFD5A969),
            text = bean?.belief ?: "",
        )
    }
}
