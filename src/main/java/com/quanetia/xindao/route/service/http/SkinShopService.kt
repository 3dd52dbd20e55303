package com.quanetia.xindao.route.service.http

import com.quanetia.xindao.entity.ResponseEntity
import com.quanetia.xindao.entity.egg.HealingSkinActionBean
import com.quanetia.xindao.entity.skinshop.EggEntranceListBean
import com.quanetia.xindao.entity.skinshop.HouseEntranceBean
import com.quanetia.xindao.entity.skinshop.SkinDetailEntity
import com.quanetia.xindao.entity.skinshop.SkinPreviewBuyEntity
import com.quanetia.xindao.entity.skinshop.SkinShopEntity
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Skin Shop interface
 */
interface SkinShopService {

    /**
     *  Skin Shop main page
     */
    @GET("talk/heal/egg/skin/mall/preview")
    suspend fun getSkins(): ResponseEntity<SkinShopEntity>

    /**
     *  mall entrance preview
     */
    @GET("talk/heal/egg/skin/mallEntrance/preview")
    suspend fun getHouseEntrance(): ResponseEntity<HouseEntranceBean>

    /**
     * Unlock store skin
     */
    @GET("talk/heal/egg/skin/buy")
    suspend fun buySkin(@Query("skinId") skinId: Int): ResponseEntity<Float>

    /**
     * mall details page data
     */
    @GET("talk/heal/egg/skin/detail")
    suspend fun getSkinDetail(@Query("skinId") skinId: Int, @Query("isRead") isRead: Int? = null): ResponseEntity<SkinDetailEntity>

    /**
     * Skin Shop preview and buy page
     */
    @GET("talk/heal/egg/skin/preview/buy")
    suspend fun getSkinPreviewBuy(@Query("skinId") skinId: Int): ResponseEntity<SkinPreviewBuyEntity>

    /**
     *  skin list preview of the mall entrance
     */
    @GET("talk/heal/egg/skin/mallEntrance/skinListPreview")
    suspend fun getSkinChoose(): ResponseEntity<EggEntranceListBean>

    @POST("talk/heal/egg/skin/asset/query")
    suspend fun querySkinActions(@Body body: QuerySkinActionsRequest): ResponseEntity<List<HealingSkinActionBean>>
}
