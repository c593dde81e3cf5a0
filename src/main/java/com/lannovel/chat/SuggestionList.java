package com.lannovel.chat;

import java.util.ArrayList;

/**
 * Canned replies offered in a chat, in display order.
 */
public class SuggestionList extends ArrayList<String>
{
}
