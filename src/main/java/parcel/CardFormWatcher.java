package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.cars.vapV2.vapmodels.carnationNew.BackBumper;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.BackPanel;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.ButterflyStatus;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.FrontBumper;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.FrontPanel;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.LeftFrontBumper;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.LeftFrontDoor;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.LeftRearBumper;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.LeftRearDoor;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.NewVapDataModel;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.RightFrontBumper;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.RightFrontDoor;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.RightRearBumper;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.RightRearDoor;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.SlotList;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.SubSlotList;
import com.lannovel.cars.vapV2.vapmodels.carnationNew.TopPanel;

/**
 * Parcelable.Creator of the car inspection report models; type says which model it reads:
 * 3 ButterflyStatus, 12 NewVapDataModel, 17 SlotList, 30-42 the body panels of ButterflyStatus
 * (front bumper ... top panel), 43 SubSlotList. Each model's Parcel constructor reads what its
 * writeToParcel wrote.
 */
@SuppressWarnings("rawtypes")
public class CardFormWatcher implements Parcelable.Creator {

    public final int type;

    public CardFormWatcher(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        switch (type) {
            case 3: return new ButterflyStatus(in);
            case 12: return new NewVapDataModel(in);
            case 17: return new SlotList(in);
            case 30: return new FrontBumper(in);
            case 31: return new LeftFrontDoor(in);
            case 32: return new BackPanel(in);
            case 33: return new RightRearDoor(in);
            case 34: return new RightFrontBumper(in);
            case 35: return new FrontPanel(in);
            case 36: return new LeftFrontBumper(in);
            case 37: return new LeftRearDoor(in);
            case 38: return new LeftRearBumper(in);
            case 39: return new BackBumper(in);
            case 40: return new RightRearBumper(in);
            case 41: return new RightFrontDoor(in);
            case 42: return new TopPanel(in);
            case 43: return new SubSlotList(in);
            default: throw new IllegalArgumentException("unknown parcel type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 3: return new ButterflyStatus[size];
            case 12: return new NewVapDataModel[size];
            case 17: return new SlotList[size];
            case 30: return new FrontBumper[size];
            case 31: return new LeftFrontDoor[size];
            case 32: return new BackPanel[size];
            case 33: return new RightRearDoor[size];
            case 34: return new RightFrontBumper[size];
            case 35: return new FrontPanel[size];
            case 36: return new LeftFrontBumper[size];
            case 37: return new LeftRearDoor[size];
            case 38: return new LeftRearBumper[size];
            case 39: return new BackBumper[size];
            case 40: return new RightRearBumper[size];
            case 41: return new RightFrontDoor[size];
            case 42: return new TopPanel[size];
            case 43: return new SubSlotList[size];
            default: return new Object[size];
        }
    }
}
