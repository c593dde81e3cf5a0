/*
 * Wraps one EntityFlowRequest in a field named filters, set by the constructor.
 */
package com.lannovel.ui.snbv3.model.entityflow;

public class EntityFlowRequestBody
{
    EntityFlowRequest filters;

    public EntityFlowRequestBody(EntityFlowRequest filters) {
        this.filters = filters;
    }
}
