package com.lannovel.api;

/** Who made an ApiManager request: the id the caller gave it and any extra info it passed. */
public class ApiCaller {

    public int _iCallerId;

    public String _sOtherInfo;
}
