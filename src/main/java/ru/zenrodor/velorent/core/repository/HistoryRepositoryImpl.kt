/*
 * Builds paged history queries as JSON request bodies and unwraps the server replies into order
 * DTOs through getResult. A page query carries page size, page number, the filter list serialized
 * by a shared Gson instance, and the sort's own JSON. A single archived order is fetched by id
 * through an overload of the same API method.
 */
package ru.zenrodor.velorent.core.repository

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import ru.zenrodor.velorent.core.extension.getResult
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrderDTO
import ru.zenrodor.velorent.core.pojo.history.ArchivedOrdersPage
import ru.zenrodor.velorent.core.pojo.history.FilterField
import ru.zenrodor.velorent.core.pojo.history.HistorySortType
import ru.zenrodor.velorent.core.retrofit.ApiRetrofit

class HistoryRepositoryImpl(val retrofit: ApiRetrofit) : HistoryRepository {

    override fun getOrdersPage(size: Int, page: Int, filter: List<FilterField>, sort: HistorySortType): Single<ArchivedOrdersPage> {
        val jsonObject = JsonObject()
        jsonObject.addProperty(PAGE_SIZE, size)
        jsonObject.addProperty(PAGE_NUMBER, page)
        // An empty filter list is serialized as an empty JSON array, not left out.
        jsonObject.add(FILTERS, gson.toJsonTree(filter))
        jsonObject.add(SORT, sort.toJson())

        val mediaType = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body = jsonObject.toString().toRequestBody(mediaType)

        return retrofit.getHistory(body).map { json -> json.getResult() }
    }

    override fun getArchivedOrder(id: Long): Single<ArchivedOrderDTO> {
        return retrofit.getHistory(id).map { json -> json.getResult() }
    }

    companion object {
        const val PAGE_SIZE = "size"
        const val PAGE_NUMBER = "page"
        const val FILTERS = "filter"
        const val SORT = "sort"

        /**
         * This instance is shared by all instances of the repository, and because it is a var,
         * reassigning it changes filter serialization everywhere.
         */
        var gson: Gson = Gson()
    }

}
