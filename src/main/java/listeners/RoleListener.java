package listeners;

import android.view.View;
import android.widget.Button;

import com.lannovel.ui.vapv2.sections.ESCROWCTASection;

/**
 * The button of the assured-ad information dialog of the escrow call-to-action bar: the dialog
 * closes.
 * Made with a store product page instead, it is the answer of the brand and model list of the
 * phones taken in exchange ({"data": [{"brand", "models": [{"model", "productId"}]}]}): the brands
 * fill the first spinner, a brand's models the second, and the model picked is the exchanged
 * product.
 */
public class RoleListener implements View.OnClickListener, com.lannovel.android.network.Callback<Object> {

    public final ESCROWCTASection section;
    public final Button button;
    public final com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection;

    public RoleListener(ESCROWCTASection section, Button button) {
        this.section = section;
        this.button = button;
        this.productSection = null;
    }

    public RoleListener(com.lannovel.quikrx.vapv2.LannovelXDescriptionSection productSection) {
        this.section = null;
        this.button = null;
        this.productSection = productSection;
    }

    @Override
    public void onSuccess(com.lannovel.android.network.Response<Object> response) {
        final com.lannovel.quikrx.vapv2.LannovelXDescriptionSection product = productSection;
        if (product.getView() == null) {
            return;
        }
        com.google.gson.JsonArray data;
        try {
            data = new com.google.gson.Gson().toJsonTree(response.body).getAsJsonObject().getAsJsonArray("data");
        } catch (RuntimeException e) {
            data = null;
        }
        product.brandModels = new java.util.ArrayList();
        java.util.ArrayList<String> brands = new java.util.ArrayList<>();
        if (data != null) {
            for (com.google.gson.JsonElement element : data) {
                product.brandModels.add(element.getAsJsonObject());
                brands.add(element.getAsJsonObject().get("brand").getAsString());
            }
        }
        product.spinnerOne.setSingleDataAdapter(brands);
        product.spinnerOne.setOnItemSelected((spinner, item, id) -> {
            com.google.gson.JsonObject brand = (com.google.gson.JsonObject) product.brandModels.get((int) (id - 1000));
            product.selectedBrand = brand.get("brand").getAsString();
            product.isAccessorySelected = false;
            java.util.ArrayList<String> models = new java.util.ArrayList<>();
            for (com.google.gson.JsonElement model : brand.getAsJsonArray("models")) {
                models.add(model.getAsJsonObject().get("model").getAsString());
            }
            product.spinnerTwo.setSingleDataAdapter(models);
        });
        product.spinnerTwo.setOnItemSelected((spinner, item, id) -> {
            product.selectedModelIndex = (int) (id - 1000);
            for (Object brand : product.brandModels) {
                com.google.gson.JsonObject brandObject = (com.google.gson.JsonObject) brand;
                if (brandObject.get("brand").getAsString().equals(product.selectedBrand)) {
                    product.accessoryProductId = brandObject.getAsJsonArray("models").get(product.selectedModelIndex)
                            .getAsJsonObject().get("productId").getAsString();
                    product.isAccessorySelected = true;
                }
            }
        });
        if (product.loadingView1 != null) {
            product.loadingView1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(com.lannovel.android.network.NetworkException e) {
        if (productSection.loadingView1 != null) {
            productSection.loadingView1.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (ESCROWCTASection.dialog != null && ESCROWCTASection.dialog.isShowing()) {
            ESCROWCTASection.dialog.dismiss();
        }
    }
}
