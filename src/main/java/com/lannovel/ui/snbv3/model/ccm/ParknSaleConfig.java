package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nested under SellToLannovelAndParknSaleConfig.parknSaleConfig. Every field is null if its key is
 * absent, including the lists, whose null initialisers only restate the default.
 */
public class ParknSaleConfig {

    @SerializedName("catWiseInfo")
    @Expose
    private List<CatWiseInfo> catWiseInfo = null;
    /**
     * Kept as a String, so an id sent as a JSON number is read as its text form.
     */
    @SerializedName("defaultAssigneeUserId")
    @Expose
    private String defaultAssigneeUserId;
    @SerializedName("papSubcatSelection")
    @Expose
    private PapSubcatSelection papSubcatSelection;

    /**
     * Lists keep the order in which they were received. Nothing here sorts, dedupes or checks the
     * length of pnsHowItWorks or pnsWorkFlow.
     */
    @SerializedName("pnsHowItWorks")
    @Expose
    private List<PnsHowItWork> pnsHowItWorks = null;
    @SerializedName("pnsWorkFlow")
    @Expose
    private List<PnsWorkFlow> pnsWorkFlow = null;

    /**
     *
     * @return
     * The catWiseInfo
     */
    public List<CatWiseInfo> getCatWiseInfo() {
        return catWiseInfo;
    }

    /**
     *
     * @return
     * The defaultAssigneeUserId
     */
    public String getDefaultAssigneeUserId() {
        return defaultAssigneeUserId;
    }

    /**
     *
     * @return
     * The papSubcatSelection
     */
    public PapSubcatSelection getPapSubcatSelection() {
        return papSubcatSelection;
    }

    /**
     *
     * @return
     * The pnsHowItWorks
     */
    public List<PnsHowItWork> getPnsHowItWorks() {
        return pnsHowItWorks;
    }

    /**
     *
     * @return
     * The pnsWorkFlow
     */
    public List<PnsWorkFlow> getPnsWorkFlow() {
        return pnsWorkFlow;
    }

    /**
     *
     * @param catWiseInfo
     * The catWiseInfo
     */
    public void setCatWiseInfo(List<CatWiseInfo> catWiseInfo) {
        this.catWiseInfo = catWiseInfo;
    }

    /**
     *
     * @param defaultAssigneeUserId
     * The defaultAssigneeUserId
     */
    public void setDefaultAssigneeUserId(String defaultAssigneeUserId) {
        this.defaultAssigneeUserId = defaultAssigneeUserId;
    }

    /**
     *
     * @param papSubcatSelection
     * The papSubcatSelection
     */
    public void setPapSubcatSelection(PapSubcatSelection papSubcatSelection) {
        this.papSubcatSelection = papSubcatSelection;
    }

    /**
     *
     * @param pnsHowItWorks
     * The pnsHowItWorks
     */
    public void setPnsHowItWorks(List<PnsHowItWork> pnsHowItWorks) {
        this.pnsHowItWorks = pnsHowItWorks;
    }

    /**
     *
     * @param pnsWorkFlow
     * The pnsWorkFlow
     */
    public void setPnsWorkFlow(List<PnsWorkFlow> pnsWorkFlow) {
        this.pnsWorkFlow = pnsWorkFlow;
    }

}
