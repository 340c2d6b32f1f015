/*
 * Keeps a list of listeners for each key and runs them once. fire executes a key's listeners from
 * the last registered to the first and removes each as it runs, then drops the key and clears its
 * flag listener for this dispatcher's flag. Every method locks the listener map.
 */
package com.garrilio.lib.runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>事件分發器</p>
 * <p>觸發器按Key註冊，事件觸發後便從註冊表中移除。</p>
 */

public final class Dispatcher {
	public int flag;
	/**
	 * <p>觸發器隊列</p>
	 * <p>每個Key對應該Key下註冊的觸發器列表</p>
	 */
	private Map listeners;

	/**
	 * Each dispatcher passes its own flag to the key's setFlagListener when its listeners are cleared.
	 */
	public Dispatcher(int flag) {
		this.flag = flag;
		this.listeners = new HashMap();
	}

	/***
	 * 不执行事件 移除掉注册的objectEvent
	 */
	public final void removeKey(ListenerHost key) {
		synchronized (listeners) {
			if (listeners.containsKey(key)) {
				listeners.remove(key);
			}
		}
	}

	/**
	 * 在該Key下註冊觸發器
	 * 注：Key是key，觸發器列表是value
	 */
	public final void addListener(ListenerHost key, Listener listener) {
		synchronized (listeners) {
			if (!listeners.containsKey(key)) {
				listeners.put(key, new ArrayList());
			}
			((ArrayList) listeners.get(key)).add(listener);
		}
	}

	/**
	 * <p>觸發事件</p>
	 * <p>（從後向前遍歷）</p>
	 */
	public final boolean fire(ListenerHost key) {
		synchronized (listeners) {
			if (listeners.containsKey(key)) {

				ArrayList list = ((ArrayList) listeners.get(key));

				/** 反向遍歷，從後向前執行觸發器。*/
				for (short i = (short) (list.size() - 1); i >= 0; i--) {
					Listener listener = (Listener) list.get(i);

					listener.execute();

					list.remove(i);
				}

				// 如果該Key下的所有觸發器執行完畢
				if (list.size() == 0) {
					key.setFlagListener(this.flag, null);
					listeners.remove(key);
					return true;
				} else {
					return false;
				}
			} else {
				// A key with no registrations is still cleared and counts as fired.
				key.setFlagListener(this.flag, null);
				listeners.remove(key);
			}
		}
		return true;
	}

}
