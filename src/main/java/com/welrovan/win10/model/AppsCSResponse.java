/*
 * Parsed more-apps answer; its entries have the same AppTheme shape.
 */
package com.welrovan.win10.model;

import java.util.List;

/** The more-apps catalogue answer: {"AppsCSApps":[...]}. */
public class AppsCSResponse {

    public List<AppTheme> AppsCSApps;
}
