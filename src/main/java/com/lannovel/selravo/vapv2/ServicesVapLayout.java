package com.lannovel.selravo.vapv2;

import com.lannovel.ui.vapv2.base.BaseVapLayout;

/**
 * The page of a services ad: the common ad page, with the sections the services section list
 * creator gives it.
 */
public class ServicesVapLayout extends BaseVapLayout {
}
