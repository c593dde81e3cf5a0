/*
 * Declares a final operator class with two type parameters extending BaseOperator, and no members
 * of its own.
 */
package io.reactivex.internal.operators.flowable;

import reactive.BaseOperator;

public final class FlowableScanSeed<T, R> extends BaseOperator
{
}
