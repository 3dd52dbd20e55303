/*
 * Shows a year, month and day wheel picker in a dialog and passes the chosen date to the confirm
 * callback as "yyyy-MM-dd". The constructor builds the year and month lists and turns an optional
 * starting date into wheel indexes. onCreate loads the wheels, attaches the listeners and applies
 * those indexes. Year and month changes go through changeDay, which reloads the day wheel with
 * that month's length. Confirm rejects dates after today with a toast.
 */
package com.quanetia.xindao.feature.views.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import com.quanetia.cookielib.safeInt
import com.quanetia.util.ToastUtils
import com.quanetia.xindao.feature.views.R
import logging.AppLogger
import java.util.Calendar

class TimeDialog(context: Context, date: String? = null) : Dialog(context, R.style.BaseMdrDialog) {

    /**
     * Called after dismissal with the "yyyy-MM-dd" result. A date later than today never reaches
     * it.
     */
    var confirm: ((String) -> Unit)? = null


    /**
     * Number of days currently loaded in the day wheel. It is 0 until the first setDayTime, so
     * that first call always fills the wheel.
     */
    private var monthDay = 0
    /**
     * Two-digit month strings that changeDay matches against selectMonth to choose 31 or 30 days,
     * or February's length.
     */
    private val month31: ArrayList<String> = arrayListOf(
        formatNum(1), formatNum(3), formatNum(5), formatNum(7), formatNum(8), formatNum(10), formatNum(12)
    )
    private val month30: ArrayList<String> = arrayListOf(
        formatNum(4), formatNum(6), formatNum(9), formatNum(11)
    )
    private val month2: ArrayList<String> = arrayListOf(formatNum(2))

    private val firstYear = 1960
    /**
     * Index k holds year 1961 + k, so the default of 36 is 1997.
     */
    private var firstYearIndex = 36
    private val year = ArrayList<String>(Calendar.getInstance().get(Calendar.YEAR) - firstYear)
    private val month = ArrayList<String>(12)

    init {
        // initTime adds one, so this yields "1961" through the current year.
        for (i in 0 until Calendar.getInstance().get(Calendar.YEAR) - firstYear) {
            year.add(initTime(firstYear + i))
        }

        for (i in 0 until 12) {
            month.add(initTime(i))
        }
    }

    /**
     * Initializers run in declaration order, so year is already filled by the init block above
     * when it is indexed here. Month and day default to "01".
     */
    private var selectYear: String = year[firstYearIndex]
    private var selectMonth: String = initTime(0)
    private var selectDay: String = initTime(0)

    private val wvYear by lazy { findViewById<WheelView>(R.id.wv_year) }
    private val wvMonth by lazy { findViewById<WheelView>(R.id.wv_month) }
    private val wvDay by lazy { findViewById<WheelView>(R.id.wv_day) }
    private val btnConfirm by lazy { findViewById<View>(R.id.btn_confirm) }

    private var firstMonthIndex = 0
    private var firstDayIndex = 0

    init {
        // Preselect the wheels from a "yyyy-MM-dd" date; malformed input keeps the defaults
        date?.let { time ->
            try {
                // For example, "1990-03-15" gives year index 1990 - 1961 = 29, month index 2 and
                // day index 14, with selected strings "1990", "03" and "15". A year of 1960 or
                // earlier keeps the default index.
                val list = time.split("-")
                if (list.isNotEmpty()) {
                    val selectYear = list[0].toInt()
                    firstYearIndex = if (selectYear > firstYear) selectYear - firstYear - 1 else firstYearIndex
                    this.selectYear = year[firstYearIndex]
                }

                if (list.size > 1) {
                    val selectMonth = list[1].toInt()
                    firstMonthIndex = (selectMonth - 1).coerceAtLeast(0)
                    this.selectMonth = formatNum(selectMonth)
                }

                if (list.size > 2) {
                    val selectDay = list[2].toInt()
                    firstDayIndex = (selectDay - 1).coerceAtLeast(0)
                    this.selectDay = formatNum(selectDay)
                }

            } catch (e: Exception) {
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any wheel or button is used, because the lazy findViewById lookups need
        // the inflated layout.
        setContentView(R.layout.mdr_login_dialog_time_select)

        //设置Year初始选项
        wvYear.setItems(year)
        wvMonth.setItems(month)

        listener()

        wvYear.setSeletion(firstYearIndex)
        // Runs before the day selection is set, because the day wheel has no items until
        // setDayTime fills it.
        changeDay()
        wvMonth.setSeletion(firstMonthIndex)
        wvDay.setSeletion(firstDayIndex)

        btnConfirm.setOnClickListener {
            val resultTime = "$selectYear-$selectMonth-$selectDay" //组合返回结果
            // Packs the date as yyyymmdd so that one integer comparison orders dates; for example,
            // 2024-03-15 becomes 20240315. Calendar.MONTH starts at zero, hence the +1 below.
            val resultTimeInt =
                selectYear.safeInt() * 10000 + selectMonth.safeInt() * 100 + selectDay.safeInt()
            val currentTimeInt =
                Calendar.getInstance()
                    .get(Calendar.YEAR) * 10000 + (Calendar.getInstance()
                    .get(Calendar.MONTH) + 1) * 100 + Calendar.getInstance()
                    .get(Calendar.DAY_OF_MONTH)
            if (resultTimeInt > currentTimeInt) {
                ToastUtils.showToast("啊这，莫非你是穿越者ﾉ)ﾟДﾟ(")
            } else {
                dismiss()
                confirm?.invoke(resultTime)
            }
        }
    }

    private fun changeDay() {
        if (month31.contains(selectMonth)) {
            setDayTime(31)
        }
        if (month30.contains(selectMonth)) {
            setDayTime(30)
        }
        if (month2.contains(selectMonth)) {
            // Every year divisible by four is treated as a leap year.
            setDayTime(if (selectYear.toInt() % 4 == 0) 29 else 28)
        }
    }

    private fun formatNum(num: Int): String {
        if (num < 10) {
            return "0$num"
        }
        return num.toString()
    }

    private fun initTime(index: Int): String {
        return formatNum(index + 1)
    }

    private fun listener() {
        wvYear.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                selectYear = item
                changeDay()
            }
        })
        wvMonth.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                selectMonth = item
                changeDay()
            }
        })
        wvDay.setOnWheelViewListener(object : WheelView.OnWheelViewListener {
            override fun onSelected(selectedIndex: Int, item: String) {
                AppLogger.tag("").d("选中的天数: $selectedIndex")
                selectDay = item
            }
        })
    }

    private fun setDayTime(day: Int) {
        AppLogger.tag("").d("当前的天数 :$day  上次的天数: $monthDay")
        // If the length matches what is already loaded, the day wheel's items and selection stay
        // unchanged.
        if (day == monthDay) return

        monthDay = day

        val temp = ArrayList<String>(day)
        for (i in 0 until day) {
            temp.add(initTime(i))
        }
        wvDay.setItems(temp)
        val seletedIndex = wvDay.getSeletedIndex()

        // Keeps the old position if it still exists. For example, day "31" (index 30) becomes
        // index 27 after switching to a 28-day February, and selectDay then becomes "28".
        val endSelect = seletedIndex.coerceAtMost(day-1)
        wvDay.setSeletion(endSelect)
        AppLogger.tag("").d("当前的天数 :$day  选择的天数: ${wvDay.getSeletedItem()}  上次选中的天数: $seletedIndex")

        if (seletedIndex != endSelect) {
            selectDay = wvDay.getSeletedItem()
        }
    }

}
