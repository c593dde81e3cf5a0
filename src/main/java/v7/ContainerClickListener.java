package v7;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lannovel.old.models.SNBAdModel;
import com.lannovel.ui.vapv2.VAPActivity;

import java.util.ArrayList;

/** A card under the map of the ads-near-you listing is tapped: its ad opens on the ad page. */
public class ContainerClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final SNBAdModel ad;

    public ContainerClickListener(Fragment fragment, SNBAdModel ad) {
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> ids = new ArrayList<>();
        ids.add(ad.id);
        Intent intent = new Intent(view.getContext(), VAPActivity.class);
        intent.putExtra("ad_id_list", ids);
        intent.putExtra("position", 0);
        intent.putExtra("adid", ad.id);
        intent.putExtra("from", "nearby_map");
        view.getContext().startActivity(intent);
    }
}
