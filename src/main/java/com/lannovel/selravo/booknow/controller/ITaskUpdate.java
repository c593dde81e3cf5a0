package com.lannovel.selravo.booknow.controller;

import com.lannovel.selravo.booknow.model.TaskDetails;

/**
 * Task callbacks. Selected, added and view details each carry the affected task.
 */
public interface ITaskUpdate {
    void onTaskSelected(TaskDetails taskDetails);
    void onTasksChanged();
    void onTaskAdded(TaskDetails taskDetails);
    void onViewDetails(TaskDetails taskDetails);
}
