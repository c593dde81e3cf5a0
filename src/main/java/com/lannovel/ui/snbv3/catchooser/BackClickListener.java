package com.lannovel.ui.snbv3.catchooser;

import android.content.Intent;
import android.view.View;

import com.lannovel.bgs.cars.addinventory.AddInventoryFragment;
import com.lannovel.bgs.cars.addinventory.UploadView;
import com.lannovel.cars.vapV2.CNBInspectionGVAdapter;
import com.lannovel.cars.vapV2.CNBInspectionGridViewAdapter;
import com.lannovel.cars.vapV2.InspectionSummaryWidget;
import com.lannovel.cars.vapV2.vapsections.CarsCallSection;
import com.lannovel.cars.vapV2.vapsections.CarsVAPCTASection;
import com.lannovel.ui.ImageViewerActivity;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.ArrayList;

/**
 * Back, close and small taps, by the host that made the listener (type):
 * 0 the category chooser's back arrow closes it;
 * 2 a photo of the inspection report grid ("label##url" items) and 3 a photo of the inspection
 * photo grid open the photos full screen at the tapped one (the image's tag is its position);
 * 8 the back arrow of the alert screen closes it;
 * 5 the "download manually" line of the inspection summary goes to the summary's click listener;
 * 15 a photo slot of the add-inventory form becomes the selected slot and opens its menu
 * (album, camera, remove);
 * 22 the "know more" line of the buy-back offer on the post-ad form opens the help page of assured
 * selling;
 * 25 and 27 the close icon of the call dialog of the car ad page closes it.
 * Other hosts add their case here.
 */
public class BackClickListener implements View.OnClickListener {

    public final Object host;
    public final int type;

    public BackClickListener(Object host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 0:
                // the category chooser dialog (a DialogFragment)
                ((androidx.fragment.app.DialogFragment) host).dismiss();
                break;
            case 2: {
                ArrayList<String> urls = new ArrayList<>();
                for (Object item : ((CNBInspectionGVAdapter) host).items) {
                    String[] parts = String.valueOf(item).split("##");
                    urls.add(parts.length > 1 ? parts[1] : "");
                }
                openImages(v, urls);
                break;
            }
            case 3: {
                ArrayList<String> urls = new ArrayList<>();
                for (Object item : ((CNBInspectionGridViewAdapter) host).imageUrls) {
                    urls.add(String.valueOf(item));
                }
                openImages(v, urls);
                break;
            }
            case 5: {
                InspectionSummaryWidget widget = (InspectionSummaryWidget) host;
                if (widget.clickListener != null) {
                    widget.clickListener.onClick(v);
                }
                break;
            }
            case 8:
                ((android.app.Activity) host).onBackPressed();
                break;
            case 22: {
                Intent intent = new Intent(v.getContext(), com.lannovel.selravo.ui.WebViewActivity.class);
                intent.putExtra("URL", "https://www.shop.example/help/assured");
                v.getContext().startActivity(intent);
                break;
            }
            case 15: {
                AddInventoryFragment fragment = (AddInventoryFragment) host;
                fragment.selectedUpload = (UploadView) v;
                fragment.registerForContextMenu(v);
                v.showContextMenu();
                break;
            }
            case 25: {
                CarsCallSection section = (CarsCallSection) host;
                if (section.callDialog != null && section.callDialog.isShowing()) {
                    section.callDialog.dismiss();
                }
                break;
            }
            case 27: {
                CarsVAPCTASection section = (CarsVAPCTASection) host;
                if (section.dialog != null && section.dialog.isShowing()) {
                    section.dialog.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    /** Opens the photos full screen at the tapped one; the view's tag holds its position. */
    public static void openImages(View v, ArrayList<String> urls) {
        Intent intent = new Intent(v.getContext(), ImageViewerActivity.class);
        intent.putStringArrayListExtra("args_url_list", urls);
        Object tag = v instanceof LannovelImageView ? ((LannovelImageView) v).getTagGlideSafe() : v.getTag();
        intent.putExtra("args_cur_index", tag instanceof Integer ? (Integer) tag : 0);
        v.getContext().startActivity(intent);
    }
}
