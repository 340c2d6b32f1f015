// Stand-in for libGDX's ParticleEffect (load, start, setPosition, reset, isComplete, draw,
// dispose): particle rendering needs GL, so an effect here draws nothing and is complete at once.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class ParticleEffect implements com.badlogic.gdx.utils.Disposable {
    public void load(FileHandle effectFile, FileHandle imagesDir) {
    }

    public void start() {
    }

    public void setPosition(float x, float y) {
    }

    public void reset() {
    }

    public boolean isComplete() {
        return true;
    }

    public void draw(SpriteBatch batch, float delta) {
    }

    @Override
    public void dispose() {
    }
}
