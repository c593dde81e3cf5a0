/*
 * Declares a final generic operator class extending BaseOperator, with no members of its own.
 */
package io.reactivex.internal.operators.flowable;

import reactive.BaseOperator;

public final class FlowableOnBackpressureBufferStrategy<T> extends BaseOperator
{
}
