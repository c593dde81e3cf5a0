/*
 * Gson model of the same shape as CategoryId, mapping six fixed numeric JSON keys to Integer
 * fields; keys outside this set are not captured.
 */
package com.lannovel.jobs.rest.models.searchads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryPid {

@SerializedName("1054609")
@Expose
private Integer _1054609;
/**
 * Some keys here are larger than the int range, but they are only JSON names; the values bound to
 * them are still read as Integer, and each stays null when its key is absent.
 */
@SerializedName("18222213919")
@Expose
private Integer _18222213919;
@SerializedName("18222217459")
@Expose
private Integer _18222217459;
@SerializedName("270")
@Expose
private Integer _270;
@SerializedName("576")
@Expose
private Integer _576;
@SerializedName("678")
@Expose
private Integer _678;

public Integer get1054609() {
return _1054609;
}

public Integer get18222213919() {
return _18222213919;
}

public Integer get18222217459() {
return _18222217459;
}

public Integer get270() {
return _270;
}

public Integer get576() {
return _576;
}

public Integer get678() {
return _678;
}

public void set1054609(Integer _1054609) {
this._1054609 = _1054609;
}

public void set18222213919(Integer _18222213919) {
this._18222213919 = _18222213919;
}

public void set18222217459(Integer _18222217459) {
this._18222217459 = _18222217459;
}

public void set270(Integer _270) {
this._270 = _270;
}

public void set576(Integer _576) {
this._576 = _576;
}

public void set678(Integer _678) {
this._678 = _678;
}

}
