/*
 * Declares the Retrofit endpoints of the CMS and builds one shared client for them. Each call
 * returns a Call of ResponseModel, which generateDataFlow turns into a flow of its data.
 */
package com.welmenia.media.news.api

import com.welmenia.media.news.model.MediaInfoModel
import com.welmenia.media.news.model.MediaInfoPageModel
import com.welmenia.media.style.base.ResponseModel
import com.welmenia.media.style.constant.NewsDefine
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ApiService {
    @GET("cms/media/detail")
    fun getMediaDetailInfo(@QueryMap params: Map<String, String>): Call<ResponseModel<MediaInfoModel>>

    @POST("cms/media/content/page")
    fun getGroupContentPage(@Body body: Any): Call<ResponseModel<MediaInfoPageModel>>

    @POST("cms/fans/content/page")
    fun getFansGroupContentPage(@Body body: Any): Call<ResponseModel<MediaInfoPageModel>>

    /**
     * Posts content ids and gets back a map from content id to read count.
     */
    @POST("cms/content/statistics")
    fun getContentStatistics(@Body contentIds: List<String?>): Call<ResponseModel<Map<String, Int>>>

    @GET("static/group/{id}/detail.json")
    fun getDetailGroup(@Path("id") id: String): Call<ResponseModel<MediaInfoModel>>

    /**
     * Each page is a separate static file, so id g1 and page 2 read static/group/g1/list_2.json.
     */
    @GET("static/group/{id}/list_{page}.json")
    fun getDetailGroupList(@Path("id") id: String, @Path("page") page: Int): Call<ResponseModel<MediaInfoPageModel>>
}

object Api {
    /**
     * Built on first access, so cms.url is read once and later changes to it do not move the base
     * URL.
     */
    val service: ApiService by lazy {
        Retrofit.Builder().baseUrl(NewsDefine.cmsUrl).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ApiService::class.java)
    }

    fun getDetailGroupUrl(id: String) = service.getDetailGroup(id)

    fun getDetailGroupListUrl(id: String, page: Int) = service.getDetailGroupList(id, page)
}
