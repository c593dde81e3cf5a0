/*
 * Gson mapping of a genie reply: a conversation id, a status, and a JSON array named thread of
 * messages. Each message is tagged with an entity and may carry choosable attributes, dynamic and
 * required attributes, links with analytics keys, and actions. handleResponse reads it with a
 * plain Gson instance, which ignores the Expose marks. Every field therefore maps by its
 * SerializedName, or by its own name where it has none.
 */
package com.lannovel.chat.activities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChatGenieModal {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("thread")
    @Expose
    public ArrayList<Thread> threads;

    public static class Thread{

        @SerializedName("entity")
        @Expose
        public String entity;

        @SerializedName("message")
        @Expose
        public String message;

        @SerializedName("attributes")
        @Expose
        public ArrayList<Attributes> attributes;

        @SerializedName("dynamicAttributes")
        @Expose
        public ArrayList<DynamicAttributes> dynamicAttributes;

        @SerializedName("requiredAttributes")
        @Expose
        public ArrayList<RequiredAttributes> requiredAttributes;

        @SerializedName("links")
        @Expose
        public ArrayList<Links> links;

        @SerializedName("actions")
        @Expose
        public ArrayList<Actions> actions;
        /**
         * Has no SerializedName mapping and starts false; markRecentThreads sets it on the latest
         * threads.
         */
        public boolean h = false;
    }
    /**
     * An attribute the user can choose: values holds the options, each with its own label, value,
     * selected flag and sequence number.
     */
    public static class Attributes {
        @SerializedName("seq")
        @Expose
        public int seq;

        @SerializedName("key")
        @Expose
        public String key;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("values")
        @Expose
        public List<Value> values;

        @SerializedName("required")
        @Expose
        public boolean required;

        @NonNull
        @Override
        public final String toString() {
            // String conversion yields the label, so an attribute can be listed directly by its
            // label.
            return this.label;
        }

        public static class Value {
            @SerializedName("label")
            @Expose
            public String label;

            @SerializedName("value")
            @Expose
            public String value;

            @SerializedName("selected")
            @Expose
            public boolean selected;

            @SerializedName("seq")
            @Expose
            public int seq;

            @NonNull
            @Override
            public final String toString() {
                // As with Attributes, string conversion yields just the option's label.
                return this.label;
            }
        }
    }
    /**
     * Extends Attributes, so these JSON objects use the same keys plus this extra field.
     */
    public static class DynamicAttributes extends Attributes {
        public String f;
    }

    /**
     * Shares every Attributes key and adds the same extra field as DynamicAttributes.
     */
    public static class RequiredAttributes extends Attributes {
        public String f;
    }

    public static class Links{
        @SerializedName("url")
        @Expose
        public String url;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("placeholder")
        @Expose
        public String placeholder;

        @SerializedName("ga")
        @Expose
        public Ga ga;
    }


    public static class Actions{

        @SerializedName("key")
        @Expose
        public String key;

        @SerializedName("label")
        @Expose
        public String label;

        @SerializedName("type")
        @Expose
        public String type;

        /**
         * Boolean read from the show key; it defaults to false when the key is absent.
         */
        @SerializedName("show")
        @Expose
        public boolean show;
    }
    public static class Ga{

        /**
         * The short JSON keys ea and ec map to readable field names.
         */
        @SerializedName("ea")
        @Expose
        public String eventAction;

        @SerializedName("ec")
        @Expose
        public String eventCategory;
    }
}
