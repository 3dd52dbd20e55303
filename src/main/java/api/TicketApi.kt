package api

import com.quanetia.xindao.entity.GroupTicket
import com.quanetia.xindao.entity.ResponseEntity
import q8.f_2
import q8.t_2

interface TicketApi {

    @f_2("group/ticket/get")
    suspend fun getTicket(@t_2("open") open: Int = 0): ResponseEntity<GroupTicket>
}
