/*
 * Loads a Tiled map and answers collision queries against its first layer, the same layer that
 * Populator reads and setMapCellBlock edits. World coordinates become cell indices by dividing by
 * the layer's tile size and truncating. The tile properties "blocked", "hurt" and "spikesDir"
 * decide the answers. Rectangle checks test four corners, edge checks sample along an edge in
 * half-tile steps, and isVisible samples along a line every 16 units.
 */
package com.evdetor.rocketpackinsanity.map;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Vector2;

public class MapHandler {

    private TiledMap tiledMap;
    private TiledMapTileLayer collisionLayer;

    public MapHandler(String path) {
        loadMap(path);
    }

    private void loadMap(String path) {
        TmxMapLoader.Parameters parameters = new TmxMapLoader.Parameters();
        parameters.flipY = false;
        tiledMap = new TmxMapLoader().load(path, parameters);
        // Collision queries, population and cell blocking all work on layer 0 of this map.
        collisionLayer = (TiledMapTileLayer) tiledMap.getLayers().get(0);
    }

    public TiledMap getMap() {
        return tiledMap;
    }

    public void setMapCellBlock(float x, float y, boolean blocked) {
        System.out.println("Entered set map cell block");
        TiledMapTile tile;
        if (blocked) {
            tile = MapBlocker.getBlockedTile();
        } else {
            tile = MapBlocker.getUnblockedTile();
        }
        // Only the tile of an existing cell is replaced, so a cell must already exist at that
        // position; with 16-wide tiles, x 40 truncates to column 2.
        TiledMapTileLayer.Cell cell = collisionLayer.getCell((int)(x / collisionLayer.getTileWidth()), (int)(y / collisionLayer.getTileHeight()));
        cell.setTile(tile);

    }

    public boolean isCellBlocked(float x, float y) {
        TiledMapTileLayer.Cell cell = collisionLayer.getCell((int)(x / collisionLayer.getTileWidth()), (int)(y / collisionLayer.getTileHeight()));
        // A null cell or a null tile counts as open, and only the presence of the key matters, not
        // its value.
        return cell !=null && cell.getTile() !=null && cell.getTile().getProperties().containsKey("blocked");
    }

    public boolean isCellHurt(float x, float y) {
        TiledMapTileLayer.Cell cell = collisionLayer.getCell((int)(x / collisionLayer.getTileWidth()), (int)(y / collisionLayer.getTileHeight()));
        return cell !=null && cell.getTile() !=null && cell.getTile().getProperties().containsKey("hurt");
    }

    /**
     * Returns the Integer stored under spikesDir, or -1 when the cell, the tile or the property is
     * missing.
     */
    public int getSpikeDirection(float x, float y) {
        TiledMapTileLayer.Cell cell = collisionLayer.getCell((int)(x / collisionLayer.getTileWidth()), (int)(y / collisionLayer.getTileHeight()));
        if (cell !=null && cell.getTile() !=null && cell.getTile().getProperties().containsKey("spikesDir")) {
            return (Integer)cell.getTile().getProperties().get("spikesDir");
        }
        return -1;
    }

    public boolean isRectBlocked(float x, float y, float width, float height) {
        // Only the four corners are sampled, each through the same truncating cell lookup as
        // isCellBlocked.
        if (isCellBlocked(x,y)) return true;
        if (isCellBlocked(x + width,y)) return true;
        if (isCellBlocked(x,y + height)) return true;
        if (isCellBlocked(x + width,y + height)) return true;
        return false;
    }

    public boolean isRectHurt(float x, float y, float width, float height) {
        if (isCellHurt(x,y)) return true;
        if (isCellHurt(x + width,y)) return true;
        if (isCellHurt(x,y + height)) return true;
        if (isCellHurt(x + width,y + height)) return true;
        return false;
    }

    public boolean collisionHorizontal(float x, float y, float height) {
        // The extra sample at height - 1 sits one unit inside the far edge. The loop then steps
        // from y in half-tile increments. Example: height 32 with 16-tall tiles tests y, y+8,
        // y+16, y+24 and the extra y+31.
        if (isCellBlocked(x, y + height - 1)) {
            return true;
        }
        float i = 0;
        while (i < height) {
            if (isCellBlocked(x, y + i)) {
                return true;
            }
            i+=collisionLayer.getTileHeight()/2f;
        }
        return false;
    }

    public boolean collisionVertical(float x, float y, float width) {
        // Same sampling along x, with the extra point at x + width - 1.
        if (isCellBlocked(x + width - 1, y)) {
            return true;
        }
        float i = 0;
        while (i < width) {
            if (isCellBlocked(x + i, y)) {
                return true;
            }
            i+=collisionLayer.getTileWidth()/2f;
        }
        return false;
    }

    public boolean isVisible(Vector2 start, Vector2 end) {
       return isVisible(start.x, start.y, end.x, end.y);
    }

    public boolean isVisible(float x1, float y1, float x2, float y2) {
        // The vector points from end to start, so subtracting multiples of it from (x1, y1) walks
        // toward the end point.
        Vector2 startPos = new Vector2(x1 - x2, y1 - y2);

        float distance = startPos.len();
        // Scaled to 16 units per step. A distance of 40 gives i = 0, 1, 2, which tests points 0,
        // 16 and 32 units from the start, and the end point itself is not tested. Equal points
        // give distance 0, so the loop never runs and the result is true.
        startPos.setLength(16);

        // step along the line in 16 unit increments
        float i = 0f;
        while (i < distance / 16) {
            if (isCellBlocked(x1  - (startPos.x * i), y1 - (startPos.y * i))) {
                return false;
            }
            i += 1f;
        }

        return true;
    }
}
