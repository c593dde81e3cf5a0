/*
 * Declares an empty generic interface; implementers need no methods.
 */
package com.lannovel.jobs;

public interface CommunicationInterface<T>
{
}
