/*
 * Contract to update a selection from item lists and to supply an ApplyStep2ResponseProducer.
 */
package com.lannovel.jobs;

import com.lannovel.jobs.extras.ApplyStep2ResponseProducer;

import java.util.ArrayList;

public interface IApplyProfile
{
    void updateSelection(ArrayList selectedItems, ArrayList items, int resource);

    ApplyStep2ResponseProducer getApplyStep2Response();

}
