/*
 * Parsed catalogue answer; the field name matches the answer's key exactly as it is spelled.
 */
package com.welrovan.win10.model;

import java.util.List;

/** The themes catalogue answer: {"appThems":[...]}. */
public class AppThemesResponse {

    public List<AppTheme> appThems;
}
