package infra

/**
 * The object graph's JSON module. Its provider (the Moshi instance with the date adapters) is
 * written out in the graph's network factory, which only holds this instance.
 */
class JsonModule
