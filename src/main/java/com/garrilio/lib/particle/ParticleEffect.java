/*
 * Plays a libGDX particle effect chosen by numeric id: ParticleGroups gives the name, and the
 * effect loads from "particle/<name>.p" with its images taken from the same folder. Callers give y
 * measured downward, and it is flipped against the screen height. render draws each frame. When
 * the effect completes, render notifies listeners if the owner has bit 0x10 set, then restarts by
 * loop mode. setFlagListener keeps the owner's flag bits in step with ListenerRegistry.
 */
package com.garrilio.lib.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.garrilio.lib.Config;
import com.garrilio.lib.runtime.Entity;
import com.garrilio.lib.runtime.Listener;
import com.garrilio.lib.runtime.ListenerHost;
import com.garrilio.lib.runtime.ListenerRegistry;

public final class ParticleEffect implements Disposable, ListenerHost, Listener {
	private com.badlogic.gdx.graphics.g2d.ParticleEffect emitter;
	private byte loopMode;
	private short loopCount;
	private Entity owner;

	public ParticleEffect(float x, float y, int particleId, byte loopMode,
			short loopCount, Entity owner) {
		String groupName = ParticleGroups.findGroupName(particleId);
		if (groupName == null) {
			Gdx.app.log("ParticleManager", "particle " + particleId + " is not exist!");
		} else {
			this.loopMode = loopMode;
			// A count of zero or below becomes 1, so mode 2 plays once: the first completion drops
			// it to 0 and no reset follows.
			this.loopCount = loopCount <= 0 ? (short) 1 : loopCount;

			this.owner = owner;
			emitter = new com.badlogic.gdx.graphics.g2d.ParticleEffect();
			emitter.load(Gdx.files.internal("particle/" + groupName + ".p"),
					Gdx.files.internal("particle/"));
			emitter.start();
			// With a screen height of 480, a y of 100 is placed at 380.
			emitter.setPosition(x, Config.CONF_SCREEN_HEIGHT - y);
		}
	}

	public final void setPosition(float x, float y) {
		// Moving the effect also restarts it, so it plays again from the start at the new
		// position.
		emitter.reset();
		emitter.setPosition(x, Config.CONF_SCREEN_HEIGHT - y);
	}

	@Override
	public final void setFlagListener(int flag, Listener l) {
		// A null listener clears the flag bits and unregisters; any other listener sets them and
		// registers, which is what render's 0x10 check reads.
		if (l == null) {
			owner.flags &= ~flag;
			ListenerRegistry.unregister(flag, this);
		} else {
			owner.flags |= flag;
			ListenerRegistry.register(flag, this, l);
		}
	}

	@Override
	public final boolean execute() {
		return true;
	}

	public final void render(SpriteBatch batch) {
		if (emitter.isComplete()) {
			if ((owner.flags & 0x10) != 0) {
				ListenerRegistry.dispatch(this, 16);
			}

			// loop mode 2 restarts only while the loop counter stays positive
			if (loopMode == 2) {
				loopCount--;
				if (loopCount > 0) {
					emitter.reset();
				}
			} else {
				emitter.reset();
			}
		} else {
			// The effect advances by the last frame's delta time, so playback speed follows real
			// time.
			emitter.draw(batch, Gdx.graphics.getDeltaTime());
		}
	}

	@Override
	public final void dispose() {
		emitter.dispose();
	}

}
