package com.lannovel.ui.vapv2;

import com.lannovel.models.GetAdModel;

/**
 * Starts a chat with the seller of an ad.
 */
public interface ChatAdapter {

    void startChat(GetAdModel adModel);
}
