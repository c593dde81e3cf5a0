/*
 * Holds the bgs button, count, description, duration, title and int message type, plus a status
 * string and an int user type, all read-only through getters. It also has two public strings,
 * doGenerate and showPopUp.
 */
package com.lannovel.models;

public class UserType 
{
 private String bgsBtn;
 private String bgsCount;
 private String bgsDesc;
 private String bgsDuration;
 private int bgsMsgType;
 private String bgsTitle;
 private String status;
 private int userType;
 
 public String doGenerate;
 public String showPopUp;
 
 public String getBgsBtn()
 {
   return this.bgsBtn;
 }
 
 public String getBgsCount()
 {
   return this.bgsCount;
 }
 
 public String getBgsDesc()
 {
   return this.bgsDesc;
 }
 
 public String getBgsDuration()
 {
   return this.bgsDuration;
 }
 
 public int getBgsMsgType()
 {
   return this.bgsMsgType;
 }
 
 public String getBgsTitle()
 {
   return this.bgsTitle;
 }
 
 public String getStatus()
 {
   return this.status;
 }
 
 public int getUserType()
 {
   return this.userType;
 }
}
