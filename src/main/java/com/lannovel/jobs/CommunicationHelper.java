/*
 * Reports a user's SMS or email usage to the jobs backend as PUT requests sent through
 * VolleyHelper. Both methods first store the given DBCommunication in the shared static field.
 * They then build a body from the user id, source and type code. sendApplicationUsage also reads
 * the static adId, adStyle and applicationIds, so those must be assigned before it is called. Type
 * 100 nests an SMS request and type 101 nests an email request; sendPackUsage also accepts 102 and
 * 103, which add only a type string.
 */
package com.lannovel.jobs;

import callbacks.CampaignCallback;

import builders.BundleBuilder;

import com.lannovel.android.network.Method;
import com.lannovel.jobs.controls.DBCommunication;
import com.lannovel.jobs.rest.models.dbproduct.JobsResponce;
import com.lannovel.jobs.rest.volley.VolleyHelper;
import com.lannovel.old.utils.UserUtils;

import java.util.HashMap;

public class CommunicationHelper
{
    /**
     * These three values are read by sendApplicationUsage when it runs and copied into the body as
     * they stand at that moment.
     */
    public static String adId;
    public static String adStyle;
    public static String[] applicationIds;
    public static DBCommunication dbCommunication;


    /**
     * i is the type code. Any value other than 100 or 101 sends the body with no type key and no
     * nested request.
     */
    public static void sendApplicationUsage(int i, HashMap inputMapForDB, DBCommunication dbCommunication1) {
        int type = i;
        dbCommunication = dbCommunication1;
        final HashMap hashMap2;
        hashMap2 = new HashMap();
        hashMap2.put("userId", UserUtils.getUserId());
        hashMap2.put("adId", adId);
        hashMap2.put("adStyle", adStyle);
        // Always 1 here, while sendPackUsage reports the count its caller passes.
        hashMap2.put("incrementCount", 1);
        hashMap2.put("source", "ANDROID");
        hashMap2.put("ids", applicationIds);
        hashMap2.put("senderClassification", "Individual");
        switch (type){
            case 100:
                hashMap2.put("type", "SMS");
                hashMap2.put("smsNotificationRequest", inputMapForDB);
                break;
            case 101:
                hashMap2.put("type", "EMAIL");
                hashMap2.put("emailRequest", inputMapForDB);
                break;
        }
        final Method method = Method.PUT;
        final String url = "https://api.lannovel.com/jobs/v1/job/applications/usage";
        final Class<JobsResponce> class1 = JobsResponce.class;

        // The response is parsed as JobsResponce and handled by a CampaignCallback built with code
        // 19; the final argument is passed as null.
        VolleyHelper.sendRequest(method, url, class1, BundleBuilder.mapOf("X-Lannovel-Client", "jobs"), hashMap2,
                new CampaignCallback(19), null);
    }


    /**
     * j is the count reported. For types 102 and 103, inputMapForDB is not used.
     */
    public static void sendPackUsage(int i, HashMap inputMapForDB, DBCommunication dbCommunication1, int j) {
        int type = i;
        dbCommunication = dbCommunication1;
        final HashMap hashMap = new HashMap();
        hashMap.put("userId", UserUtils.getUserId());
        hashMap.put("incrementCount", j);
        hashMap.put("source", "ANDROID");
        hashMap.put("senderClassification", "Individual");
        switch (type){
            case 100:
                hashMap.put("type", "SMS");
                hashMap.put("smsNotificationRequest", inputMapForDB);
                break;
            case 101:
                hashMap.put("type", "EMAIL");
                hashMap.put("emailRequest", inputMapForDB);
                break;
            case 102:
                hashMap.put("type", "CONTACT");
                break;
            case 103:
                hashMap.put("type", "DOWNLOAD");
                break;
        }
        final Method method = Method.PUT;
        final String url = "https://api.lannovel.com/jobs/v1/recruiterPackUsage";
        final Class<JobsResponce> class1 = JobsResponce.class;

        // Same PUT flow as sendApplicationUsage, but to the pack usage endpoint and with callback
        // code 18.
        VolleyHelper.sendRequest(method, url, class1, BundleBuilder.mapOf("X-Lannovel-Client", "jobs"), hashMap,
                new CampaignCallback(18), null);
    }

}
