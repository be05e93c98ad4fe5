/*
 * Tracks Wi-Fi and mobile connectivity for the process as a bit set of FLAG values that is
 * recomputed from ConnectivityManager on every query. init registers a broadcast receiver, and
 * each Wi-Fi STATE_CHANGE broadcast refreshes the state and posts a NetworkState event to
 * listeners added through addListener. awaitState lets a caller block until a flag appears or a
 * timeout passes, and every refresh signals the shared condition. getInstance fails until init has
 * stored a context, and release unregisters the receiver and clears that context.
 */
package com.zenmetec.app.common.runtime;

import android.accounts.NetworkErrorException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.zenmetec.app.common.event.EventBus;
import com.zenmetec.app.common.event.Listener;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class NetworkMonitor {
	
	// constants for network status, see NetworkState flags
    public static final short FLAG_NONE = 0;
    /**
     * Flags are distinct bits, so several can be set together; for example Wi-Fi connected while
     * mobile is connecting gives 4 | 0x10 = 0x14.
     */
    public static final short FLAG_MOBILE = 1;
    public static final short FLAG_WIFI = 4;
    public static final short FLAG_SUSPENDED = 8;
    public static final short FLAG_CONNECTING = 0x10;
    	
	// time out period for the awaited network status
    public static final long TIMEOUT_MS = 35000L;

    /**
     * Last computed flags; only refreshState writes it, first resetting to FLAG_NONE and then
     * OR-ing in each network's bits.
     */
    private short state = FLAG_NONE;
    
    // context to application
    private Context appContext;
    // broadcast receiver for network status monitoring
    private WifiStateReceiver wifiReceiver;
    // event bus
    private EventBus eventBus = new EventBus();
    
    /**
     * A ReentrantLock is needed because awaitState holds it while calling isDisconnected and
     * refreshState, which lock it again.
     */
    private Lock lock = new ReentrantLock();
    private Condition connected = lock.newCondition();

    NetworkMonitor() {
	}

	/**
	 * Only the first call takes effect until release clears the context; the receiver is
	 * registered only if the Wi-Fi service exists, but getInstance works either way.
	 */
	public static synchronized void init(final Context context) {
		if (NetworkMonitorHolder.INSTANCE.monitor.appContext == null) {
			NetworkMonitorHolder.INSTANCE.monitor.appContext = context;
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (wifi != null)
				NetworkMonitorHolder.INSTANCE.monitor.registerReceiver();
		}
	}
    
    /**
     * Once released, getInstance throws until init is called again, and that init registers a new
     * receiver.
     */
    public synchronized void release() {
    	if (this.appContext != null) {
    		this.unregisterReceiver();
    		this.appContext = null;
    	}
	}

	/**
	 * Throws RuntimeException before init and after release.
	 */
	public static synchronized NetworkMonitor getInstance() {
		if (NetworkMonitorHolder.INSTANCE.monitor.appContext == null) {
			throw new RuntimeException("not regist");
		}
        return NetworkMonitorHolder.INSTANCE.monitor;
    }
    
	public boolean isWifiConnected() {
		// Every query refreshes first, so the result reflects the system state at call time rather
		// than the last broadcast.
		this.refreshState();
		return (state & FLAG_WIFI) == FLAG_WIFI;
	}

	public boolean isMobileConnected() {
		this.refreshState();
		return (state & FLAG_MOBILE) == FLAG_MOBILE;
	}
	
	public boolean isConnected() {
		// Each check refreshes separately, so isConnected refreshes twice and the two checks may
		// see different snapshots.
		return isWifiConnected() || isMobileConnected();
	}

    public boolean isDisconnected() {
        this.refreshState();
        // True only when no bit is set, so a network that is connecting or suspended does not
        // count as disconnected.
        return this.state == FLAG_NONE;
    }

	public boolean isConnecting() {
		this.refreshState();
		// Requires the CONNECTING bit and no connected mobile network: Wi-Fi connecting alone
		// (0x10) gives true, Wi-Fi connected with mobile connecting (0x14) gives true, Wi-Fi
		// connecting with mobile connected (0x11) gives false.
		return (this.state & FLAG_CONNECTING) == FLAG_CONNECTING && (!isMobileConnected() || !this.isConnected());
	}

	public boolean addListener(final Listener listener) {
		return this.eventBus.register(listener);
	}

	public boolean removeListener(final Listener listener) {
		return this.eventBus.unregister(listener);
	}
	
	/**
	 * Fails at once when nothing is connected, returns at once if the flag is already present,
	 * otherwise waits a single time for up to timeoutMS and rechecks. Any refreshState from
	 * another thread, including a plain is-query, wakes the waiter early, after which it throws
	 * unless the flag has appeared.
	 */
	public void awaitState(short flag, long timeoutMS) throws InterruptedException, NetworkErrorException{
		this.lock.lock();
        try {
            if (this.isDisconnected()) {
                throw new NetworkErrorException("disconnected");
            } else if (this.hasFlag(flag))
            	return;
            // The boolean from await is ignored, so a timeout, a signal and a spurious wake-up are
            // all handled by the same recheck.
            this.connected.await(timeoutMS, TimeUnit.MILLISECONDS);
            // Passes the wake-up on to one other thread waiting on the condition, if there is one.
            this.connected.signal();
            this.refreshState();
            // hasFlag reads state as just refreshed after the wait.
            if (!this.hasFlag(flag)) {
            	throw new NetworkErrorException("waiting state flag timeout.");
            }
        } finally {
            this.lock.unlock();
        }
	}

	/**
	 * A positive flag matches when any of its bits is set, so flag 5 (mobile or Wi-Fi) matches
	 * state 4; zero or a negative flag needs exact equality, so FLAG_NONE matches only a fully
	 * disconnected state.
	 */
	private boolean hasFlag(short flag) {
		boolean ret = true;
		if (flag > 0) {
			ret = (this.state & flag) > 0;
		} else {
			ret = this.state == flag;
		}
		return ret;
	}
    
    private void refreshState() {
        this.lock.lock();
        try {
            // Needs the context stored by init; after release appContext is null and this call
            // throws NullPointerException.
            ConnectivityManager cm = (ConnectivityManager) this.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            this.state = FLAG_NONE;
            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // This local state shadows the field, which is reached as this.state; a missing
            // NetworkInfo counts as UNKNOWN and adds no bit.
            NetworkInfo.State state = wifi == null ? NetworkInfo.State.UNKNOWN : wifi.getState();
            switch (state) {
                case CONNECTED:
                    this.state = (short) (this.state | FLAG_WIFI);
                    break;
                case CONNECTING:
                    this.state = (short) (this.state | FLAG_CONNECTING);
                    break;
                case SUSPENDED:
                    this.state = (short) (this.state | FLAG_SUSPENDED);
                    break;
                default:
                    break;
            }
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // Mobile bits are OR-ed onto the Wi-Fi bits, so CONNECTING or SUSPENDED from either
            // network sets the same shared bit.
            state = mobile == null ? NetworkInfo.State.UNKNOWN : mobile.getState();
            switch (state) {
                case CONNECTED:
                    this.state = (short) (this.state | FLAG_MOBILE);
                    break;
                case CONNECTING:
                    this.state = (short) (this.state | FLAG_CONNECTING);
                    break;
                case SUSPENDED:
                    this.state = (short) (this.state | FLAG_SUSPENDED);
                    break;
                default:
                    break;
            }
            // Wakes every thread in awaitState after each refresh, whether or not any flag
            // changed.
            connected.signalAll();
        } finally {
            this.lock.unlock();
        }
    }
    
	private void registerReceiver() {
		if (this.wifiReceiver == null) {
			this.wifiReceiver = new WifiStateReceiver();
		}
		IntentFilter filter = new IntentFilter();
		// Four Wi-Fi actions are registered, but onReceive acts only on STATE_CHANGE and ignores
		// the rest.
		filter.addAction("android.net.wifi.STATE_CHANGE");
		filter.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
		filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
		filter.addAction("android.net.wifi.supplicant.STATE_CHANGE");
		this.appContext.registerReceiver(this.wifiReceiver, filter);
	}

	private void unregisterReceiver() {
		if (this.wifiReceiver != null) {
			this.appContext.unregisterReceiver(this.wifiReceiver);
			this.wifiReceiver = null;
		}
	}

	private class WifiStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
				refreshState();
				// The posted flags cover the mobile network too, not only Wi-Fi, because
				// refreshState recomputes both.
				eventBus.postAndDispatch(new NetworkState(state));
			}
		}
		
	}

}
