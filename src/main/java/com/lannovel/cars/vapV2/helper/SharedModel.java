/*
 * A ViewModel with three raw-typed MutableLiveData slots that observers of the same owner can
 * share; none holds a value until one is posted or set.
 */
package com.lannovel.cars.vapV2.helper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedModel extends ViewModel {

    public final MutableLiveData firstLiveData = new MutableLiveData();
    public final MutableLiveData secondLiveData = new MutableLiveData();
    public final MutableLiveData thirdLiveData = new MutableLiveData();

}
