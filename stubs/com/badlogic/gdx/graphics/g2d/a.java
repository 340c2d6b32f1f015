// Stand-in for libGDX's ParticleEffect (load, start, setPosition, reset, isComplete, draw,
// dispose): particle rendering needs GL, so an effect here draws nothing and is complete at once.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.c_2;

public class a implements com.badlogic.gdx.utils.d {
    public void a(c_2.Handle effectFile, c_2.Handle imagesDir) {
    }

    public void a() {
    }

    public void a(float x, float y) {
    }

    public void c() {
    }

    public boolean d() {
        return true;
    }

    public void a(j batch, float delta) {
    }

    @Override
    public void b() {
    }
}
