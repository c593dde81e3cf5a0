/*
 * Home page payload: an API version string plus a Data object grouping babel categories, book-now
 * links, evaluate-and-choose categories and their display counts. Only getters exist, and
 * apiVersion has none.
 */
package com.lannovel.selravo.model.servicesmetacategory;

import com.lannovel.selravo.model.OtherServicesModel;

import java.util.ArrayList;

public class HomePageModel {

    private String apiVersion;
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Non-static inner class, so each Data is tied to an enclosing HomePageModel instance.
     */
    public class Data {

        private ArrayList<OtherServicesModel> babelCategories;

        private ArrayList<BookNowModel> bookNow;

        private CategoriesDisplayCount categoriesDisplayCount;

        private ArrayList<EvaluateAndChooseNowModel> evaluateAndChoose;

        public ArrayList<OtherServicesModel> getBabelCategories() {
            return babelCategories;
        }


        public ArrayList<BookNowModel> getBookNow() {
            return bookNow;
        }

        public CategoriesDisplayCount getCategoriesDisplayCount() {
            return categoriesDisplayCount;
        }

        public ArrayList<EvaluateAndChooseNowModel> getEvaluateAndChoose() {
            return evaluateAndChoose;
        }
    }
}
