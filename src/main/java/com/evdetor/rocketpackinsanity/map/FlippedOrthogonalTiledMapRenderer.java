/*
 * Draws the first layer of a Tiled map using libGDX's orthogonal renderer, but with each tile's
 * texture turned upside down. render wraps a single renderMapLayer call in beginRender and
 * endRender, and the base class routes tile layers to the overridden renderTileLayer. That method
 * works out the visible column and row range from viewBounds. It then writes four vertices per
 * tile into the shared vertices array and passes them to the batch.
 */
package com.evdetor.rocketpackinsanity.map;

import static com.badlogic.gdx.graphics.g2d.Batch.*;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;

public class FlippedOrthogonalTiledMapRenderer extends OrthogonalTiledMapRenderer {


    public FlippedOrthogonalTiledMapRenderer(TiledMap map, Batch batch) {
        super(map,batch);
    }

    @Override
    public void render () {
        beginRender();
        // Only layer 0 is drawn; any further layers in the map are skipped.
        renderMapLayer(map.getLayers().get(0));
        endRender();
    }

    public void renderTileLayer(TiledMapTileLayer layer) {
        final Color batchColor = batch.getColor();
        // The batch tint is packed once, with the layer opacity multiplied into alpha, e.g. alpha
        // 1 and opacity 0.5 give 0.5 on every vertex.
        final float color = Color.toFloatBits(batchColor.r, batchColor.g, batchColor.b, batchColor.a * layer.getOpacity());

        final int layerWidth = layer.getWidth();
        final int layerHeight = layer.getHeight();

        final float layerTileWidth = layer.getTileWidth() * unitScale;
        final float layerTileHeight = layer.getTileHeight() * unitScale;

        final float layerOffsetX = layer.getRenderOffsetX() * unitScale;
        // offset in tiled is y down, so we flip it
        final float layerOffsetY = -layer.getRenderOffsetY() * unitScale;

        // col1 rounds the left edge down and is clamped at 0. col2 adds one tile width before
        // dividing, so a partly visible right column is included, and is clamped to the layer
        // width. Example: tile width 16, view x 40 and view width 100 give col1 2 and col2
        // (40+100+16)/16 = 9.
        int col1 = Math.max(0, (int) ((viewBounds.x - layerOffsetX) / layerTileWidth));
        int col2 = Math.min(layerWidth, (int) ((viewBounds.x + viewBounds.width + layerTileWidth - layerOffsetX) / layerTileWidth));

        // Rows follow the same rule; row2 can equal layerHeight, one past the last row, and libGDX
        // returns a null cell there, which the empty-cell branch handles.
        int row1 = Math.max(0, (int) ((viewBounds.y - layerOffsetY) / layerTileHeight));
        int row2 = Math.min(layerHeight, (int) ((viewBounds.y + viewBounds.height + layerTileHeight - layerOffsetY) / layerTileHeight));

        // Drawing starts at the highest row's y and moves down one tile height per row.
        float y = row2 * layerTileHeight + layerOffsetY;
        float xStart = col1 * layerTileWidth + layerOffsetX;
        final float[] vertices = this.vertices;

        // rows are walked from the top down
        for (int row = row2; row >= row1; row--) {
            float x = xStart;
            for (int col = col1; col < col2; col++) {
                final TiledMapTileLayer.Cell cell = layer.getCell(col, row);
                // Empty cells still advance x so the following columns stay aligned.
                if (cell == null) {
                    x += layerTileWidth;
                    continue;
                }
                final TiledMapTile tile = cell.getTile();

                if (tile != null) {
                    final boolean flipX = cell.getFlipHorizontally();
                    final boolean flipY = cell.getFlipVertically();
                    final int rotations = cell.getRotation();

                    TextureRegion region = tile.getTextureRegion();

                    // The quad runs from (x1,y1) to (x2,y2) and is sized by the region's own
                    // pixels times unitScale, so a region larger than a cell reaches past it.
                    float x1 = x + tile.getOffsetX() * unitScale;
                    float y1 = y + tile.getOffsetY() * unitScale;
                    float x2 = x1 + region.getRegionWidth() * unitScale;
                    float y2 = y1 + region.getRegionHeight() * unitScale;

                    float u0 = region.getU();
                    float v0 = region.getV2();
                    float u1 = region.getU2();
                    float v1 = region.getV();

                    vertices[X1] = x1;
                    vertices[Y1] = y1;
                    vertices[C1] = color;
                    vertices[U1] = u0;
                    vertices[V1] = v0;

                    vertices[X2] = x1;
                    vertices[Y2] = y2;
                    vertices[C2] = color;
                    vertices[U2] = u0;
                    vertices[V2] = v1;

                    vertices[X3] = x2;
                    vertices[Y3] = y2;
                    vertices[C3] = color;
                    vertices[U3] = u1;
                    vertices[V3] = v1;

                    vertices[X4] = x2;
                    vertices[Y4] = y1;
                    vertices[C4] = color;
                    vertices[U4] = u1;
                    vertices[V4] = v0;

                    // flip the texture vertically
                    float temp = vertices[V1];
                    // Swapping V between opposite corners leaves the y1 corners with region.getV()
                    // and the y2 corners with getV2(), the reverse of the pairing set just above,
                    // so each tile image is drawn upside down.
                    vertices[V1] = vertices[V3];
                    vertices[V3] = temp;
                    temp = vertices[V2];
                    vertices[V2] = vertices[V4];
                    vertices[V4] = temp;


                    // Each tile is sent as one quad of NUM_VERTICES floats.
                    batch.draw(region.getTexture(), vertices, 0, NUM_VERTICES);
                }
                x += layerTileWidth;
            }
            y -= layerTileHeight;
        }
    }
}
