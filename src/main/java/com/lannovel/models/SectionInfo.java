/*
 * Lists Section entries plus a submitButtonSection string, and the list starts null.
 */
package com.lannovel.models;

import java.util.List;

public class SectionInfo {
    public List<Section> sections;
    public String submitButtonSection;
    
    public SectionInfo() {
        
    }
}
