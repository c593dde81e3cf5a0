package com.lannovel.ui.myads;

import java.util.ArrayList;

/**
 * A Use case handler factory interface.
 */
public interface UseCaseHandlerFactory {
    //return all use case handlers
    ArrayList getHandlers();

    /**
     * The shown caller treats a null result as no action.
     */
    UseCaseHandler createHandler(AdsListFactory.UseCaseTAG useCaseTag);
}
