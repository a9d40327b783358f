/*
 * Receives results from a pipeline producer and hands each event to the wrapping PipelineConsumer,
 * reporting success or failure to its listener.
 */
package app.imagepipeline

import com.facebook.imagepipeline.producers.BaseConsumer
import y4.CloseableReference

class DelegatingConsumer(
    val consumer: PipelineConsumer<Any>
) : BaseConsumer<Any>() {

    override fun onNewResultImpl(newResult: Any?, status: Int) {
        val context = consumer.producerContext
        val isSucceeded = consumer.setResult(
            CloseableReference.cloneOrNull(newResult as CloseableReference<Any>?),
            isLast(status),
            context.extras
        )
        // The listener hears of success only when setResult accepted the value and the status
        // marks it final. Intermediate results update the data source without notifying the
        // listener.
        if (isSucceeded && isLast(status)) {
            consumer.listener.onProducerFinishWithSuccess(consumer.producerContext)
        }
    }

    override fun onFailureImpl(throwable: Throwable) {
        val context = consumer.producerContext
        if (consumer.setFailure(throwable, context.extras)) {
            consumer.listener.onProducerFinishWithFailure(consumer.producerContext, throwable)
        }
    }

    override fun onCancellationImpl() {
        synchronized(consumer) {
            // Under the consumer's lock, throws IllegalStateException unless the consumer is
            // already closed.
            check(consumer.isClosed)
        }
    }

    override fun onProgressUpdateImpl(progress: Float) {
        consumer.setProgress(progress)
    }
}
