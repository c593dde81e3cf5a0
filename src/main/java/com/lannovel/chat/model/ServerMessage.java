package com.lannovel.chat.model;

import java.util.List;

/**
 * The JSON body of a promotional or alert message from the chat server (read with Gson): a title,
 * a text, an image that may carry an action, up to two link buttons, the ad it is about (aid and
 * adLink) and the other side's contact details. Action types are ChatManager.ActionableButtonType
 * codes; actions arrive URL-encoded.
 */
public class ServerMessage
{
    public String title;
    public String msg;
    public Image image;
    public List<Link> links;
    public String aid;
    public AdLink adLink;
    public Contact contact;

    public String getTitle()
    {
        return title;
    }

    public String getMsg()
    {
        return msg;
    }

    public Image getImage()
    {
        return image;
    }

    public List<Link> getLinks()
    {
        return links;
    }

    public String getAid()
    {
        return aid;
    }

    public AdLink getAdLink()
    {
        return adLink;
    }

    public Contact getContact()
    {
        return contact;
    }

    public static class Image
    {
        public String imageUrl;
        public String action;
        public int actionType;

        public String getImageUrl()
        {
            return imageUrl;
        }

        public String getAction()
        {
            return action;
        }

        public int getActionType()
        {
            return actionType;
        }
    }

    public static class Link
    {
        public String title;
        public String action;
        public int actionType;
        /** non-zero: the message goes away once the link's call is made */
        public int isDeletable;

        public String getTitle()
        {
            return title;
        }

        public String getAction()
        {
            return action;
        }

        public int getActionType()
        {
            return actionType;
        }

        public int getIsDeletable()
        {
            return isDeletable;
        }
    }

    public static class AdLink
    {
        public String url;
        public boolean isUnlocked;

        public String getUrl()
        {
            return url;
        }

        public boolean isUnlocked()
        {
            return isUnlocked;
        }
    }

    public static class Contact
    {
        public String email;
        public String mobile;
        public boolean isUnlocked;

        public String getEmail()
        {
            return email;
        }

        public String getMobile()
        {
            return mobile;
        }

        public boolean isUnlocked()
        {
            return isUnlocked;
        }
    }
}
