package app.campaign2

/**
 * The object graph's analytics module. Its providers (crash logging, the Firebase trackers and
 * the analytics built on them) are written out in the graph's analytics factories, which only
 * hold this instance.
 */
class DrawableResolver
