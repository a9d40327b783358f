package infra

/**
 * The object graph's database module. Its providers (the Room database and the sources built on
 * its DAOs) are written out in the graph's factories, which only hold this instance.
 */
class DatabaseModule
