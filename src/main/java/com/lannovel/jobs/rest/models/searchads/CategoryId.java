/*
 * Gson model whose JSON keys are numeric strings, each bound to its own Integer field, so an
 * object with these keys becomes one typed holder with one value per key. Only the eight listed
 * keys are captured; any other key in the same JSON object is skipped during parsing.
 */
package com.lannovel.jobs.rest.models.searchads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryId {

@SerializedName("18230134")
@Expose
private Integer _18230134;
@SerializedName("18230248")
@Expose
private Integer _18230248;
@SerializedName("18230268")
@Expose
private Integer _18230268;
@SerializedName("18230296")
@Expose
private Integer _18230296;
@SerializedName("18230342")
@Expose
private Integer _18230342;
@SerializedName("18230940")
@Expose
private Integer _18230940;
@SerializedName("18231059")
@Expose
private Integer _18231059;
@SerializedName("18234893")
@Expose
private Integer _18234893;

public Integer get18230134() {
return _18230134;
}

public Integer get18230248() {
return _18230248;
}

public Integer get18230268() {
return _18230268;
}

public Integer get18230296() {
return _18230296;
}

public Integer get18230342() {
return _18230342;
}

public Integer get18230940() {
return _18230940;
}

public Integer get18231059() {
return _18231059;
}

public Integer get18234893() {
return _18234893;
}

public void set18230134(Integer _18230134) {
this._18230134 = _18230134;
}

public void set18230248(Integer _18230248) {
this._18230248 = _18230248;
}

public void set18230268(Integer _18230268) {
this._18230268 = _18230268;
}

public void set18230296(Integer _18230296) {
this._18230296 = _18230296;
}

public void set18230342(Integer _18230342) {
this._18230342 = _18230342;
}

public void set18230940(Integer _18230940) {
this._18230940 = _18230940;
}

public void set18231059(Integer _18231059) {
this._18231059 = _18231059;
}

public void set18234893(Integer _18234893) {
this._18234893 = _18234893;
}

}
