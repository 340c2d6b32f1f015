package com.game.stage;

import com.alibaba.fastjson.JSON;
import com.garrilio.lib.Assets;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * This object holds item tables parsed from JSON, keyed by their "id".
 */
public final class ConfigTables {

    private static HashMap stageItems;//game stage items table
    private static HashMap shopItems;//game shop items table


    //==============stage tables==========================================
    public static Object getStageItem(int id) {
        // Null until loadStageItems has run; the int is boxed, so only Integer keys match.
        return stageItems.get(id);
    }

    public static final void loadStageItems(String data) {
        data = Assets.readText(data);
        stageItems = new HashMap();

        for (Object obj : JSON.parseArray(data)) {
            // A repeated id replaces the earlier entry; each load also discards the previous
            // table.
            stageItems.put(((JSONObject) obj).getInteger("id"), obj);
        }
    }


    //==============game shop tables=======================================

    public static Object getShopItem(int id) {
        return shopItems.get(id);
    }

    public static final void loadShopItems(String data) {

        data = Assets.readText(data);
        shopItems = new HashMap();

        for (Object obj : JSON.parseArray(data)) {
            shopItems.put(((JSONObject) obj).getInteger("id"), obj);
        }
    }

}
