/*
 * Keeps one Vector of callbacks per event kind (key, release, start, config, hide, page, show,
 * load, destroy, stop) and passes events to them in registration order. Every kind has an add that
 * rejects null and duplicates, a remove, and a clear. Each kind also has a method that calls the
 * listeners, logging and swallowing each one's exceptions so that one failure does not stop the
 * rest. Key events differ: dispatchKeyEvent stops at the first listener that returns true.
 */
package com.zenmetec.app.common.utils;

import android.content.res.Configuration;
import android.util.Log;
import android.view.KeyEvent;

import java.util.Vector;

public class ListenerHub {

	private static final String tag = ListenerHub.class.getSimpleName();

	/**
	 * Registration order is call order for each list, and duplicates are detected with equals
	 * through contains.
	 */
	private Vector<KeyListener> keyListeners;

	private Vector<ReleaseListener> releaseListeners;

	private Vector<StartListener> startListeners;

	private Vector<ConfigListener> configListeners;

	private Vector<HideListener> hideListeners;

	private Vector<PageListener> pageListeners;

	private Vector<ShowListener> showListeners;

	private Vector<LoadListener> loadListeners;

	private Vector<DestroyListener> destroyListeners;
	
	private Vector<StopListener> stopListeners;

	/**
	 * All ten lists are created here, so the add, remove and notify methods never meet a null
	 * list.
	 */
	public ListenerHub() {
		keyListeners = new Vector<KeyListener>();
		releaseListeners = new Vector<ReleaseListener>();
		startListeners = new Vector<StartListener>();
		loadListeners = new Vector<LoadListener>();
		configListeners = new Vector<ConfigListener>();
		hideListeners = new Vector<HideListener>();
		pageListeners = new Vector<PageListener>();
		showListeners = new Vector<ShowListener>();
		destroyListeners = new Vector<DestroyListener>();
		stopListeners = new Vector<StopListener>();
	}
	
	/**
	 * Empties eight of the lists; config and page listeners stay registered, and only
	 * clearConfigListeners and clearPageListeners remove them.
	 */
	public void clearAll(){
		stopListeners.clear();
		keyListeners.clear();
		releaseListeners.clear();
		startListeners.clear();
		loadListeners.clear();
		destroyListeners.clear();
		hideListeners.clear();
		showListeners.clear();
	}

	/**
	 * Returning true consumes the event, so listeners registered after this one do not see it.
	 */
	public static interface KeyListener {
		public boolean onKeyEvent(int keyCode, KeyEvent event);
	}

	/**
	 * Returns true only when the listener was actually added; null or an already-registered
	 * (equal) listener returns false and changes nothing.
	 */
	public boolean addKeyListener(KeyListener l) {
		if (l == null || keyListeners.contains(l))
			return false;
		keyListeners.add(l);
		return true;
	}

