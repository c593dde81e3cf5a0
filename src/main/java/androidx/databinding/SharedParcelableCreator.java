package androidx.databinding;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.cars.servicing.car.ServiceOptionsResponse;
import com.lannovel.fcm.NotificationContext;
import com.lannovel.old.models.SNBAdModel;
import com.lannovel.paymentrevamp.OtherBanksList;
import com.lannovel.selravo.booknow.controller.BookNowSession;
import com.lannovel.selravo.booknow.model.BookNowTaskConfigurationResponse;
import com.lannovel.selravo.booknow.model.BookingModel;
import com.lannovel.selravo.booknow.model.CategoriesAndTask;
import com.lannovel.android.selravo.ul.models.local.ConsumerDetails;
import com.lannovel.selravo.booknow.model.Coupon;
import com.lannovel.selravo.booknow.model.DateModel;
import com.lannovel.selravo.booknow.model.TimeModel;
import com.lannovel.selravo.instaconnect.models.LocalityItem;
import com.lannovel.selravo.model.servicesmetacategory.BookNowModel;
import com.lannovel.ui.snbv3.horizontal.HorizontalAds;

import java.util.HashMap;

/**
 * The Parcelable.Creator shared by several of the app's parcelable classes, picked by the id each
 * class gives it; each reads the fields back in the order that class's writeToParcel writes them.
 */
public class SharedParcelableCreator implements Parcelable.Creator {

    private final int id;

    public SharedParcelableCreator(int id) {
        this.id = id;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (id) {
            case 1: {
                HorizontalAds ads = new HorizontalAds();
                ads.ads = in.createTypedArrayList(SNBAdModel.CREATOR);
                return ads;
            }
            case 4: {
                OtherBanksList bank = new OtherBanksList();
                bank.bankName = in.readString();
                bank.selected = in.readByte() == 1;
                return bank;
            }
            case 11: {
                ClassLoader loader = BookNowSession.class.getClassLoader();
                BookNowSession session = new BookNowSession();
                session.coupon = in.readParcelable(Coupon.class.getClassLoader());
                session.bookNowModel = in.readParcelable(BookNowModel.class.getClassLoader());
                session.sessionStep = in.readInt();
                session.extras = in.readBundle(loader);
                session.consumerDetails = in.readParcelable(ConsumerDetails.class.getClassLoader());
                session.taskConfigurationResponse = in.readParcelable(BookNowTaskConfigurationResponse.class.getClassLoader());
                session.selectedDate = in.readParcelable(DateModel.class.getClassLoader());
                session.selectedTime = in.readParcelable(TimeModel.class.getClassLoader());
                session.sessionId = in.readString();
                session.categoriesAndTask = in.readParcelable(CategoriesAndTask.class.getClassLoader());
                session.bookingDetails = in.readParcelable(BookingModel.BookingDetails.class.getClassLoader());
                session.startTimestamp = in.readLong();
                session.locality = in.readParcelable(LocalityItem.class.getClassLoader());
                int flowState = in.readInt();
                session.flowState = flowState == -1 ? null : BookNowSession.Session_Flow_State.values()[flowState];
                session.isValid = in.readByte() != 0;
                session.hasLowUnitCostTask = in.readByte() != 0;
                session.hasPendingChanges = in.readByte() != 0;
                return session;
            }
            case 28: {
                ServiceOptionsResponse response = new ServiceOptionsResponse();
                response.response = in.readParcelable(ServiceOptionsResponse.ServicingCarResponseResponse.class.getClassLoader());
                return response;
            }
            case 29: {
                NotificationContext context = new NotificationContext();
                context.data = (HashMap) in.readSerializable();
                context.flags = in.readInt();
                context.attachments = (HashMap) in.readSerializable();
                return context;
            }
            default:
                throw new IllegalArgumentException("no parcelable class for id " + id);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (id) {
            case 1:
                return new HorizontalAds[size];
            case 4:
                return new OtherBanksList[size];
            case 11:
                return new BookNowSession[size];
            case 28:
                return new ServiceOptionsResponse[size];
            case 29:
                return new NotificationContext[size];
            default:
                return new Object[size];
        }
    }
}
