/*
 * Pairs one BookingSelectedTaskDetails with a category name. Values come from the two-argument
 * constructor, whose order is details first and then name, or from the setters after the empty
 * constructor; nothing is checked, so either may be null.
 */
package com.lannovel.selravo.booknow.model;

public class BookingDetailsTask {
    private String categoryName;
    private BookingSelectedTaskDetails taskDetail;

    public BookingDetailsTask(BookingSelectedTaskDetails taskDetail, String categoryName) {
        this.categoryName = categoryName;
        this.taskDetail = taskDetail;
    }

    public BookingDetailsTask() {
    }

    public String getCategoryName() {
        return categoryName;
    }

    public BookingSelectedTaskDetails getTaskDetail() {
        return taskDetail;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setTaskDetail(BookingSelectedTaskDetails taskDetail) {
        this.taskDetail = taskDetail;
    }
}