	/**
	 * Returns false when the listener was not registered; a null argument also just returns false.
	 */
	public boolean removeKeyListener(KeyListener l) {
		if (keyListeners.contains(l)) {
			keyListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearKeyListeners() {
		keyListeners.removeAllElements();
	}

	/**
	 * Earlier-registered listeners get the first chance at the event. A listener that throws is
	 * logged and counted as not consuming, so dispatch moves on. Returns false when no listener
	 * consumes the event or the list is empty.
	 */
	public boolean dispatchKeyEvent(int keyCode, KeyEvent event) {
		for (KeyListener l : keyListeners) {
			try {
				if (l.onKeyEvent(keyCode, event))
					return true;
			} catch (Exception e) {
				// Guards the logging call itself, so even a failure while logging cannot escape
				// and end the loop.
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	public static interface ReleaseListener {
		public void release();
	}

	public boolean addReleaseListener(ReleaseListener l) {
		if (l == null || releaseListeners.contains(l))
			return false;
		releaseListeners.add(l);
		return true;
	}

	public boolean removeReleaseListener(ReleaseListener l) {
		if (releaseListeners.contains(l)) {
			releaseListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearReleaseListeners() {
		releaseListeners.removeAllElements();
	}

	public void notifyRelease() {
		// A release() must not add or remove release listeners, as in every notify loop here. The
		// Vector's fail-fast iterator can throw ConcurrentModificationException at the next step,
		// outside the per-listener try.
		for (ReleaseListener l : releaseListeners) {
			try {
				l.release();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
	}
	
	
	public static interface StartListener {
		public void start();
	}

	public boolean addStartListener(StartListener l) {
		if (l == null || startListeners.contains(l))
			return false;
		startListeners.add(l);
		return true;
	}

	public boolean removeStartListener(StartListener l) {
		if (startListeners.contains(l)) {
			startListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearStartListeners() {
		startListeners.removeAllElements();
	}

	/**
	 * Calls every start listener even if some throw; the returned false is constant and says
	 * nothing about the listeners.
	 */
	public boolean notifyStart() {
		for (StartListener l : startListeners) {
			try {
				l.start();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	public static interface ConfigListener {
		public void onConfigurationChanged(Configuration newConfig);
	}

	public boolean addConfigListener(ConfigListener l) {
		if (l == null || configListeners.contains(l))
			return false;
		configListeners.add(l);
		return true;
	}

	public boolean removeConfigListener(ConfigListener l) {
		if (configListeners.contains(l)) {
			configListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearConfigListeners() {
		configListeners.removeAllElements();
	}

	/**
	 * Each listener gets the same Configuration instance, in registration order.
	 */
	public boolean notifyConfigChanged(Configuration newConfig) {
		for (ConfigListener l : configListeners) {
			try {
				l.onConfigurationChanged(newConfig);
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	public static interface HideListener {
		public void hide();
	}

	public boolean addHideListener(HideListener l) {
		if (l == null || hideListeners.contains(l))
			return false;
		hideListeners.add(l);
		return true;
	}

	public boolean removeHideListener(HideListener l) {
		if (hideListeners.contains(l)) {
			hideListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearHideListeners() {
		hideListeners.removeAllElements();
	}

	/**
	 * Runs all hide listeners the same way as the other notify methods, and always returns false.
	 */
	public boolean notifyHide() {
		for (HideListener l : hideListeners) {
			try {
				l.hide();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	public static interface PageListener {
		public void onPage();
	}

	public boolean addPageListener(PageListener l) {
		if (l == null || pageListeners.contains(l))
			return false;
		pageListeners.add(l);
		return true;
	}

	public boolean removePageListener(PageListener l) {
		if (pageListeners.contains(l)) {
			pageListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearPageListeners() {
		pageListeners.removeAllElements();
	}

	/**
	 * Page listeners get no argument; onPage is called on each of them in registration order.
	 */
	public boolean notifyPage() {
		for (PageListener l : pageListeners) {
			try {
				l.onPage();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	public static interface ShowListener {
		public void show();
	}

	public boolean addShowListener(ShowListener l) {
		if (l == null || showListeners.contains(l))
			return false;
		showListeners.add(l);
		return true;
	}

	public boolean removeShowListener(ShowListener l) {
		if (showListeners.contains(l)) {
			showListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearShowListeners() {
		showListeners.removeAllElements();
	}

	/**
	 * Load callbacks are stored in loadListeners and fired by notifyLoad; show callbacks are fired
	 * by notifyShow further down.
	 */
	public static interface LoadListener {
		public void load();
	}

	public boolean addLoadListener(LoadListener l) {
		if (l == null || loadListeners.contains(l))
			return false;
		loadListeners.add(l);
		return true;
	}

	public boolean removeLoadListener(LoadListener l) {
		if (loadListeners.contains(l)) {
			loadListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearLoadListeners() {
		loadListeners.removeAllElements();
	}

	public boolean notifyLoad() {
		for (LoadListener l : loadListeners) {
			try {
				l.load();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}

	/**
	 * Runs show listeners in registration order; a listener that throws is logged, and the rest
	 * still run.
	 */
	public boolean notifyShow() {
		for (ShowListener l : showListeners) {
			try {
				l.show();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}


	public static interface DestroyListener {
		public void destroy();
	}

	public boolean addDestroyListener(DestroyListener l) {
		if (l == null || destroyListeners.contains(l))
			return false;
		destroyListeners.add(l);
		return true;
	}

	public boolean removeDestroyListener(DestroyListener l) {
		if (destroyListeners.contains(l)) {
			destroyListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearDestroyListeners() {
		destroyListeners.removeAllElements();
	}

	/**
	 * Destroy listeners stay registered after notifyDestroy; a caller that wants them gone must
	 * clear them.
	 */
	public boolean notifyDestroy() {
		for (DestroyListener l : destroyListeners) {
			try {
				l.destroy();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}
	
	
	
	public static interface StopListener {
		public void stop();
	}

	public boolean addStopListener(StopListener l) {
		if (l == null || stopListeners.contains(l))
			return false;
		stopListeners.add(l);
		return true;
	}

	public boolean removeStopListener(StopListener l) {
		if (stopListeners.contains(l)) {
			stopListeners.remove(l);
			return true;
		}
		return false;
	}

	public void clearStopListeners() {
		stopListeners.removeAllElements();
	}

	/**
	 * Stop listeners are notified in order and also stay registered afterwards; clearAll removes
	 * them.
	 */
	public boolean notifyStop() {
		for (StopListener l : stopListeners) {
			try {
				l.stop();
			} catch (Exception e) {
				try {
					Log.e(tag, e.getMessage());
				} catch (Exception ex) {

				}
			}
		}
		return false;
	}
}
