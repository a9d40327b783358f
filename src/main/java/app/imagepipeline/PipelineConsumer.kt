/*
 * Data source that starts its producer as soon as it is constructed, with results coming back
 * through a DelegatingConsumer. Closing an unfinished instance reports cancellation and cancels
 * the producer context.
 */
package app.imagepipeline

import com.facebook.imagepipeline.producers.Producer
import com.facebook.imagepipeline.producers.SettableProducerContext
import com.facebook.imagepipeline.producers.d0_2
import e5.AbstractDataSource
import f6.ProducerListener
import app.cache.AnalyticsTracker

abstract class PipelineConsumer<T>(
    producer: Producer<Any>,
    val producerContext: SettableProducerContext,
    listener: d0_2
) : AbstractDataSource<T>() {

    val listener: ProducerListener = listener

    init {
        AnalyticsTracker.isTracing()
        setExtras(producerContext.extras)

        AnalyticsTracker.isTracing()
        // Call the beginning of the chain.
        listener.onProducerStart(producerContext)
        AnalyticsTracker.isTracing()
        // Runs last in init, after the extras are set and the start is announced, so both are in
        // place before any result arrives.
        producer.produceResults(DelegatingConsumer(this as PipelineConsumer<Any>), producerContext)
    }

    override fun close(): Boolean {
        if (!super.close()) {
            return false
        }
        // A source that has already finished skips this, so cancellation is reported only for work
        // still in progress.
        if (!isFinished) {
            listener.onProducerFinishWithCancellation(producerContext)
            producerContext.cancel()
        }
        return true
    }
}
