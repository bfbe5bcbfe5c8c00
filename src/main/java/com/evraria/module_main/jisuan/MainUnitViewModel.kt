/*
 * Exposes unit data to observers through LiveData, fetching unit lists and conversion results
 * through UnitConversionRetrofitUtils. Each request method passes a callback whose onLoad shows
 * the loading indicator and whose onError and onSuccess both hide it. Results are published with
 * postValue, which may be called from any thread. The two transition methods make no request; they
 * only publish the chosen from/to units so observers can react to the selection.
 */
package com.evraria.module_main.jisuan

import androidx.lifecycle.MutableLiveData
import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.module_main.entity.TxBaseEntity
import com.evraria.module_main.entity.UnitConversion
import com.evraria.module_main.entity.UnitTypeMy
import com.evraria.module_main.entity.UnitTypeResult

class MainUnitViewModel : BaseViewModel() {

    /**
     * Replaced by each successful unit-type query; left unchanged when a query fails.
     */
    val unitTypeResult = MutableLiveData<List<UnitTypeResult>>()
    val unitConversionResult = MutableLiveData<String>()
    /**
     * unitFromToTo and moneyFromToTo are separate streams, so observers of one never receive pairs
     * posted to the other.
     */
    val unitFromToTo = MutableLiveData<Pair<UnitTypeResult, UnitTypeResult>>()
    val moneyFromToTo = MutableLiveData<Pair<UnitTypeResult, UnitTypeResult>>()


    fun unitType(type: String) {
        UnitConversionRetrofitUtils.unitTypeMy(type, object : BaseCallBackListener<TxBaseEntity<UnitTypeMy>>() {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                // Shows a fixed message and drops the received text, unlike unitConversion, which
                // shows the message it gets.
                toastShort("请求错误")
            }

            override fun onSuccess(data: TxBaseEntity<UnitTypeMy>) {
                hideLoading()
                // Posts only the inner list, so observers never see the response code.
                unitTypeResult.postValue(data.result.list)
            }
        })
    }

    fun unitTransition(from: UnitTypeResult, toUnit: UnitTypeResult){
        unitFromToTo.postValue(Pair(from,toUnit))
    }

    fun moneyTransition(from: UnitTypeResult, toUnit: UnitTypeResult){
        moneyFromToTo.postValue(Pair(from,toUnit))
    }


    /**
     * All four arguments go to the request as strings unchanged; num is not parsed or checked
     * here.
     */
    fun unitConversion(num: String, from: String, to: String, type: String) {
        UnitConversionRetrofitUtils.unitConversion(num, from, to, type, object : BaseCallBackListener<TxBaseEntity<UnitConversion>>() {
            override fun onLoad() {
                showLoading()
            }

            override fun onError(message: String) {
                hideLoading()
                toastShort(message)
            }

            override fun onSuccess(data: TxBaseEntity<UnitConversion>) {
                hideLoading()
                // Publishes the value field of the wrapped result as text, not a number.
                unitConversionResult.postValue(data.result.value)
            }
        })
    }

}
