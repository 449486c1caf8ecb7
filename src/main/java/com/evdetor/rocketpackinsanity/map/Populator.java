/*
 * Scans every cell of the map's first layer once, column by column, and turns tiles carrying a
 * "function" property into game objects. Each object is placed at its cell's corner in world
 * units: column times tile width, row times tile height. A start tile moves the hero and swaps its
 * cell to the unblocked tile through MapHandler. The other recognised values go to
 * CollectibleMaker or EnemyMaker, names match regardless of case, and an unmatched value creates
 * nothing.
 */
package com.evdetor.rocketpackinsanity.map;

import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Vector2;
import com.evdetor.rocketpackinsanity.world.GameWorld;
import com.evdetor.rocketpackinsanity.world.collectibles.CollectibleMaker;
import com.evdetor.rocketpackinsanity.world.enemies.EnemyMaker;

public class Populator {

    private static final String KEY = "function";

    public static void populate(GameWorld world) {
        System.out.println("Call Populator");
        TiledMapTileLayer layer = (TiledMapTileLayer) world.getMapHandler().getMap().getLayers().get(0);
        System.out.println("layername " + layer.getName());
        int width = layer.getWidth();
        int height = layer.getHeight();
        System.out.println("Width and height" + width + " " + height);
        float tileWidth = layer.getTileWidth();
        float tileHeight = layer.getTileHeight();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                TiledMapTileLayer.Cell cell = layer.getCell(x,y);
                // Empty cells are skipped; every non-empty cell is expected to hold a tile.
                if (cell == null) {
                    continue;
                }
                TiledMapTile tile = cell.getTile();
                if (tile.getProperties().containsKey(KEY)) {
                    // The property value must be a String for this cast.
                    String function = (String) tile.getProperties().get(KEY);
                    if ("start".equalsIgnoreCase(function)) {
                        System.out.println("Found start!");
                        // With 16-unit tiles, a start tile at column 3, row 5 puts the hero at
                        // (48, 80), and that cell is then given MapBlocker's unblocked tile.
                        world.getHero().setPosition(new Vector2(x * tileWidth, y * tileHeight));
                        world.getMapHandler().setMapCellBlock(x * tileWidth, y * tileHeight, false);
                        // Each match ends with continue, so a cell yields at most one object.
                        continue;
                    }
                    if ("egg".equalsIgnoreCase(function)) {
                        CollectibleMaker.makeEgg(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("goal".equalsIgnoreCase(function)) {
                        CollectibleMaker.makeGoal(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("points".equalsIgnoreCase(function)) {
                        CollectibleMaker.makePoints(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("explodes".equalsIgnoreCase(function)) {
                        EnemyMaker.makeExplodes(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("rock".equalsIgnoreCase(function)) {
                        EnemyMaker.makeRock(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("secret".equalsIgnoreCase(function)) {
                        EnemyMaker.makeSecretWall(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("secretEgg".equalsIgnoreCase(function)) {
                        EnemyMaker.makeSecretEgg(x * tileWidth, y * tileHeight);
                        continue;
                    }
                    if ("sign".equalsIgnoreCase(function)) {
                        EnemyMaker.makeSign(x * tileWidth, y * tileHeight);
                        continue;
                    }

                }
            }
        }
    }

}
