package kotlinx.coroutines.flow.internal

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [ChannelFlow] that fills its producer scope with the values emitted by [flowCollect].
 */
abstract class ChannelFlowOperator<S, T> : ChannelFlow<T> () {
    override suspend fun collect(collector: FlowCollector<T>) {
        super.collect(collector)
    }

    override suspend fun collectTo(scope: ProducerScope<T> ) {
        // Wraps the producer scope as a collector, so every value flowCollect emits is sent into its
        // channel.
        flowCollect(SendingCollector(scope))
    }

    override fun toString(): String {
        return "null -> " + super.toString()
    }

    abstract suspend fun flowCollect(collector: FlowCollector<T>)
}
