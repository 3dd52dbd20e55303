/*
 * Holds the area-code picker state. getCodeList loads the area groups once into a flat list of
 * header and country entries and marks the country whose code matches selectedCode. Later calls
 * reuse the cached list and only re-mark it. selectCode and selectCountry change which entry
 * counts as chosen.
 */
package com.quanetia.xindao.login.ui

import com.quanetia.cookielib.livedata.Store
import com.quanetia.xindao.entity.areacode.AreaCodeBean
import com.quanetia.xindao.entity.areacode.AreaCodeSection
import com.quanetia.xindao.feature.base.viewmodel.BaseViewModel
import com.quanetia.xindao.route.util.routeHttp

class AreaCodeViewModel : BaseViewModel() {

    val areaCodeList = Store<List<AreaCodeSection>?>()

    val selectedCountry = Store<AreaCodeBean?>()

    /**
     * Matched against each country's areaCode while no country is chosen; selectCode replaces it
     * before the next getCodeList.
     */
    private var selectedCode: String = "86"

    /**
     * With a chosen country, sets the flag to whether this entry equals it; without one, a code
     * match makes this entry the chosen country.
     */
    private fun isSelectedCountry(country: AreaCodeBean): Boolean {
        if (selectedCountry.value != null) {//已经选择过国家了
            val isPick = country == selectedCountry.value
            country.isSelected = isPick
            return isPick
        } else if (country.areaCode == selectedCode) {//选择的地区码与服务返回的对应地区码一致，则将此国家作为已选择国家
            country.isSelected = true
            selectedCountry.postValue(country)
            return true
        }
        return false
    }

    fun getCodeList() {
        if (areaCodeList.value.isNullOrEmpty()) {
            routeHttp({ loginService.getAreaCodes() }, { areaCodes ->
                val tempList = ArrayList<AreaCodeSection>()
                areaCodes?.forEach { areaCode ->
                    tempList.add(AreaCodeSection(areaCode.area, true))
                    areaCode.countryList?.forEach {
                        val isSelected = selectedCode == it.areaCode
                        it.isSelected = isSelected
                        if (isSelected) {
                            selectedCountry.postValue(it)
                        }
                        tempList.add(AreaCodeSection(it, false))
                    }
                }
                areaCodeList.postValue(tempList)
            })
        } else {
            // Cached path: headers are skipped and marking stops at the first matching country.
            for (bean in areaCodeList.value!!) {
                if (bean.isHeader) {
                    continue
                }

                if (isSelectedCountry(bean.content as AreaCodeBean)) {
                    break
                }
            }

            areaCodeList.update()
        }
    }

    fun selectCode(code: String) {
        selectedCode = code
    }

    fun selectCountry(area: AreaCodeBean) {
        // Clears the previous entry's flag so only the new choice shows as selected.
        selectedCountry.value?.isSelected = false
        selectedCountry.postValue(area)
    }
}
