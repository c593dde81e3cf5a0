package com.lannovel.models;

import com.lannovel.old.models.AdModel;
import com.lannovel.utils.ChatUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatAdModel extends AdModel {
    public int _id = -1;
    public ChatUtils.VCardModel        vCard;
    public Boolean                    is_seeker;
    public List<ChatHistoryResponseModel.ConversationModel>    conversations;
    /** Chat store fields of the ad: category, sub category, type and sold state, as stored. */
    public String gid;
    public String subCatId;
    public String adType;
    public String idType;
    public String isSold;
    public String reservePrice;
    public String demail;

    public ChatAdModel() {
        this.conversations = new ArrayList<ChatHistoryResponseModel.ConversationModel>();
    }

    public ChatAdModel(ChatModel conv) {
        if (conv.adId != null) {
            adId = Long.parseLong(conv.adId);
        }
        this.is_seeker = conv.is_seeker;
    }

    /**
     * Follows the first conversation. A null list, as left by the ChatModel constructor, returns
     * the default true.
     */
    public boolean isSeeker() {
        boolean is_seeker = true;
        try {
            is_seeker = conversations.get(0).isSeeker();
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            // no conversation list or no conversation, keep the seeker default
        }
        return is_seeker;
    }
    
}
