package api

/** The channel service; Retrofit builds it like the other services. No endpoint of it is called yet. */
interface Channel
