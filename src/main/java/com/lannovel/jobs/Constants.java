/*
 * Groups nested static classes and one nested interface, IReceiverAction, under Constants. Each is
 * named for a topic such as request codes, payment, ad style or SMS and email messages. Every
 * nested type is declared with no members, so they serve only as names and no constant value is
 * defined here.
 */
package com.lannovel.jobs;

public class Constants
{
    public static class IntentParams
    {
    }

    public static class SubCategory
    {
    }

    public static class ProductPurchase
    {
    }

    public static class AdAttributeIndex
    {
    }

    public static class RSAIndex
    {
    }

    public static class NetWorkTag
    {
    }

    public static class AdStyle
    {
    }

    public static class JobsApplication
    {
    }

    public static class LimitType
    {
    }

    public static class CommunicationType
    {
    }

    public static class RequestCode
    {
    }

    public static class Payment
    {
    }

    public static class ComminicationBody
    {
    }

    public static class ExtraInfo
    {
    }

    public static class Comminication
    {
    }

    public static class ContactInfo
    {
    }

    public static class EmailMessage
    {
    }

    public static class SMSMessage
    {
    }

    public interface IReceiverAction
    {
    }
}
