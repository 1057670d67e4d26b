package com.pelvatix.base.data.net.response

import java.io.Serializable

/**
 * Answer of the ticket setting query; the app reads none of its fields.
 */
class TicketQuerySettingResponse : Serializable
