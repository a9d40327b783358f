package modules

/**
 * The object graph's app module. Its providers (configuration, coroutine scope, repositories and
 * use cases) are written out in the graph's indexed factories, which only hold this instance; the
 * index tells apart the instances a component builds.
 */
class AppModule @JvmOverloads constructor(val index: Int = 0)
