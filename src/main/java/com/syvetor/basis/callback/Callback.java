/*
 * Generic one-method callback that receives a single result value.
 */
package com.syvetor.basis.callback;

public interface Callback<T> {
    void onResult(T t);
}
