package infra

/**
 * The object graph's network module. Its providers (HTTP clients, interceptors, cookie jar) are
 * written out in the graph's client factories, which only hold this instance; the clients
 * themselves are built by the functions of NetworkClients.kt.
 */
class NetworkClientsKt
