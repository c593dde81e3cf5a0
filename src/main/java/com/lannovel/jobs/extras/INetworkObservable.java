/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.lannovel.jobs.extras;

public interface INetworkObservable {

}
