package com.game.stage;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.runtime.Node;

/**
 * Draws its children in a grid with a fixed number of items per row.
 */
public final class CarouselItem extends Node {

    /** The number of icons in one row. */
    short columns;

    public CarouselItem(Node parent) {
        super(parent);
    }

    @Override
    public final void draw(SpriteBatch spriteBatch, float offsetX, float offsetY) {


        short x = 0, y = 0;
        for (int k = 0; k < children.size; k++) {
            Node item = children.get(k);

            // columns must be nonzero or the modulo throws; row height comes from the item that
            // ends each row.
            item.draw(spriteBatch, k % columns * item.width + offsetX, y + offsetY);
            x++;
            if ((x = (short) (x % columns)) == 0) {
                y += item.height;
            }
        }
    }

    @Override
    public final Node findChildAt(float coordX, float coordY) {
        short colIndex = (short) Math.floor(coordX / children.first().width);
        short rowIndex = (short) Math.floor(coordY / children.first().height);

        //each later row continues after the columns of the rows above
        if (rowIndex == 0) {
            colIndex = (short) Math.floor(coordX / children.first().width);
        } else {
            // With two items per row, a point at x 150, y 120 with 100-unit cells picks index
            // 3; with three, index 4.
            colIndex = (short) ((short) Math.floor(coordX / children.first().width) + rowIndex * columns);
        }

        // Negative coordinates give a negative index and fall through to null.
        if (colIndex < children.size && colIndex >= 0) {
            return children.get(colIndex);
        }//out of range
        return null;

    }
}
