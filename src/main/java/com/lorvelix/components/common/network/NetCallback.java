package com.lorvelix.components.common.network;

/**
 * The answer of a network request: a success value or a failure value.
 */
public interface NetCallback<S, F> {

    void onSuccess(S result);

    void onFailed(F error);
}
