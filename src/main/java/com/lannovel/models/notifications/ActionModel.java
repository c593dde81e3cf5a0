/*
 * Describes one notification action as a flat record: an id, a name, an icon code, a type string
 * and eight generic string slots whose meaning depends on the type. getAction turns a record into
 * an executable Action by matching its type and reading the slots that type needs.
 * getActionIconRes maps the icon code to a drawable resource. Records move between components as a
 * Parcelable, and getDummyActions produces sample records as a JSON array string.
 */
package com.lannovel.models.notifications;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.lannovel.R;
import com.lannovel.fcm.NotificationContext;
import com.lannovel.models.ApiActionModel;
import com.lannovel.notifications.actions.Action;
import com.lannovel.notifications.actions.ApiAction;
import com.lannovel.notifications.actions.DeepLinkAction;
import com.lannovel.notifications.actions.NoAction;
import com.lannovel.notifications.actions.RepeatAction;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionModel implements Parcelable {

    /**
     * id, name, icon, type are basic params of action
     */

    public int id;
    public String name;
    public String icon;
    public String type;
    /**
     * Generic payload slots. getAction reads data1 to data6 depending on the type, while data7 and
     * data8 are only carried through the parcel.
     */
    public String data1;
    public String data2;
    public String data3;
    public String data4;
    public String data5;
    public String data6;
    public String data7;
    public String data8;

    public ActionModel() {

    }

    /**
     * Type strings recognised by getAction. They are compared ignoring case, so "NOTIFICATION_API"
     * also selects the API branch.
     */
    private static final String ACTION_DEEP_LINK = "notification_deeplink";
    private static final String ACTION_API = "notification_api";
    private static final String ACTION_REPEAT = "notification_repeat";
    private static final String ACTION_NO_ACTION = "notification_no_action";

    /**
     * Lets Parcel rebuild instances through the Parcel constructor at the end of the class.
     */
    public static final Creator<ActionModel> CREATOR = new Creator<ActionModel>() {
        @Override
        public ActionModel createFromParcel(Parcel source) {
            return new ActionModel(source);
        }

        @Override
        public ActionModel[] newArray(int size) {
            return new ActionModel[size];
        }
    };

    /**
     * Returns null when the type matches none of the four constants, including a null type, and
     * throws if action itself is null. The bundle is read only in the deep link and repeat
     * branches, and the repeat branch needs it to be non-null.
     */
    public final static Action getAction(ActionModel action, Bundle bundle) {
        Action results = null;
        if(ACTION_NO_ACTION.equalsIgnoreCase(action.type)) {
            results = new NoAction();
        } else if(ACTION_API.equalsIgnoreCase(action.type)) {
            // data2 and data5 hold JSON objects of string pairs. Gson returns null for a null
            // string, the checks below keep that null, and non-null maps are copied into HashMaps.
            Type type = new TypeToken<Map<String, String>>(){}.getType();
            Gson gson = new Gson();
            Map<String, String> params = (Map<String, String>) gson.fromJson(action.data2, type);
            Map<String, String> headers = (Map<String, String>) gson.fromJson(action.data5, com.google.gson.reflect.TypeToken.get(type));
            // Only the text "true", in any case, gives true. Null, empty or any other text gives
            // false.
            boolean qdp = action.data6 == null ? false : Boolean.parseBoolean(action.data6);

            ApiActionModel apiActionModel = new ApiActionModel();
            apiActionModel.url = action.data1;
            apiActionModel.params = params == null ? null : new HashMap<>(params);
            apiActionModel.successMsg = action.data3;
            apiActionModel.errorMsg = action.data4;
            apiActionModel.headers = headers == null ? null : new HashMap<>(headers);
            apiActionModel.isQDP = qdp;

            ApiAction apiAction = new ApiAction();
            apiAction.apiAction = apiActionModel;
            results = apiAction;
        } else if(ACTION_DEEP_LINK.equalsIgnoreCase(action.type)) {
                Uri uri = Uri.parse(action.data1);
                if(uri.getScheme() != null && uri.getHost() != null) {
                    DeepLinkAction deepLinkAction = new DeepLinkAction(uri, bundle);
                    results = deepLinkAction;
                } else {
                    results = new NoAction();
                }
        } else if(ACTION_REPEAT.equalsIgnoreCase(action.type)) {
            // The notification context is read from the bundle under this extra key. data1 must be
            // a decimal long, so "5000" gives 5000, while text such as "5s" throws
            // NumberFormatException.
            NotificationContext notificationContext = bundle.getParcelable("com.lannovel.intent.extra.NOTIFICATION_CONTEXT");
            RepeatAction repeatAction = new RepeatAction(notificationContext, Long.parseLong(action.data1));
            results = repeatAction;
        }

        return results;
    }

    /**
     * Matches the icon code exactly against "1" to "8". It returns 0 when nothing matches,
     * including a null icon or values such as "icon1".
     */
    public final static int getActionIconRes(ActionModel action) {
        int results = 0;
        if("1".equals(action.icon)) {
            results = R.drawable.ic_notification_go_to_ad;
        } else if("2".equals(action.icon)) {
            results = R.drawable.ic_notification_snooze;
        } else if("3".equals(action.icon)) {
            results = R.drawable.ic_notification_call_buyer;
        } else if("4".equals(action.icon)) {
            results = R.drawable.ic_notification_delete_ad;
        } else if("5".equals(action.icon)) {
            results = R.drawable.ic_notification_call;
        } else if("6".equals(action.icon)) {
            results = R.drawable.ic_notification_whatsapp;
        } else if("7".equals(action.icon)) {
            results = R.drawable.ic_notification_edit_ad;
        } else if("8".equals(action.icon)) {
            results = R.drawable.ic_notification_relist;
        }
        return results;
    }

    /**
     * Builds three sample records, one deep link, one API and one repeat, and serialises them with
     * Gson into a JSON array of their public fields. Gson leaves out fields that are still null by
     * default.
     */
    public static final String getDummyActions() {
        List<ActionModel> models = new ArrayList<>();

        ActionModel actionModel1 = new ActionModel();
        actionModel1.id = 1;
        actionModel1.name = "Deeplink";
        actionModel1.icon = "icon1";
        actionModel1.type = "notification_deeplink";
        actionModel1.data1 = "app://www.shop.example/snb/qb?catid=149,280,147,111,51,112,250&filter=true&attr_presence=1&photo=1&sort=true";
        models.add(actionModel1);

        ActionModel actionModel2 = new ActionModel();
        actionModel2.id = 2;
        actionModel2.name = "Api";
        actionModel2.icon = "icon2";
        actionModel2.type = "notification_api";
        actionModel2.data1 = "https://api.shop.example";
        actionModel2.data2 = "{\"method\":\"deleteAd2\",\"adid\":\"239508272\",\"unsubscribeAlert\":\"1\",\"deleteAdReason\":\"Do not want to sell\",\"opf\":\"json\"}";
        actionModel2.data3 = "Ad Deleted";
        actionModel2.data4 = "Error";
        actionModel2.data6 = "true";
        models.add(actionModel2);

        ActionModel actionModel3 = new ActionModel();
        actionModel3.id = 3;
        actionModel3.name = "Snooze";
        actionModel3.icon = "4";
        actionModel3.type = "notification_repeat";
        actionModel3.data1 = String.valueOf(5000);
        models.add(actionModel3);


        Gson gson = new Gson();
        String results = gson.toJson(models);
        return results;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order. The Parcel constructor must read them back in the
     * same order and with the same types, so any new field has to be added at the same position in
     * both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.icon);
        dest.writeString(this.type);
        dest.writeString(this.data1);
        dest.writeString(this.data2);
        dest.writeString(this.data3);
        dest.writeString(this.data4);
        dest.writeString(this.data5);
        dest.writeString(this.data6);
        dest.writeString(this.data7);
        dest.writeString(this.data8);
    }

    public ActionModel(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.icon = in.readString();
        this.type = in.readString();
        this.data1 = in.readString();
        this.data2 = in.readString();
        this.data3 = in.readString();
        this.data4 = in.readString();
        this.data5 = in.readString();
        this.data6 = in.readString();
        this.data7 = in.readString();
        this.data8 = in.readString();
    }
}
