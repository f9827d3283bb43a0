/*
 * Parsed new-games answer, using NewAppsResponse.App for its entries.
 */
package com.welrovan.win10.model;

import java.util.List;

/** The new-games answer: {"NewGames":[{"name","pkg","image"}]}. */
public class NewGamesResponse {

    public List<NewAppsResponse.App> NewGames;
}
