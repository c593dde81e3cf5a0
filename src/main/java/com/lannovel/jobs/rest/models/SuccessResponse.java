/*
 * Gson envelope pairing a MetaData block with a SuccessResult, each under a key spelled like its
 * capitalized field.
 */
package com.lannovel.jobs.rest.models;

import com.google.gson.annotations.Expose;

public class SuccessResponse {

    /**
     * Fields reuse their type names. Java reads the names as types in declarations and return
     * types, and as these fields in expressions such as this.MetaData.
     */
    @Expose
    private MetaData MetaData;
    @Expose
    private SuccessResult SuccessResult;

    /**
     *
     * @return
     *     The MetaData
     */
    public MetaData getMetaData() {
        return MetaData;
    }

    /**
     *
     * @param MetaData
     *     The MetaData
     */
    public void setMetaData(MetaData MetaData) {
        this.MetaData = MetaData;
    }

    /**
     *
     * @return
     *     The SuccessResult
     */
    public SuccessResult getSuccessResult() {
        return SuccessResult;
    }

    /**
     *
     * @param SuccessResult
     *     The SuccessResult
     */
    public void setSuccessResult(SuccessResult SuccessResult) {
        this.SuccessResult = SuccessResult;
    }

}
