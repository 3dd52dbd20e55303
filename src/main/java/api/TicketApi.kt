/*
 * Declares a single Retrofit suspend call that fetches a GroupTicket, sending open=0 unless the
 * caller passes another value.
 */
package api

import com.quanetia.xindao.entity.GroupTicket
import com.quanetia.xindao.entity.ResponseEntity
import retrofit2.http.GET
import retrofit2.http.Query

interface TicketApi {

    @GET("group/ticket/get")
    suspend fun getTicket(@Query("open") open: Int = 0): ResponseEntity<GroupTicket>
}
