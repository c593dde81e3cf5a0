package com.lannovel.ui.vapv2;

import java.io.Serializable;

/**
 * Model class to store image section details.
 */
public class ImagSectionModel extends AbstractImageSectionModel implements Serializable {

    /**
     * Image address for this section; serialized with the model.
     */
    public String imageUrl;
}
