package com.zenmetec.app.common.event;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.zenmetec.app.common.utils.AppConfig;

/**
 * 事件代理.实现事件分发、队列管理(该队列是本地应用内部队列，不涉及系统Back-end)
 */
public final class EventBus { 
	private static final boolean debug = false; 
	
	private static final class DispatchJob {

		private static final String TAG = "DispatchJob";

		private final Listener listener; 
		private final Event event;

		public DispatchJob(Listener listener, Event event) { 
			this.listener = listener;
			this.event = event;
		}

		public Listener getListener() {
			return listener;
		}
		
		public Event getEvent(){
			return event;
		}

		/**
		 * 事件分发
		 */
		public void dispatch(){
			// A failing listener only logs its message and does not stop the remaining jobs.
			try{
				listener.onEvent(event);
			}catch(Exception e){
				AppConfig.logDebug(e.getMessage());
			}
		}
	} 
	
	private final Set<Listener> listeners = new CopyOnWriteArraySet<Listener>();
	private Queue<DispatchJob> queue = new ConcurrentLinkedQueue<DispatchJob>(); 
	private final Map<Class<? extends Event>,Event> listenerMap = new HashMap<Class<? extends Event>,Event>();
	int pendingCount = 0;
	ExecutorService executor ;
	
	public EventBus(){}
	
	/**
	 * Forwards this EventBus to use another EventBus's queue. Events posted to
	 * this EventBus will be enqueued on the other EventBus's queue.
	 * 
	 * @param otherBus
	 *            the bus whose queue is shared, or null for a new queue
	 */
	public void shareQueue(EventBus otherBus) {
		synchronized(this){
			// Jobs already in the previous queue stay there.
			this.queue = otherBus == null ? new ConcurrentLinkedQueue<DispatchJob>() : otherBus.queue;
		}
	}
	
	public boolean register(Listener listener) throws IllegalArgumentException{
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        return this.listeners.add(listener);
	}
	
	public boolean unregister(Listener listener) throws IllegalArgumentException{
        if (listener == null) {
            throw new IllegalArgumentException();
        }
        boolean ok = this.listeners.remove(listener);
        if (ok) {
        	synchronized(this){
		        // And remove any pending events for it
		        for (DispatchJob job : queue) {
		            if (job.getListener().equals(listener)) {
		                queue.remove(job);
		            }
        		}
	        }
            return true;
        } 
        return false;
	}
	
	/**
	 * Posts an event to all registered listeners.
	 * 
	 * @param event
	 *            The event to dispatch
	 */
	public void post(Event event) {
		boolean  addEvent= false;
		Class clazz = event.getClass();
		synchronized(this){
			// A type held by registerType keeps only the latest posted event and queues nothing.
			if(listenerMap.containsKey(clazz)){ 
				listenerMap.put(clazz, event);
			}else{
				addEvent = true;
			}
		} 
		if(addEvent){
		    synchronized(this){
		        // Clean up any derivative jobs
		        for(DispatchJob job : queue) {
		        	if(event.accepts(job.getEvent())){
		        		queue.remove(job);
		        	}
		        }
		        // Add a new DispatchJob for each interested listener
		        for(Listener listener : listeners) {
		        	queue.add(new DispatchJob(listener, event));
		        }
		    }
	    }
	}

	/**
     * 事件分发
     */
    final void drainQueue(){
    	Queue<DispatchJob> queue = new ConcurrentLinkedQueue<DispatchJob>();
    	synchronized(this){
	        // Jobs move to a local queue under the lock and run outside it, so events posted
	        // meanwhile wait for the next drain.
	        for(DispatchJob j = this.queue.poll(); j != null; j = this.queue.poll()){
	        	queue.add(j);
	        }
    	}
	    	
    	DispatchJob job = queue.poll();
        while(job != null){
        	job.dispatch(); 
        	
        	job = queue.poll();
        }
    }

    /**
     * Submits a task to the single-thread executor to handle the current dispatch queue.
     */
    public void dispatchPending(){ 
		ShutdownTask task = new ShutdownTask(this);
		// Counting, the executor check and the submit share the bus lock with ShutdownTask, so
		// every submitted task is counted and the executor is shut down only when none is left.
		synchronized(this){
			pendingCount++;
			if(executor == null || executor.isShutdown() || executor.isTerminated()){
				executor = Executors.newFixedThreadPool(1);
			}
			executor.submit(task);
		}
     }
    
    /**
     * 收到事件，同时发起事件大分发.
     * 
     * @param event
     *  	The event to dispatch.
     */
    public void postAndDispatch(Event event) { 
    	 post(event); 
    	 dispatchPending(); 
    }  
    
    /**
     * 注册事件类型
     * 
     * @param clazz
     *  	the event type whose posted events are held back until it is unregistered
     */
	public void registerType(Class<? extends Event> clazz){
		synchronized(this){
			// An already held event is not replaced with null.
			if(!listenerMap.containsKey(clazz)){
				listenerMap.put(clazz, null);
			}
		} 
	} 
	
	/**
	 * 注销事件类型
	 * 
	 * @param clazz
	 *  	the event type; its last held event is dispatched
	 */
	public boolean unregisterType(Class<? extends Event> clazz){
		Event e = null;
		synchronized(this){
			// The type is removed before reposting, so post queues the held event instead of
			// holding it again. The method returns false when nothing was posted while the type
			// was registered.
			e = listenerMap.remove(clazz);
		} 
		if(e != null){
			postAndDispatch(e);
			return true;
		}
		return false;
	} 
}
