package parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.lannovel.models.UploadResponseModel;
import com.lannovel.ui.postadv2.PostAdImageModel;

/**
 * Parcelable.Creator shared by the app's parcelable models; type says which model it reads.
 * 25: {@link PostAdImageModel} (uri, status, upload response, in the order writeToParcel writes them).
 */
public class ParcelCreator implements Parcelable.Creator {

    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (type) {
            case 25: {
                PostAdImageModel model = new PostAdImageModel(0);
                model.imageUri = parcel.readParcelable(Uri.class.getClassLoader());
                model.status = (PostAdImageModel.ImageStatus) parcel.readSerializable();
                model.uploadResponse = parcel.readParcelable(UploadResponseModel.class.getClassLoader());
                return model;
            }
            default:
                throw new IllegalArgumentException("unknown parcel type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 25:
                return new PostAdImageModel[size];
            default:
                return new Object[size];
        }
    }
}
