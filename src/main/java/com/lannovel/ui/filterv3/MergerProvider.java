/*
 * Interface with three type parameters that declares no methods.
 */
package com.lannovel.ui.filterv3;

public interface MergerProvider<T, S, O> {
}
