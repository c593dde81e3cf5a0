/*
 * Keeps an orders repository and the LiveData that MyOrdersActivity fills from it and observes; it
 * is created through ViewModelProvider with the Application.
 */
package com.lannovel.myorders.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannovel.myorders.model.MyOrdersRepository;

public class MyOrdersViewModel extends AndroidViewModel {

    public MutableLiveData ordersData;
    public final MyOrdersRepository repository = new MyOrdersRepository();

    public MyOrdersViewModel(@NonNull Application application) {
        super(application);

    }
}
