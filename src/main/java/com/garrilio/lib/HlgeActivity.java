package com.garrilio.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.garrilio.lib.form.Form;
import com.garrilio.lib.form.FormManager;
import com.garrilio.lib.runtime.CommandHandler;
import com.garrilio.lib.store.Storage;
import com.garrilio.lib.util.Audio;
import com.pay.sdk.core.api.Facade;
import com.sdk.core.plugin.common.ad.IAd;

import java.io.File;

/**
 * The engine's activity. initGame starts the game: settings, save file, sounds, the forms of the
 * data file and its start sequence, then a frame loop on the main thread that updates the tweens
 * and draws the open forms onto a view; touches go to the top form. It also receives the billing
 * SDK's answers, which the app overrides.
 */
public class HlgeActivity extends Activity implements Facade.Listener {
	public static HlgeActivity instance;
	public static final int FRAME_MS = 16;

	private AssetLoader loader;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private long lastFrame;
	/** The design-size image every frame is drawn into. */
	public Bitmap screen;
	private SpriteBatch batch;
	private View view;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			// Capped at 0.1 s, so after a stall or a pause tweens jump at most 100 ms. For
			// example, a 250 ms gap counts as 0.1.
			float delta = Math.min(0.1f, (now - lastFrame) / 1000f);
			lastFrame = now;
			Engine.time += delta;
			Gdx.graphics.deltaTime = delta;
			Engine.tweenManager.update(delta);
			// Opaque black clear, so the last frame never shows through transparent parts of the
			// forms.
			batch.canvas.drawColor(0xFF000000);
			// Bottom first, so the top form is drawn last and lies over the others. The loop goes
			// over a copy, so forms may open or close while drawing.
			for (Form form : FormManager.openForms()) {
				form.draw(batch);
			}
			view.invalidate();
			// Posted after the work, so the real period is 16 ms plus the frame's own time.
			handler.postDelayed(this, FRAME_MS);
		}
	};

	public void initGame(Class<?> config, Class<? extends CommandHandler> handlerClass, AssetLoader assetLoader,
			com.badlogic.gdx.backends.android.AndroidApplicationConfiguration conf) {
		// The app's onCreate hands over to this method without calling Activity.onCreate itself.
		super.onCreate(null);
		// Set first because Assets.open and the loaders read it.
		instance = this;
		Config.load(config);
		Storage.open(new File(getFilesDir(), "save.dat"));
		Gdx.files.assets = getAssets();
		Audio.context = this;
		Facade.listener = this;
		try {
			// newInstance needs a public no-argument constructor.
			FormManager.handler = handlerClass.newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		loader = assetLoader;
		loader.init();
		loader.loadSounds();
		// Created after Config.load, so the design size comes from the app's config.
		screen = Bitmap.createBitmap(Config.CONF_SCREEN_WIDTH, Config.CONF_SCREEN_HEIGHT, Bitmap.Config.ARGB_8888);
		batch = new SpriteBatch(new Canvas(screen));
		view = new GameView(this);
		setContentView(view);

		JSONObject data = JSON.parseObject(Assets.readText(Config.CONF_DATA_FILE));
		FormManager.load(data);
		// The loading form is open before the handler's onInit runs.
		FormManager.switchForm(null, Config.CONF_LOADING_FORM, false);
		FormManager.handler.onInit();
		// The data file lists the forms that follow the loading form, each after the time it names.
		JSONArray start = data.getJSONArray("start");
		long at = 0;
		for (int i = 0; start != null && i < start.size(); i++) {
			final JSONObject step = start.getJSONObject(i);
			// Times add up: afters of 1000 and 500 switch forms at 1 s and 1.5 s.
			at += step.getLongValue("after");
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					FormManager.switchForm(step.getString("type"), step.getString("form"), false);
				}
			}, at);
		}
		// Set just before the first frame, so the first delta is near zero rather than the whole
		// startup time.
		lastFrame = SystemClock.uptimeMillis();
		handler.post(frame);
	}

	/** The engine's view: shows the frame image scaled to the view and turns touches into design coordinates. */
	private final class GameView extends View {
		GameView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.save();
			// Each axis scales on its own, so a view of another aspect ratio stretches the image.
			canvas.scale(getWidth() / (float) screen.getWidth(), getHeight() / (float) screen.getHeight());
			canvas.drawBitmap(screen, 0, 0, null);
			canvas.restore();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			Form top = FormManager.currentForm();
			// A zero-size view would divide by zero below.
			if (top == null || getWidth() == 0 || getHeight() == 0) {
				return false;
			}
			// View pixels to design pixels. With a 480-wide design on a 1080-wide view, x 540
			// becomes 240.
			int x = (int) (e.getX() * screen.getWidth() / getWidth());
			int y = (int) (e.getY() * screen.getHeight() / getHeight());
			switch (e.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					top.onTouchDown(x, y, 0, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					top.onTouchDragged(x, y, 0);
					break;
				case MotionEvent.ACTION_UP:
					top.onTouchUp(x, y, 0, 0);
					break;
			}
			return true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// loader is null until initGame has run.
		if (loader != null) {
			loader.pause();
			Audio.pause();
			if (FormManager.currentForm() != null) {
				FormManager.currentForm().onPause();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loader != null) {
			loader.resume();
			Audio.resume();
		}
	}

	@Override
	protected void onDestroy() {
		// Removes the frame loop and any start steps still pending, so none run after destroy.
		handler.removeCallbacksAndMessages(null);
		Audio.stopMusic();
		super.onDestroy();
	}

	/** Ends the app. */
	public void exitApp() {
		finish();
	}

	/** No ad network in this build: banners and interstitials show nothing. */
	public static void showBanner(IAd.AD_POS pos) {
	}

	public static void showInterstitial(IAd.AD_POS pos) {
	}

	@Override
	public void onSuccess(int code, Object... args) {
	}

	@Override
	public void onFailure(int code, Object... args) {
	}

	@Override
	public void onCancel(int code, Object... args) {
	}

	@Override
	public void onTimesOut(int code, Object... args) {
	}

	@Override
	public void onResult(int coins) {
	}
}
