/*
 * Supplies two shared tiles, blocked and unblocked, taken from cells (0,0) and (1,0) of the first
 * layer of a fixed system map. The map is loaded on the first call to either getter, and the same
 * tiles are returned on every later call.
 */
package com.evdetor.rocketpackinsanity.map;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

public class MapBlocker {

    private static TiledMapTile blockedTile;
    private static TiledMapTile unblockedTile;

    private static void init() {
        TiledMap map = new TmxMapLoader().load("maps/system/blockSystemMap.tmx");
        TiledMapTileLayer layer = (TiledMapTileLayer)map.getLayers().get(0);
        blockedTile = layer.getCell(0, 0).getTile();
        unblockedTile = layer.getCell(1, 0).getTile();
    }

    public static TiledMapTile getBlockedTile() {
        if (blockedTile == null) init();
        return blockedTile;
    }

    public static TiledMapTile getUnblockedTile() {
        if (blockedTile == null) init();
        return unblockedTile;
    }
}
