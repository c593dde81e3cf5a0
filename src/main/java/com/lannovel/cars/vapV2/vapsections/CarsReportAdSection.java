package com.lannovel.cars.vapV2.vapsections;

import com.lannovel.ui.vapv2.sections.ReportAdSection;

/**
 * The report-this-ad part of the cars ad page.
 */
public class CarsReportAdSection extends ReportAdSection {
}
