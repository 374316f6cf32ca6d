/*
 * Static jsonData and hdstatus are shared app-wide; videooption is per instance.
 */
package com.oblevio.data;

import com.oblevio.model.JsonData;

public class UserAuthen {
	public boolean videooption = false;
	public static JsonData jsonData = null;
	public static boolean hdstatus = false;
}
