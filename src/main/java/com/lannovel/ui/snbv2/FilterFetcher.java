package com.lannovel.ui.snbv2;

import android.os.Bundle;

/** Interface to fetch filter payloads for a Category. */
public interface FilterFetcher {
  /**
   * Fetch the filter payload.
   *
   * @param request current filter request
   */
  Bundle fetchFilters(FilterHelper request);

  /**
   * Callback type with no declared methods.
   */
  interface FetchFilterCallback {}
}
